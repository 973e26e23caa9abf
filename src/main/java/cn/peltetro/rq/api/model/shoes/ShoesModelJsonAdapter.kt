/*
 * Converts ShoesModel to and from a flat JSON object, mapping snake_case keys to the model's
 * properties. fromJson walks the object once and matches each key against a prebuilt options table
 * whose positions equal the when branch numbers. It collects values into local nullables and
 * builds the model at the end. toJson writes the same fourteen keys in table order. Three nullable
 * delegate adapters, for String, Double and Int, are fetched from Moshi once at construction and
 * reused in both directions.
 */
package cn.peltetro.rq.api.model.shoes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShoesModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShoesModel>() {
    /**
     * Key order is the contract with fromJson: selectName returns a name's position in this list,
     * so inserting or reordering a name shifts every branch index below it unless the when
     * branches are renumbered too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gmt_create",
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
        "total_count",
    )

    /**
     * One String adapter serves all six string keys; the label argument names only createDate.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "createDate",
    )

    /**
     * javaObjectType asks for the boxed java.lang.Double rather than the primitive, matching the
     * Double? result type.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "avgSpeed",
    )

    /**
     * Shared by all seven Int keys, boxed for the same reason.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "days",
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"ShoesModel"})"

    override fun fromJson(reader: JsonReader): ShoesModel {
        // Every property starts null, so a key absent from the JSON stays null in the result; for
        // {"id":7} only id is set.
        var createDate: String? = null
        var avgSpeed: Double? = null
        var days: Int? = null
        var targetDistance: Int? = null
        var id: Int? = null
        var imageUrl: String? = null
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
            // A key seen twice is assigned twice, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> createDate = nullableStringAdapter.fromJson(reader)
                1 -> avgSpeed = nullableDoubleAdapter.fromJson(reader)
                2 -> days = nullableIntAdapter.fromJson(reader)
                3 -> targetDistance = nullableIntAdapter.fromJson(reader)
                4 -> id = nullableIntAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> brand = nullableStringAdapter.fromJson(reader)
                8 -> model = nullableStringAdapter.fromJson(reader)
                9 -> color = nullableStringAdapter.fromJson(reader)
                10 -> totalDistance = nullableIntAdapter.fromJson(reader)
                11 -> totalSeconds = nullableIntAdapter.fromJson(reader)
                12 -> type = nullableIntAdapter.fromJson(reader)
                13 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value; an unknown key such as "foo" is dropped this way.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ShoesModel(
            createDate = createDate,
            avgSpeed = avgSpeed,
            days = days,
            targetDistance = targetDistance,
            id = id,
            imgUrl = imageUrl,
            name = name,
            brand = brand,
            model = model,
            color = color,
            totalDistance = totalDistance,
            totalSeconds = totalSeconds,
            type = type,
            count = count,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ShoesModel?
    ) {
        // Null is rejected rather than written; callers who want JSON null must use the nullSafe
        // wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names go out in options-table order, each paired with its property through the shared
        // adapters, even when that property is null.
        writer.beginObject()
        writer.name("gmt_create")
        nullableStringAdapter.toJson(writer, value.createDate)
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
