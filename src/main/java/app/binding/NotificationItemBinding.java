/*
 * Binds one notification item: a ConstraintLayout root holding a date text, an image and a title
 * text. bind looks for the three children in that order and throws a NullPointerException naming
 * the first id it cannot find. No getRoot is offered, so the root stays private.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class NotificationItemBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    private NotificationItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView dateText,
            @NonNull ImageView imageView,
            @NonNull TextView titleText
            ) {
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.notification_item_date_textView;
            // id is reassigned before each lookup, so a break leaves it naming the view that was
            // not found; for example, a missing image puts notification_item_imageView in the
            // message.
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.notification_item_imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.notification_item_title_textView;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The arguments follow the constructor order. dateText and titleText share a type, so
            // swapping them still compiles but shows the date as the title.
            return new NotificationItemBinding(
                    (ConstraintLayout) rootView,
                    dateText,
                    imageView,
                    titleText
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
