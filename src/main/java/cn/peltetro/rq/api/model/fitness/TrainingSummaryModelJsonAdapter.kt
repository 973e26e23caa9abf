/*
 * Converts TrainingSummaryModel to and from a JSON object with five numeric keys. fromJson routes
 * each key by its index in options to one of two shared adapters, Int for the first three and
 * Double for the last two, and builds the model from five locals after endObject. toJson writes
 * all five in the same order, using the JSON names cnt and secs.
 */
package cn.peltetro.rq.api.model.fitness

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrainingSummaryModelJsonAdapter(moshi: Moshi) : JsonAdapter<TrainingSummaryModel>() {

    /**
     * The indices follow this order, with cnt as 0 and avgSpeed as 4, so reordering these strings
     * needs matching changes to the when branches in fromJson.
     */
    private val options =
        JsonReader.Options.of("cnt",
            "secs",
            "meters",
            "point",
            "avgSpeed",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "count")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, setOf(), "point")

    override fun fromJson(reader: JsonReader): TrainingSummaryModel {
        var count: Int? = null
        var seconds: Int? = null
        var meters: Int? = null
        var point: Double? = null
        var avgSpeed: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"secs": 30, "x": 1}, secs matches index 1 and sets seconds to 30, while x
            // gives -1 and is skipped. The result has seconds 30 and the other four fields null.
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> seconds = nullableIntAdapter.fromJson(reader)
                2 -> meters = nullableIntAdapter.fromJson(reader)
                3 -> point = nullableDoubleAdapter.fromJson(reader)
                4 -> avgSpeed = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrainingSummaryModel(count, seconds, meters, point, avgSpeed)
    }

    override fun toJson(writer: JsonWriter, value: TrainingSummaryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cnt")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("secs")
        nullableIntAdapter.toJson(writer, value.seconds)
        writer.name("meters")
        nullableIntAdapter.toJson(writer, value.meters)
        writer.name("point")
        nullableDoubleAdapter.toJson(writer, value.point)
        writer.name("avgSpeed")
        nullableDoubleAdapter.toJson(writer, value.avgSpeed)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TrainingSummaryModel").append(')') }
}
