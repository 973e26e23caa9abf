/*
 * Receives a frame entity from a frame listener and hops to the main thread before touching the
 * view. It sets the frame's bitmap only when both the frame and its image are non-null; otherwise
 * the view keeps its current image.
 */
package cn.peltetro.rq.page.record

import android.widget.ImageView
import app.callbacks2.FrameListener
import app.converter.AppExecutors
import app.frame.FrameEntity

class FrameImageCallback(private val frameImageView: ImageView) : FrameListener {
    override fun accept(frame: FrameEntity?) {
        AppExecutors.getInstance().mainThread().execute {
            if (frame != null) {
                val image = frame.image
                if (image != null) {
                    frameImageView.setImageBitmap(image)
                }
            }
        }
    }
}
