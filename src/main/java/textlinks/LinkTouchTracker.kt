package textlinks

// Whether a link was touched last; a click clears it after a short delay
object LinkTouchTracker {
    @JvmStatic
    var touched = false
}
