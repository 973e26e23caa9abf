/*
 * Shows a group's photo with rounded corners and, when present, its photo title. A null group or a
 * null photoUrl leaves the image untouched. The title view is only ever made visible here, never
 * hidden.
 */
package app.group.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupHomePhotoBinding
import app.common2.DimenHelper
import com.bumptech.glide.request.RequestOptions
import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GroupPhotoViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView) {

    private val binding:GroupHomePhotoBinding = GroupHomePhotoBinding.bind(itemView)

    fun bindPhoto(group:GroupModel?) {
        val context = itemView.context
        // The corner radius comes from DimenHelper.convertPxFromDp with 4f. RoundedCorners takes
        // that result as its radius in pixels.
        val cornerRadius = DimenHelper.convertPxFromDp(context, 4f)
        // The options are built on every call, even when group is null and no load follows.
        val glideOptions = RequestOptions.bitmapTransform(RoundedCorners(cornerRadius))

        group?.let { group ->
            group.photoUrl?.let { url ->
                com.bumptech.glide.Glide
                    .with(context)
                    .load(url)
                    .apply(glideOptions)
                    .into(binding.photoImageView)
            }
            group.photoTitle?.let { text ->
                binding.photoTextView.text = text
                binding.photoTextView.visibility = View.VISIBLE
            }
        }
    }
}
