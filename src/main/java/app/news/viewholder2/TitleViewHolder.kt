/*
 * Fills the title row, using the model's subtitle or, if it is missing, the author's name.
 */
package app.news.viewholder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVideoDetailTitleBinding
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemVideoDetailTitleBinding.bind(itemView)

    fun bindTitle(model: VideoDetailModel) {
        binding.titleTextView.text = model.title

        // Precedence: subTitle first, then author.name. If both are null, the subtitle view keeps
        // the text from an earlier bind.
        val subTitle = model.subTitle
        if (subTitle != null) {
            binding.subTitleTextView.text = subTitle
        } else {
            val author = model.author
            if (author != null) {
                val name = author.name
                if (name != null) {
                    binding.subTitleTextView.text = name
                }
            }
        }
    }
}
