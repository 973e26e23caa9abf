/*
 * Room column converters, each pair turning one value type into a storable form and back: Date to
 * epoch milliseconds, Bitmap to PNG bytes, and lists of CategoryModel, HrZoneModel and LatLng to
 * JSON text via Moshi. Null in gives null out for every nullable pair, while the bitmap pair takes
 * and returns non-null values. Each JSON method builds its own Moshi and adapter on every call, so
 * no state is shared between calls.
 */
package app.converter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cn.peltetro.rq.api.model.HrZoneModel
import cn.peltetro.rq.api.model.discover.group.forum.CategoryModel
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.ByteArrayOutputStream
import java.util.Date

class TypeConverters {

    /**
     * The Long is milliseconds since the epoch, so dateToLong(longToDate(1500L)) gives 1500L back.
     */
    @TypeConverter
    fun longToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun bytesToBitmap(bytes: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @TypeConverter
    fun bitmapToPng(bmp: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 100 has no effect on the bytes, and
        // bytesToBitmap restores the image without compression loss.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    @TypeConverter
    fun categoriesToJson(value: List<CategoryModel>?): String? {
        if (value == null) return null
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection;
        // MutableList::class.java is java.util.List, so the adapter handles List<CategoryModel>.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType =
            Types.newParameterizedType(
                MutableList::class.java, CategoryModel::class.java
            )
        val adapter: JsonAdapter<List<CategoryModel>> = moshi.adapter(listType)
        // An empty list is stored as "[]" and reads back empty, unlike null, which stays a null
        // column.
        return adapter.toJson(value)
    }

    @TypeConverter
    fun jsonToCategories(value: String?): List<CategoryModel>? {
        if (value == null) return null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType =
            Types.newParameterizedType(
                MutableList::class.java, CategoryModel::class.java
            )
        val adapter: JsonAdapter<List<CategoryModel>> = moshi.adapter(listType)
        // fromJson returns null for the JSON literal null and throws on malformed text.
        return adapter.fromJson(value)
    }

    @TypeConverter
    fun hrZonesToJson(value: List<HrZoneModel>?): String? {
        if (value == null) return null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType =
            Types.newParameterizedType(
                MutableList::class.java, HrZoneModel::class.java
            )
        val adapter: JsonAdapter<List<HrZoneModel>> = moshi.adapter(listType)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun jsonToHrZones(value: String?): List<HrZoneModel>? {
        if (value == null) return null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType =
            Types.newParameterizedType(
                MutableList::class.java, HrZoneModel::class.java
            )
        val adapter: JsonAdapter<List<HrZoneModel>> = moshi.adapter(listType)
        return adapter.fromJson(value)
    }

    @TypeConverter
    fun latLngsToJson(value: List<LatLng>?): String? {
        if (value == null) return null
        // LatLng is not a Kotlin class, so KotlinJsonAdapterFactory does not apply to it and Moshi
        // falls back to its other adapters.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType =
            Types.newParameterizedType(
                MutableList::class.java, LatLng::class.java
            )
        val adapter: JsonAdapter<List<LatLng>> = moshi.adapter(listType)
        return adapter.toJson(value)
    }

    @TypeConverter
    fun jsonToLatLngs(value: String?): List<LatLng>? {
        if (value == null) return null
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType =
            Types.newParameterizedType(
                MutableList::class.java, LatLng::class.java
            )
        val adapter: JsonAdapter<List<LatLng>> = moshi.adapter(listType)
        return adapter.fromJson(value)
    }
}
