/*
 * Binds a card whose only required child is an ImageView; bind throws a NullPointerException
 * naming the id when the image is absent. There is no inflate or getRoot, so the caller supplies
 * the inflated card and the root stays private.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;

public final class MeAdBinding {
    @NonNull
    private final CardView cardRoot;

    @NonNull
    public final ImageView adImage;

    private MeAdBinding(
            @NonNull CardView cardRoot,
            @NonNull ImageView adImage
            ) {
        this.cardRoot = cardRoot;
        this.adImage = adImage;
    }

    @NonNull
    public static MeAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.me_ad_imageView;
            ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new MeAdBinding((CardView) rootView, adImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
