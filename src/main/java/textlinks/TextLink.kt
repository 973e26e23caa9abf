package textlinks

import android.graphics.Color
import android.graphics.Typeface
import java.util.regex.Pattern

/**
 * A link description. Its setters return this so calls can be chained.
 */
class TextLink {
    /**
     * Gets the [.text] string.
     *
     * @return the [.text] of this TextLink.
     */
    var text: String? = null
        /**
         * Set only through the constructor or setText, and both of these reset pattern to null.
         */
        private set
    var tagName: String? = null
    var pattern: Pattern? = null
    var url: String? = null
    var clickListener: OnLinkClickListener? = null

    /**
     * Gets the [.color] set when constructing or using the color builder.
     * If no value was set this will return `0`.
     *
     * @return Returns the [.color] set when constructing or using the color builder.
     * If no value was set this will return `0`.
     */
    var color: Int = 0
        private set

    /**
     * Gets the [.backgroundColor] set when constructing or copying.
     * If no value was set this will return `0`.
     *
     * @return Returns the [.backgroundColor] set when constructing or copying.
     * If no value was set this will return `0`.
     */
    var backgroundColor: Int = 0
    /**
     * Read-only from outside, so only the copy constructor can change it from 0.2.
     */
    var textScale: Float = 0.2f
        private set

    /**
     * Gets whether the link is underlined or not.
     *
     * @return Returns whether the link is underlined or not.
     */
    var isUnderlined: Boolean = true
        private set
    var isBold: Boolean = false
    var typeface: Typeface? = null

    constructor(text: String) {
        this.text = text
        pattern = null
    }


    /**
     * Constructs a TextLink from another TextLink.
     *
     * @param link the text link to construct from.
     */
    constructor(link: TextLink) {
        // A shallow copy: pattern, clickListener and typeface are shared with the source link, not
        // duplicated.
        text = link.text
        url = link.url
        tagName = link.tagName
        pattern = link.pattern
        clickListener = link.clickListener
        color = link.color
        backgroundColor = link.backgroundColor
        textScale = link.textScale
        isUnderlined = link.isUnderlined
        isBold = link.isBold
        typeface = link.typeface
    }


    /**
     * Sets the [.text] of this link and clears the [.pattern].
     *
     * @param text the text to link.
     * @return textLink to build another text.
     */
    fun setText(text: String): TextLink {
        this.text = text
        this.pattern = null
        return this
    }

    /**
     * Sets the [.color] from a raw color.
     *
     * @param color the raw color code.
     * @return textLink to build another text.
     */
    fun setColor(color: Int): TextLink {
        this.color = color
        return this
    }

    /**
     * Sets the clickListener with a KotlinLambda
     */
    fun setOnLinkClickListener(listener: (String) -> Unit): TextLink {
        // Wraps the lambda so callers that expect OnLinkClickListener can use it.
        this.clickListener = FunctionLinkListener(listener)
        return this
    }

    /**
     * Sets the [.isUnderlined] of the text to set whether the text shows underlined or
     * not.
     *
     * @param underlined to set whether the text shows underlined or not.
     * @return textLink to build another text.
     */
    fun setUnderlined(underlined: Boolean): TextLink {
        this.isUnderlined = underlined
        return this
    }


    companion object {
        /**
         * Parsed once, when the companion object is first used.
         */
        val DEFAULT_COLOR = Color.parseColor("#33B5E5")
    }

    /**
     * A callback to be invoked when a link is clicked by the user.
     */
    interface OnLinkClickListener {
        fun onLinkClicked(clickedText: String)
    }

    /**
     * Used as a replacement for the [OnLinkClickListener] so you can use Kotlin's Lambdas
     */
    class FunctionLinkListener(private val listener: (String) -> Unit) : OnLinkClickListener {
        override fun onLinkClicked(clickedText: String) {
            listener(clickedText)
        }
    }
}
