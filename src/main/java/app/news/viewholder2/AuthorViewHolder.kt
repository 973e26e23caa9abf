/*
 * Binds the author row of a video detail list, either from a network VideoDetailModel or from
 * stored AuthorEntity and VideoEntity objects. The name and the "posted at" date subtitle are set
 * directly. The avatar is loaded through Glide with a circular crop. A frame overlay is looked up
 * asynchronously in the database by frame id, and the result is posted to the main-thread
 * executor. A bind counter lets the model path drop frame results that arrive after the holder has
 * been rebound.
 */
package app.news.viewholder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoDetailAuthorBinding
import app.callbacks2.FrameListener
import cn.peltetro.rq.api.model.discover.news.AuthorModel
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import app.entity2.AuthorEntity
import app.entity2.VideoEntity
import app.converter.AppExecutors
import app.format.DateHelper
import app.frame.FrameEntity
import com.bumptech.glide.request.RequestOptions

class AuthorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = VideoDetailAuthorBinding.bind(itemView)
    /**
     * Incremented by bindVideoDetail and bindEntity; loadAuthorPhoto captures its current value so
     * a late frame callback can tell whether the holder was rebound after the query started.
     */
    private var bindGeneration = 0

    fun bindVideoDetail(model: VideoDetailModel) {
        bindGeneration++
        val author = model.author
        if (author != null) {
            binding.titleTextView.text = author.name
            loadAuthorPhoto(author)
        }

        val date = model.gmtPost
        if (date != null) {
            // gmtPost is a string that must be parsed first; if parsing returns null, the subtitle
            // keeps whatever text an earlier bind left.
            val parseDate = DateHelper.parseDateTime(date)
            if (parseDate != null) {
                val subTitle = DateHelper.formatDate(
                    parseDate,
                    "yyyy/M/d"
                )
                val postedAt = itemView.context.getString(R.string.posted_at)
                // The "yyyy/M/d" pattern writes month and day without leading zeros, so
                // single-digit months and days show as one digit.
                binding.subtitleTextView.text = "$postedAt $subTitle"
            }
        }
    }

    private fun loadAuthorPhoto(author: AuthorModel) {
        val photoUrl = author.photoUrl
        // With no photo URL, neither the avatar nor the frame is loaded, because the frame lookup
        // sits inside this branch.
        if (photoUrl != null) {
            // One drawable serves as the error, fallback and placeholder image.
            val options =
                RequestOptions().error(
                    R.drawable.circle_progress_background
                )
                    .fallback(R.drawable.circle_progress_background)
                    .placeholder(R.drawable.circle_progress_background)
                    .circleCrop()
            Glide.with(binding.avatarImageView)
                .load(photoUrl)
                .apply(options)
                .into(binding.avatarImageView)
            // 显示frame图片区图标
            val frameId = author.frameId
            if (frameId != null) {
                // The counter is snapshotted here and compared again on the main thread when the
                // query answers.
                val generation = bindGeneration
                AsyncDatabaseAccess.queryFrameByIdAsync(frameId.toInt(), object : FrameListener {
                    override fun accept(frameEntity: FrameEntity?) {
                        // The view update is posted to the main-thread executor before it touches
                        // the image view.
                        val executor = AppExecutors.getInstance().mainThread()
                        executor.execute() {
                            // If either bind method ran in between, the counter has moved on and
                            // this stale frame is discarded.
                            if (generation == bindGeneration) {
                                showFrameBitmap(frameEntity, this@AuthorViewHolder)
                            }
                        }
                    }
                })
            }
        }
    }

    fun bindEntity(entity: AuthorEntity) {
        bindGeneration++
        binding.titleTextView.text = entity.name
        entity.image?.let {
            binding.avatarImageView.setImageBitmap(it)
        }
        // 显示frame图片区图标
        entity.frameId?.let {
            // This callback does not compare the counter, so the frame is applied whenever the
            // query answers.
            AsyncDatabaseAccess.queryFrameByIdAsync(it.toInt(), object: FrameListener {
                override fun accept(frameEntity: FrameEntity?) {
                    val executor = AppExecutors.getInstance().mainThread()
                    executor.execute() {
                        showFrameBitmap(frameEntity, this@AuthorViewHolder)
                    }
                }
            })
        }
    }

    /**
     * 显示frame图片区图标
     */
    private fun showFrameBitmap(
        frameEntity: FrameEntity?,
        holder: AuthorViewHolder
    ) {
        // A null entity or a null image leaves the frame view unchanged, still showing any bitmap
        // from an earlier bind.
        frameEntity?.image?.let {
            holder.binding.frameImageView.setImageBitmap(it)
        }
    }

    fun bindEntityDate(entity: VideoEntity) {
        // postDate is already a date value here, so no parsing step is needed, unlike
        // bindVideoDetail.
        val date = entity.postDate
        if (date != null) {
            val subTitle = DateHelper.formatDate(
                date,
                "yyyy/M/d"
            )
            val postedAt = itemView.context.getString(R.string.posted_at)
            binding.subtitleTextView.text = "$postedAt $subTitle"
        }
    }
}
