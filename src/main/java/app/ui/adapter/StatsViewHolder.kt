/*
 * A RecyclerView row that shows an image, a title and a detail line, each given as a resource id.
 */
package app.ui.adapter

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolsDetailBinding
import com.bumptech.glide.Glide

class StatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ToolsDetailBinding.bind(itemView)

    fun bind(@DrawableRes imageId: Int, @StringRes nameId: Int, @StringRes detailId: Int) {
        // Glide loads the drawable id into the image view and replaces whatever image a recycled
        // row held.
        Glide.with(itemView.context).load(imageId).into(binding.imageView)
        binding.titleTextView.setText(nameId)
        binding.detailTextView.setText(detailId)
    }
}
