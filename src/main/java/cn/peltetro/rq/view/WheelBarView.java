/*
 * Draws a horizontal ruler of vertical ticks, alternating long full-height and short middle-band
 * lines spaced barSpacing apart and shifted sideways by offsetX. A finger drag adds its horizontal
 * movement to offsetX, redraws, and reports each step's delta to the BarMovedListener. setMovedX
 * lets other code shift the ticks by one fifth of a given distance. drawTicks keeps offsetX within
 * one spacing by folding whole spacings into phase, which chooses whether even or odd ticks are
 * long, and on release the drag speed is measured against the system's minimum fling speed.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.peltetro.peltetro.R;

import app.common2.ResUtil;

public class WheelBarView extends View {

	//刻度线画笔
	private Paint paint;
	//画笔宽度
	private float strokeWidth = 3;
	/**
	 * Read from resources when the view is built and copied into paint by initPaint.
	 */
	private int lineColor = ResUtil.getColor(R.color.bg_1A000000);
	/**
	 * Pixel sizes onMeasure uses for any side measured as AT_MOST.
	 */
	private int defaultWidth = 480;
	private int defaultHeight = 80;
	//背景颜色
	private int backgroundColor = Color.WHITE;
	//每格的间隔
	private int barSpacing = 30;
	//偏移量
	private float offsetX;
	private String tag = getClass().getSimpleName();
	private VelocityTracker velocityTracker;
	private boolean isFlinging;
	/**
	 * True puts long ticks at even indexes, false at odd ones; drawTicks flips it.
	 */
	private boolean phase = true;
	private float lastTouchX = 0;
	private float velocityX;
	private float deltaX;
	public BarMovedListener onBarMovedListener;

	public WheelBarView(Context context) {
		this(context, null);
	}

	public WheelBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void startFling() {

	}

	private void initPaint() {
		paint = new Paint();
		//抗锯齿
		paint.setAntiAlias(true);
		//空心,实心
		paint.setStyle(Paint.Style.FILL);
		//线宽
		paint.setStrokeWidth(strokeWidth);
		//设置颜色
		paint.setColor(lineColor);
	}

	private void drawBackground(Canvas canvas) {
		canvas.drawColor(backgroundColor);
	}

	private void drawTicks(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Ticks sit at offsetX + (i + 1) * barSpacing, so width 480 with spacing 30 gives 16
		// ticks, the first at offsetX + 30; short ticks span the middle three fifths of the
		// height.
		int count = width / barSpacing;
		float startX = offsetX;
		float startY, stopY;

		for (int i = 0; i < count; i++) {

			startX = startX + barSpacing;

			if (isLongTickAt(i, phase)) {
				startY = 0;
				stopY = height;
			} else {
				startY = height / 5;
				stopY = height * 4 / 5;
			}

			canvas.drawLine(startX, startY, startX, stopY, paint);
		}

		// After each full spacing of travel the offset drops by one spacing, keeping the
		// remainder, and phase flips. Long and short
		// ticks swap places, so the pattern looks continuous while offsetX stays within one
		// spacing.
		if (Math.abs(offsetX) >= barSpacing) {
			// The cast truncates toward zero: offsetX 75 gives steps 2, leaving 15 with phase
			// unchanged, while -45 gives steps -1, leaving -15, and flips phase because -1 & 1 is
			// 1.
			int steps = (int) (offsetX / barSpacing);
			offsetX = offsetX - steps * barSpacing;
			if ((steps & 1) == 1) {
				phase = !phase;
			}
		}

	}

	/**
	 * 判断第i个tick是否用较长的线绘制
	 */
	public boolean isLongTickAt(int i, boolean phase) {
		// Even i returns phase and odd i its inverse, so neighbouring ticks always differ in
		// length.
		if ((i & 1) == 1) {
			return !phase;
		}
		return phase;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackground(canvas);
		drawTicks(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Only AT_MOST sides get the defaults; any other side keeps its spec size, and when
		// neither side is AT_MOST the size set by super.onMeasure stands.
		if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(defaultWidth, defaultHeight);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(widthSize, defaultHeight);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(defaultWidth, heightSize);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only MOVE events go into the tracker; DOWN just records the start x and resets
				// it.
				lastTouchX = event.getX();
				//取消fling
				isFlinging = false;
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				velocityTracker.addMovement(event);
				deltaX = event.getX() - lastTouchX;

				// Adds the same amount as deltaX; the listener receives the raw finger delta,
				// unlike setMovedX, which scales its input.
				offsetX = offsetX + event.getX() - lastTouchX;
				lastTouchX = event.getX();
				onBarMovedListener.onMoved(deltaX);
				this.invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// 1000 gives pixels per second, the unit of getScaledMinimumFlingVelocity; a slow
				// release recycles the tracker at once, while a fling keeps it.
				velocityTracker.computeCurrentVelocity(1000);//计算速度
				velocityX = velocityTracker.getXVelocity();//取得x速度
				ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
				int minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();//最小fling速度
				if (Math.abs(velocityX) > minFlingVelocity) {
					isFlinging = true;
					startFling();
				} else {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.recycle();
				velocityTracker = null;
				break;
		}
		super.onTouchEvent(event);
		// Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
		return true;
	}

	public void setBackground(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		invalidate();
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
		// paint caches the colour set in initPaint, so it must change here to affect the next
		// draw.
		paint.setColor(lineColor);
		invalidate();
	}

	public void setMovedX(float movedX) {
		// One fifth of the input, e.g. 150 px shifts the ticks 30 px, one default spacing.
		offsetX = offsetX + movedX / 5;
		invalidate();
	}

	public void setOnBarMovedListener(BarMovedListener onBarMovedListener) {
		this.onBarMovedListener = onBarMovedListener;
	}

	public interface BarMovedListener {
		void onMoved(float deltaX);
	}


}
