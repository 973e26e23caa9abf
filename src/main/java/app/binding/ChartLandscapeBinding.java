/*
 * Holds typed references to the views of the fragment_chart_landscape layout: a toolbar with a
 * title, two image buttons, a LineChart and a RecyclerView. inflate builds the view tree and
 * passes its root to bind. bind finds each required child by id and stops at the first one that is
 * absent, so a binding exists only when all six views are present. The root must be a
 * ConstraintLayout, because bind casts it and getRoot returns it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.peltetro.peltetro.R;

public final class ChartLandscapeBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    private ChartLandscapeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageButton backButton,
            @NonNull ImageButton imageButton,
            @NonNull LineChart chart,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText,
            @NonNull Toolbar toolbar
            ) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.imageButton = imageButton;
        this.chart = chart;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChartLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent, when given, still supplies layout params; the
        // root is added by hand below, and bind always receives the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_chart_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartLandscapeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id; a null result breaks out of this block with id still
        // naming the missing view. Success returns from inside the block, so the code after it
        // runs only when a view is missing.
        missingId: {
            id = R.id.chart_landscape_back_button;
            // The cast throws ClassCastException if a view with this id has another class; the
            // null check covers only an absent view.
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.chart_landscape_imageButton;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.chart_landscape_lineChart;
            LineChart chart = (LineChart) ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.chart_landscape_recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.chart_landscape_title_textView;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.chart_landscape_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ChartLandscapeBinding(
                    (ConstraintLayout) rootView,
                    backButton,
                    imageButton,
                    chart,
                    recyclerView,
                    titleText,
                    toolbar
                    );
        }
        // For example, with the chart absent, id still holds R.id.chart_landscape_lineChart, and
        // getResourceName turns it into the readable name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
