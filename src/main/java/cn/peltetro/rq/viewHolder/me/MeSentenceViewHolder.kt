/*
 * Shows a quote and its author line, and can turn the source name into a link. bindModel keeps the
 * model and picks one of four author formats. When the sentence has a URL, the source text becomes
 * a link. Clicking it posts an OpenUrlTask, which reads this holder's model when it runs.
 */
package cn.peltetro.rq.viewHolder.me

import adapters.MeAdapter
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeSentenceBinding
import cn.peltetro.rq.api.model.me.MeModel
import app.ext.logTag
import textlinks.TextLink
import textlinks.TextLinkifier

class MeSentenceViewHolder(itemView: View, private val onMeListener: MeAdapter.OnMeListener) : RecyclerView.ViewHolder(itemView) {
    private val binding = MeSentenceBinding.bind(itemView)
    /**
     * OpenUrlTask reads this when the link is clicked, so the click uses the model bound at that
     * moment.
     */
    var model: MeModel? = null
        private set;

    private fun setSourceLink(from: String) {
        val textLinks = ArrayList<TextLink>()
        textLinks.add(TextLink(from)
            .setColor(Color.parseColor("#00AB7B"))
            .setUnderlined(false)
            .setOnLinkClickListener {
                // Runs about 100 ms later on the main thread.
                binding.meSentenceAuthorTextView.postDelayed(OpenUrlTask(onMeListener, this), 100)
            })
        TextLinkifier
            .forView(binding.meSentenceAuthorTextView)
            .addLinks(textLinks)
            .build()
    }

    fun bindModel(model: MeModel) {
        this.model = model
        model.sentence?.let {
            binding.titleTextView.text = it.sentence
            // A non-empty URL with both author and from shows "-A,B" for author "A" and from "B"
            // and adds the link.
            if (it.url != null && it.url != "" && it.author != null && it.from != null) {
                binding.meSentenceAuthorTextView.text = String.format("-%s,%s", it.author, it.from)
                it.from?.let {
                    setSourceLink(it) // sentence 的 source 有链接
                }
            } else if (it.author != null && it.from != null) {
                binding.meSentenceAuthorTextView.text = String.format("-%s,%s", it.author, it.from)
            } else if (it.author != null) {
                // With no source, only the author is shown, with no dash.
                binding.meSentenceAuthorTextView.text = it.author
            } else {
                // The author text is left as it was.
                Log.d(logTag, "no author")
            }
        }
    }
}
