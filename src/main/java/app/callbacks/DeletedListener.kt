package app.callbacks

/**
 * Carries no data: the Unit parameter only signals that a delete finished.
 */
interface DeletedListener {
    fun onDeleted(unit: Unit)
}
