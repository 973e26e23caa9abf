package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.format.ImageSaver
import cn.peltetro.rq.MyApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Saves what a laid-out view shows as a picture in the gallery.
 */
object ViewImageSaver {
    /**
     * The view must be laid out: a zero width or height makes createBitmap throw.
     */
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun saveImage(bitmap: Bitmap) {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        ImageSaver.saveImageToGallery(MyApplication.getContext(), bitmap, "SC_IMAGE_$timeStamp")
    }
}
