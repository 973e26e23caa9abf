/*
 * A transparent SurfaceView drawn on top of other views, on which the user draws lines, freehand
 * paths, angles with a live degree label, rectangles and time markers that show a signed offset
 * from a playback position. onTouchEvent, on the UI thread, builds each shape in a current* field
 * and moves it into that kind's list when the finger lifts. A render thread started in
 * surfaceCreated and joined in surfaceDestroyed repaints everything in a loop. drawAll,
 * onTouchEvent and setDrawType are synchronized on the view, so list changes never interleave with
 * a frame. The hosting Context must implement PlaybackCallback before any time marker is placed.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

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

public class CustomDrawSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private Paint linePaint;
    private Paint pathPaint;
    private Paint anglePaint;
    private Paint rectPaint;
    private Paint timePaint;
    private Paint timeBoxPaint;
    private ArrayList<Rect> rects;
    private ArrayList<Line> lines;
    private ArrayList<Path> paths;
    private ArrayList<DrawAngle> angles;
    private ArrayList<DrawTime> times;
    /**
     * Holds each kind from 0 to 4 once; drawAll walks it front to back, so the kind at the end is
     * painted on top of the others.
     */
    private ArrayList<Integer> drawOrder;
    /**
     * The current* shapes are built by the gesture in progress and are drawn before the committed
     * shapes of their kind; line, path, angle and rectangle are set to null once committed on
     * finger up.
     */
    private Line currentLine;
    private Path currentPath;
    private Path timeBoxPath;
    private DrawAngle currentAngle;
    private Rect currentRect;
    private int strokeWidth = 8; //画笔宽度
    private int drawType = -1; //默认为不绘画,0为线，1为路径，2为角度，3为矩形，4为时间点
    /**
     * Converted with dpToPx when handles are drawn, but used as raw pixels in touch hit tests and
     * in label offsets.
     */
    private float pointRadius = (float) 16;//点半径
    /**
     * Caps the arc radius and sets how far each arm's end is placed from the vertex when a new
     * angle is started.
     */
    private int arcRadius = 60; //默认半径
    private DrawTime currentTime;
    /**
     * Limit on the magnitude of displayed offsets; re-read from the playback host each time a time
     * marker is placed.
     */
    private float videoDuration;
    /**
     * Reference that each marker's startTime is subtracted from; set by setCurrentVideoPosition
     * and whenever a marker is placed.
     */
    private float currentVideoPosition;
    private boolean positionChanged;
    private int touchThreshold = 30;//用户点击判断阈值,若dp与中心短点的距离大于该值，则点有效
    private int selectedAngleIndex = -1; //已选择的角度索引，-1表示无
    /**
     * Handle of the touched angle that was hit: 0 for the vertex, 1 for endpoint 1, 2 for endpoint
     * 2, -1 for none.
     */
    private int selectedPointIndex = -1;
    private boolean angleCreated = false; //当前正在绘制的角度是否已创建有效,不论是否微调
    private boolean endpointsInitialized = false; //两个端点是否已初始化过
    private boolean angleRemoved = false; //当前微调的角度是否已从数组中删除
    private boolean angleSelectedForEdit = false; // true表示不绘制新的角，而是编辑原有角

    private SurfaceHolder surfaceHolder;
    /**
     * Written from the surface callbacks and read by the render loop; volatile so the loop sees
     * the stop request.
     */
    private volatile boolean running;
    private Thread renderThread;
    /**
     * Canvas locked for the frame in progress; set in drawFrame and read by drawAll on the render
     * thread.
     */
    private Canvas canvas;
    private Rect textBounds;

    public CustomDrawSurfaceView(Context context) {
        this(context, null);
    }

    public CustomDrawSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderOnTop(true);//使surfaceView放置在最顶层
        getHolder().setFormat(PixelFormat.TRANSLUCENT);//使surfaceView选择透明
        drawOrder = new ArrayList<>(); //记录当前绘画顺序，0为直线，1为路径，2为角度，3为矩形，4为时间点
        drawOrder.add(0);
        drawOrder.add(1);
        drawOrder.add(2);
        drawOrder.add(3);
        drawOrder.add(4);
        linePaint = new Paint();//设置直线画笔
        linePaint.setColor(ResUtil.getColor(R.color.draw_ffbaea55));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        pathPaint = new Paint();//设置路径画笔
        pathPaint.setColor(ResUtil.getColor(R.color.draw_fff5a623));
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(strokeWidth);

        anglePaint = new Paint();//设置角度画笔
        anglePaint.setColor(ResUtil.getColor(R.color.draw_ffcb3030));
        anglePaint.setAntiAlias(true);
        anglePaint.setStyle(Paint.Style.STROKE);
        anglePaint.setStrokeWidth(strokeWidth);//画笔宽度，文字笔大小和角度线宽也是由其控制
        anglePaint.setFakeBoldText(false);//不加粗
        anglePaint.setTextSize(DensityUtil.spToPx(getContext(), 16));//设置角度文字为16sp的画笔

        rectPaint = new Paint();//设置框图画笔
        rectPaint.setColor(ResUtil.getColor(R.color.draw_ff4a90e2));
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(strokeWidth);

        timePaint = new Paint();//设置绝对时间点画笔(包括加减和文字)
        timePaint.setColor(Color.BLACK);
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setFakeBoldText(false);//不加粗
        timePaint.setTextSize(DensityUtil.spToPx(getContext(), 20));//设置画笔size为20sp
        timePaint.setStrokeWidth(0);//设置线宽为0,要不然框填不满

        timeBoxPaint = new Paint();//设置时间框画笔
        timeBoxPaint.setColor(Color.RED);
        timeBoxPaint.setAntiAlias(true);
        timeBoxPaint.setStyle(Paint.Style.STROKE);
        timeBoxPaint.setStrokeWidth(5);

        rects = new ArrayList<>();//用于存储矩形
        lines = new ArrayList<>();//用于保存所有线
        paths = new ArrayList<>(); //用于保存所有路径
        angles = new ArrayList<>(); //用于保存所有角度
        times = new ArrayList<>();//用于保存所有时间点
        currentLine = new Line(0, 0, 0, 0);
        currentPath = new Path();
        timeBoxPath = new Path();
        currentAngle = new DrawAngle(0, 0, 0, 0, 0, 0);
        currentRect = new Rect(0, 0, 0, 0);

        textBounds = new Rect(); //用于测量角度文字的大小
        surfaceHolder = getHolder();//获取当前surfaceView的holder
        surfaceHolder.addCallback(this);//添加回调接口
        setFocusable(true);// 设置焦点
        setFocusableInTouchMode(true);// 设置触摸事件
        setKeepScreenOn(true);// 设置保持屏幕高亮显示
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the thread starts, so that run's loop does not exit immediately.
        running = true;
        renderThread = new Thread(this); //创建线程
        renderThread.start();
    }

    /**
     * Synchronized with onTouchEvent and setDrawType, so a frame never sees a list or current
     * shape mid-change. With drawOrder [0,2,3,4,1], for example, lines are painted first and paths
     * last, on top.
     */
    private synchronized void drawAll() {
        for (int i = 0; i < drawOrder.size(); i++) {
            if (drawOrder.get(i) == 0) {
                drawLines(canvas);
            } else if (drawOrder.get(i) == 1) {
                drawPaths(canvas);
            } else if (drawOrder.get(i) == 2) {
                drawAngles(canvas);
            } else if (drawOrder.get(i) == 3) {
                drawRects(canvas);
            } else if (drawOrder.get(i) == 4) {
                drawTimes(canvas);
            }
        }
    }

    /**
     * Casts the hosting Context to PlaybackCallback; a Context that does not implement it makes
     * the cast throw on the first time-marker press.
     */
    private float getCurrentVideoPosition() {
        return ((PlaybackCallback) getContext()).getCurrentPosition();
    }

    private float getVideoDuration() {
        return ((PlaybackCallback) getContext()).getDuration();
    }

    /**
     * The null check covers the gap between a finger up, which commits and clears currentLine, and
     * the next press.
     */
    private void drawLines(Canvas canvas) {
        if (currentLine != null) {
            canvas.drawLine(currentLine.startX, currentLine.startY, currentLine.endX, currentLine.endY, linePaint);
        }
        for (Line line : lines) {
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, linePaint);
        }
    }

    private void drawRects(Canvas canvas) {
        if (currentRect != null) {
            canvas.drawRect(currentRect, rectPaint);
        }
        for (Rect rect : rects) {
            canvas.drawRect(rect, rectPaint);
        }
    }

    private void drawPaths(Canvas canvas) {
        if (currentPath != null) {
            canvas.drawPath(currentPath, pathPaint);
        }
        for (Path path : paths) {
            canvas.drawPath(path, pathPaint);
        }
    }

    private void drawAngles(Canvas canvas) {
        String tempStr;
        // Draws the in-progress angle only when at least one endpoint has both coordinates
        // non-zero, so the all-zero placeholder built in the constructor stays invisible.
        if (currentAngle != null && ((currentAngle.endPoint1X != 0 && currentAngle.endPoint1Y != 0)
                || currentAngle.endPoint2X != 0 && currentAngle.endPoint2Y != 0)) {
            tempStr = formatAngle(currentAngle);
            drawAngleLines(canvas, currentAngle);
            drawAnglePoints(canvas, currentAngle);//画角的三个点
            drawAngleArc(canvas, currentAngle);//画角的弧线
            drawAngleLabel(canvas, tempStr, currentAngle);//画角度的文字
        }

        // Each committed angle always gets its arms, arc and label; its handles are drawn only
        // while isSelected marks it as the one open for editing.
        for (DrawAngle angle : angles) {
            drawAngleLines(canvas, angle);
            tempStr = formatAngle(angle);
            drawAngleArc(canvas, angle);//不论是否编辑，均要画该角的弧线
            if (angle.isSelected) {
                drawAnglePoints(canvas, angle);//若被选中，则需要多画一遍三个点以突出显示
            }
            drawAngleLabel(canvas, tempStr, angle);//画角度的文字
        }
    }

    private void drawAngleLines(Canvas canvas, DrawAngle angle) {
        // 绘制左边直线
        canvas.drawLine(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y, anglePaint);
        // 绘制右边直线
        canvas.drawLine(angle.crossPointX, angle.crossPointY, angle.endPoint2X, angle.endPoint2Y, anglePaint);
    }

    private void drawAngleArc(Canvas canvas, DrawAngle angle) {
        float radius = arcRadius;//先默认弧的半径为最大半径60

        //获取两条边的最短长度，若容不下弧半径，则将最短长度赋值给弧半径
        float line1 = GeometryUtils.distance(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y);
        float line2 = GeometryUtils.distance(angle.crossPointX, angle.crossPointY, angle.endPoint2X, angle.endPoint2Y);
        // The arc must fit inside the shorter arm; with arms of 40 and 90 px, the 60 px radius
        // shrinks to 40.
        if (radius > line1 || radius > line2) {
            radius = Math.min(line1, line2);
        }

        //画角度弧
        android.graphics.RectF rect = new android.graphics.RectF(angle.crossPointX - radius, angle.crossPointY - radius,
                angle.crossPointX + radius, angle.crossPointY + radius);
        int startAngle = GeometryUtils.getAngle(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y);
        int sweepAngle = GeometryUtils.getAngle(angle.crossPointX, angle.crossPointY, angle.endPoint2X, angle.endPoint2Y);
        int tempValue;
        // Both arm directions come from getAngle in whole degrees; the branches take the smaller
        // gap between them as the sweep, start at the direction where that gap begins, and
        // subtract 90. For directions 30 and 250, the gap of 220 exceeds 180, so start = 250 - 90
        // = 160 and sweep = 360 - 220 = 140.
        if (startAngle <= sweepAngle) {
            tempValue = sweepAngle - startAngle;
            if (tempValue <= 180) {
                startAngle = startAngle - 90;
                sweepAngle = tempValue;
            } else {
                startAngle = sweepAngle - 90;
                sweepAngle = 360 - tempValue;
            }
        } else {
            tempValue = startAngle - sweepAngle;
            if (tempValue <= 180) {
                startAngle = sweepAngle - 90;
                sweepAngle = tempValue;
            } else {
                startAngle = startAngle - 90;
                sweepAngle = 360 - tempValue;
            }
        }
        canvas.drawArc(rect, startAngle, sweepAngle, false, anglePaint);
    }

    /**
     * Handles are stroked circles of pointRadius dp at the vertex and at both ends, using the same
     * paint as the arms.
     */
    private void drawAnglePoints(Canvas canvas, DrawAngle angle) {
        // 绘制中心点
        canvas.drawCircle(angle.crossPointX, angle.crossPointY, DensityUtil.dpToPx(getContext(), pointRadius), anglePaint);
        // 绘制两条边缘点
        canvas.drawCircle(angle.endPoint1X, angle.endPoint1Y, DensityUtil.dpToPx(getContext(), pointRadius), anglePaint);
        canvas.drawCircle(angle.endPoint2X, angle.endPoint2Y, DensityUtil.dpToPx(getContext(), pointRadius), anglePaint);
    }

    private void drawAngleLabel(Canvas canvas, String angleText, DrawAngle angle) {
        anglePaint.getTextBounds(angleText, 0, angleText.length(), textBounds);
        int textY;
        // With pointRadius 16 and vertex y 300: when both ends are at or above the vertex on
        // screen, the baseline is 332, below it; when both are below, it is 284, above it; mixed
        // cases also use 332.
        if (angle.crossPointY >= angle.endPoint1Y && angle.crossPointY >= angle.endPoint2Y) {//交叉点y值大或等于两个端点，则放在交叉点下面
            textY = (int) (angle.crossPointY + 2 * pointRadius);
        } else if (angle.crossPointY < angle.endPoint1Y && angle.crossPointY < angle.endPoint2Y) {//交叉点y值小于两个端点，则放在交叉点上面
            textY = (int) (angle.crossPointY - 1 * pointRadius);
        } else {    //放在交叉点左右，则y值取为该点半径下面
            textY = (int) (angle.crossPointY + 2 * pointRadius);
        }
        // Centres the text horizontally on the vertex using the width measured into the shared
        // textBounds.
        int textX = angle.crossPointX - textBounds.width() / 2;

        // anglePaint is shared by arms, arcs and handles, so it is switched to a yellow fill only
        // for the text; without the restore below, later arms and arcs would be drawn filled and
        // yellow.
        anglePaint.setStrokeWidth(0);//设置线宽为0,要不然框填不满
        anglePaint.setStyle(Paint.Style.FILL);//否则字体不能填充
        anglePaint.setColor(Color.YELLOW);//设为黄色
        canvas.drawText(angleText, textX, textY, anglePaint);
        //最后再恢复画笔大小,加粗,颜色,保证图形不受到影响
        anglePaint.setColor(ResUtil.getColor(R.color.draw_ffcb3030));
        anglePaint.setStrokeWidth(strokeWidth);
        anglePaint.setStyle(Paint.Style.STROKE);
    }

    private void drawTimes(Canvas canvas) {
        float displayTime;
        for (DrawTime drawTime : times) {
            // The offset is the reference position minus the marker's start, clamped to
            // ±videoDuration. For example, start 5.0 and position 3.5 give -1.5, drawn as a red
            // minus sign followed by the absolute value formatted with the pattern 00.00.
            displayTime = currentVideoPosition - drawTime.startTime;
            if (displayTime > videoDuration) {
                displayTime = videoDuration;
            } else if (displayTime < -videoDuration) {
                displayTime = -videoDuration;
            }
            String timeText = TimeUtil.formatDecimal(Math.abs(displayTime), "00.00");
            Rect mathSymbolRect = new Rect();
            // The plus sign is measured even when a minus is drawn, so the number always starts at
            // the same distance from the marker point.
            timePaint.getTextBounds("+", 0, 1, mathSymbolRect);
            Rect textRect = new Rect();
            timePaint.getTextBounds(timeText, 0, timeText.length(), textRect);
            if (displayTime >= 0) {
                timePaint.setColor(Color.WHITE);//设为白色
                canvas.drawText("+", drawTime.pointX, drawTime.pointY, timePaint);
            } else {
                timePaint.setColor(Color.RED);//设为红色
                canvas.drawText("-", drawTime.pointX, drawTime.pointY, timePaint);
            }
            timePaint.setColor(Color.WHITE);//设为白色
            canvas.drawText(timeText, drawTime.pointX + mathSymbolRect.width(), drawTime.pointY, timePaint);
            // The box adds 16 px on each side of sign and text, 8 px below the baseline and 8 px
            // above the text height; its top lies below its bottom in screen terms, which the
            // four-corner path below draws all the same.
            RectF timeBox = new RectF(drawTime.pointX - 16, drawTime.pointY + 8, drawTime.pointX +
                    mathSymbolRect.width() + textRect.width() + 16, drawTime.pointY - textRect.height() - 8);
            timeBoxPath.moveTo(timeBox.left, timeBox.top);  // 起点
            timeBoxPath.lineTo(timeBox.right, timeBox.top); // 画直线
            timeBoxPath.lineTo(timeBox.right, timeBox.bottom);
            timeBoxPath.lineTo(timeBox.left, timeBox.bottom);
            timeBoxPath.close(); // 回到起点，线条闭合
            canvas.drawPath(timeBoxPath, timeBoxPaint);
            // timeBoxPath is reused, so it is reset after each box; otherwise every earlier box
            // would be drawn again with the next one.
            timeBoxPath.reset();
        }
    }

    /**
     * Takes the angle at the vertex from angleAtPoint and formats it with one decimal place and a
     * degree sign.
     */
    private String formatAngle(DrawAngle angle) {
        double grade = GeometryUtils.angleAtPoint(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y, angle.endPoint2X, angle.endPoint2Y);
        return TimeUtil.formatDecimal((float) grade, "0.0") + "°";
    }

    @Override
    public void run() {
        // Repaints continuously rather than only on change, so live time offsets follow
        // setCurrentVideoPosition until surfaceDestroyed clears running.
        while (running) {
            drawFrame();
        }
    }

    public void drawFrame() {
        try {
            // lockCanvas can return null while the surface is not ready; the finally block posts
            // only a non-null canvas, so each successful lock is paired with one unlock.
            canvas = surfaceHolder.lockCanvas();
            // 清屏操作
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawAll();
        } catch (Exception e) {
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void setSurfaceChangedListener(SurfaceChangedListener mSurfaceChangedListener) {
        // Empty
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void setSurfaceDestroyedListener(SurfaceDestroyedListener mSurfaceDestroyedListener) {
        // Empty
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping the loop and joining makes sure the render thread has stopped using the surface
        // before this callback returns; an interrupt during the wait is set again on the calling
        // thread.
        running = false;
        try {
            renderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setSurfaceCreatedListener(SurfaceCreatedListener mSurfaceCreatedListener) {
        // Empty
    }

    /**
     * Moves the reference that time-marker offsets are measured from; the render loop shows the
     * new offsets on its next pass.
     */
    public void setCurrentVideoPosition(float currentVideoPosition) {
        this.currentVideoPosition = currentVideoPosition;
        this.positionChanged = true;
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (drawType) {
                    case 0:
                        currentLine = new Line(x, y, x, y);
                        break;
                    case 1:
                        currentPath = new Path();
                        currentPath.moveTo(x, y);
                        break;
                    case 2:
                        // Each press starts a new angle gesture, so flags and selection are
                        // cleared and nothing carries over from the previous gesture.
                        angleCreated = false;
                        endpointsInitialized = false;
                        angleSelectedForEdit = false;
                        angleRemoved = false;
                        selectedPointIndex = -1;
                        selectedAngleIndex = -1;

                        Point touchPoint = new Point(x, y);
                        currentAngle = new DrawAngle();//初始化当前角，仅供绘制时使用
                        currentAngle.isSelected = true;//赋值为true用于临时显示绘制效果点
                        currentAngle.crossPointX = x;
                        currentAngle.crossPointY = y;
                        //判断本次点击是否修改已有角
                        for (int i = 0; i < angles.size(); i++) {
                            boolean change1 = false;//若点在线中，点到两个端点的距离都大于圆半径,而该点到直线的距离小于等于圆半径,则该点被认为在线上,即在点上
                            boolean change2 = false;//同上
                            DrawAngle tempAngle = angles.get(i);//获取一个角
                            float centerDis = GeometryUtils.pointDistance(new Point(tempAngle.crossPointX, tempAngle.crossPointY), touchPoint);//获取该角交叉点到该点距离
                            float endDis1 = GeometryUtils.pointDistance(new Point(tempAngle.endPoint1X, tempAngle.endPoint1Y), touchPoint);//获取该角端点1到该点距离
                            float endDis2 = GeometryUtils.pointDistance(new Point(tempAngle.endPoint2X, tempAngle.endPoint2Y), touchPoint);//获取该角端点2到该点距离
                            if (centerDis <= pointRadius * 3 || endDis1 <= pointRadius * 3 || endDis2 <= pointRadius * 3) {//若该点在某个点上,则允许编辑
                                selectedAngleIndex = i;
                                if (centerDis <= 3 * pointRadius) {
                                    selectedPointIndex = 0;//选择了顶点
                                } else if (endDis1 <= 3 * pointRadius) {
                                    selectedPointIndex = 1;//选择了端点1
                                } else if (endDis2 <= 3 * pointRadius) {
                                    selectedPointIndex = 2;//选择了端点2
                                }
                                if (angles.get(i).isSelected) {//该角已经被选中
                                    currentAngle = angles.get(selectedAngleIndex);//获取当前角
                                    angleSelectedForEdit = true;
                                    break;
                                }
                            } else {//该点不在点上,判断是否在线上
                                change1 = GeometryUtils.isTouchNearLine(pointRadius, touchPoint.x, touchPoint.y, tempAngle.crossPointX, tempAngle.crossPointY, tempAngle.endPoint1X, tempAngle.endPoint1Y);
                                change2 = GeometryUtils.isTouchNearLine(pointRadius, touchPoint.x, touchPoint.y, tempAngle.crossPointX, tempAngle.crossPointY, tempAngle.endPoint2X, tempAngle.endPoint2Y);
                                if (change1 || change2) {
                                    selectedAngleIndex = i;
                                }
                            }
                        }
                        break;
                    case 3:
                        currentRect = new Rect(x, y, x, y);
                        break;
                    case 4:
                        // The marker is committed on press, and its startTime also becomes the
                        // reference, so it first shows a zero offset until setCurrentVideoPosition
                        // moves the reference.
                        currentTime = new DrawTime();//开始新建时间点
                        currentTime.pointX = x;
                        currentTime.pointY = y;
                        currentTime.startTime = getCurrentVideoPosition();
                        currentVideoPosition = currentTime.startTime;
                        videoDuration = getVideoDuration();
                        times.add(currentTime);//画笔按下的刹那就添加该绝对时间点
                        break;
                }
                // 按下后继续按移动处理当前位置
            case MotionEvent.ACTION_MOVE:
                // Also reached from ACTION_DOWN by fall-through: a line or rectangle end is set to
                // the press point, the path gets a zero-length segment, and a new angle's vertex
                // is 0 px from the touch, so the threshold test below fails.
                switch (drawType) {
                    case 0:
                        currentLine.endX =x;
                        currentLine.endY =y;
                        break;
                    case 1:
                        currentPath.lineTo(x, y);
                        break;
                    case 2:
                        // Only an angle selected by an earlier tap can be dragged. The first move
                        // removes it from angles so it is drawn once, as currentAngle, and
                        // ACTION_UP appends it back at the end of the list.
                        if (selectedPointIndex != -1 && angleSelectedForEdit) {//若选择了角的某个点,则修改该点，而按住中心点拖动不在考虑范围内
                            angleCreated = true;
                            switch (selectedPointIndex) {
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
                            if (!angleRemoved) {
                                angles.remove(selectedAngleIndex);//删除原被编辑的角
                                angleRemoved = true;
                            }
                        } else {
                            // A new angle waits until the finger is touchThreshold (30 px) from
                            // the press point. For a press at (200,300), the first valid move
                            // fixes the ends at (140,300) and (260,300), and from then on the
                            // vertex follows the finger.
                            double touchDis = GeometryUtils.distance(currentAngle.crossPointX, currentAngle.crossPointY, x, y);
                            if (touchDis >= touchThreshold) {//用户点位有效距离,防止误触
                                angleCreated = true;//表明本次绘制是为了创建一个新的角
                                if (!endpointsInitialized) {//端点未初始化,进行初始化，而非拖动某个端点
                                    endpointsInitialized = true;
                                    currentAngle.endPoint1X = currentAngle.crossPointX - arcRadius;
                                    currentAngle.endPoint1Y = currentAngle.crossPointY;
                                    currentAngle.endPoint2X = currentAngle.crossPointX + arcRadius;
                                    currentAngle.endPoint2Y = currentAngle.crossPointY;
                                    for (DrawAngle angle : angles) {
                                        angle.isSelected = false;//当开始要创建一个新的角时，所有原来选中的角的选中标志都置false，然后在ACTION_UP中判断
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
                        currentTime.pointX = x;
                        currentTime.pointY = y;
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (drawType) {
                    case 0:
                        lines.add(currentLine);
                        currentLine = null;
                        break;
                    case 1:
                        paths.add(currentPath);
                        currentPath = null;
                        break;
                    case 2:
                        if (angleCreated) {//画笔抬起时才加入数组中，若只是按下，则只视为选择
                            angles.add(currentAngle);
                            currentAngle = null;
                        } else {//本次不是为了创建新角，而是选择已有的角
                            // After a tap without a drag, currentAngle stays a scratch angle
                            // outside the list. Only the angle found by the hit test is marked
                            // selected, so a second press on one of its handles can start an edit.
                            if (selectedAngleIndex != -1) {//选择了已有的角,则将其置为选中状态，并记录其位置
                                for (DrawAngle drawAngle : angles) {
                                    drawAngle.isSelected = false;//将所有角置为未选中状态
                                }
                                if (!angles.get(selectedAngleIndex).isSelected) {
                                    angles.get(selectedAngleIndex).isSelected = true;//若还没有被选中，则将其选中
                                }
                                currentAngle.isSelected = false;//临时显示效果值置false
                            } else {//未选择任何角,将所有角置为未选中状态
                                for (DrawAngle drawAngle : angles) {
                                    drawAngle.isSelected = false;//将所有角置为未选中状态
                                }
                            }
                        }
                        break;
                    case 3:
                        rects.add(currentRect);
                        currentRect = null;
                        break;
                    case 4:
                        // The time marker was already added on press, so finger up has nothing to
                        // commit.
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * Takes only the values 0 to 4 held in drawOrder. The chosen kind moves to the end, so
     * [0,1,2,3,4] with 3 becomes [0,1,2,4,3] and rectangles paint over the rest. A value not in
     * the list, such as -1, makes indexOf return -1, and remove then throws.
     */
    public synchronized void setDrawType(int drawType) {
        this.drawType = drawType;
        int tempIndex = drawOrder.indexOf(drawType);
        drawOrder.remove(tempIndex);
        drawOrder.add(drawType);
        for (DrawAngle angle : angles) {
            angle.isSelected = false;//切换绘制类型时取消所有角的选中状态
        }
    }

    public interface SurfaceChangedListener {
    }

    public interface SurfaceCreatedListener {
    }

    public interface SurfaceDestroyedListener {
    }
}
