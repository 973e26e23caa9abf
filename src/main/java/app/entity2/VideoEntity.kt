/*
 * Immutable record of one video, every field nullable: text, link, two dates, image, author id and
 * group flag.
 */
package app.entity2

import android.graphics.Bitmap
import java.util.Date

data class VideoEntity (
    val videoId: Int?,
    val title: String?,
    val detail: String?,
    val description: String?,
    val url: String?,
    val date: Date?,
    val postDate: Date?,
    val image: Bitmap?,
    val authorId: Int?,
    val isFromGroup: Boolean?
)
