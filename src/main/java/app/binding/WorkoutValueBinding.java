/*
 * Binds a layout of three value and title text view pairs. bind looks up six required TextViews
 * under the given root and stores them, with the root ConstraintLayout, in final fields. The
 * lookups are nested so that each runs only after the previous one found its view, and a missing
 * view ends binding with a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class WorkoutValueBinding {
    private final ConstraintLayout rootView;
    public final TextView value1TextView;
    public final TextView value1TitleTextView;
    public final TextView value2TextView;
    public final TextView value2TitleTextView;
    public final TextView value3TextView;
    public final TextView value3TitleTextView;

    private WorkoutValueBinding(ConstraintLayout root, TextView value1TextView, TextView value1TitleTextView, TextView value2TextView, TextView value2TitleTextView, TextView value3TextView, TextView value3TitleTextView) {
        rootView = root;
        this.value1TextView = value1TextView;
        this.value1TitleTextView = value1TitleTextView;
        this.value2TextView = value2TextView;
        this.value2TitleTextView = value2TitleTextView;
        this.value3TextView = value3TextView;
        this.value3TitleTextView = value3TitleTextView;
    }

    /**
     * Checks views in pairs, value then title, for slots 1 to 3, and id is reassigned before each
     * lookup. If value2TitleTextView is absent, id still holds workout_value_2_title_textView and
     * the message names it.
     */
    public static WorkoutValueBinding bind(View rootView) {
        int id = R.id.workout_value_1_textView;
        TextView value1TextView = ViewBindings.findChildViewById(rootView, id);
        if (value1TextView == null) {
            // skip
        } else {
            id = R.id.workout_value_1_title_textView;
            TextView value1TitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (value1TitleTextView == null) {
                // skip
            } else {
                id = R.id.workout_value_2_textView;
                TextView value2TextView = ViewBindings.findChildViewById(rootView, id);
                if (value2TextView == null) {
                    // skip
                } else {
                    id = R.id.workout_value_2_title_textView;
                    TextView value2TitleTextView = ViewBindings.findChildViewById(rootView, id);
                    if (value2TitleTextView == null) {
                        // skip
                    } else {
                        id = R.id.workout_value_3_textView;
                        TextView value3TextView = ViewBindings.findChildViewById(rootView, id);
                        if (value3TextView == null) {
                            // skip
                        } else {
                            id = R.id.workout_value_3_title_textView;
                            TextView value3TitleTextView = ViewBindings.findChildViewById(rootView, id);
                            if (value3TitleTextView != null) {
                                // Reached only after all six lookups succeed. The root is cast to
                                // ConstraintLayout and fails with ClassCastException for any other
                                // root type.
                                return new WorkoutValueBinding((ConstraintLayout) rootView, value1TextView, value1TitleTextView, value2TextView, value2TitleTextView, value3TextView, value3TitleTextView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the int id into its package:type/entry name. A failed lookup
        // raises this exception instead of leaving a field null, so callers need not null-check
        // the fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
