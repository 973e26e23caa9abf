/*
 * Binds the fitness status card's date, title, image, info button and three title/value text pairs
 * for fitness, fatigue and condition to final fields. The card's root is a CardView that holds an
 * inner ConstraintLayout and a plain title View. inflate builds the tree and calls bind, which
 * looks up twelve ids in a fixed order. bind then either returns a binding with every field set or
 * throws naming the first id with no view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

/**
 * A view binding class for the view `item_fitness_status.xml'.
 */
public final class ItemFitnessStatusBinding {
    /**
     * The card itself, returned by getRoot; unlike the fragment bindings, the root here is a
     * CardView, not a ConstraintLayout.
     */
    private final CardView rootView;

    /**
     * Each of the three status pairs has a title field and a value field; all six are typed only
     * as TextView.
     */
    public final TextView conditionTitleTextView;

    public final TextView conditionValueTextView;

    public final TextView dateTextView;

    public final TextView fatigueTitleTextView;

    public final TextView fatigueValueTextView;

    public final TextView fitnessTitleTextView;

    public final TextView fitnessValueTextView;

    public final ImageView imageView;

    public final ImageButton infoButton;

    /**
     * A ConstraintLayout found by id under the card, separate from the root.
     */
    public final ConstraintLayout layout;

    public final TextView titleTextView;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    public final View titleView;

    /**
     * Private; the only way in is bind, after every view has been found, so no field is ever null.
     */
    private ItemFitnessStatusBinding(CardView rootView,
            TextView conditionTitleTextView, TextView conditionValueTextView,
            TextView dateTextView, TextView fatigueTitleTextView,
            TextView fatigueValueTextView, TextView fitnessTitleTextView,
            TextView fitnessValueTextView, ImageView imageView,
            ImageButton infoButton, ConstraintLayout layout,
            TextView titleTextView, View titleView) {
        this.rootView = rootView;
        this.conditionTitleTextView = conditionTitleTextView;
        this.conditionValueTextView = conditionValueTextView;
        this.dateTextView = dateTextView;
        this.fatigueTitleTextView = fatigueTitleTextView;
        this.fatigueValueTextView = fatigueValueTextView;
        this.fitnessTitleTextView = fitnessTitleTextView;
        this.fitnessValueTextView = fitnessValueTextView;
        this.imageView = imageView;
        this.infoButton = infoButton;
        this.layout = layout;
        this.titleTextView = titleTextView;
        this.titleView = titleView;
    }

    public CardView getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated with attach set to false; if attachToParent is true it is then added
     * with addView, which needs a non-null parent.
     */
    public static ItemFitnessStatusBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fitness_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFitnessStatusBinding bind(View rootView) {
        // Holds the id of the current lookup and is read only on the failure path. If the two
        // condition views and the date are present but the fatigue title is not, id is
        // R.id.fitness_status_fatigue_title_textView at the break.
        int id;
        missingId: {
            id = R.id.fitness_status_condition_title_textView;
            TextView conditionTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (conditionTitleTextView == null) {
                break missingId;
            }

            id = R.id.fitness_status_condition_value_textView;
            TextView conditionValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (conditionValueTextView == null) {
                break missingId;
            }

            id = R.id.fitness_status_date_textView;
            TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.fitness_status_fatigue_title_textView;
            TextView fatigueTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fatigueTitleTextView == null) {
                break missingId;
            }

            id = R.id.fitness_status_fatigue_value_textView;
            TextView fatigueValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fatigueValueTextView == null) {
                break missingId;
            }

            id = R.id.fitness_status_fitness_title_textView;
            TextView fitnessTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fitnessTitleTextView == null) {
                break missingId;
            }

            id = R.id.fitness_status_fitness_value_textView;
            TextView fitnessValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fitnessValueTextView == null) {
                break missingId;
            }

            id = R.id.fitness_status_imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.fitness_status_info_button;
            ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.fitness_status_layout;
            // The cast assumes the view with this id is a ConstraintLayout; another view type
            // throws ClassCastException rather than taking the missing-view path.
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.fitness_status_title_textView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.fitness_status_title_view;
            // No cast is applied here, unlike every other lookup in this method.
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to CardView only after all twelve children were found; a root of
            // another type throws ClassCastException here.
            return new ItemFitnessStatusBinding((CardView) rootView, conditionTitleTextView,
                    conditionValueTextView, dateTextView, fatigueTitleTextView, fatigueValueTextView,
                    fitnessTitleTextView, fitnessValueTextView, imageView, infoButton, layout,
                    titleTextView, titleView);
        }
        // getResourceName gives the readable name of the failed id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
