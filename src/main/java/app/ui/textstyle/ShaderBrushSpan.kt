/*
 * Applies an alpha and a shader from the brush to spanned text, creating the shader only once a
 * size is known and reusing it while the size stays the same.
 */
package app.ui.textstyle

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.ui.geometry.Size
import app.ui.graphics.ShaderBrush
import app.ui.text.applyAlpha

/**
 * ShaderBrush の Shader をテキスト描画へ適用する。
 */
class ShaderBrushSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float,
) : CharacterStyle(), UpdateAppearance {

    private var size: Size = Size.Unspecified
    private var shaderCache: Pair<Size, Shader>? = null

    fun setSize(size: Size) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.applyAlpha(alpha)
        val sz = size
        // Until setSize supplies a real size, only the alpha is applied.
        if (sz == Size.Unspecified) return
        // 同じサイズなら前回の Shader を再利用する
        val shader = shaderCache?.takeIf { it.first == sz }?.second
            ?: shaderBrush.createShader(sz)
        textPaint.shader = shader
        // The cache holds one entry, so a new size replaces the old shader.
        shaderCache = sz to shader
    }
}
