/*
 * Holds the views of the permission settings screen. There are four rows: permission, background
 * run, battery and power save. Each row has a title and note text; the background run and
 * permission rows have arrow images, and the background run, battery and power save rows have
 * their own ConstraintLayout. A toolbar and a back button complete the screen. inflate builds
 * R.layout.fragment_permission and passes it to bind, which checks all fifteen children before the
 * holder exists, so every public field is non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class PermissionBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  private final ConstraintLayout root;

  public final ImageView backgroundRunArrow;

  public final ConstraintLayout backgroundRunLayout;

  public final TextView backgroundRunNoteText;

  public final TextView backgroundRunTitleText;

  public final ConstraintLayout batteryLayout;

  public final TextView batteryNoteText;

  public final TextView batteryTitleText;

  public final ImageView permissionArrow;

  public final ImageButton permissionBackButton;

  public final TextView permissionNoteText;

  public final TextView permissionTitleText;

  public final Toolbar permissionToolbar;

  public final ConstraintLayout powerSaveLayout;

  public final TextView powerSaveNoteText;

  public final TextView powerSaveTitleText;

  private PermissionBinding(ConstraintLayout root, ImageView backgroundRunArrow,
      ConstraintLayout backgroundRunLayout, TextView backgroundRunNoteText,
      TextView backgroundRunTitleText, ConstraintLayout batteryLayout, TextView batteryNoteText,
      TextView batteryTitleText, ImageView permissionArrow, ImageButton permissionBackButton,
      TextView permissionNoteText, TextView permissionTitleText, Toolbar permissionToolbar,
      ConstraintLayout powerSaveLayout, TextView powerSaveNoteText, TextView powerSaveTitleText) {
    this.root = root;
    this.backgroundRunArrow = backgroundRunArrow;
    this.backgroundRunLayout = backgroundRunLayout;
    this.backgroundRunNoteText = backgroundRunNoteText;
    this.backgroundRunTitleText = backgroundRunTitleText;
    this.batteryLayout = batteryLayout;
    this.batteryNoteText = batteryNoteText;
    this.batteryTitleText = batteryTitleText;
    this.permissionArrow = permissionArrow;
    this.permissionBackButton = permissionBackButton;
    this.permissionNoteText = permissionNoteText;
    this.permissionTitleText = permissionTitleText;
    this.permissionToolbar = permissionToolbar;
    this.powerSaveLayout = powerSaveLayout;
    this.powerSaveNoteText = powerSaveNoteText;
    this.powerSaveTitleText = powerSaveTitleText;
  }

  /**
   * Returns the inflated root view, not the parent it may have been added to.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  public static PermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent fixed at false still gives the view layout params from parent,
    // and the manual addView below keeps adding under the caller's control.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child in lookup order, or
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  public static PermissionBinding bind(View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The children are looked up in the listed order, and id is reassigned before each lookup. A
      // break leaves id at the failed view, so if the battery layout and the power save title are
      // both missing, only battery_layout is reported.
      id = R.id.background_run_arrow_imageView;
      // findChildViewById searches the children of rootView, not rootView itself.
      ImageView backgroundRunArrow = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunArrow == null) {
        break missingId;
      }

      id = R.id.background_run_layout;
      ConstraintLayout backgroundRunLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunLayout == null) {
        break missingId;
      }

      id = R.id.background_run_note_textView;
      TextView backgroundRunNoteText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunNoteText == null) {
        break missingId;
      }

      id = R.id.background_run_title_textView;
      TextView backgroundRunTitleText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunTitleText == null) {
        break missingId;
      }

      id = R.id.battery_layout;
      ConstraintLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.battery_note_textView;
      TextView batteryNoteText = ViewBindings.findChildViewById(rootView, id);
      if (batteryNoteText == null) {
        break missingId;
      }

      id = R.id.battery_title_textView;
      TextView batteryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (batteryTitleText == null) {
        break missingId;
      }

      id = R.id.permission_arrow_imageView;
      ImageView permissionArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionArrow == null) {
        break missingId;
      }

      id = R.id.permission_back_button;
      ImageButton permissionBackButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionBackButton == null) {
        break missingId;
      }

      id = R.id.permission_note_textView;
      TextView permissionNoteText = ViewBindings.findChildViewById(rootView, id);
      if (permissionNoteText == null) {
        break missingId;
      }

      id = R.id.permission_title_textView;
      TextView permissionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleText == null) {
        break missingId;
      }

      id = R.id.permission_toolbar;
      Toolbar permissionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (permissionToolbar == null) {
        break missingId;
      }

      id = R.id.power_save_layout;
      ConstraintLayout powerSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveLayout == null) {
        break missingId;
      }

      id = R.id.power_save_note_textView;
      TextView powerSaveNoteText = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveNoteText == null) {
        break missingId;
      }

      id = R.id.power_save_title_textView;
      TextView powerSaveTitleText = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveTitleText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast comes last.
      return new PermissionBinding((ConstraintLayout) rootView, backgroundRunArrow,
          backgroundRunLayout, backgroundRunNoteText, backgroundRunTitleText, batteryLayout,
          batteryNoteText, batteryTitleText, permissionArrow, permissionBackButton,
          permissionNoteText, permissionTitleText, permissionToolbar, powerSaveLayout,
          powerSaveNoteText, powerSaveTitleText);
    }
    // Converts the numeric id to its full resource name, so the message identifies the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
