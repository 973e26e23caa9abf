/*
 * Binds an already-inflated card layout whose ConstraintLayout root contains a CardView, name and
 * subtitle texts, a divider View, type, detail and video images, and three value texts, each
 * paired with a title text. bind looks up the thirteen children by id and stores them in final
 * fields; there is no inflate here, so the caller supplies the tree. The first id not found makes
 * bind throw a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class WorkoutCardBinding {
  @NonNull
  public final CardView workoutCard;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Typed as plain View, so any view class at workout_title_view satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final ImageView typeIcon;

  /**
   * The value fields come in pairs, valueNView and valueNTitleView for N from 1 to 3, and all six
   * are TextViews.
   */
  @NonNull
  public final TextView value1View;

  @NonNull
  public final TextView value1TitleView;

  @NonNull
  public final TextView value2View;

  @NonNull
  public final TextView value2TitleView;

  @NonNull
  public final TextView value3View;

  @NonNull
  public final TextView value3TitleView;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Eight TextView parameters and three ImageView parameters are passed by position from bind. The
   * compiler cannot catch two views of the same type being swapped, so keep this order and the
   * call in bind in step.
   */
  private WorkoutCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView workoutCard,
      @NonNull ImageView detailImage, @NonNull TextView nameView, @NonNull TextView subtitleView,
      @NonNull View titleDivider, @NonNull ImageView typeIcon, @NonNull TextView value1View,
      @NonNull TextView value1TitleView, @NonNull TextView value2View,
      @NonNull TextView value2TitleView, @NonNull TextView value3View,
      @NonNull TextView value3TitleView, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.workoutCard = workoutCard;
    this.detailImage = detailImage;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.titleDivider = titleDivider;
    this.typeIcon = typeIcon;
    this.value1View = value1View;
    this.value1TitleView = value1TitleView;
    this.value2View = value2View;
    this.value2TitleView = value2TitleView;
    this.value3View = value3View;
    this.value3TitleView = value3TitleView;
    this.videoIcon = videoIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Ids are tried in resource-name order, starting with workout_cardView. The CardView is looked
    // up below the root, so the root itself is the ConstraintLayout and not the card. If only
    // workout_value_2_title_textView were missing, nine lookups would succeed before the break
    // reports it.
    missingId: {
      id = R.id.workout_cardView;
      CardView workoutCard = ViewBindings.findChildViewById(rootView, id);
      if (workoutCard == null) {
        break missingId;
      }

      id = R.id.workout_detail_imageView;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.workout_subtitle_textView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.workout_title_view;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.workout_type_imageView;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.workout_value_1_textView;
      TextView value1View = ViewBindings.findChildViewById(rootView, id);
      if (value1View == null) {
        break missingId;
      }

      id = R.id.workout_value_1_title_textView;
      TextView value1TitleView = ViewBindings.findChildViewById(rootView, id);
      if (value1TitleView == null) {
        break missingId;
      }

      id = R.id.workout_value_2_textView;
      TextView value2View = ViewBindings.findChildViewById(rootView, id);
      if (value2View == null) {
        break missingId;
      }

      id = R.id.workout_value_2_title_textView;
      TextView value2TitleView = ViewBindings.findChildViewById(rootView, id);
      if (value2TitleView == null) {
        break missingId;
      }

      id = R.id.workout_value_3_textView;
      TextView value3View = ViewBindings.findChildViewById(rootView, id);
      if (value3View == null) {
        break missingId;
      }

      id = R.id.workout_value_3_title_textView;
      TextView value3TitleView = ViewBindings.findChildViewById(rootView, id);
      if (value3TitleView == null) {
        break missingId;
      }

      id = R.id.workout_video_imageView;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The ConstraintLayout cast is the last
      // check, and for any other root type it throws a ClassCastException, not the missing-view
      // error.
      return new WorkoutCardBinding((ConstraintLayout) rootView, workoutCard, detailImage, nameView,
          subtitleView, titleDivider, typeIcon, value1View, value1TitleView, value2View,
          value2TitleView, value3View, value3TitleView, videoIcon);
    }
    // getResourceName turns the saved id into its full name, so the message ends with id/ and the
    // entry name, for example id/workout_video_imageView when only that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
