/*
 * Hands this TextView and the links to a TextLinkifier and builds it.
 */
package textlinks

import android.widget.TextView

// 给 TextView 添加点击链接。
fun TextView.applyLinks(links: List<TextLink>) {
    TextLinkifier.from(this)
        .addLinks(links)
        .build()
}
