package app.recordlist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordDetailPhotoBinding
import app.common2.DisplayUtil
import app.converter.ImageStorage
import app.entity.RecordEntity
import app.format.RefreshIndicatorFactory
import app.laps.RecordDetailAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.y_2

/**
 * Row holder for a record's photo. It uses the remote URL, or the locally stored bitmap when there
 * is no URL.
 */
class RecordPhotoViewHolder(itemView: View, onRecordDetailListener: RecordDetailAdapter.RecordDetailListener) : RecyclerView.ViewHolder(itemView) {
    private val listener: RecordDetailAdapter.RecordDetailListener = onRecordDetailListener
    private val binding = RecordDetailPhotoBinding.bind(itemView)

    init {
        binding.recordDetailPhotoImageView.setOnClickListener { onRecordDetailListener.onFatClick() }
        // Returning true consumes the long press.
        binding.recordDetailPhotoImageView.setOnLongClickListener {
            onRecordDetailListener.onImageClick(binding.recordDetailPhotoImageView)
            true
        }
    }

    fun bindPhoto(recordEntity: RecordEntity) {
        val requestOptions = ca.d_2.s0(y_2(DisplayUtil.dp2px(itemView.context, 5.0f))).a0(RefreshIndicatorFactory.createRefreshIndicator((itemView.context)))

        val recordImgUrl = recordEntity.recordPhotoUrl
        if (recordImgUrl != null) {
            val url = recordImgUrl
            Glide
                .with(itemView.context.applicationContext)
                .load(url)
                .apply(requestOptions)
                .a0(RefreshIndicatorFactory.createRefreshIndicator((itemView.context)))
                .j0(fa.d_2(System.currentTimeMillis()))
                .into(binding.recordDetailPhotoImageView)
            binding.recordDetailPhotoImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            // Same id-string key that RecordMapViewHolder saves map snapshots under.
            val bitmap = ImageStorage.loadBitmap(itemView.context, recordEntity.recordId.toString())
            // Without a URL or a stored bitmap, the view is left unchanged.
            if (bitmap != null) {
                binding.recordDetailPhotoImageView.setImageBitmap(bitmap)
                binding.recordDetailPhotoImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
