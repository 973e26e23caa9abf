/*
 * Holds typed references to the views of the dialog_get_frame layout: a CardView root with an
 * alert image, title and detail text, and cancel and info buttons. Callers either inflate the
 * layout through one of the inflate methods, which end in bind, or pass an existing root straight
 * to bind. bind looks up each child by id in a fixed order and throws on the first one absent, so
 * a returned binding always has every field set.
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

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGetFrameBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView alertImageView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final TextView titleTextView;

  private DialogGetFrameBinding(@NonNull CardView rootView, @NonNull ImageView alertImageView,
      @NonNull Button cancelButton, @NonNull TextView detailTextView, @NonNull Button infoButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.alertImageView = alertImageView;
    this.cancelButton = cancelButton;
    this.detailTextView = detailTextView;
    this.infoButton = infoButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching it. Attaching is done by hand below, so when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_get_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id; only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.get_frame_alert_imageView;
      ImageView alertImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertImageView == null) {
        break missingId;
      }

      id = R.id.get_frame_cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.get_frame_detail_textView;
      TextView detailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.get_frame_info_button;
      Button infoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.get_frame_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even after every child
      // was found.
      return new DialogGetFrameBinding((CardView) rootView, alertImageView, cancelButton,
          detailTextView, infoButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
