/*
 * Holds the event id and optional EventModel passed to the event detail screen, and fromBundle
 * rebuilds them from a Bundle. A missing key yields the constructor default, which is 0 for the id
 * and null for the model.
 */
package app.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.training.event.EventModel
import java.io.Serializable

data class EventDetailArgs(
	val eventId: Int = 0,
	val model: EventModel? = null
) : NavArgs {
	override fun toString(): String = "EventDetailFragmentArgs(eventId=$eventId, model=$model)"

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): EventDetailArgs {
			bundle.classLoader = EventDetailArgs::class.java.classLoader
			val __eventId : Int
			if (bundle.containsKey("eventId")) {
				__eventId = bundle.getInt("eventId")
			} else {
				__eventId = 0
			}
			val __model : EventModel?
			if (bundle.containsKey("model")) {
				// The check looks at the class itself, so it gives the same answer for every
				// bundle; it only runs when a model key is present.
				if (Parcelable::class.java.isAssignableFrom(EventModel::class.java) || Serializable::class.java.isAssignableFrom(EventModel::class.java)) {
					// A stored null gives a null model, while a value of any other type fails the
					// cast.
					__model = bundle.get("model") as EventModel?
				} else {
					throw UnsupportedOperationException(EventModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__model = null
			}
			return EventDetailArgs(__eventId, __model)
		}
	}
}
