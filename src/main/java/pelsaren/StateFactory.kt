package pelsaren

object StateFactory {
    /**
     * Returns a new PelsaRen on every call; nothing is cached.
     */
    fun create(): PelsaRen = PelsaRen()
}
