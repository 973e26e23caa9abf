/*
 * Binds an already inflated record summary layout by looking up thirty views under its
 * ConstraintLayout root and keeping them as final fields. The views include text labels with value
 * fields beside them, three guidelines, a separator, avatar, frame, logo and source images, a map
 * image and a MapView, and several buttons. bind is the only way in. It checks each id in field
 * order and throws on the first one it cannot find, so a binding never holds a null view. The
 * caller inflates the layout itself and passes the root view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

/**
 * The constructor is private and every field is final, so the set of bound views is fixed once
 * bind returns.
 */
public final class ItemRecordDetailSummaryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailDateTextView;

  @NonNull
  public final TextView detailDistanceTextView;

  @NonNull
  public final TextView detailDistanceValueTextView;

  @NonNull
  public final TextView detailDurationTextView;

  @NonNull
  public final TextView detailDurationValueTextView;

  /**
   * Guidelines are positioning helpers inside a ConstraintLayout, but they are bound like any
   * other view, so bind fails if the layout loses one of them.
   */
  @NonNull
  public final Guideline detailGuidelineVertical018;

  @NonNull
  public final Guideline detailGuidelineVertical05;

  @NonNull
  public final Guideline detailGuidelineVertical0815;

  @NonNull
  public final TextView detailHeartRateTextView;

  @NonNull
  public final TextView detailHeartRateValueTextView;

  @NonNull
  public final ImageView detailLogoImageView;

  @NonNull
  public final TextView detailPaceTextView;

  @NonNull
  public final TextView detailPaceValueTextView;

  @NonNull
  public final TextView detailRunlevelTextView;

  /**
   * The separator is typed as a plain View, so any view class placed under its id satisfies the
   * binding.
   */
  @NonNull
  public final View detailSeparator;

  @NonNull
  public final TextView detailTrainingPointTextView;

  @NonNull
  public final TextView detailTrainingPointValueTextView;

  /**
   * The avatar is typed as ShapeableImageView, not ImageView, so the layout must use that subclass
   * under this id.
   */
  @NonNull
  public final ShapeableImageView recordDetailAvatarImageView;

  @NonNull
  public final ImageView recordDetailFrameImageView;

  @NonNull
  public final Button recordDetailHygrometerButton;

  @NonNull
  public final ImageView recordDetailMapImageView;

  /**
   * The MapView is held like any other child; the binding itself does nothing else with it.
   */
  @NonNull
  public final MapView recordDetailMapView;

  @NonNull
  public final ImageButton recordDetailRunlevelButton;

  @NonNull
  public final TextView recordDetailRunlevelValueTextView;

  @NonNull
  public final CardView recordDetailSourceCardView;

  @NonNull
  public final ImageView recordDetailSourceImageView;

  @NonNull
  public final TextView recordDetailSourceTextView;

  @NonNull
  public final TextView recordDetailSummaryTitleTextView;

  @NonNull
  public final Button recordDetailThermometerButton;

  @NonNull
  public final TextView recordDetailUserNameTextView;

  /**
   * The parameters follow the field order exactly. Many of them share the TextView type, so
   * swapping two of them in a call still compiles but silently binds the wrong views. Any change
   * here must match the argument list in bind.
   */
  private ItemRecordDetailSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailDateTextView, @NonNull TextView detailDistanceTextView,
      @NonNull TextView detailDistanceValueTextView, @NonNull TextView detailDurationTextView,
      @NonNull TextView detailDurationValueTextView,
      @NonNull Guideline detailGuidelineVertical018, @NonNull Guideline detailGuidelineVertical05,
      @NonNull Guideline detailGuidelineVertical0815, @NonNull TextView detailHeartRateTextView,
      @NonNull TextView detailHeartRateValueTextView, @NonNull ImageView detailLogoImageView,
      @NonNull TextView detailPaceTextView, @NonNull TextView detailPaceValueTextView,
      @NonNull TextView detailRunlevelTextView, @NonNull View detailSeparator,
      @NonNull TextView detailTrainingPointTextView,
      @NonNull TextView detailTrainingPointValueTextView,
      @NonNull ShapeableImageView recordDetailAvatarImageView,
      @NonNull ImageView recordDetailFrameImageView, @NonNull Button recordDetailHygrometerButton,
      @NonNull ImageView recordDetailMapImageView, @NonNull MapView recordDetailMapView,
      @NonNull ImageButton recordDetailRunlevelButton,
      @NonNull TextView recordDetailRunlevelValueTextView,
      @NonNull CardView recordDetailSourceCardView, @NonNull ImageView recordDetailSourceImageView,
      @NonNull TextView recordDetailSourceTextView,
      @NonNull TextView recordDetailSummaryTitleTextView,
      @NonNull Button recordDetailThermometerButton,
      @NonNull TextView recordDetailUserNameTextView) {
    // Assignments only; every non-null guarantee comes from the checks in bind, not from this
    // constructor.
    this.rootView = rootView;
    this.detailDateTextView = detailDateTextView;
    this.detailDistanceTextView = detailDistanceTextView;
    this.detailDistanceValueTextView = detailDistanceValueTextView;
    this.detailDurationTextView = detailDurationTextView;
    this.detailDurationValueTextView = detailDurationValueTextView;
    this.detailGuidelineVertical018 = detailGuidelineVertical018;
    this.detailGuidelineVertical05 = detailGuidelineVertical05;
    this.detailGuidelineVertical0815 = detailGuidelineVertical0815;
    this.detailHeartRateTextView = detailHeartRateTextView;
    this.detailHeartRateValueTextView = detailHeartRateValueTextView;
    this.detailLogoImageView = detailLogoImageView;
    this.detailPaceTextView = detailPaceTextView;
    this.detailPaceValueTextView = detailPaceValueTextView;
    this.detailRunlevelTextView = detailRunlevelTextView;
    this.detailSeparator = detailSeparator;
    this.detailTrainingPointTextView = detailTrainingPointTextView;
    this.detailTrainingPointValueTextView = detailTrainingPointValueTextView;
    this.recordDetailAvatarImageView = recordDetailAvatarImageView;
    this.recordDetailFrameImageView = recordDetailFrameImageView;
    this.recordDetailHygrometerButton = recordDetailHygrometerButton;
    this.recordDetailMapImageView = recordDetailMapImageView;
    this.recordDetailMapView = recordDetailMapView;
    this.recordDetailRunlevelButton = recordDetailRunlevelButton;
    this.recordDetailRunlevelValueTextView = recordDetailRunlevelValueTextView;
    this.recordDetailSourceCardView = recordDetailSourceCardView;
    this.recordDetailSourceImageView = recordDetailSourceImageView;
    this.recordDetailSourceTextView = recordDetailSourceTextView;
    this.recordDetailSummaryTitleTextView = recordDetailSummaryTitleTextView;
    this.recordDetailThermometerButton = recordDetailThermometerButton;
    this.recordDetailUserNameTextView = recordDetailUserNameTextView;
  }

  /**
   * This class offers only bind, with no inflate overload, so rootView must already be the
   * inflated summary layout. Passing a different layout fails at the first id it lacks.
   */
  @NonNull
  public static ItemRecordDetailSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and the order decides which missing id is reported when
      // several are absent.
      id = R.id.detail_date_textView;
      TextView detailDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDateTextView == null) {
        break missingId;
      }

      id = R.id.detail_distance_textView;
      TextView detailDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDistanceTextView == null) {
        break missingId;
      }

      id = R.id.detail_distance_value_textView;
      TextView detailDistanceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDistanceValueTextView == null) {
        break missingId;
      }

      id = R.id.detail_duration_textView;
      TextView detailDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDurationTextView == null) {
        break missingId;
      }

      id = R.id.detail_duration_value_textView;
      TextView detailDurationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDurationValueTextView == null) {
        break missingId;
      }

      id = R.id.detail_guideline_vertical_018;
      // findChildViewById is generic, so the cast to Guideline happens at this assignment. A view
      // of another class under this id throws a ClassCastException here instead of reaching the
      // null check.
      Guideline detailGuidelineVertical018 = ViewBindings.findChildViewById(rootView, id);
      if (detailGuidelineVertical018 == null) {
        break missingId;
      }

      id = R.id.detail_guideline_vertical_05;
      Guideline detailGuidelineVertical05 = ViewBindings.findChildViewById(rootView, id);
      if (detailGuidelineVertical05 == null) {
        break missingId;
      }

      id = R.id.detail_guideline_vertical_0815;
      Guideline detailGuidelineVertical0815 = ViewBindings.findChildViewById(rootView, id);
      if (detailGuidelineVertical0815 == null) {
        break missingId;
      }

      id = R.id.detail_heart_rate_textView;
      TextView detailHeartRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailHeartRateTextView == null) {
        break missingId;
      }

      id = R.id.detail_heart_rate_value_textView;
      TextView detailHeartRateValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailHeartRateValueTextView == null) {
        break missingId;
      }

      id = R.id.detail_logo_imageView;
      ImageView detailLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailLogoImageView == null) {
        break missingId;
      }

      id = R.id.detail_pace_textView;
      TextView detailPaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailPaceTextView == null) {
        break missingId;
      }

      id = R.id.detail_pace_value_textView;
      TextView detailPaceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailPaceValueTextView == null) {
        break missingId;
      }

      id = R.id.detail_runlevel_textView;
      TextView detailRunlevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailRunlevelTextView == null) {
        break missingId;
      }

      id = R.id.detail_separator;
      // This local is declared as plain View, so it can only fail the null check, never the type
      // cast.
      View detailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (detailSeparator == null) {
        break missingId;
      }

      id = R.id.detail_training_point_textView;
      TextView detailTrainingPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTrainingPointTextView == null) {
        break missingId;
      }

      id = R.id.detail_training_point_value_textView;
      TextView detailTrainingPointValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTrainingPointValueTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_avatar_imageView;
      // The assignment needs a ShapeableImageView; a plain ImageView under this id throws a
      // ClassCastException rather than breaking out.
      ShapeableImageView recordDetailAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailAvatarImageView == null) {
        break missingId;
      }

      id = R.id.record_detail_frame_imageView;
      ImageView recordDetailFrameImageView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailFrameImageView == null) {
        break missingId;
      }

      id = R.id.record_detail_hygrometer_button;
      Button recordDetailHygrometerButton = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailHygrometerButton == null) {
        break missingId;
      }

      id = R.id.record_detail_map_imageView;
      ImageView recordDetailMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailMapImageView == null) {
        break missingId;
      }

      id = R.id.record_detail_mapView;
      // As with the other lookups, a view of the wrong class under this id fails on the cast, not
      // on the null check.
      MapView recordDetailMapView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailMapView == null) {
        break missingId;
      }

      id = R.id.record_detail_runlevel_button;
      ImageButton recordDetailRunlevelButton = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailRunlevelButton == null) {
        break missingId;
      }

      id = R.id.record_detail_runlevel_value_textView;
      TextView recordDetailRunlevelValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailRunlevelValueTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_source_cardView;
      CardView recordDetailSourceCardView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailSourceCardView == null) {
        break missingId;
      }

      id = R.id.record_detail_source_imageView;
      ImageView recordDetailSourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailSourceImageView == null) {
        break missingId;
      }

      id = R.id.record_detail_source_textView;
      TextView recordDetailSourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailSourceTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_summary_title_textView;
      TextView recordDetailSummaryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailSummaryTitleTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_thermometer_button;
      Button recordDetailThermometerButton = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailThermometerButton == null) {
        break missingId;
      }

      id = R.id.record_detail_user_name_textView;
      TextView recordDetailUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailUserNameTextView == null) {
        break missingId;
      }

      // This line is reached only when all thirty lookups succeeded. The argument order must match
      // the constructor's parameters one for one, since neighbouring TextView arguments can be
      // swapped without a compile error. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemRecordDetailSummaryBinding((ConstraintLayout) rootView, detailDateTextView,
          detailDistanceTextView, detailDistanceValueTextView, detailDurationTextView,
          detailDurationValueTextView, detailGuidelineVertical018, detailGuidelineVertical05,
          detailGuidelineVertical0815, detailHeartRateTextView, detailHeartRateValueTextView,
          detailLogoImageView, detailPaceTextView, detailPaceValueTextView, detailRunlevelTextView,
          detailSeparator, detailTrainingPointTextView, detailTrainingPointValueTextView,
          recordDetailAvatarImageView, recordDetailFrameImageView, recordDetailHygrometerButton,
          recordDetailMapImageView, recordDetailMapView, recordDetailRunlevelButton,
          recordDetailRunlevelValueTextView, recordDetailSourceCardView,
          recordDetailSourceImageView, recordDetailSourceTextView, recordDetailSummaryTitleTextView,
          recordDetailThermometerButton, recordDetailUserNameTextView);
    }
    // For example, if detail_separator is absent, the first fourteen lookups succeed and their
    // results are dropped. id then holds the separator's id, so the message names that entry, and
    // the remaining fifteen are never checked. A second missing view only surfaces after the first
    // one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
