/*
 * Saves and loads files in the app-private Context.filesDir: bitmaps are written as JPEG at
 * quality 90 and read with BitmapFactory, strings as text. Both save methods return the directory,
 * not the file path.
 */
package app.converter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.ext.logTag
import cn.peltetro.rq.MyApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

/**
 * saveBitmap and saveString
 * return the directory of the saved file
 * */
object ImageStorage {

    /**
     * Null when the file is missing, and also when decodeStream can't decode its bytes.
     */
    fun loadBitmap(context: Context, imageFileName: String): Bitmap? {
        val storageDir = context.filesDir

        val file = File(storageDir, imageFileName)
        return if (file.exists()) {
            FileInputStream(file).use { BitmapFactory.decodeStream(it) }
        } else {
            null
        }
    }

    /**
     * 根据图片文件名保存图片
     * @param context context
     * @param bitmapImage bitmapImage
     * @return 保存文件的目录
     */
    fun saveBitmap(context: Context, bitmapImage: Bitmap, imageFileName: String): String {
        // MODE_PRIVATE replaces any existing file of the same name; an IOException here is not
        // caught and reaches the caller.
        val fos: FileOutputStream =
            context.openFileOutput(imageFileName, Context.MODE_PRIVATE)
        fos.use {
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return context.filesDir.absolutePath
    }

    fun saveString(
        string: String,
        fileName: String
    ): String {
        val context = MyApplication.getAppContext()
        try {
            val outputStreamWriter =
                OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))
            outputStreamWriter.use { it.write(string) }
        } catch (e: IOException) {
            Log.e(logTag(), "saveStringToInternalStorage failed: $e")
        }
        return context.filesDir.absolutePath
    }
}
