/*
 * Helpers for text styling that build an optional platform style, rebuild a TextStyle against a
 * layout direction, and pick a concrete text direction.
 */
package app.text

import androidx.compose.ui.text.b
import androidx.compose.ui.unit.LayoutDirection
import text.TextDirection

/**
 * Returns null whatever the two arguments are, since platformStyleOrNull ignores them.
 */
fun createPlatformStyle(
    platformSpanStyle: PlatformSpanStyle?,
    platformParagraphStyle: PlatformParagraphStyle?
): PlatformTextStyle? = platformStyleOrNull(platformSpanStyle, platformParagraphStyle)

private fun platformStyleOrNull(
    platformSpanStyle: PlatformSpanStyle?,
    platformParagraphStyle: PlatformParagraphStyle?
): PlatformTextStyle? = null

/**
 * The paragraph style has its defaults resolved for the given direction, and the platform style is
 * passed through unchanged.
 */
fun applyLayoutDirection(style: TextStyle, direction: LayoutDirection): TextStyle {
    return TextStyle(
        spanStyle = style.spanStyle.b(),
        paragraphStyle = style.paragraphStyle.resolveDefaults(direction),
        platformStyle = style.platformStyle
    )
}

/**
 * A null textDirection follows the layout, e.g. Rtl gives Rtl. Content becomes ContentOrLtr or
 * ContentOrRtl depending on the layout, and any other value is returned as is.
 */
fun resolveTextDirection(layoutDirection: LayoutDirection, textDirection: TextDirection?): TextDirection {
    val direction = textDirection ?: return when (layoutDirection) {
        LayoutDirection.Ltr -> TextDirection.Ltr
        LayoutDirection.Rtl -> TextDirection.Rtl
    }
    return if (direction == TextDirection.Content) {
        when (layoutDirection) {
            LayoutDirection.Ltr -> TextDirection.ContentOrLtr
            LayoutDirection.Rtl -> TextDirection.ContentOrRtl
        }
    } else {
        direction
    }
}
