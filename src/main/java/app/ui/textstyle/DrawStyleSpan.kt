/*
 * Copies a fill or stroke DrawStyle onto the TextPaint used for the spanned text, translating the
 * app's cap and join values to Paint's through two private extension functions.
 */
package app.ui.textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.ui.draw.DrawStyle
import app.ui.draw.FillStyle
import app.ui.draw.StrokeStyle
import app.ui.graphics.AndroidPathEffectMapper
import app.ui.graphics.StrokeCap
import app.ui.graphics.StrokeJoin

/**
 * 塗り/線の描画スタイルをテキストの描画に適用する。
 */
class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to update.
        val p = paint ?: return

        when (drawStyle) {
            // Fill changes only the style, so any stroke settings already on the paint stay as
            // they were.
            FillStyle -> {
                p.style = Paint.Style.FILL
            }
            is StrokeStyle -> {
                p.style = Paint.Style.STROKE
                p.strokeWidth = drawStyle.width
                drawStyle.miter.let { p.strokeMiter = it }
                p.strokeJoin = drawStyle.join.toPaintJoin()
                p.strokeCap = drawStyle.cap.toPaintCap()
                // A null path effect sets the paint's effect to null, clearing any earlier one.
                p.pathEffect = drawStyle.pathEffect?.let { AndroidPathEffectMapper.toAndroidPathEffect(it) }
            }
        }
    }
}

/**
 * Any cap other than the three listed maps to BUTT, and the join mapping below likewise falls back
 * to MITER.
 */
private fun app.ui.graphics.StrokeCap.toPaintCap(): Paint.Cap = when {
    this == StrokeCap.Butt -> Paint.Cap.BUTT
    this == StrokeCap.Round -> Paint.Cap.ROUND
    this == StrokeCap.Square -> Paint.Cap.SQUARE
    else -> Paint.Cap.BUTT
}

private fun app.ui.graphics.StrokeJoin.toPaintJoin(): Paint.Join = when {
    this == StrokeJoin.Miter -> Paint.Join.MITER
    this == StrokeJoin.Round -> Paint.Join.ROUND
    this == StrokeJoin.Bevel -> Paint.Join.BEVEL
    else -> Paint.Join.MITER
}
