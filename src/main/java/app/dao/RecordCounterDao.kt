package app.dao

/**
 * Deletes shoe rows by id (ShoesDaoImpl).
 */
interface RecordCounterDao {
    fun deleteById(id: Int)
}
