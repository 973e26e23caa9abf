package app.callbacks2

import app.frame.FrameEntity

fun interface FrameListener {
    /**
     * Receives a single frame; FramesListener delivers a batch instead.
     */
    fun accept(frame: FrameEntity?)
}
