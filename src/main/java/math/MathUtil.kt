package math

/**
 * Float-to-integer conversions for chart axis values (index and seconds), dropping the fraction.
 */
object MathUtil {
    @JvmStatic
    fun floatToInt(value: Float): Int = value.toInt()

    @JvmStatic
    fun floatToLong(value: Float): Long = value.toLong()
}
