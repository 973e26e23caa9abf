/*
 * Shows a record's photo in the detail list and forwards taps and long presses to the listener. A
 * record with a photo URL is loaded by Glide with rounded corners and a refresh-indicator
 * placeholder. Without a URL, the bitmap stored by ImageStorage under the record id is shown, the
 * same key RecordMapViewHolder uses for its map snapshot.
 */
package app.recordlist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordDetailPhotoBinding
import app.common2.ResUtil
import app.converter.ImageStorage
import app.entity.RecordEntity
import app.format.RefreshIndicatorFactory
import app.laps.RecordDetailAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class RecordPhotoViewHolder(itemView: View, onRecordDetailListener: RecordDetailAdapter.RecordDetailListener) : RecyclerView.ViewHolder(itemView) {
    private val listener: RecordDetailAdapter.RecordDetailListener = onRecordDetailListener
    private val binding = RecordDetailPhotoBinding.bind(itemView)

    init {
        binding.photoImageView.setOnClickListener { onRecordDetailListener.onFatClick() }
        // Returning true consumes the long press.
        binding.photoImageView.setOnLongClickListener {
            onRecordDetailListener.onImageClick(binding.photoImageView)
            true
        }
    }

    fun bindPhoto(recordEntity: RecordEntity) {
        // The corner radius of 5 dp is converted to pixels before building the transform.
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(ResUtil.dpToPx(5))).placeholder(RefreshIndicatorFactory.createRefreshIndicator((itemView.context)))

        val recordImgUrl = recordEntity.recordPhotoUrl
        if (recordImgUrl != null) {
            Glide
                .with(itemView.context.applicationContext)
                .load(recordImgUrl)
                .apply(requestOptions)
                .placeholder(RefreshIndicatorFactory.createRefreshIndicator((itemView.context)))
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(binding.photoImageView)
            binding.photoImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            // With no URL and no stored bitmap, the view keeps whatever image it already had.
            val bitmap = ImageStorage.loadBitmap(itemView.context, recordEntity.recordId.toString())
            if (bitmap != null) {
                binding.photoImageView.setImageBitmap(bitmap)
                binding.photoImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }
}
