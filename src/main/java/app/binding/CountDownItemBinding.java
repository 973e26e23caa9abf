/*
 * Binds one countdown item: a ConstraintLayout root holding four TextViews for the name, date, day
 * count and day unit. Only bind is offered, so the caller must inflate the item view first. bind
 * looks up each text view in turn and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class CountDownItemBinding {
    /**
     * Same object as the public root field; getRoot returns this one, while root exposes the same
     * view directly.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView countDownDateText;

    @NonNull
    public final TextView countDownDaysText;

    @NonNull
    public final TextView countDownDaysUnitText;

    @NonNull
    public final TextView countDownNameText;

    private CountDownItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout root,
            @NonNull TextView countDownDateText,
            @NonNull TextView countDownDaysText,
            @NonNull TextView countDownDaysUnitText,
            @NonNull TextView countDownNameText
            ) {
        this.rootLayout = rootLayout;
        this.root = root;
        this.countDownDateText = countDownDateText;
        this.countDownDaysText = countDownDaysText;
        this.countDownDaysUnitText = countDownDaysUnitText;
        this.countDownNameText = countDownNameText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CountDownItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when all its children are present.
            final ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.count_down_date_textView;
            // Lookups run in this order, so when several views are missing the exception names the
            // first of them, here the date text.
            TextView countDownDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countDownDateText == null) {
                break missingId;
            }

            id = R.id.count_down_days_textView;
            TextView countDownDaysText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countDownDaysText == null) {
                break missingId;
            }

            id = R.id.count_down_days_unit_textView;
            TextView countDownDaysUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countDownDaysUnitText == null) {
                break missingId;
            }

            id = R.id.count_down_name_textView;
            TextView countDownNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countDownNameText == null) {
                break missingId;
            }

            // The root view is passed twice, once for getRoot and once for the public root field;
            // both arguments are the same object.
            return new CountDownItemBinding(
                    (ConstraintLayout) rootView,
                    root,
                    countDownDateText,
                    countDownDaysText,
                    countDownDaysUnitText,
                    countDownNameText
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
