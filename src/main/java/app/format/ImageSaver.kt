/*
 * Loads bitmaps from content URIs and writes them out as JPEGs in four ways: to a photo path with
 * size-driven recompression, to the cache for sharing, to the DCIM folder with a media scan, or
 * through MediaStore inserts that try each external volume in turn. The context comes either from
 * the caller or from the application. Most failures are logged and turned into null, though
 * loadBitmap and saveForShare let their exceptions through.
 */
package app.format

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import app.common2.PathUtils
import app.ext.logTag
import cn.peltetro.rq.MyApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageSaver {

    /**
     * Builds one Images content URI per volume. Each extra volume name is inserted at the front,
     * so those names come in reverse of the platform's order, ahead of the primary and general
     * external volumes. With names [external_primary, vol2], the URIs are for vol2,
     * external_primary, external.
     */
    private fun getMediaStoreUris(context: Context): List<Uri> {
        val uris = mutableListOf<Uri>()

        val volumeList = mutableListOf<String>()
        volumeList.add(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        volumeList.add(MediaStore.VOLUME_EXTERNAL)

        MediaStore.getExternalVolumeNames(context).forEach { vol ->
            if (!volumeList.contains(vol)) {
                volumeList.add(0, vol)
            }
        }
        volumeList.forEach { table ->
            val contentUri = MediaStore.Images.Media.getContentUri(table)
            uris.add(contentUri)
        }

        return uris
    }

    private fun scanMediaFile(path: String, context: Context) {
        // Asks the media scanner to index the file, with its type inferred from the null MIME
        // list. The scan is asynchronous, and the completion callback does nothing.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(path),
            null,
            MediaScannerConnection.OnScanCompletedListener { path, uri ->
                onScanCompleted(
                    path,
                    uri
                )
            }
        )
    }

    // Nothing to do once the scan has finished.
    private fun onScanCompleted(path: String, uri: Uri) {
    }

    fun loadBitmap(uri: Uri, context: Context): Bitmap {
        // Uses the deprecated MediaStore.getBitmap below API 28 and ImageDecoder otherwise; decode
        // errors propagate to the caller.
        val imageBitmap: Bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                uri
            )
        } else {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        }
        return imageBitmap
    }

    fun loadBitmapFromUri(uri: Uri): Bitmap? {
        val context = MyApplication.getContext()
        val resolver = context.contentResolver
        try {
            // use closes the descriptor on every exit. A null descriptor or an IOException gives
            // null, and BitmapFactory can also return null for data it cannot decode.
            resolver.openFileDescriptor(uri, "r").use { parcelFileDescriptor ->
                if (parcelFileDescriptor == null) {
                    return null
                }
                return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.fileDescriptor)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d("PersonalInfoFragment", "IOException: $e")
        }
        return null
    }

    fun saveSmallImage(bitmap: Bitmap): String? {
        try {
            var file = File(PathUtils.createPhotoPath())
            var quality = 90

            // Writes once at quality 100. Then, while the file is 200 KB (204,800 bytes) or more,
            // it deletes the file and rewrites to a new path at quality 90, 85, and so on down to
            // 55, which is at most eight retries.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            while (file.length() >= 200 * 1024 && quality > 50) {
                file.delete()
                file = File(PathUtils.createPhotoPath())
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                quality -= 5
            }

            val path = file.absolutePath
            val context = MyApplication.getContext()

            // Returns the path before indexing has finished. Any exception along the way is logged
            // and yields null.
            scanMediaFile(path, context)
            return file.absolutePath
        } catch (e: Exception) {
            Log.d(logTag(this), "getSmallImage error: ${e.localizedMessage}")
        }
        return null
    }

    /**
     * A JPEG of the bitmap in the cache folder (shared through the FileProvider's cache-path),
     * overwritten on every call.
     */
    fun saveForShare(bitmap: Bitmap): File {
        val file = File(MyApplication.getContext().cacheDir, "share_image.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    /**
     * Before scoped storage: the bitmap as a JPEG in the DCIM photo folder, then handed to the
     * media scanner. Nothing is written when there is no photo path.
     */
    fun saveToGallery(bitmap: Bitmap) {
        val path = PathUtils.createPhotoPath() ?: return
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        scanMediaFile(path, MyApplication.getContext())
    }

    fun saveImageToGallery(context: Context, bitmap: Bitmap, displayName: String?): Uri? {
        val imageDetails = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        val resolver = context.contentResolver
        // Tries each volume URI from getMediaStoreUris in order and returns the first record fully
        // written, or null when every volume fails. RELATIVE_PATH and the volume APIs need API 29.
        for (uri in getMediaStoreUris(context)) {
            var imageUri: Uri? = null
            try {
                imageUri = resolver.insert(uri, imageDetails)

                if (imageUri == null) {
                    throw IOException("Failed to create new MediaStore record.")
                }

                resolver.openOutputStream(imageUri)?.use { os ->
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                        throw IOException("Failed to save bitmap.")
                    }
                } ?: throw IOException("Failed to open output stream.")

                return imageUri
            } catch (e: IOException) {
                Log.w(logTag(this), "Failed to save in volume: $uri")
                imageUri?.let { resolver.delete(it, null, null) }
            }
        }
        return null

    }
}
