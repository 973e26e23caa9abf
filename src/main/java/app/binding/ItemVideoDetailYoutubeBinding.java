/*
 * Binds a ConstraintLayout root to the YouTubePlayerView it contains, giving callers a typed
 * reference to that player. bind makes one lookup and either builds the holder or throws with the
 * missing resource name.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.peltetro.peltetro.R;

public final class ItemVideoDetailYoutubeBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the player view from the androidyoutubeplayer library. The holder only finds the view;
     * it does not start the player or attach it to any lifecycle.
     */
    public final YouTubePlayerView videoDetailYoutubePlayerView;

    private ItemVideoDetailYoutubeBinding(ConstraintLayout rootView,
            YouTubePlayerView videoDetailYoutubePlayerView) {
        this.rootView = rootView;
        this.videoDetailYoutubePlayerView = videoDetailYoutubePlayerView;
    }

    public static ItemVideoDetailYoutubeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.video_detail_youtube_player_view;
            // The view found under this ID must be a YouTubePlayerView. Any other type throws
            // ClassCastException instead of the missing-view message.
            YouTubePlayerView videoDetailYoutubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoDetailYoutubePlayerView == null) {
                break missingId;
            }

            return new ItemVideoDetailYoutubeBinding((ConstraintLayout) rootView,
                    videoDetailYoutubePlayerView);
        }
        // There is only one lookup, so whenever this message is thrown it always names the player
        // view ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
