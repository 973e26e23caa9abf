/*
 * Room access to the comments table: it lists every row for a record_id and inserts rows one at a
 * time or as a list.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.entity.MessageEntity

@Dao
interface MessageDao {
    @Query("SELECT * FROM comments WHERE record_id = :recordId")
    fun findAllByRecord(recordId: Int): List<MessageEntity>?

    @Insert
    fun insertAll(entities: List<MessageEntity>)

    @Insert
    fun insert(entity: MessageEntity)
}
