/*
 * Gives typed access to the views of a record card layout. bind walks twenty-four child ids in a
 * fixed order and stops at the first one with no view, throwing a NullPointerException that names
 * that id. When all are found it builds one holder whose public final fields point at the views.
 * These include a map view, two guidelines, and text views paired as a value field and a matching
 * Title field. The root is not looked up but cast to ConstraintLayout, so it must be one.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.maps.MapView;
import com.peltetro.peltetro.R;

public final class MeRecordBinding {
  /**
   * Holds the view passed to bind, after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView recordCardView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceTitleTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView durationTitleTextView;

  @NonNull
  public final TextView heartRateTextView;

  @NonNull
  public final TextView heartRateTitleTextView;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final ImageView recordImageView;

  @NonNull
  public final ConstraintLayout recordLayout;

  /**
   * Only the reference is kept; this class makes no calls on the map view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView paceTextView;

  @NonNull
  public final TextView paceTitleTextView;

  @NonNull
  public final ImageButton runlevelInfoButton;

  @NonNull
  public final TextView runlevelTextView;

  @NonNull
  public final TextView runlevelTitleTextView;

  /**
   * Declared as plain View, so bind accepts any view class the layout uses under this id, with no
   * cast.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final TextView trainingPointTextView;

  @NonNull
  public final TextView trainingPointTitleTextView;

  @NonNull
  public final ImageView typeImageView;

  /**
   * Bound to id runner_me_record_guideline03, a name that does not match the field's, so look it
   * up in the layout by that id.
   */
  @NonNull
  public final Guideline startGuideline;

  /**
   * Bound to id runner_me_record_guideline06; as with the start guideline, the id and the field
   * name differ.
   */
  @NonNull
  public final Guideline endGuideline;

  private MeRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CardView recordCardView,
      @NonNull TextView dateTextView, @NonNull TextView distanceTextView,
      @NonNull TextView distanceTitleTextView, @NonNull TextView durationTextView,
      @NonNull TextView durationTitleTextView, @NonNull TextView heartRateTextView,
      @NonNull TextView heartRateTitleTextView, @NonNull CardView imageCardView,
      @NonNull ImageView recordImageView, @NonNull ConstraintLayout recordLayout,
      @NonNull MapView mapView, @NonNull TextView nameTextView, @NonNull TextView paceTextView,
      @NonNull TextView paceTitleTextView, @NonNull ImageButton runlevelInfoButton,
      @NonNull TextView runlevelTextView, @NonNull TextView runlevelTitleTextView,
      @NonNull View titleView, @NonNull TextView trainingPointTextView,
      @NonNull TextView trainingPointTitleTextView, @NonNull ImageView typeImageView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline) {
    this.rootView = rootView;
    this.recordCardView = recordCardView;
    this.dateTextView = dateTextView;
    this.distanceTextView = distanceTextView;
    this.distanceTitleTextView = distanceTitleTextView;
    this.durationTextView = durationTextView;
    this.durationTitleTextView = durationTitleTextView;
    this.heartRateTextView = heartRateTextView;
    this.heartRateTitleTextView = heartRateTitleTextView;
    this.imageCardView = imageCardView;
    this.recordImageView = recordImageView;
    this.recordLayout = recordLayout;
    this.mapView = mapView;
    this.nameTextView = nameTextView;
    this.paceTextView = paceTextView;
    this.paceTitleTextView = paceTitleTextView;
    this.runlevelInfoButton = runlevelInfoButton;
    this.runlevelTextView = runlevelTextView;
    this.runlevelTitleTextView = runlevelTitleTextView;
    this.titleView = titleView;
    this.trainingPointTextView = trainingPointTextView;
    this.trainingPointTitleTextView = trainingPointTitleTextView;
    this.typeImageView = typeImageView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  @NonNull
  public static MeRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by resource name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and reaching the
    // throw after it; a complete run leaves the block only by returning.
    missingId: {
      // The order of these lookups decides the message. If both the date and distance text views
      // are absent, the date id is reported, because it is checked first and the block exits at
      // once.
      id = R.id.me_record_cardView;
      // If a view exists under this id but is not a CardView, the cast throws ClassCastException
      // instead of the missing-view message; the same holds for every typed lookup below.
      CardView recordCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (recordCardView == null) {
        break missingId;
      }

      id = R.id.me_record_date_textView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.me_record_distance_textView;
      TextView distanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.me_record_distance_title_textView;
      TextView distanceTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.me_record_duration_textView;
      TextView durationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.me_record_duration_title_textView;
      TextView durationTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTitleTextView == null) {
        break missingId;
      }

      id = R.id.me_record_heart_rate_textView;
      TextView heartRateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateTextView == null) {
        break missingId;
      }

      id = R.id.me_record_heart_rate_title_textView;
      TextView heartRateTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateTitleTextView == null) {
        break missingId;
      }

      id = R.id.me_record_image_cardView;
      CardView imageCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.me_record_imageView;
      ImageView recordImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordImageView == null) {
        break missingId;
      }

      id = R.id.me_record_layout;
      ConstraintLayout recordLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.me_record_mapView;
      // The cast needs the Maps MapView class; any other view class under this id fails with
      // ClassCastException.
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.me_record_name_textView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.me_record_pace_textView;
      TextView paceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paceTextView == null) {
        break missingId;
      }

      id = R.id.me_record_pace_title_textView;
      TextView paceTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paceTitleTextView == null) {
        break missingId;
      }

      id = R.id.me_record_runlevel_info_button;
      ImageButton runlevelInfoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (runlevelInfoButton == null) {
        break missingId;
      }

      id = R.id.me_record_runlevel_textView;
      TextView runlevelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runlevelTextView == null) {
        break missingId;
      }

      id = R.id.me_record_runlevel_title_textView;
      TextView runlevelTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runlevelTitleTextView == null) {
        break missingId;
      }

      id = R.id.me_record_title_view;
      // No cast here, matching the plain View field.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.me_record_training_point_textView;
      TextView trainingPointTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trainingPointTextView == null) {
        break missingId;
      }

      id = R.id.me_record_training_point_title_textView;
      TextView trainingPointTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trainingPointTitleTextView == null) {
        break missingId;
      }

      id = R.id.me_record_type_imageView;
      ImageView typeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      // The guideline lookups come last. A layout missing both a guideline and an earlier text
      // view therefore reports the text view.
      id = R.id.runner_me_record_guideline03;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.runner_me_record_guideline06;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // Arguments follow the lookup order after the root. Many are TextViews, so swapping two of
      // them would still compile and silently mislabel fields; keep the positions aligned with the
      // constructor. The root cast throws ClassCastException when the root is not a
      // ConstraintLayout.
      return new MeRecordBinding((ConstraintLayout) rootView, recordCardView, dateTextView,
          distanceTextView, distanceTitleTextView, durationTextView, durationTitleTextView,
          heartRateTextView, heartRateTitleTextView, imageCardView, recordImageView, recordLayout,
          mapView, nameTextView, paceTextView, paceTitleTextView, runlevelInfoButton,
          runlevelTextView, runlevelTitleTextView, titleView, trainingPointTextView,
          trainingPointTitleTextView, typeImageView, startGuideline, endGuideline);
    }
    // Runs only after a break, with id holding the failing id. If the map view is absent, for
    // example, the resource name ends in id/me_record_mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
