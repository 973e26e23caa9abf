/*
 * Reads and writes EventDetailModel as a JSON object with seven keys. One nullable-string adapter
 * serves six fields and a nullable-integer adapter serves meter. fromJson fills locals in whatever
 * order the keys arrive and builds the model at the end, while toJson writes every key in a fixed
 * order.
 */
package cn.peltetro.rq.api.model.training.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventDetailModel>() {
    /**
     * Each position here is the index handled in fromJson (0 to 6), so reordering or inserting a
     * name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "grade",
        "medal_photo_url",
        "meter",
        "photo1_url",
        "photo2_url",
        "photo3_url"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    /**
     * javaObjectType requests java.lang.Integer rather than primitive int, so a JSON null or
     * missing meter stays null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "meter")

    /**
     * A capacity of 38 fits the result exactly: 21 characters of prefix, 16 for the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("EventDetailModel").append(')')
        }

    override fun fromJson(reader: JsonReader): EventDetailModel {
        var description: String? = null
        var grade: String? = null
        var medalPhotoUrl: String? = null
        var meter: Int? = null
        var photo1Url: String? = null
        var photo2Url: String? = null
        var photo3Url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> grade = nullableStringAdapter.fromJson(reader)
                2 -> medalPhotoUrl = nullableStringAdapter.fromJson(reader)
                // A fractional or out-of-range number here makes the Int adapter throw, which ends
                // the whole parse.
                3 -> meter = nullableIntAdapter.fromJson(reader)
                4 -> photo1Url = nullableStringAdapter.fromJson(reader)
                5 -> photo2Url = nullableStringAdapter.fromJson(reader)
                6 -> photo3Url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys give -1 and are skipped whole, name then value, so extra
                    // fields in the input are ignored.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventDetailModel(
            description = description,
            grade = grade,
            medalPhotoUrl = medalPhotoUrl,
            meter = meter,
            photo1Url = photo1Url,
            photo2Url = photo2Url,
            photo3Url = photo3Url
        )
    }

    override fun toJson(writer: JsonWriter, value: EventDetailModel?) {
        // A null model throws instead of being written as JSON null. nullSafe() wraps the adapter
        // to allow null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        with(writer) {
            name("description")
            nullableStringAdapter.toJson(this, value.description)
            name("grade")
            nullableStringAdapter.toJson(this, value.grade)
            name("medal_photo_url")
            nullableStringAdapter.toJson(this, value.medalPhotoUrl)
            name("meter")
            nullableIntAdapter.toJson(this, value.meter)
            name("photo1_url")
            nullableStringAdapter.toJson(this, value.photo1Url)
            name("photo2_url")
            nullableStringAdapter.toJson(this, value.photo2Url)
            name("photo3_url")
            nullableStringAdapter.toJson(this, value.photo3Url)
        }
        writer.endObject()
    }
}
