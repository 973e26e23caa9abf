/*
 * Lambda-friendly callback whose single video argument may be null.
 */
package app.callbacks4

import app.entity2.VideoEntity

/**
 * 单个Video回调
 */
fun interface VideoCallback {
    fun accept(video: VideoEntity?)
}
