/*
 * Turns a press on an image into a timed hold: touch down starts a frame-by-frame runnable that
 * grows progress from 0 to 1 and redraws, while lifting or cancelling stops it and clears the
 * ring. onDraw adds the arc only while progress is above 0.
 */
package cn.peltetro.rq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The run screen's unlock button (written from StartRunFragment, its caller): holding it down
 * draws a ring that fills over HOLD_MS; when it is full the listener hears
 * onLongPressFinished. Letting go earlier empties the ring.
 */
public class ProgressImageView extends AppCompatImageView {

    public interface OnLongPressFinishedListener {
        void onLongPressFinished();
    }

    private static final long HOLD_MS = 1000L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnLongPressFinishedListener listener;
    /**
     * -1 means not held; step checks it so a run still queued after release does nothing.
     */
    private long pressedAt = -1L;
    private float progress;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (pressedAt < 0) return;
            // Elapsed time over HOLD_MS, capped at 1: a 500 ms hold gives 0.5, a half ring.
            progress = Math.min(1f, (float) (android.os.SystemClock.uptimeMillis() - pressedAt) / HOLD_MS);
            invalidate();
            if (progress >= 1f) {
                // Reset before the listener is called, so the redraw requested above shows an
                // empty ring and a later touch starts from zero.
                pressedAt = -1L;
                progress = 0f;
                if (listener != null) listener.onLongPressFinished();
            } else {
                // About one frame at 60 Hz between steps.
                postDelayed(this, 16L);
            }
        }
    };

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setOnLongPressFinishedListener(OnLongPressFinishedListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedAt = android.os.SystemClock.uptimeMillis();
                post(step);
                // Returning true keeps this view receiving the rest of the gesture, which the UP
                // and CANCEL cases need.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedAt = -1L;
                progress = 0f;
                removeCallbacks(step);
                invalidate();
                // Only a real lift counts as a click, and it counts whether or not the hold
                // finished.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) return;
        // Insetting by half the stroke width keeps the ring inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees starts the arc at the top, and it grows clockwise.
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
    }
}
