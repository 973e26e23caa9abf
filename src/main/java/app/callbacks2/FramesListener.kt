/*
 * Callback contract that receives a nullable list of frames in one call.
 */
package app.callbacks2

import app.frame.FrameEntity

interface FramesListener {
    fun acceptAll(frames: List<FrameEntity>?)
}
