/*
 * Holds typed references to the views of the group edit screen: name and introduction edit fields,
 * cover, display and review controls, sport type, save button, toolbar and five plain views.
 * inflate builds the layout from R.layout.fragment_group_edit and hands it to bind. bind looks up
 * each required child by id and builds the holder only when all twenty-four are found. Every
 * reference is stored once in a final field, so callers read views from the holder instead of
 * searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.peltetro.rq.extension.BaseEditText;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.peltetro.peltetro.R;

public final class GroupEditBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  private final ConstraintLayout root;

  public final ImageButton backButton;

  public final CardView coverCard;

  public final ImageButton coverButton;

  public final TextView coverText;

  public final SwitchMaterial displaySwitch;

  public final TextView displayText;

  public final BaseEditText introductionEdit;

  public final TextView introductionText;

  public final BaseEditText nameEdit;

  public final TextView nameText;

  public final ConstraintLayout reviewLayout;

  public final SwitchMaterial reviewSwitch;

  public final TextView reviewText;

  public final Button saveButton;

  public final ScrollView scrollView;

  public final Button sportTypeButton;

  public final TextView sportTypeText;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * The five groupEditView fields are typed only as View, so bind accepts any view class at those
   * ids, and callers get no widget-specific methods from them.
   */
  public final View groupEditView1;

  public final View groupEditView2;

  public final View groupEditView3;

  public final View groupEditView4;

  public final View groupEditView5;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private GroupEditBinding(ConstraintLayout root, ImageButton backButton, CardView coverCard,
      ImageButton coverButton, TextView coverText, SwitchMaterial displaySwitch,
      TextView displayText, BaseEditText introductionEdit, TextView introductionText,
      BaseEditText nameEdit, TextView nameText, ConstraintLayout reviewLayout,
      SwitchMaterial reviewSwitch, TextView reviewText, Button saveButton, ScrollView scrollView,
      Button sportTypeButton, TextView sportTypeText, TextView titleText, Toolbar toolbar,
      View groupEditView1, View groupEditView2, View groupEditView3, View groupEditView4,
      View groupEditView5) {
    this.root = root;
    this.backButton = backButton;
    this.coverCard = coverCard;
    this.coverButton = coverButton;
    this.coverText = coverText;
    this.displaySwitch = displaySwitch;
    this.displayText = displayText;
    this.introductionEdit = introductionEdit;
    this.introductionText = introductionText;
    this.nameEdit = nameEdit;
    this.nameText = nameText;
    this.reviewLayout = reviewLayout;
    this.reviewSwitch = reviewSwitch;
    this.reviewText = reviewText;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.sportTypeButton = sportTypeButton;
    this.sportTypeText = sportTypeText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.groupEditView1 = groupEditView1;
    this.groupEditView2 = groupEditView2;
    this.groupEditView3 = groupEditView3;
    this.groupEditView4 = groupEditView4;
    this.groupEditView5 = groupEditView5;
  }

  /**
   * Returns the root view from bind, not a parent it may have been added to.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  public static GroupEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent fixed at false still lets the inflater build layout params for
    // parent, without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_group_edit, parent, false);
    // The view is added only when asked, so parent must be non-null whenever attachToParent is
    // true; the returned binding wraps the new view, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required child is missing, naming the first one absent in
   * lookup order; the root must be a ConstraintLayout, or the final cast throws
   * ClassCastException.
   */
  public static GroupEditBinding bind(View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is overwritten before each one, so after a break it
      // still holds the id that failed. For example, if both the save button and the toolbar are
      // missing, the break happens at the save button, and the message names only that view.
      id = R.id.group_edit_back_button;
      // findChildViewById searches the children of rootView, so a matching id on rootView itself
      // is not found.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.group_edit_cover_cardView;
      CardView coverCard = ViewBindings.findChildViewById(rootView, id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.group_edit_cover_imageButton;
      ImageButton coverButton = ViewBindings.findChildViewById(rootView, id);
      if (coverButton == null) {
        break missingId;
      }

      id = R.id.group_edit_cover_textView;
      TextView coverText = ViewBindings.findChildViewById(rootView, id);
      if (coverText == null) {
        break missingId;
      }

      id = R.id.group_edit_display_switch;
      SwitchMaterial displaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (displaySwitch == null) {
        break missingId;
      }

      id = R.id.group_edit_display_textView;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.group_edit_introduction_editText;
      BaseEditText introductionEdit = ViewBindings.findChildViewById(rootView, id);
      if (introductionEdit == null) {
        break missingId;
      }

      id = R.id.group_edit_introduction_textView;
      TextView introductionText = ViewBindings.findChildViewById(rootView, id);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.group_edit_name_editText;
      BaseEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.group_edit_name_textView;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.group_edit_review_layout;
      ConstraintLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.group_edit_review_switch;
      SwitchMaterial reviewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reviewSwitch == null) {
        break missingId;
      }

      id = R.id.group_edit_review_textView;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.group_edit_save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.group_edit_scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.group_edit_sportType_button;
      Button sportTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeButton == null) {
        break missingId;
      }

      id = R.id.group_edit_sportType_textView;
      TextView sportTypeText = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeText == null) {
        break missingId;
      }

      id = R.id.group_edit_title_textView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.group_edit_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.group_edit_view_1;
      View groupEditView1 = ViewBindings.findChildViewById(rootView, id);
      if (groupEditView1 == null) {
        break missingId;
      }

      id = R.id.group_edit_view_2;
      View groupEditView2 = ViewBindings.findChildViewById(rootView, id);
      if (groupEditView2 == null) {
        break missingId;
      }

      id = R.id.group_edit_view_3;
      View groupEditView3 = ViewBindings.findChildViewById(rootView, id);
      if (groupEditView3 == null) {
        break missingId;
      }

      id = R.id.group_edit_view_4;
      View groupEditView4 = ViewBindings.findChildViewById(rootView, id);
      if (groupEditView4 == null) {
        break missingId;
      }

      id = R.id.group_edit_view_5;
      View groupEditView5 = ViewBindings.findChildViewById(rootView, id);
      if (groupEditView5 == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the cast to ConstraintLayout happens
      // here, after the children have been checked.
      return new GroupEditBinding((ConstraintLayout) rootView, backButton, coverCard, coverButton,
          coverText, displaySwitch, displayText, introductionEdit, introductionText, nameEdit,
          nameText, reviewLayout, reviewSwitch, reviewText, saveButton, scrollView, sportTypeButton,
          sportTypeText, titleText, toolbar, groupEditView1, groupEditView2, groupEditView3,
          groupEditView4, groupEditView5);
    }
    // Turns the failing numeric id into its full resource name (package, type and entry), so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
