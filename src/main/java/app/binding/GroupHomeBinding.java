/*
 * Wraps a ConstraintLayout root and its one required child, a MaterialButton. bind finds the
 * button under the given root and throws, naming the ID, when the button is absent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class GroupHomeBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton groupHomeMenuButton;

    private GroupHomeBinding(ConstraintLayout rootView, MaterialButton groupHomeMenuButton) {
        this.rootView = rootView;
        this.groupHomeMenuButton = groupHomeMenuButton;
    }

    /**
     * Needs the view with this ID to be a MaterialButton or a subclass. A plain Button would make
     * the cast fail with ClassCastException.
     */
    public static GroupHomeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.group_home_menu_button;
            MaterialButton groupHomeMenuButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (groupHomeMenuButton == null) {
                break missingId;
            }

            // The root is cast after the button lookup, so a non-ConstraintLayout root fails here,
            // not with the missing-view message.
            return new GroupHomeBinding((ConstraintLayout) rootView, groupHomeMenuButton);
        }
        // Since there is only one lookup, id always names the menu button ID whenever this line
        // runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
