/*
 * Binds a list-row layout with a ConstraintLayout root to its two required children: a check
 * ImageView and a title TextView. It offers only bind, which takes an existing row view. bind
 * looks both children up and returns a holder with both set, or throws NullPointerException naming
 * whichever id was not found first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class TimeZoneItemBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView timeZoneCheckImageView;
    public final TextView timeZoneTitleText;

    private TimeZoneItemBinding(ConstraintLayout rootLayout, ImageView timeZoneCheckImageView, TextView timeZoneTitleText) {
        this.rootLayout = rootLayout;
        this.timeZoneCheckImageView = timeZoneCheckImageView;
        this.timeZoneTitleText = timeZoneTitleText;
    }

    public static TimeZoneItemBinding bind(View rootView) {
        // childId holds the id being looked up, so the exception can name the missing view.
        int childId = R.id.time_zone_check_imageView;
        // The check image is looked up first, so if both children are missing the message names
        // time_zone_check_imageView. The title lookup runs only after the image is found.
        ImageView timeZoneCheckImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.time_zone_check_imageView);
        if (timeZoneCheckImageView != null) {
            childId = R.id.time_zone_title_textView;
            TextView timeZoneTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_zone_title_textView);
            if (timeZoneTitleText != null) {
                // The root is cast to ConstraintLayout only after both lookups succeed, so a root
                // of another type throws ClassCastException here.
                return new TimeZoneItemBinding((ConstraintLayout) rootView, timeZoneCheckImageView, timeZoneTitleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
