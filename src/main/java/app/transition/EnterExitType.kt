package app.transition

/**
 * The type of transition, either [EnterExitType.Enter] or [EnterExitType.Exit].
 */
@JvmInline
internal value class EnterExitType private constructor(private val value: String) {
    override fun toString(): String = value

    companion object {
        val Enter = EnterExitType("Enter")
        val Exit = EnterExitType("Exit")
    }
}
