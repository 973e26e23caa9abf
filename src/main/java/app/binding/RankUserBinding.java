/*
 * Binds one ranking row: an avatar with a frame image, name, rank and runlevel text, and two
 * Guideline views. Only bind is offered, so callers pass an already inflated ConstraintLayout
 * root. bind resolves the seven children in field order and either returns a binding with none
 * null or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class RankUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final ImageView frameImageView;

  /**
   * Guidelines are kept as fields and checked like the visible views, so a layout lacking either
   * guideline id fails bind just as a missing text view would.
   */
  @NonNull
  public final Guideline guideline0_2;

  @NonNull
  public final Guideline guideline0_7;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final TextView runlevelTextView;

  private RankUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImageView, @NonNull ImageView frameImageView,
      @NonNull Guideline guideline0_2, @NonNull Guideline guideline0_7,
      @NonNull TextView nameTextView, @NonNull TextView rankTextView,
      @NonNull TextView runlevelTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.frameImageView = frameImageView;
    this.guideline0_2 = guideline0_2;
    this.guideline0_7 = guideline0_7;
    this.nameTextView = nameTextView;
    this.rankTextView = rankTextView;
    this.runlevelTextView = runlevelTextView;
  }

  @NonNull
  public static RankUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding that view's id; only when all seven succeed does
    // control reach the return inside the block.
    missingId: {
      id = R.id.rank_user_avatar_imageView;
      ShapeableImageView avatarImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.rank_user_frame_imageView;
      ImageView frameImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameImageView == null) {
        break missingId;
      }

      // Guideline is a View subclass, so findChildViewById can return it, and the cast fails only
      // if another view type carries this id.
      id = R.id.rank_user_guideline0_2;
      Guideline guideline0_2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline0_2 == null) {
        break missingId;
      }

      id = R.id.rank_user_guideline0_7;
      Guideline guideline0_7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline0_7 == null) {
        break missingId;
      }

      id = R.id.rank_user_name_textView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.rank_user_rank_textView;
      TextView rankTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.rank_user_runlevel_textView;
      TextView runlevelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runlevelTextView == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new RankUserBinding((ConstraintLayout) rootView, avatarImageView, frameImageView,
          guideline0_2, guideline0_7, nameTextView, rankTextView, runlevelTextView);
    }
    // For instance, a row missing only the rank text reports a name ending in
    // id/rank_user_rank_textView, and the runlevel view after it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
