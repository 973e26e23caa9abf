package app.callbacks2

import app.frame.FrameEntity

fun interface ModelListener {
    /**
     * Receives a single frame; ModelsListener delivers a batch instead.
     */
    fun accept(frame: FrameEntity?)
}
