/*
 * Inflates activity_connect and wraps its FrameLayout root. With no child views to find, bind only
 * rejects a null root and casts it, and inflate can attach the root to a parent by hand.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltetro.peltetro.R;

// Binding of activity_connect (ConnectActivity): the root is the fragment container.
public final class ConnectActivityBinding {
    @NonNull
    private final FrameLayout rootLayout;

    private ConnectActivityBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConnectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent; attaching
        // happens in the next step, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectActivityBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException.
        return new ConnectActivityBinding((FrameLayout) rootView);
    }
}
