/*
 * Holds one frame's mutable display data, including an optional loaded Bitmap, with every field
 * nullable.
 */
package app.frame

import android.graphics.Bitmap

data class FrameEntity(
    var id: Int? = null,
    var name: String? = null,
    var detail: String? = null,
    var frameUrl: String? = null,
    var toGetUrl: String? = null,
    var isSelected: Boolean? = null,
    var isAvailable: Boolean? = null,
    var image: Bitmap? = null,
)
