/*
 * Holds the optional EventModel and the isAdd flag for the event edit screen, and fromBundle
 * rebuilds them from a Bundle. Without a key, model is null and isAdd is false, matching the
 * constructor defaults.
 */
package app.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.training.event.EventModel
import java.io.Serializable

data class EventEditArgs(
	val model: EventModel? = null,
	val isAdd: Boolean = false
) : NavArgs {
	override fun toString(): String = "EventEditFragmentArgs(model=$model, isAdd=$isAdd)"

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): EventEditArgs {
			// The class loader is set first so that a parcelled EventModel can be resolved when it
			// is read from the bundle.
			bundle.classLoader = EventEditArgs::class.java.classLoader
			val __model : EventModel?
			if (bundle.containsKey("model")) {
				if (Parcelable::class.java.isAssignableFrom(EventModel::class.java) || Serializable::class.java.isAssignableFrom(EventModel::class.java)) {
					__model = bundle.get("model") as EventModel?
				} else {
					throw UnsupportedOperationException(EventModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__model = null
			}
			val __isAdd : Boolean
			if (bundle.containsKey("isAdd")) {
				__isAdd = bundle.getBoolean("isAdd")
			} else {
				__isAdd = false
			}
			return EventEditArgs(__model, __isAdd)
		}
	}
}
