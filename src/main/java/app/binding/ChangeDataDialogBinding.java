/*
 * Wraps the change-data dialog layout so callers reach its title, detail text, image and two
 * buttons through typed fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which finds each required child by id in a fixed order and either builds the binding or throws
 * naming the first missing id. The root must be a CardView, because bind casts it before
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ChangeDataDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button leaveButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView title;

  private ChangeDataDialogBinding(@NonNull CardView rootView, @NonNull TextView detail,
      @NonNull ImageView image, @NonNull Button leaveButton, @NonNull Button saveButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.image = image;
    this.leaveButton = leaveButton;
    this.saveButton = saveButton;
    this.title = title;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated view gets no container layout params and is
   * never attached.
   */
  @NonNull
  public static ChangeDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated layout
    // itself; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_change_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeDataDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.change_data_dialog_detail_textView;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.change_data_dialog_imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.change_data_dialog_leave_button;
      Button leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.change_data_dialog_save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.change_data_dialog_title_textView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChangeDataDialogBinding((CardView) rootView, detail, image, leaveButton,
          saveButton, title);
    }
    // getResourceName turns the int id into its package:type/entry name, so if the detail text is
    // found but the image is absent the message ends in :id/change_data_dialog_imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
