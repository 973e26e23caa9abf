/*
 * Shows a record's most recent comment in a list row. loadRecord asks the database for it by
 * record id without blocking. The callback then switches to the main thread and fills a
 * circle-cropped photo, the sender name, the message and the time. Taps on the comment container
 * go to onSummaryClick.
 */
package app.recordlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordDetailCommentBinding
import app.callbacks3.OnLastCommentLoadedListener
import app.converter.AppExecutors
import app.entity.LastCommentEntity
import app.laps.RecordDetailAdapter
import com.bumptech.glide.request.RequestOptions
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide

class RecordSummaryViewHolder(
    itemView: View,
    private val listener: RecordDetailAdapter.RecordDetailListener
) : RecyclerView.ViewHolder(itemView) {

    private val binding = RecordDetailCommentBinding.bind(itemView)

    init {

        binding.commentContainer.setOnClickListener {
            listener.onSummaryClick()
        }
    }

    fun loadRecord(id: Int) {
        // The result arrives in the callback, and the views are then set on the main thread.
        AsyncDatabaseAccess.queryLastCommentByIdAsync(id, object : OnLastCommentLoadedListener {
            override fun onLastCommentLoaded(lastComment: LastCommentEntity?) {
                AppExecutors.get().mainThread().execute {
                    // A null result sets nothing, so the row keeps whatever it showed before.
                    lastComment?.let {
                        Glide.with(itemView.context)
                            .load(it.photoUrl)
                            .apply(RequestOptions().circleCrop())
                            .into(binding.commentImageView)
                        binding.senderTextView.text = it.name
                        binding.messageTextView.text = it.message
                        // Only the first 16 characters of sentAt are kept. A shorter string makes
                        // substring throw StringIndexOutOfBoundsException.
                        binding.timeTextView.text = it.sentAt.substring(0, 16)
                    }
                }
            }
        })
    }


}
