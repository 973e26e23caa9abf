/*
 * Lambda-friendly callback; the delivered video list itself may be null.
 */
package app.callbacks4

import app.entity2.VideoEntity

/**
 * 获取到List形式的Video回调
 */
fun interface VideoListCallback {
    fun acceptAll(videos : List<VideoEntity>?)
}
