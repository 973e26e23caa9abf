/*
 * Read-only contract for a ranked item's name, title, subtitle, link and color.
 */
package app.rank.model

interface RankItemInfo
{
    fun getName(): String
    fun getTitle(): String
    fun getSubtitle(): String
    fun getUrl(): String
    fun getColor(): Int
}
