/*
 * Binds a ConstraintLayout item that shows a description under a title. bind finds the description
 * text, the title text and the title view beneath the given root, then hands them, with the root,
 * to the private constructor. The root itself fills two fields, rootView and contentLayout, which
 * therefore refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class ItemRecordDetailDescriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionTitleText;

  @NonNull
  public final View descriptionTitleView;

  private ItemRecordDetailDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull TextView descriptionTitleText, @NonNull View descriptionTitleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.descriptionTitleText = descriptionTitleText;
    this.descriptionTitleView = descriptionTitleView;
  }

  @NonNull
  public static ItemRecordDetailDescriptionBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // contentLayout is not looked up by ID; it is rootView cast to ConstraintLayout. So it can
      // never be reported missing, and a root of another type fails here with a ClassCastException
      // before any child is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.record_detail_description_textView;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.record_detail_description_textView);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.record_detail_description_title_textView;
      TextView descriptionTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.record_detail_description_title_textView);
      if (descriptionTitleText == null) {
        break missingId;
      }

      id = R.id.record_detail_description_title_view;
      View descriptionTitleView = ViewBindings.findChildViewById(rootView, R.id.record_detail_description_title_view);
      if (descriptionTitleView == null) {
        break missingId;
      }

      // The first two arguments are the same root object; only the three text and view children
      // came from lookups.
      return new ItemRecordDetailDescriptionBinding((ConstraintLayout) rootView, contentLayout, descriptionText,
          descriptionTitleText, descriptionTitleView);
    }
    // Example: with only the title view absent, id still holds
    // R.id.record_detail_description_title_view from the assignment just before that lookup, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
