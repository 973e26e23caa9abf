/*
 * Declares video storage operations; the get operator lets callers write dao[id] and receive a
 * nullable entity.
 */
package app.data.dao

import app.entity2.VideoEntity

interface VideoDao {
    fun put(video: VideoEntity)

    fun getAll(): List<VideoEntity>

    fun clear()

    fun remove(video: VideoEntity)

    operator fun get(id: Int): VideoEntity?
}
