/*
 * Draws a five-axis radar chart centred in the view: a filled background pentagon, inner pentagon
 * rings, spokes from the centre, a label at each outer vertex, a filled polygon for the values and
 * a score string near the centre. onSizeChanged stores the size and derives unitLength from the
 * shorter side. onDraw rebuilds the paints, moves the origin to the centre and calls the draw
 * helpers in a fixed back-to-front order. Every helper places vertex i with the same angle
 * formula, so axis i lines up across the background, grid, spokes, labels and value area.
 */
package cn.peltetro.rq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.peltetro.peltetro.R;

import app.common2.ResUtil;

/**
 * 五维雷达图：五条轴线与数据点连接而成，坐标点由正弦余弦算出。
 */

public class RqChart extends View{
    private Paint bgPaint;          // 背景的画笔
    private Paint borderPaint;      // 边线画笔
    private Paint shortLinePaint;   // 5长短画笔
    private int width;              // 视图宽度
    private int height;                 // 视图高度
    /**
     * Every loop runs i from 1 to axisCount and indexes labels and values at i-1, so both arrays
     * need at least axisCount entries.
     */
    private int axisCount = 5;      //  轴数量
    private String[] labels = {"意志", "体力", "肌耐力", "技术", "经验"};   // 标签
    /**
     * Each value is counted in rings: a value equal to maxLevel reaches the outer pentagon, so 4
     * touches the edge and 2 stops halfway.
     */
    private int[] values = {4, 2, 3, 2, 3};       // 数值
    private String valueText = "46.5";
    /**
     * Radius of the outer pentagon in units; grid rings are drawn at 1 to maxLevel-1 units inside
     * it.
     */
    private int maxLevel = 4;               // 层级数
    private int unitLength = 0;         // 单位长度
    /**
     * For five axes this is 2π/5, so neighbouring axes are 72 degrees apart.
     */
    private float angleStep = (float) (2 * Math.PI / axisCount ); // 一个角的弧度
    private int labelOffset = 5;
    private Paint textPaint;        // 文字的画笔
    private Paint valuePaint;       // 值的画笔
    /**
     * Scratch coordinates that each helper writes before it reads them; no value is carried from
     * one call to the next.
     */
    private float x;
    private float y;
    /**
     * Axis i sits at angleStep*i + startAngle, so axis 1 lands on 1.5π (270°). Because the canvas
     * y axis points down, that is straight up, and the later axes follow clockwise in 72° steps.
     */
    private double startAngle = 1.5f * Math.PI - angleStep ;      // 开始角度
    /**
     * Colours and text sizes are resolved once, when the view is constructed.
     */
    private int bgColor = ResUtil.getColor(R.color.rqSChartBgColor);
    private int borderColor = ResUtil.getColor(R.color.rqSChartBoderColor);
    private int shortLineColor = ResUtil.getColor(R.color.rqSChartShortLineColor);
    private int textColor = ResUtil.getColor(R.color.rqSChartTextColor);
    private int valueColor = ResUtil.getColor(R.color.colorPrimary);
    private int areaColor = ResUtil.getColor(R.color.rqSChartAreaColor);
    private int textSize = ResUtil.dpToPx(9);
    private int valueTextSize = ResUtil.dpToPx(18);
    private Paint areaPaint;

    public RqChart(Context context) {
        this(context, null);
    }

    public RqChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RqChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void drawValueArea(Canvas canvas) {
        Path path = new Path();
        for (int i = 1; i <= axisCount; i++) {
            // The vertex radius is the value times unitLength; for example, value 3 with
            // unitLength 42 puts the point 126 px from the centre.
            float unit = values[i-1] * unitLength;
            x  =  (float) (  unit * Math.cos( angleStep * i + startAngle ));
            y  =   (float) (  unit * Math.sin( angleStep * i + startAngle ));
            // The first vertex starts the contour and each later one extends it; close() then
            // joins the last vertex back to the first.
            if (i == 1){
                path.moveTo(x,y);
            }else{
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path,areaPaint);
    }


    /**
     * 背景多边形
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {

        Path path = new Path();
        // Same radius as the spokes and labels use, so the filled background is the outermost
        // pentagon.
        float r = maxLevel * unitLength;
        for (int i = 1; i <= axisCount; i++) {
            x  =  (float) (  r * Math.cos( angleStep * i + startAngle ));
            y  =   (float) (  r * Math.sin( angleStep * i + startAngle ));
            if (i == 1){
                path.moveTo(x,y);
            }else{
                path.lineTo(x, y);
            }
        }
        path.close();   // 关闭区域
        canvas.drawPath(path,bgPaint);
    }

    /**
     * 短直线
     * @param canvas
     */
    private void drawSpokes(Canvas canvas) {
        Path path = new Path();
        float r = maxLevel * unitLength;
        for (int i = 1; i <= axisCount; i++) {
            path.reset();
            x  =  (float) (  r * Math.cos( angleStep * i + startAngle ));
            y  =   (float) (  r * Math.sin( angleStep * i + startAngle ));
            // After reset the path's current point is the origin, which the canvas translation put
            // at the view centre, so lineTo draws a spoke from the centre out to the outer vertex.
            path.lineTo(x, y);
            canvas.drawPath(path,shortLinePaint);
        }
    }

    /**
     * 网格
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        Path path = new Path();
        // Starts at 1 and stops before maxLevel, so only the inner rings are stroked (1, 2 and 3
        // units for maxLevel 4); the outer edge comes from the filled background.
        for (int i = 1; i < maxLevel; i++) {
            float r  =  unitLength * i;     // 定半径
            // Clears the previous ring so each drawPath strokes a single pentagon.
            path.reset();
            for (int j = 1; j <= axisCount; j++) {
                x  =  (float) (  r * Math.cos( angleStep * j + startAngle ));
                y  =   (float) (  r * Math.sin( angleStep * j + startAngle ));
                if (j == 1){
                   path.moveTo(x,y);
                }else{
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path,borderPaint);
        }

    }

    /**
     * 文字
     * @param canvas
     */

    private void drawValue(Canvas canvas) {
            Rect rect = new Rect ();
            textPaint.getTextBounds(valueText, 0, valueText.length(), rect);
            float  w = rect.width();      // label宽度
            float  h = rect.height();     // label高度
            // The text starts one measured width left of the centre, with its baseline one
            // measured height below it.
            canvas.drawText(valueText,-w,h,valuePaint);
    }

    private void drawLabels(Canvas canvas) {
        float r = maxLevel * unitLength;

        for (int i = 1; i <= axisCount; i++) {
            Rect rect = new Rect ();
            // The measured label size feeds the horizontal shifts below.
            textPaint.getTextBounds(labels[i - 1], 0, labels[i - 1].length(), rect);
            float  w = rect.width();      // label宽度
            float  h = rect.height()  ;     // label高度
            x  =  (float) (  r * Math.cos( angleStep * i + startAngle ));
            y  =   (float) (  r * Math.sin( angleStep * i + startAngle ));

            // Labels well left of centre are shifted by their full width so they end at the
            // vertex, labels just left of centre are centred on it, and the rest start at it. The
            // top axis has x of about 0, so it falls into the centring branch when x lies between
            // -labelOffset and 0.
            if (x <  - labelOffset ){              // 负坐标左边大
                x = x -w;
            }else if(x > -labelOffset && x < 0){
                x = x - w/2;
            }
            // Labels below the centre are pushed a further labelOffset away from the vertical
            // axis.
            if ( y > 0 && x < 0 ){
                x = x - labelOffset;
            }else if(y > 0 && x > 0) {
                x = x+ labelOffset;
            }
            // Adding x/maxLevel/labelOffset scales each coordinate by 1 + 1/20 with the current
            // values, which moves the label 5% further outward; for example, a top label at y =
            // -168 gets its baseline at -176.4.
            canvas.drawText(labels[i - 1], x+(x/maxLevel)/labelOffset, y + y/(maxLevel)/labelOffset, textPaint);
        }
    }

    /**
     * 初始化
     */
    private void initPaints() {
        // 背景
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);

        // 外边框画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(1);

        // 短线
        shortLinePaint = new Paint();
        shortLinePaint.setAntiAlias(true);
        shortLinePaint.setStyle(Paint.Style.STROKE);
        shortLinePaint.setColor(shortLineColor);
        shortLinePaint.setStrokeWidth(1);


        // 纯文字
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // 数字的画笔
        valuePaint = new Paint();
        valuePaint.setColor(valueColor);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(valueTextSize);

        // 区域画笔
        areaPaint = new Paint();
        areaPaint.setColor(areaColor);
        areaPaint.setAntiAlias(true);
        // The value polygon is both filled and outlined in the same colour.
        areaPaint.setStyle(Paint.Style.FILL_AND_STROKE);     // 填充
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paints are recreated from the colour fields on every draw.
        initPaints();                   // 初始化画笔
        canvas.save();                  // 保存画布
        // Every helper draws around (0, 0), so moving the origin here is what centres the chart;
        // width and height come from onSizeChanged.
        canvas.translate(width / 2, height / 2); // 平移画布到中心
        // Order matters because later calls paint over earlier ones: the value area covers the
        // grid and spokes beneath it, and the score text sits on top.
        drawBackground(canvas);
        drawGrid(canvas);
        drawSpokes(canvas);
        drawLabels(canvas);
        drawValueArea(canvas);
        drawValue(canvas);
        setTranslationY(18.0F);
        // Pairs with save() so the translation does not outlive this draw.
        canvas.restore();               // 重置画布位置
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The shorter side is used so the chart fits in both directions.
        w = w > h ? h : w;
        // Multiplying before the integer division keeps precision. For example, a 416 px short
        // side gives 416*21/208 = 42, an outer radius of 168 px, which leaves 40 px of each 208 px
        // half-side for the labels.
        unitLength = w * 21  / (208) ;           // 按较短边计算单位长度
    }
}
