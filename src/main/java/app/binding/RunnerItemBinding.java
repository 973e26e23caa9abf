/*
 * Binds the seven child views of a runner layout from a root the caller supplies. bind looks up
 * each id in field-name order and passes the views to the private constructor, or throws
 * NullPointerException naming the first absent id. bind is the only public method, so callers
 * inflate the tree themselves and keep their own reference to the root. Two of the views are
 * ConstraintLayout Guidelines, which are held like any other child so code can reach them without
 * a search.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

public final class RunnerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeableImageView from Material Components; a plain ImageView at this id fails the cast in
   * bind.
   */
  @NonNull
  public final ShapeableImageView runnerAvatarImageView;

  @NonNull
  public final ImageView runnerBadgeImageView;

  @NonNull
  public final ImageView runnerFrameImageView;

  @NonNull
  public final TextView runnerNameTextView;

  /**
   * Typed as androidx Guideline, so the view at this id must be that class for the cast in bind to
   * pass; the same holds for runnerRunlevelGuideline0_6.
   */
  @NonNull
  public final Guideline runnerRunlevelGuideline0_3;

  @NonNull
  public final Guideline runnerRunlevelGuideline0_6;

  @NonNull
  public final TextView runnerRunlevelTextView;

  /**
   * Private; bind calls it only after every lookup returned a view, with arguments in field order.
   */
  private RunnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView runnerAvatarImageView, @NonNull ImageView runnerBadgeImageView,
      @NonNull ImageView runnerFrameImageView, @NonNull TextView runnerNameTextView,
      @NonNull Guideline runnerRunlevelGuideline0_3, @NonNull Guideline runnerRunlevelGuideline0_6,
      @NonNull TextView runnerRunlevelTextView) {
    this.rootView = rootView;
    this.runnerAvatarImageView = runnerAvatarImageView;
    this.runnerBadgeImageView = runnerBadgeImageView;
    this.runnerFrameImageView = runnerFrameImageView;
    this.runnerNameTextView = runnerNameTextView;
    this.runnerRunlevelGuideline0_3 = runnerRunlevelGuideline0_3;
    this.runnerRunlevelGuideline0_6 = runnerRunlevelGuideline0_6;
    this.runnerRunlevelTextView = runnerRunlevelTextView;
  }

  @NonNull
  public static RunnerItemBinding bind(@NonNull View rootView) {
    // id keeps the last attempted lookup, so after a break it identifies the view that was absent.
    int id;
    missingId: {
      id = R.id.runner_avatar_imageView;
      ShapeableImageView runnerAvatarImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerAvatarImageView == null) {
        break missingId;
      }

      id = R.id.runner_badge_imageView;
      ImageView runnerBadgeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerBadgeImageView == null) {
        break missingId;
      }

      id = R.id.runner_frame_imageView;
      ImageView runnerFrameImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerFrameImageView == null) {
        break missingId;
      }

      id = R.id.runner_name_textView;
      TextView runnerNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerNameTextView == null) {
        break missingId;
      }

      // If only runner_runlevel_guideline0_6 is absent, the lookups stop there and the message
      // names it; runner_runlevel_textView is never searched.
      id = R.id.runner_runlevel_guideline0_3;
      Guideline runnerRunlevelGuideline0_3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (runnerRunlevelGuideline0_3 == null) {
        break missingId;
      }

      id = R.id.runner_runlevel_guideline0_6;
      Guideline runnerRunlevelGuideline0_6 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (runnerRunlevelGuideline0_6 == null) {
        break missingId;
      }

      id = R.id.runner_runlevel_textView;
      TextView runnerRunlevelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerRunlevelTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven lookups succeed.
      return new RunnerItemBinding((ConstraintLayout) rootView, runnerAvatarImageView,
          runnerBadgeImageView, runnerFrameImageView, runnerNameTextView,
          runnerRunlevelGuideline0_3, runnerRunlevelGuideline0_6, runnerRunlevelTextView);
    }
    // Reached only through a break; getResourceName turns the failing id into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
