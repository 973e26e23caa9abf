/*
 * Collects TextLink rules and, on build, turns a TextView's current text into a SpannableString
 * with a click span over every match of each rule. A rule uses its own pattern when set; otherwise
 * its literal text is quoted as a regex, so every occurrence of that text is linked. The spans
 * read their TextLink when drawn and clicked. Links added after build() take effect only on a
 * later build.
 */
package textlinks

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

/**
 * Makes the given texts (or pattern matches) of a TextView clickable, coloured and underlined as
 * each TextLink says. Written from its callers: a factory under several names, links added one
 * by one or as a list, then build() or linkify().
 */
class TextLinkifier private constructor(private val textView: TextView) {

    /**
     * Applied in insertion order by build(). Duplicates are not merged, so a link added twice puts
     * two spans on each match.
     */
    private val links = ArrayList<TextLink>()

    fun add(link: TextLink): TextLinkifier {
        links.add(link)
        return this
    }

    fun addLink(link: TextLink): TextLinkifier = add(link)

    fun addLinks(links: List<TextLink>): TextLinkifier {
        this.links.addAll(links)
        return this
    }

    fun withLinks(links: List<TextLink>): TextLinkifier = addLinks(links)

    fun linkify() {
        build()
    }

    fun build() {
        val text = textView.text ?: return
        val spannable = SpannableString(text)
        for (link in links) {
            // A pattern wins over text. With no pattern and a null or empty text, the link is
            // skipped. Quoting makes characters such as '.' match literally, so "a.b" links "a.b"
            // but not "axb".
            val pattern = link.pattern ?: link.text?.takeIf { it.isNotEmpty() }
                ?.let { Pattern.compile(Pattern.quote(it)) } ?: continue
            // Matching runs on the original text, so its offsets line up with the copy being
            // spanned.
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                // The span keeps the substring actually matched, and the listener receives it on
                // click.
                spannable.setSpan(LinkSpan(link, matcher.group()), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannable
        // Without this movement method, ClickableSpans in a TextView receive no taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private class LinkSpan(private val link: TextLink, private val clickedText: String) : ClickGuardSpan() {
        override fun onClick(widget: View) {
            // The base class's click handling runs before the listener. With no listener, the
            // click does only that.
            super.onClick(widget)
            link.clickListener?.onLinkClicked(clickedText)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // A colour of 0 counts as unset and falls back to DEFAULT_COLOR.
            ds.color = if (link.color != 0) link.color else TextLink.DEFAULT_COLOR
            ds.isUnderlineText = link.isUnderlined
            if (link.isBold) ds.typeface = Typeface.DEFAULT_BOLD
            // Applied after the bold flag, so a set typeface replaces DEFAULT_BOLD.
            link.typeface?.let { ds.typeface = it }
            if (link.backgroundColor != 0) ds.bgColor = link.backgroundColor
        }
    }

    /**
     * Each factory builds a new instance, so every chain starts with no links.
     */
    companion object {
        @JvmStatic
        fun into(textView: TextView) = TextLinkifier(textView)

        @JvmStatic
        fun forView(textView: TextView) = TextLinkifier(textView)

        @JvmStatic
        fun forTextView(textView: TextView) = TextLinkifier(textView)

        @JvmStatic
        fun from(textView: TextView) = TextLinkifier(textView)

        @JvmStatic
        fun of(textView: TextView) = TextLinkifier(textView)
    }
}
