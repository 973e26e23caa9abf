/*
 * Builds the directions from a post screen to its reply screen, handing the selected topic over as
 * the "model" argument. The companion factory wraps the topic in a private NavDirections whose
 * Bundle is rebuilt on each read.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.discover.group.TopicModel
import com.peltetro.peltetro.R
import java.io.Serializable

class PostFragmentDirections {
    private data class ToReplyAction(
        val model: TopicModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_postFragment_to_replyFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stores model as Parcelable or Serializable depending on what TopicModel
                // implements; if it implements neither, the Bundle stays empty. A null model is
                // stored as null.
                if (Parcelable::class.java.isAssignableFrom(TopicModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TopicModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable?)
                }
                return result
            }

        override fun toString(): String = "ActionPostFragmentToReplyFragment(model=" + model + ")"
    }

    companion object {
        fun toReplyFragment(model: TopicModel?): NavDirections = ToReplyAction(model)
    }
}
