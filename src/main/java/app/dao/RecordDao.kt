/*
 * Room access to records: it finds a row by record_id or null, and inserts, updates and deletes
 * entities; Room matches update and delete rows by primary key.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.entity.RecordEntity

@Dao
interface RecordDao {
    @Query("SELECT * FROM records WHERE record_id = :recordId")
    fun findById(recordId: Int): RecordEntity?

    @Insert
    fun insert(entity: RecordEntity)

    @Update
    fun update(entity: RecordEntity)

    @Delete
    fun delete(entity: RecordEntity)
}
