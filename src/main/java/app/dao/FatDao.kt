/*
 * Room access to the fat table: it finds one row by record_id, returning null if none, and inserts
 * one row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.entity.FatEntity

@Dao
interface FatDao {
    @Query("SELECT * FROM fat WHERE record_id = :recordId")
    fun findById(recordId: Int): FatEntity?

    @Insert
    fun insert(entity: FatEntity)
}
