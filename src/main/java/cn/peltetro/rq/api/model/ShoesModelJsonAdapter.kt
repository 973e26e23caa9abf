/*
 * Converts one ShoesModel to and from a JSON object. Reading matches each key against a fixed
 * option table and routes its value to one of three shared delegate adapters, chosen by the
 * property's type. Keys may come in any order, and unknown keys are skipped. The model is built
 * only after the closing brace. Writing emits all thirteen keys in a fixed order, using the same
 * delegates.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.javaObjectType

/**
 * Moshi adapter for [ShoesModel].
 */
class ShoesModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShoesModel>() {
    /**
     * The position of each name here is the number its when branch in fromJson matches on, so add
     * new keys at the end with a matching branch. For example, "total_sec" sits at index 10, which
     * sets totalSeconds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avg_speed",
        "days",
        "goal_distance",
        "id",
        "img_url",
        "name",
        "brand",
        "model",
        "color",
        "total_distance",
        "total_sec",
        "type",
        "total_count")

    /**
     * The only Double property is avgSpeed. The field name passed here does not limit which
     * property the adapter serves.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "avgSpeed")

    /**
     * javaObjectType asks for boxed Integer, so a JSON null maps to a null Int. All seven Int
     * properties share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "days")

    /**
     * Shared by the five String properties: imgUrl, name, brand, model and color.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imgUrl")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ShoesModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShoesModel {
        // Every local starts as null, so a key missing from the input gives a null property. For
        // example, {"id":3} yields id = 3 with all other fields null.
        var avgSpeed: Double? = null
        var days: Int? = null
        var targetDistance: Int? = null
        var id: Int? = null
        var imgUrl: String? = null
        var name: String? = null
        var brand: String? = null
        var model: String? = null
        var color: String? = null
        var totalDistance: Int? = null
        var totalSeconds: Int? = null
        var type: Int? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not one of the
            // thirteen.
            when (reader.selectName(options)) {
                0 -> {
                    avgSpeed = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    days = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    // The JSON key goal_distance fills targetDistance.
                    targetDistance = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    model = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    color = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    totalDistance = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    // The JSON key total_sec fills totalSeconds.
                    totalSeconds = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    type = nullableIntAdapter.fromJson(reader)
                }
                12 -> {
                    // The JSON key total_count fills count.
                    count = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. This must follow the loop, which stops only when the object
        // has no more names.
        reader.endObject()
        // If a key appears twice, its later value has already overwritten the earlier one by the
        // time the model is built.
        return ShoesModel(
                avgSpeed = avgSpeed,
                days = days,
                targetDistance = targetDistance,
                id = id,
                imgUrl = imgUrl,
                name = name,
                brand = brand,
                model = model,
                color = color,
                totalDistance = totalDistance,
                totalSeconds = totalSeconds,
                type = type,
                count = count
        )
    }

    override fun toJson(writer: JsonWriter, value: ShoesModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, whatever its value. A null property is handed to its delegate
        // adapter rather than skipped, and keys always come out in this order, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("avg_speed")
        nullableDoubleAdapter.toJson(writer, value.avgSpeed)
        writer.name("days")
        nullableIntAdapter.toJson(writer, value.days)
        writer.name("goal_distance")
        nullableIntAdapter.toJson(writer, value.targetDistance)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value.imgUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("total_distance")
        nullableIntAdapter.toJson(writer, value.totalDistance)
        writer.name("total_sec")
        nullableIntAdapter.toJson(writer, value.totalSeconds)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("total_count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
