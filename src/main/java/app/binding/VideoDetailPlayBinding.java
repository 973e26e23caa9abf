/*
 * Inflates or binds the activity_video_detail_play layout, whose ConstraintLayout root contains
 * one PlayerView. Both inflate overloads end in bind, which returns the wrapper or throws a
 * NullPointerException naming video_detail_playerView when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.peltetro.peltetro.R;

public final class VideoDetailPlayBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  private final ConstraintLayout rootView;

  private VideoDetailPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and the addView
   * branch, which needs a parent, is never taken.
   */
  @NonNull
  public static VideoDetailPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; with attachToParent true, the root is added to a
    // parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_video_detail_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailPlayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // There is only one lookup, so the error path can only report the player view's id.
    missingId: {
      id = R.id.video_detail_playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new VideoDetailPlayBinding((ConstraintLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
