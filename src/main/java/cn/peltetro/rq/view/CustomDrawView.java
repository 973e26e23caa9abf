/*
 * Lets the user sketch lines, freehand paths, angles, rectangles and time marks over a video and
 * replays them on every redraw. setDrawType picks which kind of shape touches create and moves
 * that kind to the top of the paint order. onTouchEvent builds an in-progress shape on down and
 * move, and on up adds it to its list and records its type in actionHistory. undo and clear read
 * that history. Time marks ask the hosting Context, cast to PlaybackCallback, for the playback
 * position and duration, and then show the time elapsed since each mark was placed.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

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

public class CustomDrawView extends View {

    /**
     * Finished shapes, one list per draw type; shapes are added only at the end, and undo removes
     * from the end of the list named by the last history entry.
     */
    private ArrayList<DrawAngle> angles;
    private ArrayList<Path> paths;
    private ArrayList<Line> lines;
    private ArrayList<Rect> rects;
    // Draw type of each finished shape, in creation order, used for undo
    private ArrayList<Integer> actionHistory;
    private ArrayList<DrawTime> times;
    /**
     * anglePaint is shared by angle arms, arcs, handles and labels, so any method that changes its
     * style must restore it.
     */
    private Paint linePaint,pathPaint,anglePaint,rectPaint,textPaint,timeBoxPaint;
    private int strokeWidth = 8;
    /**
     * Draw type codes: 0 line, 1 freehand path, 2 angle, 3 rectangle, 4 time mark; with the
     * starting -1, touches create nothing.
     */
    private int drawType=-1;
    /**
     * timeBoxPath is reused for each time label's frame and reset after each draw.
     */
    private Path currentPath,timeBoxPath;
    private Line currentLine;
    private Rect currentRect,textBounds;

    /**
     * Used as raw pixels in hit tests and label offsets, but as dp when the handle circles are
     * drawn.
     */
    private float handleSize = 16;
    /**
     * Arc radius and starting arm offset for a new angle; the arc shrinks to the shorter arm when
     * an arm is shorter than this.
     */
    private int arcRadius = 60;
    /**
     * A new angle's vertex moves only when the finger is at least this many pixels from the
     * vertex's current position.
     */
    private int minArmLength = 30;
    /**
     * Index in angles of the angle hit by the last down event, or -1.
     */
    private int selectedAngleIndex = -1;
    /**
     * Grabbed handle of that angle: 0 vertex, 1 first endpoint, 2 second endpoint, -1 none.
     */
    private int selectedHandle = -1;
    private DrawAngle currentAngle;
    private DrawTime pendingTimeMark;
    /**
     * Per-gesture angle flags, all reset on each angle down event; angleInProgress decides whether
     * the gesture commits an angle on up.
     */
    private boolean angleInProgress = false;
    private boolean showPoints;
    private boolean armsInitialized = false;
    private boolean angleReplaced = false;
    private boolean handleGrabbed = false;
    /**
     * Snapshot taken when the latest time mark is placed; it bounds the elapsed time shown on
     * every label.
     */
    private float videoDuration;
    private boolean hasVideoPosition;
    private float videoPosition;
    // Paint order of the draw types; the last selected type is drawn on top
    private ArrayList<Integer> drawOrder = new ArrayList<>();

    public CustomDrawView(Context context){
        this(context,null);
    }
    public CustomDrawView(Context context, AttributeSet attr){
        this(context,attr,0);
    }
    public CustomDrawView(Context context, AttributeSet attr, int defStyleAttr){
        super(context,attr,defStyleAttr);

        // Starting paint order matches the draw type codes, so rectangles and time marks paint
        // over lines and paths until setDrawType reorders them.
        drawOrder.add(0);
        drawOrder.add(1);
        drawOrder.add(2);
        drawOrder.add(3);
        drawOrder.add(4);

        actionHistory = new ArrayList<Integer>();
        linePaint = new Paint();
        linePaint.setColor(ResUtil.getColor(R.color.draw_ffbaea55));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        pathPaint = new Paint();
        pathPaint.setColor(ResUtil.getColor(R.color.draw_fff5a623));
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(strokeWidth);

        anglePaint = new Paint();
        anglePaint.setColor(ResUtil.getColor(R.color.draw_ffcb3030));
        anglePaint.setAntiAlias(true);
        anglePaint.setStyle(Paint.Style.STROKE);
        anglePaint.setStrokeWidth(strokeWidth);
        anglePaint.setFakeBoldText(false);
        anglePaint.setTextSize(DensityUtil.spToPx(getContext(),16));

        rectPaint = new Paint();
        rectPaint.setColor(ResUtil.getColor(R.color.draw_ff4a90e2));
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(DensityUtil.spToPx(getContext(),20));
        textPaint.setStrokeWidth(0);

        timeBoxPaint = new Paint();
        timeBoxPaint.setColor(Color.RED);
        timeBoxPaint.setAntiAlias(true);
        timeBoxPaint.setStyle(Paint.Style.STROKE);
        timeBoxPaint.setStrokeWidth(5);


        rects = new ArrayList<Rect>();
        lines = new ArrayList<Line>();
        paths = new ArrayList<Path>();
        angles = new ArrayList<DrawAngle>();
        times = new ArrayList<DrawTime>();
        // Placeholders so the first onDraw has shapes to paint; each down event replaces the shape
        // for its type.
        currentLine = new Line(0,0,0,0);
        currentPath = new Path();
        timeBoxPath = new Path();
        currentAngle = new DrawAngle(0, 0, 0, 0, 0, 0);
        currentRect = new Rect(0,0,0,0);
        textBounds = new Rect();


    }

    /**
     * type must be one of 0 to 4, because indexOf returns -1 for any other value and remove(-1)
     * throws.
     */
    public void setDrawType(int type){
        this.drawType = type;
        int pos = drawOrder.indexOf(type);
        // pos is an int, so this removes by index; for example, setDrawType(1) turns [0,1,2,3,4]
        // into [0,2,3,4,1], and paths then paint last.
        drawOrder.remove(pos);
        drawOrder.add(type);
        // Changing tools drops any angle selection, so no handles stay visible.
        for (DrawAngle angle : angles) {
            angle.isSelected = false;
        }
    }

    /**
     * dy shifts the y coordinates, so the two strokes run from (x+25, y+25) to (x-25, y-25) and
     * from (x-25, y+25) to (x+25, y-25), an X of half-size 25 centred on (x, y).
     */
    private void drawCrossMark(Canvas canvas, float x, float y){
    float dy = y - x;
        float halfSize = 25;
        canvas.drawLine(x + halfSize, x + halfSize + dy, x - halfSize, dy + (x - halfSize), anglePaint);
        canvas.drawLine(x - halfSize, x + halfSize + dy, x + halfSize, dy + (x - halfSize), anglePaint);
    }

    /**
     * The in-progress angle always shows its handles, while stored angles show them only while
     * selected; currentAngle is null after an angle gesture commits.
     */
    private void drawAngles(Canvas canvas) {
    if(currentAngle != null) {
        // An endpoint counts as set only when both of its coordinates are non-zero; a fresh angle
        // is skipped until the move step places its arms.
        if ((currentAngle.endPoint1X != 0 && currentAngle.endPoint1Y != 0) ||
            (currentAngle.endPoint2X != 0 && currentAngle.endPoint2Y != 0)) {
            String angleText = formatAngle(currentAngle);
            drawAngleArms(canvas, currentAngle);
            drawAngleHandles(canvas, currentAngle);
            drawAngleArc(canvas, currentAngle);
            drawAngleLabel(canvas, angleText, currentAngle);
        }
    }

    // Each stored angle draws its label last, after the arc, so the label sits on top.
    for(DrawAngle angle: angles) {
        drawAngleArms(canvas,angle);
        String angleText = formatAngle(angle);
        drawAngleArc(canvas, angle);
        if(angle.isSelected){
            drawAngleHandles(canvas,angle);
        }
        drawAngleLabel(canvas, angleText, angle);
    }
}

    private void drawAngleArms(Canvas canvas, DrawAngle angle) {
        canvas.drawLine(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y, anglePaint);
        canvas.drawLine(angle.crossPointX, angle.crossPointY, angle.endPoint2X, angle.endPoint2Y, anglePaint);

    }

    private void drawAngleArc(Canvas canvas, DrawAngle angle) {
        float usedRadius = arcRadius;
        float dis1 = GeometryUtils.distance(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y);
        float dis2 = GeometryUtils.distance(angle.crossPointX, angle.crossPointY, angle.endPoint2X, angle.endPoint2Y);
        // Keeps the arc inside both arms; for example, arms of 40 and 90 pixels give a radius of
        // 40 instead of 60.
        if(usedRadius > dis1 || usedRadius > dis2){
            usedRadius = Math.min(dis1, dis2);
        }
        RectF rect = new RectF(angle.crossPointX - usedRadius, angle.crossPointY - usedRadius, angle.crossPointX + usedRadius, angle.crossPointY + usedRadius);
        int angle1 = GeometryUtils.getAngle(angle.crossPointX, angle.crossPointY ,angle.endPoint1X,angle.endPoint1Y);
        int angle2 = GeometryUtils.getAngle(angle.crossPointX, angle.crossPointY ,angle.endPoint2X,angle.endPoint2Y);
        int startAngle;
        int sweepAngle;
        // Always sweeps the smaller gap between the two arm directions: angle1 30 and angle2 300
        // differ by 270, so the arc starts at 300 and sweeps 90 instead of 270; the start is
        // shifted by 90 degrees before it goes to drawArc.
        if(angle1 <= angle2){
            int tempAngle = angle2 - angle1;
            if(tempAngle <= 180){
                startAngle = angle1 - 90;
                sweepAngle = tempAngle;
            }else {
                startAngle = angle2 - 90;
                sweepAngle = 360 - tempAngle;
            }
        }else{
            int tempAngle = angle1 - angle2;
            if(tempAngle <= 180){
                startAngle = angle2 - 90;
                sweepAngle = tempAngle;
            }else {
                startAngle = angle1 - 90;
                sweepAngle = 360 - tempAngle;
            }
        }
        canvas.drawArc(rect, startAngle, sweepAngle, false, anglePaint);
    }

    private void drawPaths(Canvas canvas) {
        // The in-progress path is null between an up event and the next down event.
        if (currentPath != null) {
            canvas.drawPath(currentPath, pathPaint);
        }
        for (Path path : paths) {
            canvas.drawPath(path, pathPaint);
        }
    }

    private float getCurrentVideoPosition() {
        // The hosting Context must implement PlaybackCallback, or this cast throws.
        return ((PlaybackCallback)getContext()).getCurrentPosition();
    }

    private float getVideoDuration() {
        return ((PlaybackCallback)getContext()).getDuration();
    }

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

    private void drawAngleHandles(Canvas canvas, DrawAngle angle) {
        // (int)(16 * 0.5) gives 8 dp, converted to pixels for each of the three handle circles.
        int radius = (int) (handleSize * 0.5);
        canvas.drawCircle(angle.crossPointX, angle.crossPointY, DensityUtil.dpToPx(getContext(),radius), anglePaint);
        canvas.drawCircle(angle.endPoint1X, angle.endPoint1Y, DensityUtil.dpToPx(getContext(),radius), anglePaint);
        canvas.drawCircle(angle.endPoint2X, angle.endPoint2Y, DensityUtil.dpToPx(getContext(),radius), anglePaint);
    }

    private void drawAngleLabel(Canvas canvas, String angleDegree, DrawAngle angle) {
        anglePaint.getTextBounds(angleDegree, 0, angleDegree.length(), textBounds);
        int labelY;
        // Smaller y is higher on screen; when the vertex is above both endpoints the label goes 16
        // pixels above it, and otherwise 32 pixels below it, centred on the vertex x.
        if(!(angle.crossPointY<angle.endPoint1Y&&angle.crossPointY<angle.endPoint2Y)){
            labelY = (int) (angle.crossPointY + handleSize *2);
        }else{
            labelY = (int) (angle.crossPointY - handleSize *1);
        }
        int x = angle.crossPointX - textBounds.width() / 2;

        // Switches the shared paint to yellow fill for the text, then restores the stroke colour,
        // width and style so later arms and arcs draw as before.
        anglePaint.setStrokeWidth(0);
        anglePaint.setStyle(Paint.Style.FILL);
        anglePaint.setColor(Color.YELLOW);
        canvas.drawText(angleDegree, x, labelY, anglePaint);

        anglePaint.setColor(ResUtil.getColor(R.color.draw_ffcb3030));
        anglePaint.setStrokeWidth(strokeWidth);
        anglePaint.setStyle(Paint.Style.STROKE);
    }

    private String formatAngle(DrawAngle angle) {
        double angleDegree = GeometryUtils.angleAtPoint(angle.crossPointX, angle.crossPointY, angle.endPoint1X, angle.endPoint1Y, angle.endPoint2X, angle.endPoint2Y);
        // One decimal place and a degree sign, for example 45.0°.
        return TimeUtil.formatDecimal((float) angleDegree,"0.0") + "°";
    }

    private void drawTimeLabels(Canvas canvas) {
    for(DrawTime timeMark: times) {
        // Elapsed time since the mark was placed, clamped to ±videoDuration; with position 12.5,
        // start 10 and duration 60 it is +2.5.
        float deltaTime = videoPosition - timeMark.startTime;
        if(deltaTime > videoDuration) {
            deltaTime = videoDuration;
        } else if(deltaTime< - videoDuration) {
            deltaTime = - videoDuration;
        }

        // The sign is drawn on its own so that a negative offset can show a red minus while the
        // digits stay white.
        String SymbolText = deltaTime >= 0 ? "+" : "-";
        String TimeText = TimeUtil.formatDecimal(Math.abs(deltaTime), "00.000");
        Rect boundsSymbol = new Rect();
        // The width of "+" is used for both signs, so the digits start at the same x for either
        // sign.
        textPaint.getTextBounds("+", 0, 1, boundsSymbol);
        Rect boundsDuration = new Rect();
        textPaint.getTextBounds(TimeText, 0, TimeText.length(), boundsDuration);

        if(deltaTime >= 0) {
            textPaint.setColor(Color.WHITE);
            canvas.drawText(SymbolText, timeMark.pointX, timeMark.pointY, textPaint);
        } else{
            textPaint.setColor(Color.RED);
            canvas.drawText(SymbolText, timeMark.pointX, timeMark.pointY, textPaint);
        }
        textPaint.setColor(Color.WHITE);
        canvas.drawText(TimeText, timeMark.pointX + boundsSymbol.width(), timeMark.pointY, textPaint);
        // The box spans 16 pixels past the text on each side; its top holds the lower edge (8
        // below the baseline) and its bottom the upper edge, and the path joins the corners in
        // order, so it closes either way.
        RectF rectF = new RectF(timeMark.pointX - 16, timeMark.pointY + 8,
                timeMark.pointX + boundsSymbol.width() + boundsDuration.width() + 16, timeMark.pointY - boundsDuration.height() - 8);

        timeBoxPath.moveTo(rectF.left, rectF.top);
        timeBoxPath.lineTo(rectF.right, rectF.top);
        timeBoxPath.lineTo(rectF.right, rectF.bottom);
        timeBoxPath.lineTo(rectF.left, rectF.bottom);
        timeBoxPath.close();
        canvas.drawPath(timeBoxPath, timeBoxPaint);
        // Without this reset each label's box would add to the same path and earlier boxes would
        // be redrawn.
        timeBoxPath.reset();
    }
}

    /**
     * Removes the newest shape of the type recorded last; a handle drag also records type 2 and
     * moves the angle to the end of angles, so undoing a drag removes the edited angle.
     */
    public void undo(){
        int opt;
        if(actionHistory != null && actionHistory.size() > 0){
            opt = actionHistory.get(actionHistory.size() - 1);
            switch (opt){
                case 0:
                    if(lines != null && lines.size() > 0){
                        lines.remove(lines.size() - 1);
                    }
                    break;
                case 1:
                    if (paths != null && paths.size() > 0) {
                        paths.remove(paths.size() - 1);
                    }
                    break;

                case 2:
                    if(angles != null && angles.size() > 0){
                        angles.remove(angles.size() - 1);
                    }
                    break;
                case 3:
                    if(rects != null && rects.size() > 0){
                        rects.remove(rects.size() - 1);
                    }
                    break;
                case 4:
                    if(times != null && times.size() > 0){
                        times.remove(times.size() - 1);
                    }
                    break;
            }
            // The history entry is removed even when its list is already empty, so history and
            // lists cannot stay out of step.
            actionHistory.remove(actionHistory.size() - 1);
            invalidate();
        }
    }


    /**
     * Only finished shapes and history are cleared; any in-progress shape stays until the next
     * gesture replaces it.
     */
    public void clear() {
        rects.clear();
        paths.clear();
        lines.clear();
        angles.clear();
        times.clear();
        actionHistory.clear();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Later entries paint over earlier ones, so the last type passed to setDrawType is on top.
        for (int i = 0; i < drawOrder.size(); i++) {
            if(drawOrder.get(i) == 0){
                drawLines(canvas);
            }else if (drawOrder.get(i) == 1){
                drawPaths(canvas);
            }else if (drawOrder.get(i) == 2){
                drawAngles(canvas);
            }else if (drawOrder.get(i) == 3){
                drawRects(canvas);
            }else if (drawOrder.get(i) == 4){
                drawTimeLabels(canvas);
            }
        }

        // Marks each rectangle's top-left corner, each line's start, each angle's vertex and each
        // time mark's anchor with an X.
        if(showPoints == true){
            for (Rect rect : rects) {
                drawCrossMark(canvas,rect.left,rect.top);
            }

            for (Line line : lines) {
                drawCrossMark(canvas,line.startX,line.startY);
            }

            for (DrawAngle angle : angles) {
                drawCrossMark(canvas,angle.crossPointX,angle.crossPointY);
            }

            for (DrawTime time : times) {
                drawCrossMark(canvas,time.pointX,time.pointY);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to whole pixels because shapes store int coordinates.
        int x = (int) event.getX();
        int y = (int) event.getY();
        Point clickPoint;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (drawType){
                    case 0:
                        // A zero-length line at the touch point; the fall-through move step sets
                        // its end.
                        currentLine = new Line(x, y, x, y);
                        break;
                    case 1:
                        currentPath = new Path();
                        currentPath.moveTo(x, y);
                        break;
                    case 2:
                        armsInitialized = false;
                        handleGrabbed = false;
                        angleReplaced = false;
                        angleInProgress = false;
                        selectedHandle = -1;
                        selectedAngleIndex = -1;
                        // The new angle starts as a selected vertex at the touch point; the loop
                        // below may instead pick an existing angle to drag or select.
                        clickPoint = new Point(x, y);
                        currentAngle = new DrawAngle();
                        currentAngle.isSelected = true;
                        currentAngle.crossPointX = x;
                        currentAngle.crossPointY = y;
                        // Later angles overwrite earlier matches, so the highest index under the
                        // finger wins, unless a handle of a selected angle is grabbed first.
                        for (int i = 0; i < angles.size(); i++) {
                            DrawAngle existingAngle = angles.get(i);
                            Point existingCrossPoint = new Point(existingAngle.crossPointX, existingAngle.crossPointY);
                            Point existingEndPoint1 = new Point(existingAngle.endPoint1X, existingAngle.endPoint1Y);
                            Point existingEndPoint2 = new Point(existingAngle.endPoint2X, existingAngle.endPoint2Y);
                            
                            // A touch near one of the three handles grabs it; otherwise a touch on an arm only selects the angle
                            if (GeometryUtils.pointDistance(existingCrossPoint, clickPoint) <= 3 * handleSize ||
                                GeometryUtils.pointDistance(existingEndPoint1, clickPoint) <= 3 * handleSize ||
                                GeometryUtils.pointDistance(existingEndPoint2, clickPoint) <= 3 * handleSize) {
                                selectedAngleIndex = i;
                                if (GeometryUtils.pointDistance(existingCrossPoint, clickPoint) <= 3 * handleSize) {
                                    selectedHandle = 0;
                                } else if (GeometryUtils.pointDistance(existingEndPoint1, clickPoint) <= 3 * handleSize) {
                                    selectedHandle = 1;
                                } else if (GeometryUtils.pointDistance(existingEndPoint2, clickPoint) <= 3 * handleSize) {
                                    selectedHandle = 2;
                                }
                                
                                // Only an already selected angle can be dragged; a hit on an
                                // unselected angle's handle just records its index so the up event
                                // can select it.
                                if(angles.get(i).isSelected){
                                    currentAngle = angles.get(selectedAngleIndex);
                                    handleGrabbed = true;
                                    break;
                                }
                            } else {
                                // Away from all three handles, a touch within handleSize pixels of
                                // either arm still counts as a hit on that angle.
                                boolean inArm1 = GeometryUtils.isTouchNearLine(
                                        handleSize,
                                        clickPoint.x,
                                        clickPoint.y,
                                        existingAngle.crossPointX,
                                        existingAngle.crossPointY,
                                        existingAngle.endPoint1X,
                                        existingAngle.endPoint1Y
                                );

                                boolean inArm2 = GeometryUtils.isTouchNearLine(
                                        handleSize,
                                        clickPoint.x,
                                        clickPoint.y,
                                        existingAngle.crossPointX,
                                        existingAngle.crossPointY,
                                        existingAngle.endPoint2X,
                                        existingAngle.endPoint2Y
                                );
                                
                                if (inArm1 || inArm2) {
                                    selectedAngleIndex = i;
                                }
                            }
                        }
                        break;
                    case 3:
                        currentRect = new Rect(x,y,x,y);
                        break;
                    case 4:
                        // A time mark is added to times and history on down, with the current
                        // playback position as its start, so the up event has nothing to commit.
                        pendingTimeMark = new DrawTime();
                        pendingTimeMark.pointX = x;
                        pendingTimeMark.pointY = y;
                        float currentVideoPosition = getCurrentVideoPosition();
                        pendingTimeMark.startTime = currentVideoPosition;
                        this.videoPosition = currentVideoPosition;
                        this.videoDuration = getVideoDuration();
                        times.add(pendingTimeMark);
                        actionHistory.add(4);
                        invalidate();
                        break;
                }
                // falls through: a down event is also handled as a move
            case MotionEvent.ACTION_MOVE:
                // Also runs for the down event through the fall-through, so a grabbed handle
                // counts as in progress even if the finger never moves.
                switch (drawType){
                    case 0:
                        currentLine.endX = x;
                        currentLine.endY = y;
                        invalidate();
                        break;
                    case 1:
                        currentPath.lineTo(x, y);
                        invalidate();
                        break;
                    case 2:
                        // Moves the grabbed point of the existing angle, which currentAngle now
                        // refers to.
                        if (selectedHandle != -1 && handleGrabbed) {
                            angleInProgress = true;
                            switch (selectedHandle) {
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
                            // On the first drag step the angle leaves the list, so it is drawn
                            // once as currentAngle; the up event adds it back at the end.
                            if (!angleReplaced) {
                                angles.remove(selectedAngleIndex);
                                angleReplaced = true;
                            }
                        } else {
                            // Example: down at (100,100), move to (120,100) is 20 pixels away and
                            // is ignored; move to (140,100) is 40 away, so the arms are fixed at
                            // (40,100) and (160,100) and the vertex moves to (140,100).
                            if (GeometryUtils.distance(currentAngle.crossPointX, currentAngle.crossPointY, x, y) >= minArmLength) {
                                angleInProgress = true;
                                if (!armsInitialized) {
                                    armsInitialized = true;
                                    // The arms are fixed once, from the vertex's position before
                                    // this move; later moves carry only the vertex.
                                    currentAngle.endPoint1X = currentAngle.crossPointX - arcRadius;
                                    currentAngle.endPoint1Y = currentAngle.crossPointY;
                                    currentAngle.endPoint2X = currentAngle.crossPointX + arcRadius;
                                    currentAngle.endPoint2Y = currentAngle.crossPointY;
                                    for (DrawAngle a : angles) {
                                        a.isSelected = false;
                                    }
                                }
                                // Updating the vertex here means the next move is measured from
                                // this point, so the vertex follows the finger in steps of at
                                // least minArmLength.
                                currentAngle.crossPointX = x;
                                currentAngle.crossPointY = y;
                            }
                        }
                        invalidate();
                        break;
                    case 3:
                        currentRect.right = x;
                        currentRect.bottom = y;
                        invalidate();
                        break;
                    case 4:
                        pendingTimeMark.pointX = x;
                        pendingTimeMark.pointY = y;
                        invalidate();
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (drawType){
                    case 0:
                        lines.add(currentLine);
                        actionHistory.add(0);
                        currentLine = null;
                        invalidate();
                        break;
                    case 1:
                        paths.add(currentPath);
                        actionHistory.add(1);
                        currentPath = null;
                        invalidate();
                        break;
                    case 2:
                        // A new or dragged angle is committed still selected, so its handles stay
                        // visible; clearing currentAngle keeps drawAngles from drawing it a second
                        // time.
                        if(angleInProgress){
                            angles.add(currentAngle);
                            actionHistory.add(2);
                            currentAngle = null;
                        } else if (selectedAngleIndex != -1) {
                            for (DrawAngle a : angles) {
                                a.isSelected = false;
                            }
                            if (!angles.get(selectedAngleIndex).isSelected) {
                                angles.get(selectedAngleIndex).isSelected = true;
                            }
                            currentAngle.isSelected = false;
                        } else {
                            for (DrawAngle a : angles) {
                                a.isSelected = false;
                            }
                        }
                        invalidate();
                        break;
                    case 3:
                        rects.add(currentRect);
                        actionHistory.add(3);
                        currentRect = null;
                        invalidate();
                        break;
                }
                break;
        }
        // Every event is consumed, even with no draw type set, so the view keeps receiving the
        // whole gesture.
        return true;
    }

    /**
     * Updates only the position; each label's elapsed time is recomputed from it on the redraw,
     * while videoDuration keeps the value taken when the latest mark was placed.
     */
    public void setCurrentVideoPosition(float pos) {
        this.videoPosition = pos;
        this.hasVideoPosition = true;
        invalidate();
    }


}
