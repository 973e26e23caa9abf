/*
 * Puts description text into the note view from a detail model, a stored entity or a plain string.
 */
package app.news.viewholder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoDetailNoteBinding
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import app.entity2.VideoEntity

class DescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = VideoDetailNoteBinding.bind(itemView)

    fun bindVideoDescription(model: VideoDetailModel) {
        binding.note.text = model.description
    }

    fun bindEntityDescription(entity: VideoEntity) {
        // A null description is skipped, so the previous text stays; the other two binders assign
        // null as well.
        entity.description?.let { binding.note.text = it }
    }

    fun bindDescriptionText(text: String?) {
        binding.note.text = text
    }
}
