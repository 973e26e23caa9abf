/*
 * Turns an inflated activity_ad tree into a holder with its ConstraintLayout root and its one
 * required WebView. inflate creates the tree and passes the root to bind, which looks up the web
 * view and fails fast with the missing id's resource name when it is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

// Binding of activity_ad (AdActivity): a full-screen web view.
public final class AdActivityBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final WebView webView;

    private AdActivityBinding(@NonNull ConstraintLayout rootLayout, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the returned view the layout root, which bind needs, while
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdActivityBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block and skips the return with id still set, so the
        // code after it can name the missing view.
        missingId: {
            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new AdActivityBinding((ConstraintLayout) rootView, webView);
        }
        // getResourceName gives the "package:type/entry" form of the id, such as one ending in
        // ":id/webView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
