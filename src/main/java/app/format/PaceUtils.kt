/*
 * Converts between a speed and a pace in minutes and seconds per unit of distance.
 */
package app.format

import android.util.Log
import app.common2.TimeUtil
import app.ext.logTag
import kotlin.math.roundToInt

object PaceUtils {
    fun formatPace(speed: Double): String {

        // Speed 12 gives 3600 / 12 = 300 s, which prints as 5'00". Zero speed gives Int.MAX_VALUE,
        // and negative speed gives a negative value; both return 0'00".
        val secondsNeeded = (1 / speed * 60 * 60).roundToInt()
        if (secondsNeeded <= 0) return "0'00\""
        var minutesNeeded = secondsNeeded / 60
        if (minutesNeeded >= 60) return "0'00\""
        var secondsLeft = secondsNeeded % 60
        if (secondsLeft == 60) {
            minutesNeeded++
            secondsLeft = 0
        }
        return minutesNeeded.toString() + "'" + TimeUtil.padTwoDigits(secondsLeft) + "\""
    }

    fun calculatePace(minute: Double, second: Double): Double {
        val pace = minute + second / 60
        Log.d(logTag(this), "pace: $pace")
        // This is the inverse: 5 min 30 s gives 60 / 5.5 ≈ 10.91.
        return 60 / pace
    }
}
