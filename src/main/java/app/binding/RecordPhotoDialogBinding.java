/*
 * Holds typed references to the button and text of a photo dialog whose root is a CardView. The
 * one-argument inflate passes a null parent and no attach to the three-argument form. That form
 * inflates the layout, attaches it on request and then calls bind. bind finds both children and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class RecordPhotoDialogBinding {
  /**
   * The dialog's root, cast from the view given to bind. The cast throws if the root is not a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button photoButton;

  @NonNull
  public final TextView photoTextView;

  /**
   * Private, so only bind creates instances, after both lookups have returned views.
   */
  private RecordPhotoDialogBinding(@NonNull CardView rootView, @NonNull Button photoButton,
      @NonNull TextView photoTextView) {
    this.rootView = rootView;
    this.photoButton = photoButton;
    this.photoTextView = photoTextView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordPhotoDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A missing button or text view breaks out with id naming it. The constructor runs only when
    // both exist.
    missingId: {
      id = R.id.record_photo_button;
      Button photoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.record_photo_textView;
      TextView photoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoTextView == null) {
        break missingId;
      }

      return new RecordPhotoDialogBinding((CardView) rootView, photoButton, photoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the layout parameters in the layout file's root get no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. It is attached only through addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_record_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
