/*
 * Holds typed references to fifteen child views of a card layout: mostly TextViews, plus two
 * EditTexts, one LinearLayout and two plain Views. bind looks each one up below the given root in
 * a fixed order. It builds the object only when all fifteen are present and throws as soon as one
 * is absent. The root must be a CardView and is kept in a private field. Callers read the views
 * through the public final fields once bind returns.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;

public final class ItemAnalysisRunlevelPaceZoneBinding {
    /**
     * Resolved as a LinearLayout; a view of another class with this id makes the cast in bind
     * throw ClassCastException instead of the missing-view NullPointerException.
     */
    public final LinearLayout paceZoneLayout;
    public final TextView paceZone1TextView;
    public final TextView paceZone2TextView;
    public final TextView paceZone3TextView;
    public final TextView paceZone4TextView;
    public final TextView paceZone5TextView;
    public final TextView paceZone6TextView;
    /**
     * Both edit texts are cast to EditText in bind, so the layout must declare them as EditText or
     * a subclass.
     */
    public final EditText paceZoneDistanceEditText;
    public final EditText paceZoneRunlevelEditText;
    public final TextView paceZoneTitleTextView;
    /**
     * The root passed to bind, narrowed to CardView and assigned only in the constructor.
     */
    private final CardView rootView;
    public final TextView upgradeTextView;
    /**
     * Looked up without a cast, so any view class at this id satisfies bind.
     */
    public final View upgradeView;
    public final TextView footerTextView;
    public final TextView footerValueTextView;
    public final View footerView;

    /**
     * Parameters are positional and ten of them are TextView, so two swapped arguments still
     * compile and silently bind the wrong views. The argument order in bind must match this list,
     * which puts paceZoneLayout eleventh rather than first as in the field list.
     */
    private ItemAnalysisRunlevelPaceZoneBinding(CardView rootView, TextView paceZone1TextView, TextView paceZone2TextView, TextView paceZone3TextView, TextView paceZone4TextView, TextView paceZone5TextView, TextView paceZone6TextView, EditText paceZoneDistanceEditText, EditText paceZoneRunlevelEditText, TextView paceZoneTitleTextView, LinearLayout paceZoneLayout, TextView upgradeTextView, View upgradeView, TextView footerTextView, TextView footerValueTextView, View footerView) {
        this.rootView = rootView;
        this.paceZone1TextView = paceZone1TextView;
        this.paceZone2TextView = paceZone2TextView;
        this.paceZone3TextView = paceZone3TextView;
        this.paceZone4TextView = paceZone4TextView;
        this.paceZone5TextView = paceZone5TextView;
        this.paceZone6TextView = paceZone6TextView;
        this.paceZoneDistanceEditText = paceZoneDistanceEditText;
        this.paceZoneRunlevelEditText = paceZoneRunlevelEditText;
        this.paceZoneTitleTextView = paceZoneTitleTextView;
        this.paceZoneLayout = paceZoneLayout;
        this.upgradeTextView = upgradeTextView;
        this.upgradeView = upgradeView;
        this.footerTextView = footerTextView;
        this.footerValueTextView = footerValueTextView;
        this.footerView = footerView;
    }

    /**
     * Returns a binding only when every lookup finds a view; otherwise it throws
     * NullPointerException, which is unchecked, so callers get no compile-time prompt to handle
     * it.
     */
    public static ItemAnalysisRunlevelPaceZoneBinding bind(View rootView) {
        // Resolves each required child view; the first missing one is reported by its resource name.
        int id = R.id.analysis_runlevel_pace_zone1_textView;
        // findChildViewById searches below rootView through its direct children, not rootView
        // itself, and returns null when rootView is not a ViewGroup; that makes this first check
        // fail and reports the zone 1 id.
        TextView paceZone1TextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone1_textView);
        if (paceZone1TextView != null) {
            // Each step sets id before its lookup, so at the throw id holds the id whose lookup
            // returned null. If zone 1 exists but zone 2 does not, the message names the zone 2 id
            // and no later lookup runs.
            id = R.id.analysis_runlevel_pace_zone2_textView;
            TextView paceZone2TextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone2_textView);
            if (paceZone2TextView != null) {
                id = R.id.analysis_runlevel_pace_zone3_textView;
                TextView paceZone3TextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone3_textView);
                if (paceZone3TextView != null) {
                    id = R.id.analysis_runlevel_pace_zone4_textView;
                    TextView paceZone4TextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone4_textView);
                    if (paceZone4TextView != null) {
                        id = R.id.analysis_runlevel_pace_zone5_textView;
                        TextView paceZone5TextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone5_textView);
                        if (paceZone5TextView != null) {
                            id = R.id.analysis_runlevel_pace_zone6_textView;
                            TextView paceZone6TextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone6_textView);
                            if (paceZone6TextView != null) {
                                // The edit text lookups come after all six zone views, so a layout
                                // missing both a zone view and an edit text reports only the zone
                                // view.
                                id = R.id.analysis_runlevel_pace_zone_distance_editText;
                                EditText paceZoneDistanceEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone_distance_editText);
                                if (paceZoneDistanceEditText != null) {
                                    id = R.id.analysis_runlevel_pace_zone_runlevel_editText;
                                    EditText paceZoneRunlevelEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone_runlevel_editText);
                                    if (paceZoneRunlevelEditText != null) {
                                        id = R.id.analysis_runlevel_pace_zone_title_textView;
                                        TextView paceZoneTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.analysis_runlevel_pace_zone_title_textView);
                                        if (paceZoneTitleTextView != null) {
                                            // This id uses the analyze_ prefix, unlike the
                                            // analysis_runlevel_ ids above, so both prefixes must
                                            // exist in the layout for the binding to build.
                                            id = R.id.analyze_pace_zone_layout;
                                            LinearLayout paceZoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.analyze_pace_zone_layout);
                                            if (paceZoneLayout != null) {
                                                id = R.id.analyze_pace_zone_upgrade_textView;
                                                TextView upgradeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.analyze_pace_zone_upgrade_textView);
                                                if (upgradeTextView != null) {
                                                    id = R.id.analyze_pace_zone_upgrade_view;
                                                    View upgradeView = ViewBindings.findChildViewById(rootView, R.id.analyze_pace_zone_upgrade_view);
                                                    if (upgradeView != null) {
                                                        // From here the ids drop any prefix: footerTextView,
                                                        // footerValueTextView and footerView come from
                                                        // textView7, textView8 and view6 in that order, so
                                                        // renaming those ids in the layout breaks these
                                                        // lookups.
                                                        id = R.id.textView7;
                                                        TextView footerTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView7);
                                                        if (footerTextView != null) {
                                                            id = R.id.textView8;
                                                            TextView footerValueTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView8);
                                                            if (footerValueTextView != null) {
                                                                id = R.id.view6;
                                                                View footerView = ViewBindings.findChildViewById(rootView, R.id.view6);
                                                                if (footerView != null) {
                                                                    // Reached only when all fifteen lookups succeed. The
                                                                    // root is cast to CardView after the children, so a
                                                                    // root of another class fails with
                                                                    // ClassCastException only once every child has been
                                                                    // found.
                                                                    return new ItemAnalysisRunlevelPaceZoneBinding((CardView) rootView, paceZone1TextView, paceZone2TextView, paceZone3TextView, paceZone4TextView, paceZone5TextView, paceZone6TextView, paceZoneDistanceEditText, paceZoneRunlevelEditText, paceZoneTitleTextView, paceZoneLayout, upgradeTextView, upgradeView, footerTextView, footerValueTextView, footerView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed check drops out of the nested ifs to this line. getResourceName turns the
        // recorded id into its package:type/entry name for the message, which ends in id/view6
        // when only the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
