/*
 * Declares saving a frame and loading frames by id, the current selection, or all of them.
 */
package app.models

import app.frame.FrameEntity

interface FrameDao {
    fun save(model: FrameEntity)

    fun findById(id: Int): FrameEntity?

    fun getCurrent(): FrameEntity?

    fun getAll(): List<FrameEntity>
}
