/*
 * Binds a layout holding an image and a play button under a ConstraintLayout root. bind finds the
 * image first and the play button second; a missing one stops the lookup with a
 * NullPointerException naming its id. Otherwise both views are stored with the cast root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class VideoDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton playButton;

  private VideoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageButton playButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playButton = playButton;
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if video_detail_imageView is missing, the block exits at the first check and the
    // play button is never looked up, so the message names only the image id.
    missingId: {
      id = R.id.video_detail_imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_detail_play_imageButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Both children are confirmed before the root is cast, so a missing child is reported ahead
      // of a ClassCastException for a non-ConstraintLayout root.
      return new VideoDetailBinding((ConstraintLayout) rootView, imageView, playButton);
    }
    // The id variable holds whichever lookup failed, turned here into its "package:type/entry"
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
