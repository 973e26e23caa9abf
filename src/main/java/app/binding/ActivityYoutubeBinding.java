/*
 * Wraps the inflated activity_youtube layout in a holder that exposes its ConstraintLayout root
 * and its one required child, a YouTubePlayerView. Callers either use inflate, which builds the
 * view tree and then passes it to bind, or call bind on a tree they already have. Every instance
 * comes out of bind, so the player view field is never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.peltetro.peltetro.R;

public final class ActivityYoutubeBinding {
    private final ConstraintLayout rootLayout;
    public final YouTubePlayerView youTubePlayerView;

    private ActivityYoutubeBinding(ConstraintLayout rootLayout, YouTubePlayerView youTubePlayerView) {
        this.rootLayout = rootLayout;
        this.youTubePlayerView = youTubePlayerView;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static ActivityYoutubeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityYoutubeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by addView below, so
        // here the parent only supplies layout params. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_youtube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityYoutubeBinding bind(View rootView) {
        // findChildViewById searches the descendants of rootView, not rootView itself. With only
        // one required child, the id for the error message is known up front, so no childId
        // tracking is needed here.
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, R.id.youtube_player_view);
        if (youTubePlayerView != null) {
            return new ActivityYoutubeBinding((ConstraintLayout) rootView, youTubePlayerView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // exception text names the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(R.id.youtube_player_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
