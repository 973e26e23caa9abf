/*
 * Fills the single noteView from a GroupModel, and the caller picks the text source by choosing
 * which bind method to call. Description and subscribe description go through htmlToSpanned and
 * get LinkMovementMethod so that links in them respond to taps. Introduction is set as plain text.
 */
package app.group.holder

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupHomeNoteBinding
import app.ext.htmlToSpanned
import cn.peltetro.rq.api.model.discover.group.GroupModel

/**
 * Loads description, subscribe description, or introduction
 */
class GroupDescriptionViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView) {

    private val binding:GroupHomeNoteBinding = GroupHomeNoteBinding.bind(itemView)

    fun bindDescription(group:GroupModel?) {
        // A null group or a null description returns without touching noteView, so text from an
        // earlier bind stays.
        group?.let {
            group.description?.let {
                val spanned = it.htmlToSpanned()
                binding.noteView.text = spanned
                binding.noteView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    fun bindSubscribeDescription(group:GroupModel?) {
        group?.let {
            group.subscribeDescription?.let {
                val spanned = it.htmlToSpanned()
                binding.noteView.text = spanned
                binding.noteView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    fun bindIntroduction(group:GroupModel?) {
        group?.let {
            group.introduction?.let {
                // An empty introduction is skipped as well, leaving whatever noteView already
                // shows.
                if (it.length > 0) {
                    binding.noteView.text = it
                }
            }
        }
    }

}
