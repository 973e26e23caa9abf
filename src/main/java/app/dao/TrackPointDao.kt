/*
 * Room access to trkpt rows as TrkptEntity: it inserts and updates lists, with updates matched by
 * primary key, and lists every point stored for a record_id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.entity.TrkptEntity

@Dao
interface TrackPointDao {
    @Insert
    fun insertAll(entities: List<TrkptEntity>)

    @Update
    fun updateAll(entities: List<TrkptEntity>)

    @Query("SELECT * FROM trkpt WHERE record_id = :recordId")
    fun findAllByRecord(recordId: Int): List<TrkptEntity>?
}
