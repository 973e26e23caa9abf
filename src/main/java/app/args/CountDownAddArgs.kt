/*
 * Holds the navigation arguments for the countdown add screen and rebuilds them from a Bundle. A
 * missing key falls back to the same default as the constructor, so isAdd becomes true and eventId
 * becomes 0.
 */
package app.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class CountDownAddArgs(
	val isAdd: Boolean = true,
	val eventId: Int = 0
) : NavArgs {
	override fun toString(): String = "CountDownAddFragmentArgs(isAdd=$isAdd, eventId=$eventId)"

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): CountDownAddArgs {
			bundle.classLoader = CountDownAddArgs::class.java.classLoader
			val __isAdd : Boolean
			if (bundle.containsKey("isAdd")) {
				__isAdd = bundle.getBoolean("isAdd")
			} else {
				__isAdd = true
			}
			val __eventId : Int
			if (bundle.containsKey("eventId")) {
				__eventId = bundle.getInt("eventId")
			} else {
				__eventId = 0
			}
			return CountDownAddArgs(__isAdd, __eventId)
		}
	}
}
