package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import cn.peltetro.rq.MyApplication

/** Decodes a picked or cropped image; null when the uri cannot be read. */
object BitmapLoader {
    fun loadBitmapFromUri(uri: Uri?): Bitmap? {
        if (uri == null) return null
        return try {
            MyApplication.getContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Log.d("BitmapLoader", "loadBitmapFromUri: $e")
            null
        }
    }
}
