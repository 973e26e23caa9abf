package app.callbacks2

import app.frame.FrameEntity

interface ModelsListener {
    /**
     * The list may be null, so implementations must handle its absence.
     */
    fun acceptAll(models: List<FrameEntity>?)
}
