/*
 * Room access to trkpt rows: it finds one by record_uid or null, inserts any number of entities in
 * one call, and deletes a given entity.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import app.entity.LatLngEntity

@Dao
interface LatLngDao {
    @Query("SELECT * FROM trkpt WHERE record_uid = :uid")
    fun findByUid(uid: Long): LatLngEntity?

    @Insert
    fun insertAll(vararg entities: LatLngEntity)

    @Delete
    fun delete(entity: LatLngEntity)
}
