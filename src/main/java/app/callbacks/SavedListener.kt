package app.callbacks

/**
 * Carries no data: the Unit parameter only signals that a write finished.
 */
interface SavedListener {
    fun onSaved(unit: Unit)
}
