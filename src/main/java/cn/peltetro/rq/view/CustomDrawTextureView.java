/*
 * Draws lines, freehand paths, angle markers, rectangles and playback-time labels over a
 * transparent TextureView, driven by touch input. onTouchEvent builds the shape for the active
 * drawType on press and move, and stores it on release. A thread started from
 * onSurfaceTextureAvailable calls drawFrame over and over; drawFrame clears the canvas and renders
 * every stored and in-progress shape in the sequence held by drawTypeOrder. Both sides lock on the
 * view, so a frame never sees a half-applied touch update. Time labels show how far playback has
 * moved from the position at which each was placed, read through the hosting Context as a
 * PlaybackCallback.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import cn.peltetro.rq.bean.DrawAngle;
import cn.peltetro.rq.bean.DrawTime;
import cn.peltetro.rq.bean.Line;

import com.peltetro.peltetro.R;

import java.util.ArrayList;

import util.DensityUtil;
import app.common2.GeometryUtils;
import app.common2.ResUtil;
import app.common2.TimeUtil;
import playback.PlaybackCallback;

public class CustomDrawTextureView extends TextureView implements Runnable, TextureView.SurfaceTextureListener {
    /**
     * 线条宽度
     */
    private int strokeWidth = 8;
    /**
     * 绘制类型
     */
    private int drawType = -1;
    /**
     * CrossPoint可视区域
     */
    private float markerSize = 16.0f;
    /**
     * 线臂长度
     */
    private int armLength = 60;
    /**
     * 拖动容差
     */
    private int dragThreshold = 30;
    /**
     * 画布
     */
    private Canvas drawCanvas;
    /**
     * 画笔
     */
    private Paint linePaint, pathPaint, rectPaint, timePaint, timeBoxPaint, anglePaint;
    /**
     * 绘制内容，直线/画笔/矩形
     */
    private ArrayList<Line> lines;
    private ArrayList<Path> paths;
    private ArrayList<Rect> rects;
    /**
     * Saved angles; the one marked isSelected shows its drag handles. An angle being dragged is
     * taken out of this list and appended again on release, so editing it moves it to the end.
     */
    private ArrayList<DrawAngle> angles;
    /**
     * Time labels; each is added on press and never removed here, and is redrawn every frame
     * against currentVideoPosition.
     */
    private ArrayList<DrawTime> times;
    /**
     * 绘制交互的直线/画笔/矩形
     */
    private Line currentLine;
    /**
     * Like currentLine, currentRect and currentAngle, this is set to null on release and recreated
     * on the next press, so the draw methods check for null before using it.
     */
    private Path currentPath;
    /**
     * Scratch path reused for every time-label border and reset after each one is drawn.
     */
    private Path timeBoxPath;
    private DrawAngle currentAngle;
    private Rect currentRect;
    /**
     * Set by the press hit test to the last angle whose point or arm was touched, or left at -1;
     * on release it picks the angle to select.
     */
    private int selectedAngleIndex = -1; // 当前选中的角度索引
    /**
     * 0 for the vertex, 1 and 2 for the endpoints, matching the switch in the move handler.
     */
    private int dragPointIndex = -1;      // 正在拖拽的点索引
    private boolean angleModified = false; // 角度是否被修改
    /**
     * Once set, the endpoints of a new angle stay where they were first placed and only the vertex
     * follows the finger.
     */
    private boolean endpointsInitialized = false; // 端点是否已初始化
    /**
     * Guards the one-time removal in the move handler; without it each move event would remove
     * another element at selectedAngleIndex.
     */
    private boolean anglePointsRemoved = false; // 角度点是否已从集合中移除
    /**
     * True only when the press hit a handle of an angle that was already selected, so an angle
     * must be tapped once before its points can be dragged.
     */
    private boolean dragAngleSelected = false;//角度是否已经被选择
    /**
     * 绘制内容显示顺序处理
     */
    //所有绘制类型，默认线条>画笔>角度>矩形>时间
    private ArrayList<Integer> drawTypeOrder;
    /**
     * Volatile so the loop in run sees the change when the UI thread clears or replaces it; each
     * drawing thread exits once this no longer points at itself.
     */
    private volatile Thread drawThread;
    /**
     * Playback position the time labels are measured from; set on a time-label press and by
     * setCurrentVideoPosition.
     */
    private float currentVideoPosition;
    /**
     * Bound for clamping label offsets. It is read only when a time label is placed, which is also
     * the only way times gains entries, so it is set before any label is drawn.
     */
    private float videoDuration;
    private boolean positionDirty;
    // 绘制内容所属的时间点
    private DrawTime currentTime;
    /**
     * Reused by drawAngleLabel to measure text without allocating a Rect per frame.
     */
    private Rect textBounds;

    /**
     * 构造函数
     */
    public CustomDrawTextureView(Context context) {
        // Every constructor ends in the three-argument one, which sets up paints, lists and the
        // surface listener.
        this(context, null);
    }

    public CustomDrawTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Non-opaque so whatever lies behind the view stays visible where nothing is drawn.
        setOpaque(false);
        //默认的绘制类型顺序
        drawTypeOrder = new ArrayList<>();
        // Codes 0 to 4 are line, path, angle, rectangle and time, the same values drawType and
        // drawAll use; the last entry is painted on top.
        drawTypeOrder.add(0);
        drawTypeOrder.add(1);
        drawTypeOrder.add(2);
        drawTypeOrder.add(3);
        drawTypeOrder.add(4);
        //初始化Paint，并设置绘制属性
        linePaint = new Paint();
        linePaint.setColor(ResUtil.getColor(R.color.draw_ffbaea55));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        pathPaint = new Paint();
        pathPaint.setColor(ResUtil.getColor(R.color.draw_fff5a623));
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Style.STROKE);
        pathPaint.setStrokeWidth(strokeWidth);
        anglePaint = new Paint();
        anglePaint.setColor(ResUtil.getColor(R.color.draw_ffcb3030));
        anglePaint.setAntiAlias(true);
        anglePaint.setStyle(Style.STROKE);
        anglePaint.setStrokeWidth(strokeWidth);
        anglePaint.setFakeBoldText(false); // 不使用粗体
        // anglePaint also draws the label text, so its text size is set here even though its style
        // is STROKE; drawAngleLabel switches the style only for the text.
        anglePaint.setTextSize(DensityUtil.spToPx(getContext(), 16.0f)); // 设置字体大小
        rectPaint = new Paint();
        rectPaint.setColor(ResUtil.getColor(R.color.draw_ff4a90e2));
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Style.STROKE);
        rectPaint.setStrokeWidth(strokeWidth);
        timePaint = new Paint();
        timePaint.setColor(Color.BLACK); // 默认黑色，动态调整+-的颜色
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Style.FILL);
        timePaint.setFakeBoldText(false);
        timePaint.setTextSize(DensityUtil.spToPx(getContext(), 20.0f));
        timePaint.setStrokeWidth(0);
        // 标签边框画笔
        timeBoxPaint = new Paint();
        timeBoxPaint.setColor(Color.RED);
        timeBoxPaint.setAntiAlias(true);
        timeBoxPaint.setStyle(Style.STROKE); // 空心边框
        timeBoxPaint.setStrokeWidth(5);
        //初始化绘制内容
        rects = new ArrayList<>();
        lines = new ArrayList<>();
        paths = new ArrayList<>();
        angles = new ArrayList<>();
        times = new ArrayList<>();
        // Initial placeholders, so the draw methods have something to render before the first
        // touch.
        currentLine = new Line(0, 0, 0, 0);
        currentPath = new Path();
        timeBoxPath = new Path();
        currentAngle = new DrawAngle(0, 0, 0, 0,0,0);
        currentRect = new Rect(0, 0, 0, 0);
        textBounds = new Rect(); // 用于测量文本
        //初始化TextureView
        setSurfaceTextureListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    // 相应回调的接口
    public interface SurfaceCreatedListener {
    }

    public interface SurfaceChangedListener {
    }

    public interface SurfaceDestroyedListener {
    }

    /**
     * 接口与回调方法的设置
     */
    public void setSurfaceCreatedListener(SurfaceCreatedListener listener) {
    }

    public void setSurfaceChangedListener(SurfaceChangedListener listener) {
    }

    public void setSurfaceDestroyedListener(SurfaceDestroyedListener listener) {
    }

    /**
     * 绘图方法
     */
    private void drawAll() {
        // Walks drawTypeOrder front to back, so later entries paint over earlier ones; codes
        // outside 0 to 4 draw nothing.
        for (int i = 0; i < drawTypeOrder.size(); i++) {
            if (drawTypeOrder.get(i) == 0) {
                drawLines(drawCanvas);
            } else if (drawTypeOrder.get(i) == 1) {
                drawPaths(drawCanvas);
            } else if (drawTypeOrder.get(i) == 2) {
                drawAngles(drawCanvas);
            } else if (drawTypeOrder.get(i) == 3) {
                drawRects(drawCanvas);
            } else if (drawTypeOrder.get(i) == 4) {
                drawTimes(drawCanvas);
            }
        }
    }

    /**
     * Draws the angle being edited first and then every saved one; saved angles get handles only
     * when selected, while the edited angle always shows them.
     */
    private void drawAngles(Canvas canvas) {
        // 绘制当前交互的角度（先画交互内容）
        if (currentAngle != null && (currentAngle.endPoint1X != 0 && currentAngle.endPoint1Y != 0 ||
                currentAngle.endPoint2X != 0 && currentAngle.endPoint2Y != 0)) {

            // Reached only when endpoint 1 or endpoint 2 has both coordinates nonzero, which a new
            // angle meets once the move handler has placed its endpoints.
            final String angleText = formatAngle(currentAngle);
            drawAngleLines(canvas, currentAngle);
            drawAngleHandles(canvas, currentAngle);
            drawAngleArc(canvas, currentAngle);
            drawAngleLabel(canvas, angleText, currentAngle);
        }

        // 绘制已保存的角度（后画已保存内容）
        for (DrawAngle angle : angles) {
            drawAngleLines(canvas, angle);

            final String angleText = formatAngle(angle);
            drawAngleArc(canvas, angle);

            // 仅绘制选中状态下的拖拽标识
            if (angle.isSelected) {
                drawAngleHandles(canvas, angle);
            }

            drawAngleLabel(canvas, angleText, angle);
        }
    }

    // 绘制角度的两条线
    private void drawAngleLines(Canvas canvas, DrawAngle angle) {
        canvas.drawLine(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y, anglePaint);
        canvas.drawLine(angle.crossPointX, angle.crossPointY, angle.endPoint2X, angle.endPoint2Y, anglePaint);
    }

    // 绘制角度圆弧
    private void drawAngleArc(Canvas canvas, DrawAngle angle) {
        // The arc radius is armLength, shrunk to the shorter arm when either arm is shorter; for
        // arms of 40 and 100 px the radius becomes 40, so the arc never reaches past a line.
        float baseRadius = armLength;
        float d1 = GeometryUtils.distance(
                angle.crossPointX, angle.crossPointY,
                angle.endPoint1X, angle.endPoint1Y
        );
        float d2 = GeometryUtils.distance(
                angle.crossPointX, angle.crossPointY,
                angle.endPoint2X, angle.endPoint2Y
        );
        // 调整圆弧半径时要确保不超过较短线臂
        if (baseRadius > d1 || baseRadius > d2) {
            baseRadius = Math.min(d1, d2);
        }
        RectF rectF = new RectF(
                angle.crossPointX - baseRadius,
                angle.crossPointY - baseRadius,
                angle.crossPointX + baseRadius,
                angle.crossPointY + baseRadius
        );
        int point1Degrees = GeometryUtils.getAngle(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y);
        int point2Degrees = GeometryUtils.getAngle(angle.crossPointX, angle.crossPointY, angle.endPoint2X, angle.endPoint2Y);
        int sweepAngle;
        float startAngle;
        // Picks the smaller of the two arcs between the arms. Example: 30 and 300 degrees give a
        // raw sweep of 270, so the sweep becomes 90, starting at 300 - 90 = 210; 10 and 100 give a
        // sweep of 90, starting at -80. Every getAngle result is offset by -90 before it reaches
        // drawArc.
        if (point1Degrees <= point2Degrees) {
            sweepAngle = point2Degrees - point1Degrees;
            if (sweepAngle <= 180) {
                startAngle = point1Degrees - 90;
            } else {
                sweepAngle = 360 - sweepAngle;
                startAngle = point2Degrees - 90;
            }
        } else {
            sweepAngle = point1Degrees - point2Degrees;
            if (sweepAngle <= 180) {
                startAngle = point2Degrees - 90;
            } else {
                sweepAngle = 360 - sweepAngle;
                startAngle = point1Degrees - 90;
            }
        }

        // 绘制圆弧
        canvas.drawArc(rectF, startAngle, sweepAngle, false, anglePaint);

    }

    // 单独提取路径绘制逻辑
    private void drawPaths(Canvas canvas) {
        if (currentPath != null) {
            canvas.drawPath(currentPath, pathPaint);
        }
        for (Path path : paths) {
            canvas.drawPath(path, pathPaint);
        }
    }

    // 线段绘制
    private void drawLines(Canvas canvas) {
        if (currentLine != null) {
            canvas.drawLine(
                    currentLine.startX, currentLine.startY,
                    currentLine.endX, currentLine.endY, linePaint);
        }
        for (Line line : lines) {
            canvas.drawLine(
                    line.startX, line.startY,
                    line.endX, line.endY, linePaint);
        }
    }

    /**
     * 获取当前视频播放进度
     *
     * @return 当前视频播放进度
     */
    private float getCurrentVideoPosition() {
        // Requires the hosting Context to implement PlaybackCallback; otherwise the cast throws
        // ClassCastException.
        return ((PlaybackCallback) getContext()).getCurrentPosition();
    }

    /**
     * 获取视频播放总时长
     *
     * @return 视频总时长
     */
    private float getVideoDuration() {
        return ((PlaybackCallback) getContext()).getDuration();
    }

    private void drawRects(Canvas canvas) {
        if (currentRect != null) {
            canvas.drawRect(currentRect, rectPaint);
        }
        for (Rect rect : rects) {
            canvas.drawRect(rect, rectPaint);
        }
    }

    // 绘制拖拽标识（空心圆）
    private void drawAngleHandles(Canvas canvas, DrawAngle angle) {
        // 中心点
        canvas.drawCircle(angle.crossPointX, angle.crossPointY, DensityUtil.dpToPx(getContext(), markerSize), anglePaint);
        // 端点1
        canvas.drawCircle(angle.endPoint1X, angle.endPoint1Y, DensityUtil.dpToPx(getContext(), markerSize), anglePaint);
        // 端点2
        canvas.drawCircle(angle.endPoint2X, angle.endPoint2Y, DensityUtil.dpToPx(getContext(), markerSize), anglePaint);
    }

    // 绘制角度标签
    private void drawAngleLabel(Canvas canvas, String text, DrawAngle angle) {
        // Fills textBounds with the label's pixel size; only its width is used, to centre the text
        // on the vertex.
        anglePaint.getTextBounds(text, 0, text.length(), textBounds);

        // 智能定位逻辑
        float yOffset;
        // The label goes above the vertex when the vertex is higher on screen (smaller y) than
        // both endpoints, with its baseline markerSize px above; otherwise the baseline is 2 *
        // markerSize px below. With the default 16 and a vertex at y 200, that gives y 184 or y
        // 232.
        int maxY = angle.crossPointY;
        boolean isTop = (angle.crossPointY < angle.endPoint1Y) &&
                (angle.crossPointY < angle.endPoint2Y);
        if (isTop) {
            // 顶部：向上偏移
            yOffset = maxY - markerSize * 1.0f;
        } else {
            // 其他位置：向下偏移
            yOffset = maxY + markerSize * 2.0f;
        }

        // 水平居中的坐标计算
        int textX = angle.crossPointX - textBounds.width() / 2;
        int textY = (int) yOffset;

        // 绘制文本
        anglePaint.setStrokeWidth(0);
        // anglePaint is shared with the arms, arc and handles, so it is switched to a yellow fill
        // for the text and restored afterwards; without the restore, the next shapes would be
        // drawn filled and yellow.
        anglePaint.setStyle(Paint.Style.FILL);
        anglePaint.setColor(Color.YELLOW);
        canvas.drawText(text, textX, textY, anglePaint);
        anglePaint.setColor(ResUtil.getColor(R.color.draw_ffcb3030)); // 角度颜色
        anglePaint.setStrokeWidth(strokeWidth);
        anglePaint.setStyle(Paint.Style.STROKE);

    }

    // 绘制时间标签
    private void drawTimes(Canvas canvas) {
        // Every label is recomputed each frame from currentVideoPosition, so the shown offset
        // changes as setCurrentVideoPosition is called.
        for (DrawTime baseTime : times) {
            // 1. 时间差计算（带边界校验）
            float timeDiff = currentVideoPosition - baseTime.startTime;
            // Clamps the offset to plus or minus videoDuration. Example: with videoDuration 10 and
            // a label placed at 5, a position of 3.5 gives -1.5, drawn as a red minus followed by
            // the formatted 1.5.
            timeDiff = timeDiff > videoDuration ? videoDuration :
                    timeDiff < -videoDuration ? -videoDuration :
                            timeDiff;
            final String timeText = TimeUtil.formatDecimal(Math.abs(timeDiff), "00.00");
            final Rect signBounds = new Rect();
            // The width of "+" sets where the digits start for both signs, so the number stays in
            // place when the sign flips.
            timePaint.getTextBounds("+", 0, 1, signBounds);
            final Rect textBounds = new Rect();
            timePaint.getTextBounds(timeText, 0, timeText.length(), textBounds);
            // 2. 绘制+/-符号
            if (timeDiff >= 0) {
                timePaint.setColor(Color.WHITE);
                canvas.drawText("+", baseTime.pointX, baseTime.pointY, timePaint);
            } else {
                timePaint.setColor(Color.RED);
                canvas.drawText("-", baseTime.pointX, baseTime.pointY, timePaint);
            }
            // 3. 绘制时间文本
            timePaint.setColor(Color.WHITE);
            canvas.drawText(
                    timeText,
                    baseTime.pointX + signBounds.width(),
                    baseTime.pointY,
                    timePaint
            );
            // 4. 绘制边框（留出间距）
            final int PADDING = 16;
            // Box edges sit 16 px left of the sign and right of the digits, 8 px below the
            // baseline, and the text height plus 8 px above it. Because y grows downward, top here
            // is the lower edge and bottom the upper one; the path only joins the four corners, so
            // the order does not matter.
            final RectF bgRect = new RectF(
                    baseTime.pointX - PADDING,
                    baseTime.pointY + PADDING / 2,
                    baseTime.pointX + signBounds.width() + textBounds.width() + PADDING,
                    baseTime.pointY - textBounds.height() - PADDING / 2
            );
            // 绘制带边框的矩形
            timeBoxPath.moveTo(bgRect.left, bgRect.top);     // 左上角
            timeBoxPath.lineTo(bgRect.right, bgRect.top);    // 右上角
            timeBoxPath.lineTo(bgRect.right, bgRect.bottom); // 右下角
            timeBoxPath.lineTo(bgRect.left, bgRect.bottom);  // 左下角
            timeBoxPath.close();                             // 闭合路径
            // 绘制边框
            canvas.drawPath(timeBoxPath, timeBoxPaint);
            timeBoxPath.reset(); // 清空Path供下次使用
        }
    }

    // 格式化角度文本
    private String formatAngle(DrawAngle angle) {
        // Passes the vertex first and the two endpoints after it to GeometryUtils.angleAtPoint,
        // then formats the result with pattern 0.0 and appends a degree sign.
        final double angleDegree = GeometryUtils.angleAtPoint(
                angle.crossPointX, angle.crossPointY,
                angle.endPoint1X, angle.endPoint1Y,
                angle.endPoint2X, angle.endPoint2Y
        );
        return TimeUtil.formatDecimal((float) angleDegree, "0.0") + "°";
    }

    /**
     * 绘制帧实现
     */
    public void drawFrame() {
        // Runs on the drawing thread; shapes are rebuilt from the lists every frame rather than
        // accumulated on the surface.
        try {
            // lockCanvas gives null when the surface cannot be drawn; the next call then throws,
            // the frame is skipped, and finally does not post.
            drawCanvas = lockCanvas();
            // 将上一帧绘制的内容清除，否则会一直重叠在一起
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            //绘制所有的矩形、画笔、直线（调用这个方法就是调用视图中的相应绘制方法）
            synchronized (this) {
                // Holding the view's monitor blocks onTouchEvent, which is synchronized on the
                // same object, while the lists and current shapes are read.
                drawAll();
            }
        } catch (Exception e) {
            // 绘制失败时忽略本帧
        } finally {
            if (drawCanvas != null) {
                // Posted even when drawing failed part way, so a canvas that was locked is
                // released.
                unlockCanvasAndPost(drawCanvas);
            }
        }
    }

    /**
     * drawType must be 0 to 4: indexOf returns -1 for any other value, and remove(-1) throws.
     * orderType is an int, so remove drops by position. Example: order [0,1,2,3,4] with
     * setDrawType(1) becomes [0,2,3,4,1], so paths are painted last, above the rest.
     */
    public void setDrawType(int drawType) {
        this.drawType = drawType;
        final int orderType = drawTypeOrder.indexOf(drawType);
        drawTypeOrder.remove(orderType);
        drawTypeOrder.add(drawType);
        // Switching tools clears angle selection so no drag handles stay visible.
        for (DrawAngle angle : angles) {
            angle.isSelected = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        //启动一个绘制线程
        // A new drawing thread starts each time a surface becomes available; an older one exits.
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        //Surface销毁时清空绘制线程，使其退出
        drawThread = null;
        // Returning true means TextureView releases the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 绘制线程的run方法
     */
    @Override
    public void run() {
        // Redraws continuously, with no wait between frames, until onSurfaceTextureDestroyed
        // clears drawThread or a newer thread replaces this one.
        while (drawThread == Thread.currentThread()) {
            drawFrame();
        }
    }

    /**
     * 触屏事件监听
     */
    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // Truncated to whole pixels before use in every shape.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Runs under the same lock as drawFrame, so each event is applied in full before the next
        // frame reads the shapes. ACTION_DOWN has no break and also runs the ACTION_MOVE branch
        // with the same point: a line, rectangle or label gets its end or position at the press
        // point, a path gets a zero-length segment, and a press on a handle of a selected angle
        // starts the drag at once.
        switch (event.getAction()) {//判断事件类型
            case MotionEvent.ACTION_DOWN: //点击事件
                switch (drawType) {
                    case 0:
                        currentLine = new Line(x, y, x, y);
                        break;
                    case 1:
                        currentPath = new Path();
                        currentPath.moveTo(x, y);
                        break;
                    case 2:
                        // Every press clears the angle state so nothing carries over from the
                        // previous gesture.
                        angleModified = false;
                        dragAngleSelected = false;
                        anglePointsRemoved = false;
                        endpointsInitialized = false;
                        dragPointIndex = -1;
                        selectedAngleIndex = -1;
                        final Point touchPoint = new Point(x, y);
                        // 重置当前交互状态
                        currentAngle = new DrawAngle();
                        // Unless the hit test below picks a handle of a selected angle, the
                        // gesture edits this fresh angle, whose vertex is the press point.
                        currentAngle.isSelected = true;
                        currentAngle.crossPointX = x;
                        currentAngle.crossPointY = y;
                        // 检测是否点中已有角度的点或线段
                        for (int i = 0; i < angles.size(); i++) {
                            final DrawAngle angle = angles.get(i);
                            // 检测角度点
                            final Point cross = new Point(angle.crossPointX, angle.crossPointY);
                            final Point end1 = new Point(angle.endPoint1X, angle.endPoint1Y);
                            final Point end2 = new Point(angle.endPoint2X, angle.endPoint2Y);

                            final float distCross = GeometryUtils.pointDistance(cross, touchPoint);
                            final float distEnd1 = GeometryUtils.pointDistance(end1, touchPoint);
                            final float distEnd2 = GeometryUtils.pointDistance(end2, touchPoint);
                            // A touch within 3 * markerSize px of a point (48 with the default 16)
                            // counts as a point hit. Only otherwise are the arms tested, with a
                            // tolerance of markerSize. The loop stops only at a handle of a selected
                            // angle; otherwise among overlapping angles the last one in the list
                            // wins. Between points, the vertex beats endpoint 1, which beats
                            // endpoint 2.
                            if (distCross > 3 * markerSize && distEnd1 > 3 * markerSize && distEnd2 > 3 * markerSize) {
                                //监测线段
                                final boolean isNearLine1 = GeometryUtils.isTouchNearLine(markerSize, touchPoint.x, touchPoint.y,
                                        angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y);
                                final boolean isNearLine2 = GeometryUtils.isTouchNearLine(markerSize, touchPoint.x, touchPoint.y,
                                        angle.crossPointX, angle.crossPointY, angle.endPoint2X, angle.endPoint2Y);
                                if (isNearLine1 || isNearLine2) {
                                    selectedAngleIndex = i;
                                }
                            } else {
                                selectedAngleIndex = i;
                                if (distCross <= 3 * markerSize) dragPointIndex = 0;
                                else if (distEnd1 <= 3 * markerSize) dragPointIndex = 1;
                                else if (distEnd2 <= 3 * markerSize) dragPointIndex = 2;
                                // Only here does currentAngle become the stored object itself, so
                                // the move handler edits that list entry in place. A handle on an
                                // unselected angle only records selectedAngleIndex and
                                // dragPointIndex; with dragAngleSelected false, the move handler
                                // treats the gesture as a new angle.
                                if (angles.get(i).isSelected) {
                                    currentAngle = angles.get(selectedAngleIndex);
                                    dragAngleSelected = true;
                                    break;
                                }
                            }
                        }


                        break;
                    case 3:
                        currentRect = new Rect(x, y, x, y);
                        break;
                    case 4:
                        // 新建当前时间的 DrawTime 实例
                        currentTime = new DrawTime();
                        currentTime.pointX = x;
                        currentTime.pointY = y;
                        // The label's start time and the shared position are both set to now, so
                        // its offset starts at zero. It joins times at once and shows while being
                        // dragged; release adds nothing.
                        currentVideoPosition = getCurrentVideoPosition();
                        currentTime.startTime = currentVideoPosition;
                        videoDuration = getVideoDuration();
                        times.add(currentTime);
                        break;
                }
                // 按下后继续执行移动事件的处理
            case MotionEvent.ACTION_MOVE: //移动事件
                switch (drawType) {
                    case 0:
                        currentLine.endX = x;
                        currentLine.endY = y;
                        break;
                    case 1:
                        currentPath.lineTo(x, y);
                        break;
                    case 2:
                        // Point drag: the selected angle is changed in place and taken out of
                        // angles on the first move; ACTION_UP appends it again.
                        if (dragPointIndex != -1 && dragAngleSelected) { // 正在拖拽端点
                            angleModified = true;
                            // 更新被拖拽的点
                            switch (dragPointIndex) {
                                case 0:
                                    currentAngle.crossPointX = x;
                                    currentAngle.crossPointY = y;
                                    break;
                                case 1:
                                    currentAngle.endPoint1X = x;
                                    currentAngle.endPoint1Y = y;
                                    break;
                                case 2:
                                    currentAngle.endPoint2X = x;
                                    currentAngle.endPoint2Y = y;
                                    break;
                            }
                            if (!anglePointsRemoved) {
                                // 从angles集合中移除被选中的角度（仅执行一次）
                                angles.remove(selectedAngleIndex);
                                anglePointsRemoved = true;
                            }
                        } else { // 新建角度
                            // New angle: nothing happens until the finger is dragThreshold px from
                            // the vertex. Example: press at (100,100), then move to (135,100):
                            // distance 35 >= 30, so the endpoints go to (40,100) and (160,100) and
                            // the vertex jumps to (135,100). The next update needs another 30 px
                            // from there, so the vertex follows in steps.
                            final int distance = (int) GeometryUtils.distance(currentAngle.crossPointX, currentAngle.crossPointY, x, y);
                            if (distance >= dragThreshold) {
                                angleModified = true;
                                if (!endpointsInitialized) {
                                    endpointsInitialized = true;
                                    currentAngle.endPoint1X = currentAngle.crossPointX - armLength;
                                    currentAngle.endPoint1Y = currentAngle.crossPointY;
                                    currentAngle.endPoint2X = currentAngle.crossPointX + armLength;
                                    currentAngle.endPoint2Y = currentAngle.crossPointY;
                                    // Starting a new angle deselects every saved one, leaving the
                                    // new one, marked selected at press, as the only selected
                                    // angle.
                                    for (DrawAngle angle : angles) {
                                        angle.isSelected = false;
                                    }
                                }
                                currentAngle.crossPointX = x;
                                currentAngle.crossPointY = y;
                            }
                        }
                        break;
                    case 3:
                        currentRect.right = x;
                        currentRect.bottom = y;
                        break;
                    case 4:
                        // Only the label's position follows the finger; its start time stays at
                        // the press.
                        currentTime.pointX = x;
                        currentTime.pointY = y;
                        break;
                }
                break;
            case MotionEvent.ACTION_UP: //抬起事件
                switch (drawType) {
                    case 0:
                        // Dropping the reference after storing keeps the saved shape from being
                        // changed by a later gesture, which creates a new one on press.
                        lines.add(currentLine);
                        currentLine = null;
                        break;
                    case 1:
                        paths.add(currentPath);
                        currentPath = null;
                        break;
                    case 2:
                        // angleModified covers both a new angle and a dragged one; either is
                        // appended, so it ends up last in angles and is drawn after the others.
                        if (angleModified) {
                            angles.add(currentAngle);
                            currentAngle = null;
                        }//选中点或者线
                        else if (selectedAngleIndex != -1) {
                            // A tap without movement on an angle's point or arm makes it the only
                            // selected angle, which shows its handles so a later press can drag
                            // them.
                            for (DrawAngle drawAngle : angles) {
                                drawAngle.isSelected = false;
                            }
                            if (!angles.get(selectedAngleIndex).isSelected) {
                                angles.get(selectedAngleIndex).isSelected = true;
                            }
                            // Deselects the fresh angle made at press, which stays as currentAngle
                            // until the next press.
                            currentAngle.isSelected = false;
                        } else {
                            // A tap on empty space deselects every angle.
                            for (DrawAngle drawAngle : angles) {
                                drawAngle.isSelected = false;
                            }
                        }
                        break;
                    case 3:
                        rects.add(currentRect);
                        currentRect = null;
                        break;
                    case 4:
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * Only stores the position for the time labels; the drawing thread picks it up on its next
     * frame since it redraws continuously.
     */
    public void setCurrentVideoPosition(float position) {
        this.currentVideoPosition = position;
        positionDirty = true;
    }

}
