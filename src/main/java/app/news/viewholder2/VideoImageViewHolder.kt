/*
 * Shows the cover image of a video detail item and routes taps on the play button to two optional
 * listeners. The image comes from a URL through Glide for network models, or from a stored bitmap
 * for entities. The bound model and entity are kept in fields so the click handler, set once in
 * init, reads whatever was bound last.
 */
package app.news.viewholder2

import app.discover.adapter.VideoDetailAdapter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoDetailBinding
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import app.entity2.VideoEntity
import app.format.RefreshIndicatorFactory
import app.training.ui.WorkoutDetailAdapter

class VideoImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = VideoDetailBinding.bind(itemView)

    private var videoModel: VideoDetailModel? = null

    private var entity: VideoEntity? = null

    var listener: VideoDetailAdapter.VideoDetailListener? = null

    var refListener: WorkoutDetailAdapter.WorkoutDetailListener? = null

    init {
        // Neither bind method clears the other field, so after both have run, one tap fires the
        // entity branch and the model branch.
        binding.playButton.setOnClickListener {
            if (entity != null) {
                listener?.onAuthorClicked()
            }

            val model = videoModel
            if (model != null) {
                val refType = model.refType
                if (refType != null) {
                    // refType 1 requests playback and reports refData as a tag; refType 2 reports
                    // a video click and passes refData as a URL; any other value does nothing.
                    when (refType.toInt()) {
                        1 -> {
                            refListener?.onVideoPlayRequested(model)
                            model.refData?.let { listener?.onTagClicked(it) }
                        }
                        2 -> {
                            refListener?.onVideoClicked(model)
                            model.refData?.let { listener?.onUrlClicked(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the image view to callers outside the holder.
     */
    val imageView: ImageView = binding.imageView

    fun bindVideo(model: VideoDetailModel) {
        videoModel = model
        val imgUrl = model.imgUrl
        // With a null URL nothing is loaded, and the previous image stays.
        if (imgUrl != null) {
            Glide.with(binding.imageView)
                .load(imgUrl)
                .fallback(R.drawable.video_detail_photo_default)
                .placeholder(RefreshIndicatorFactory.createRefreshIndicator(itemView.context))
                .error(R.drawable.video_detail_photo_default)
                .into(binding.imageView)
        }
    }

    fun bindEntityImage(entity: VideoEntity) {
        this.entity = entity
        // A null bitmap leaves the image view unchanged.
        entity.image?.let {
            binding.imageView.setImageBitmap(it)
        }
    }
}
