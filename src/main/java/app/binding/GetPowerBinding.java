/*
 * Binds a layout whose root is a ConstraintLayout to the one TextView it needs, and fails at once
 * when that child is not found below the root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class GetPowerBinding {
    public final TextView powerTextView;
    private final ConstraintLayout rootView;

    private GetPowerBinding(ConstraintLayout rootView, TextView powerTextView) {
        this.rootView = rootView;
        this.powerTextView = powerTextView;
    }

    public static GetPowerBinding bind(View rootView) {
        TextView powerTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.get_power_textView);
        if (powerTextView != null) {
            return new GetPowerBinding((ConstraintLayout) rootView, powerTextView);
        }
        // Reached only when the lookup returned null; the message uses the id's full resource
        // name, not its number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.get_power_textView)));
    }
}
