/*
 * Binds one avatar frame into a list row and shows its lock state, name and image. It also draws a
 * highlight when the row's frame matches the selected frame. The adapter should call
 * setSelectedFrame before bind, because the highlight is only worked out inside bind. A tap on the
 * row passes the bound frame to the listener.
 */
package app.ui.workout

import android.view.View
import adapters.AvatarFrameAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarFrameBinding
import app.frame.FrameEntity
import com.peltetro.peltetro.R

class FrameViewHolder internal constructor(
    itemView: View,
    private val frameListener: AvatarFrameAdapter.OnFrameListener
) : RecyclerView.ViewHolder(itemView) {
    private val binding = AvatarFrameBinding.bind(itemView)
    private var frame: FrameEntity? = null
    /**
     * This is only read during bind, so changing it takes effect after the row is bound again.
     */
    private var selectedFrame: FrameEntity? = null

    init {
        binding.container.setOnClickListener { onFrameClick(it) }
    }

    fun setSelectedFrame(selectedFrame: FrameEntity?) {
        this.selectedFrame = selectedFrame
    }

    fun bind(frame: FrameEntity) {
        this.frame = frame

        // When isAvailable is null, the lock icon keeps whatever visibility it had before.
        if (frame.isAvailable != null) {
            if (frame.isAvailable!!)
                binding.frameLockImageView.visibility = View.INVISIBLE
            else
                binding.frameLockImageView.visibility = View.VISIBLE
        }

        binding.nameTextView.text = frame.name
        // A null image clears the previous bitmap.
        binding.frameImageView.setImageBitmap(frame.image)

        // Frames match by detail alone. If both details are null, including the case where no
        // frame is selected, the row is highlighted.
        if (this.frame?.detail == selectedFrame?.detail) {
            val selectedFrameDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.frame_selected)
            binding.container.foreground = selectedFrameDrawable
        } else binding.container.foreground = null
    }

    private fun onFrameClick(view: View?) {
        // A tap before the first bind does nothing.
        if (frame != null) frameListener.onFrameSelected(frame!!)
    }
}
