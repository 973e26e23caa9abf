/*
 * Builds the navigation step from the event detail screen to the event edit screen. The companion
 * factory hides a private data class that carries an optional event model and an add flag. Each
 * read of `arguments` builds a new Bundle from them.
 */
package cn.peltetro.rq.page.training.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.training.event.EventModel
import com.peltetro.peltetro.R
import java.io.Serializable

class EventDetailFragmentDirections private constructor() {
  private data class ActionEventDetailFragmentToEventEditFragment(
    val model: EventModel? = null,
    val isAdd: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_eventDetailFragment_to_eventEditFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check looks at the EventModel class, not the value, so a null model is still stored
        // under "model". If EventModel is neither Parcelable nor Serializable, the key is left
        // out.
        if (Parcelable::class.java.isAssignableFrom(EventModel::class.java)) {
          result.putParcelable("model", this.model as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventModel::class.java)) {
          result.putSerializable("model", this.model as Serializable?)
        }
        result.putBoolean("isAdd", this.isAdd)
        return result
      }
  }

  companion object {
    fun actionEventDetailFragmentToEventEditFragment(model: EventModel? = null, isAdd: Boolean =
        false): NavDirections = ActionEventDetailFragmentToEventEditFragment(model, isAdd)
  }
}
