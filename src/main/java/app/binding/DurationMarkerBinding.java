/*
 * Binds the marker_view_duration_2 layout, whose root is a MaterialCardView, to typed fields for a
 * duration text, a percent text, a zone text, a zone View and an inner ConstraintLayout. inflate
 * creates the tree and hands it to bind. bind looks up each child in turn and either returns a
 * holder with every field set or throws, naming the first id it could not find. The same root card
 * is stored twice: privately for getRoot and publicly as cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.peltetro.peltetro.R;

public final class DurationMarkerBinding {
    /**
     * This is the same object as rootCard, because bind passes its single cast of rootView for
     * both constructor arguments.
     */
    public final MaterialCardView cardView;
    public final TextView durationText;
    public final ConstraintLayout layout;
    public final TextView percentText;
    private final MaterialCardView rootCard;
    public final TextView zoneText;
    public final View zoneView;

    private DurationMarkerBinding(MaterialCardView rootCard, MaterialCardView cardView, TextView durationText, ConstraintLayout layout, TextView percentText, TextView zoneText, View zoneView) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.durationText = durationText;
        this.layout = layout;
        this.percentText = percentText;
        this.zoneText = zoneText;
        this.zoneView = zoneView;
    }

    public MaterialCardView getRoot() {
        return this.rootCard;
    }

    public static DurationMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView lets the parent supply layout
        // params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.marker_view_duration_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DurationMarkerBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
        // ClassCastException instead of the missing-view message.
        MaterialCardView cardView = (MaterialCardView) rootView;
        // childId holds the id being looked up, so the exception can name the missing view.
        int childId = R.id.duration_markerView_duration_textView;
        // Each lookup is nested inside the previous null check, so once one child is missing no
        // later lookup runs, and childId keeps the id of the child that failed.
        TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.duration_markerView_duration_textView);
        if (durationText != null) {
            childId = R.id.duration_markerView_layout;
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.duration_markerView_layout);
            if (layout != null) {
                childId = R.id.duration_markerView_percent_textView;
                TextView percentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.duration_markerView_percent_textView);
                if (percentText != null) {
                    childId = R.id.duration_markerView_zone_textView;
                    TextView zoneText = (TextView) ViewBindings.findChildViewById(rootView, R.id.duration_markerView_zone_textView);
                    if (zoneText != null) {
                        childId = R.id.duration_markerView_zone_view;
                        View zoneView = ViewBindings.findChildViewById(rootView, R.id.duration_markerView_zone_view);
                        if (zoneView != null) {
                            // rootView is passed twice, once as the private root and once as the
                            // public cardView. Both refer to the card that was cast above.
                            return new DurationMarkerBinding((MaterialCardView) rootView, cardView, durationText, layout, percentText, zoneText, zoneView);
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. For example, if only the zone view
        // is absent, the first four lookups succeed, childId ends at
        // duration_markerView_zone_view, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
