package app.dao

/**
 * Deletes shoe rows by id (ShoesDaoImpl).
 */
interface ShoesDao {
    fun deleteById(id: Int)
}
