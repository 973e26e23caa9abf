/*
 * Binds one lap row of record details: cadence, distance, duration, heart rate, lap number and
 * pace texts inside a ConstraintLayout root. bind finds the six texts by id, casts the root
 * itself, and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class RecordDetailLapBinding {
    /**
     * Same view as layout, because the constructor receives the root twice; with no getRoot
     * offered, only layout exposes it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView cadenceText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView heartRateText;

    /**
     * This is the root itself, not a child, and it is never looked up by id.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView paceText;

    private RecordDetailLapBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView cadenceText,
            @NonNull TextView distanceText,
            @NonNull TextView durationText,
            @NonNull TextView heartRateText,
            @NonNull ConstraintLayout layout,
            @NonNull TextView numberText,
            @NonNull TextView paceText
            ) {
        this.rootLayout = rootLayout;
        this.cadenceText = cadenceText;
        this.distanceText = distanceText;
        this.durationText = durationText;
        this.heartRateText = heartRateText;
        this.layout = layout;
        this.numberText = numberText;
        this.paceText = paceText;
    }

    @NonNull
    public static RecordDetailLapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.record_detail_lap_detail_cadence_textView;
            TextView cadenceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cadenceText == null) {
                break missingId;
            }

            id = R.id.record_detail_lap_detail_distance_textView;
            TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.record_detail_lap_detail_duration_textView;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.record_detail_lap_detail_heart_rate_textView;
            TextView heartRateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (heartRateText == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of another class throws ClassCastException
            // only after the first four texts are found. If an earlier text is missing, the
            // NullPointerException is thrown first.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.record_detail_lap_detail_number_textView;
            TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.record_detail_lap_detail_pace_textView;
            TextView paceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paceText == null) {
                break missingId;
            }

            // layout fills both the private root slot and the public layout field. The six
            // TextView arguments are positional, so they must follow the constructor's order.
            return new RecordDetailLapBinding(
                    layout,
                    cadenceText,
                    distanceText,
                    durationText,
                    heartRateText,
                    layout,
                    numberText,
                    paceText
                    );
        }
        // Reached only through a break, with id holding the last id assigned; for example, a
        // missing pace text makes the message name record_detail_lap_detail_pace_textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
