/*
 * Room access to LastCommentEntity rows: it reads the row in laps that matches record_id, or null,
 * and inserts one row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.entity.LastCommentEntity

@Dao
interface LastCommentDao {
    @Query("SELECT * FROM laps WHERE record_id = :recordId")
    fun findById(recordId: Int): LastCommentEntity?

    @Insert
    fun insert(entity: LastCommentEntity)
}
