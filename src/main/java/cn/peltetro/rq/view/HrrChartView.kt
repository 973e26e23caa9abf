/*
 * Draws one text-and-bar row per heart-rate zone and sizes the view's height to the number of
 * rows. setData copies the list and asks for a new layout and draw; onMeasure and onDraw both read
 * that copy.
 */
package cn.peltetro.rq.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.peltetro.rq.bean.HrZone

/**
 * Heart-rate-reserve zones as horizontal bars, one row per zone: label and bpm range on the left,
 * a bar as long as the zone's share of the total time.
 */
class HrrChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var zones: List<HrZone> = emptyList()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(230, 80, 80) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12f * resources.displayMetrics.density
    }
    private val rowHeight = 28f * resources.displayMetrics.density

    fun setData(data: List<HrZone>) {
        // Copied so later changes to the caller's list don't reach the drawing until setData is
        // called again.
        zones = ArrayList(data)
        requestLayout()
        invalidate()
    }

    fun getData(): List<HrZone> = zones

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height ignores the parent's limits: 5 zones at density 2 give 5 × 56 = 280 px, and
        // an empty list gives 0.
        setMeasuredDimension(width, (rowHeight * zones.size).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = zones.sumOf { it.value }.toFloat()
        val labelWidth = width * 0.4f
        zones.forEachIndexed { i, zone ->
            val top = i * rowHeight
            val text = "${zone.label ?: zone.key ?: ""} ${zone.lower}-${zone.upper}"
            canvas.drawText(text, 0f, top + rowHeight * 0.65f, textPaint)
            // With no time in any zone only the labels are drawn, which also avoids dividing by
            // zero.
            if (total > 0f) {
                // Example: a width of 1000 px leaves 600 px for bars, so a zone with 30 of a 120
                // total gets a 150 px bar.
                val length = (width - labelWidth) * zone.value / total
                canvas.drawRect(labelWidth, top + rowHeight * 0.2f, labelWidth + length, top + rowHeight * 0.8f, barPaint)
            }
        }
    }
}
