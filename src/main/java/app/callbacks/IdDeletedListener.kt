package app.callbacks

/**
 * Carries no data: the Unit parameter only signals that a deletion happened.
 */
interface IdDeletedListener {
    fun onIdDeleted(id: Unit)
}
