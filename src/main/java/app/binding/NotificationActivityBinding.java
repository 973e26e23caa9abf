/*
 * Holds a FrameLayout root and binds no children, created either by inflating the layout or by
 * wrapping an existing view through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltetro.peltetro.R;

// Binding of activity_notification (NotificationActivity): the root is the fragment container.
public final class NotificationActivityBinding {
    @NonNull
    private final FrameLayout rootLayout;

    private NotificationActivityBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the flag is applied afterwards through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationActivityBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException named rootView; a non-null root that
        // is not a FrameLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new NotificationActivityBinding((FrameLayout) rootView);
    }
}
