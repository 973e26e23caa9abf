/*
 * Reads the holder's model only when it runs and opens the sentence URL through the listener; a
 * missing or empty URL does nothing.
 */
package cn.peltetro.rq.viewHolder.me

import adapters.MeAdapter
import java.util.TimerTask

class OpenUrlTask(private val meListener: MeAdapter.OnMeListener, private val holder: MeSentenceViewHolder) : TimerTask() {
    override fun run() {
        holder.model?.sentence?.url?.let {
            if (it.isNotEmpty()) {
                meListener.onUrlClick(it)
            }
        }
    }
}
