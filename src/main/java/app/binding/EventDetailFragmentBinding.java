/*
 * Gives an event detail screen typed access to its toolbar, back button, label and value text
 * views, and three photo image views. inflate builds R.layout.fragment_event_detail and hands the
 * root to bind, which checks every required child by id in one fixed sequence. It either returns a
 * binding with all twenty references set or throws NullPointerException naming the first id it
 * could not find. getRootView returns the same root ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/**
 * Instances are made only by bind, so every public field is non-null once an object exists. The
 * fields are final, so the references stay fixed for the binding's lifetime.
 */
public final class EventDetailFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView coverPhotoTextView;

  @NonNull
  public final TextView datePastDaysTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dateValueTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceValueTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView durationValueTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView nameValueTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView noteValueTextView;

  /**
   * The three photo views are separate fixed fields. A layout with more or fewer photo slots needs
   * a matching change here, in the constructor and in bind.
   */
  @NonNull
  public final ImageView photo1ImageView;

  @NonNull
  public final ImageView photo2ImageView;

  @NonNull
  public final ImageView photo3ImageView;

  @NonNull
  public final TextView photoTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the nineteen child views in the order bind finds them. Many parameters share the
   * TextView type, so a swapped argument would still compile and bind the wrong view.
   */
  private EventDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView coverPhotoTextView,
      @NonNull TextView datePastDaysTextView, @NonNull TextView dateTextView,
      @NonNull TextView dateValueTextView, @NonNull TextView distanceTextView,
      @NonNull TextView distanceValueTextView, @NonNull TextView durationTextView,
      @NonNull TextView durationValueTextView, @NonNull TextView nameTextView,
      @NonNull TextView nameValueTextView, @NonNull TextView noteTextView,
      @NonNull TextView noteValueTextView, @NonNull ImageView photo1ImageView,
      @NonNull ImageView photo2ImageView, @NonNull ImageView photo3ImageView,
      @NonNull TextView photoTextView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coverPhotoTextView = coverPhotoTextView;
    this.datePastDaysTextView = datePastDaysTextView;
    this.dateTextView = dateTextView;
    this.dateValueTextView = dateValueTextView;
    this.distanceTextView = distanceTextView;
    this.distanceValueTextView = distanceValueTextView;
    this.durationTextView = durationTextView;
    this.durationValueTextView = durationValueTextView;
    this.nameTextView = nameTextView;
    this.nameValueTextView = nameValueTextView;
    this.noteTextView = noteTextView;
    this.noteValueTextView = noteValueTextView;
    this.photo1ImageView = photo1ImageView;
    this.photo2ImageView = photo2ImageView;
    this.photo3ImageView = photo3ImageView;
    this.photoTextView = photoTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view object that was passed to bind, typed as its ConstraintLayout root.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. The layout is inflated with attach set to false, so
   * parent only contributes layout params. The view is then added by hand when requested, which
   * needs a non-null parent.
   */
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block. id is reassigned right before each
    // search, so after a break it holds exactly the id that returned null.
    missingId: {
      // The order of the lookups decides which id the exception reports when several views are
      // missing. The back button is checked first.
      id = R.id.event_detail_back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.event_detail_cover_photo_textView;
      TextView coverPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (coverPhotoTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_date_past_days_textView;
      TextView datePastDaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (datePastDaysTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_date_value_textView;
      TextView dateValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateValueTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_distance_textView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_distance_value_textView;
      TextView distanceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceValueTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_duration_textView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_duration_value_textView;
      TextView durationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationValueTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_name_value_textView;
      TextView nameValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameValueTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_note_textView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_note_value_textView;
      TextView noteValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteValueTextView == null) {
        break missingId;
      }

      // The three photo lookups are required like all the others, so a layout lacking any one of
      // these slots fails binding.
      id = R.id.event_detail_photo_1_imageView;
      ImageView photo1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (photo1ImageView == null) {
        break missingId;
      }

      id = R.id.event_detail_photo_2_imageView;
      ImageView photo2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (photo2ImageView == null) {
        break missingId;
      }

      id = R.id.event_detail_photo_3_imageView;
      ImageView photo3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (photo3ImageView == null) {
        break missingId;
      }

      id = R.id.event_detail_photo_textView;
      TextView photoTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoTextView == null) {
        break missingId;
      }

      id = R.id.event_detail_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The toolbar is checked last, so it is reported only if all eighteen earlier views were
      // found.
      id = R.id.event_detail_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here, not NullPointerException.
      return new EventDetailFragmentBinding((ConstraintLayout) rootView, backButton, coverPhotoTextView,
          datePastDaysTextView, dateTextView, dateValueTextView, distanceTextView,
          distanceValueTextView, durationTextView, durationValueTextView, nameTextView,
          nameValueTextView, noteTextView, noteValueTextView, photo1ImageView, photo2ImageView,
          photo3ImageView, photoTextView, titleTextView, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
