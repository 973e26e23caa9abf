/*
 * Binds the activity_countdown layout, a ConstraintLayout root holding one GifImageView. The
 * one-argument inflate delegates with no parent and no attach. The three-argument form inflates,
 * optionally adds the root to the parent, and passes it to bind. bind throws a
 * NullPointerException naming the id if the image view is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import pl.droidsonroids.gif.GifImageView;

public final class CountDownActivityBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final GifImageView countDownImage;

    private CountDownActivityBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull GifImageView countDownImage
            ) {
        this.rootLayout = rootLayout;
        this.countDownImage = countDownImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CountDownActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a container until it is
        // placed in one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountDownActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountDownActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.countDownImageView;
            GifImageView countDownImage = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (countDownImage == null) {
                break missingId;
            }

            // rootView must itself be the ConstraintLayout; a root of any other class makes this
            // cast throw ClassCastException.
            return new CountDownActivityBinding((ConstraintLayout) rootView, countDownImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
