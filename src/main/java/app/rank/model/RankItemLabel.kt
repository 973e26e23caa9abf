/*
 * Read-only contract pairing a short label with its detail text.
 */
package app.rank.model

interface RankItemLabel
{
    fun getLabel(): String
    fun getDetail(): String
}
