package app.callbacks

/**
 * Carries no data: the Unit parameter only signals that a selection happened.
 */
interface IdSelectedListener {
    fun onIdSelected(id: Unit)
}
