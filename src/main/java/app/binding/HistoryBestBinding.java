/*
 * Binds the fragment_history_best layout by checking each child id in turn and wrapping every
 * found row in its own nested binding. inflate hands the inflated root to bind. bind throws a
 * NullPointerException naming the first absent id. Anything thrown while a row is bound comes from
 * HistoryBestRowBinding.bind instead. Callers reach the row views through the nested bindings
 * rather than through this class.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

/**
 * View binding for fragment_history_best. It holds seven record rows, each wrapped in
 * HistoryBestRowBinding, plus a note layout and note text.
 */
public final class HistoryBestBinding {
    /**
     * Cast from the view handed to bind, so that view must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Each row binding wraps one row view; the row's inner views are reached through it.
     */
    @NonNull
    public final HistoryBestRowBinding farthestLayout;

    @NonNull
    public final HistoryBestRowBinding fiveKmLayout;

    @NonNull
    public final HistoryBestRowBinding halfMarathonLayout;

    @NonNull
    public final ConstraintLayout historyBestNoteLayout;

    @NonNull
    public final TextView historyBestNoteText;

    @NonNull
    public final HistoryBestRowBinding marathonLayout;

    @NonNull
    public final HistoryBestRowBinding oneMileLayout;

    @NonNull
    public final HistoryBestRowBinding tenKmLayout;

    @NonNull
    public final HistoryBestRowBinding threeKmLayout;

    private HistoryBestBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull HistoryBestRowBinding farthestLayout,
            @NonNull HistoryBestRowBinding fiveKmLayout,
            @NonNull HistoryBestRowBinding halfMarathonLayout,
            @NonNull ConstraintLayout historyBestNoteLayout,
            @NonNull TextView historyBestNoteText,
            @NonNull HistoryBestRowBinding marathonLayout,
            @NonNull HistoryBestRowBinding oneMileLayout,
            @NonNull HistoryBestRowBinding tenKmLayout,
            @NonNull HistoryBestRowBinding threeKmLayout
            ) {
        this.rootLayout = rootLayout;
        this.farthestLayout = farthestLayout;
        this.fiveKmLayout = fiveKmLayout;
        this.halfMarathonLayout = halfMarathonLayout;
        this.historyBestNoteLayout = historyBestNoteLayout;
        this.historyBestNoteText = historyBestNoteText;
        this.marathonLayout = marathonLayout;
        this.oneMileLayout = oneMileLayout;
        this.tenKmLayout = tenKmLayout;
        this.threeKmLayout = threeKmLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HistoryBestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params; the root is added
        // below only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_history_best, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryBestBinding bind(@NonNull View rootView) {
        int id;
        // Uses the same labeled-block pattern: id is set before each lookup, and a missing view
        // breaks out with id naming it, so the exception after the block reports exactly that
        // view.
        missingId: {
            // For example, a layout lacking farthest_layout fails at this first check, and no row
            // bindings are built at all.
            id = R.id.farthest_layout;
            // Record rows are looked up as plain View, because checking their contents is left to
            // HistoryBestRowBinding.bind.
            View farthestLayout = ViewBindings.findChildViewById(rootView, id);
            if (farthestLayout == null) {
                break missingId;
            }
            // A row binding is built as soon as its row is found, so anything thrown by
            // HistoryBestRowBinding.bind propagates from here before the later ids are checked.
            HistoryBestRowBinding binding_farthestLayout = HistoryBestRowBinding.bind(farthestLayout);

            id = R.id.five_km_layout;
            View fiveKmLayout = ViewBindings.findChildViewById(rootView, id);
            if (fiveKmLayout == null) {
                break missingId;
            }
            HistoryBestRowBinding binding_fiveKmLayout = HistoryBestRowBinding.bind(fiveKmLayout);

            id = R.id.half_marathon_layout;
            View halfMarathonLayout = ViewBindings.findChildViewById(rootView, id);
            if (halfMarathonLayout == null) {
                break missingId;
            }
            HistoryBestRowBinding binding_halfMarathonLayout = HistoryBestRowBinding.bind(halfMarathonLayout);

            id = R.id.history_best_note_layout;
            // The note layout is used directly as a ConstraintLayout, with no nested binding; a
            // view of another class with this id throws ClassCastException here.
            ConstraintLayout historyBestNoteLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyBestNoteLayout == null) {
                break missingId;
            }

            // Searched under rootView like the other children, not inside historyBestNoteLayout,
            // so the text only has to be somewhere beneath the root.
            id = R.id.history_best_note_textView;
            TextView historyBestNoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyBestNoteText == null) {
                break missingId;
            }

            // The lookup order decides which id the exception names: if both the marathon and ten
            // km rows are absent, the message names marathon_layout.
            id = R.id.marathon_layout;
            View marathonLayout = ViewBindings.findChildViewById(rootView, id);
            if (marathonLayout == null) {
                break missingId;
            }
            HistoryBestRowBinding binding_marathonLayout = HistoryBestRowBinding.bind(marathonLayout);

            id = R.id.one_mile_layout;
            View oneMileLayout = ViewBindings.findChildViewById(rootView, id);
            if (oneMileLayout == null) {
                break missingId;
            }
            HistoryBestRowBinding binding_oneMileLayout = HistoryBestRowBinding.bind(oneMileLayout);

            id = R.id.ten_km_layout;
            View tenKmLayout = ViewBindings.findChildViewById(rootView, id);
            if (tenKmLayout == null) {
                break missingId;
            }
            HistoryBestRowBinding binding_tenKmLayout = HistoryBestRowBinding.bind(tenKmLayout);

            id = R.id.three_km_layout;
            View threeKmLayout = ViewBindings.findChildViewById(rootView, id);
            if (threeKmLayout == null) {
                break missingId;
            }
            HistoryBestRowBinding binding_threeKmLayout = HistoryBestRowBinding.bind(threeKmLayout);

            // Seven arguments share the type HistoryBestRowBinding. Their order must match the
            // constructor exactly, since a swap still compiles.
            return new HistoryBestBinding(
                    (ConstraintLayout) rootView,
                    binding_farthestLayout,
                    binding_fiveKmLayout,
                    binding_halfMarathonLayout,
                    historyBestNoteLayout,
                    historyBestNoteText,
                    binding_marathonLayout,
                    binding_oneMileLayout,
                    binding_tenKmLayout,
                    binding_threeKmLayout
                    );
        }
        // getResourceName returns the qualified name of the id, so the message names the resource
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
