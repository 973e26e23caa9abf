/*
 * A compound view that inflates a layout with three photo slots and hands out each slot's
 * container, image and caption through getters, so callers load images and react to taps
 * themselves. The three constructors all end in initViews, so the getters return the inflated
 * children only after construction. showPhoto switches one slot into its photo-holding state.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public class AddImageDefaultView extends FrameLayout {

    private ConstraintLayout layout0;
    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    private ImageView imageView0;
    private ImageView imageView1;
    private ImageView imageView2;
    private TextView textView0;
    private TextView textView1;
    private TextView textView2;

    public ImageView getImageView0() {
        return imageView0;
    }

    public ImageView getImageView1() {
        return imageView1;
    }

    public ImageView getImageView2() {
        return imageView2;
    }

    public ConstraintLayout getLayout0() {
        return layout0;
    }

    public ConstraintLayout getLayout1() {
        return layout1;
    }

    public ConstraintLayout getLayout2() {
        return layout2;
    }

    public TextView getTextView0() {
        return textView0;
    }

    public TextView getTextView1() {
        return textView1;
    }

    public TextView getTextView2() {
        return textView2;
    }

    /** Shows slot index (0 to 2) as holding a photo: its container visible, its "add" caption gone. */
    public void showPhoto(int index) {
        // Any index other than 0 or 1, including a negative one, selects slot 2; for example,
        // showPhoto(7) shows the third slot.
        ConstraintLayout layout = index == 0 ? layout0 : index == 1 ? layout1 : layout2;
        TextView caption = index == 0 ? textView0 : index == 1 ? textView1 : textView2;
        layout.setVisibility(View.VISIBLE);
        caption.setVisibility(View.GONE);
    }

    public AddImageDefaultView(Context context) {
        this(context, null);
    }

    public AddImageDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass a null AttributeSet and a zero style attribute down to this
     * one, so every construction path reaches initViews.
     */
    public AddImageDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // rootView is this view and the lookups below search its own children.
        View rootView = View.inflate(getContext(), R.layout.view_add_photo, this);
        imageView0 = rootView.findViewById(R.id.iv_record_event_photo0);
        imageView1 = rootView.findViewById(R.id.iv_record_event_photo1);
        imageView2 = rootView.findViewById(R.id.iv_record_event_photo2);
        layout0 = rootView.findViewById(R.id.cl_record_event_photo0);
        layout1 = rootView.findViewById(R.id.cl_record_event_photo1);
        layout2 = rootView.findViewById(R.id.cl_record_event_photo2);
        textView0 = rootView.findViewById(R.id.tv_record_event_photo0);
        textView1 = rootView.findViewById(R.id.tv_record_event_photo1);
        textView2 = rootView.findViewById(R.id.tv_record_event_photo2);
    }
}
