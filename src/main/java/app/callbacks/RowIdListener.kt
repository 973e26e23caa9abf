package app.callbacks

/**
 * The Long is the row id that the insert returned.
 */
interface RowIdListener {
    fun onRowId(rowId: Long)
}
