/*
 * Converts WeatherModel to and from a JSON object with the keys tempC and humidity, sharing one
 * boxed-Double adapter for both values. fromJson matches each name by its position in options,
 * skips unknown keys and leaves absent ones null, while toJson always emits both names.
 */
package cn.peltetro.rq.api.model.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeatherModelJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tempC", "humidity")
    /**
     * The boxed Double type makes JSON null read back as null, and the last argument only names
     * the property in error messages.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "temperature")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WeatherModel").append(')')
    }

    override fun fromJson(reader: JsonReader): WeatherModel {
        reader.beginObject()
        var temperature: Double? = null
        var humidity: Double? = null
        while (reader.hasNext()) {
            // selectName returns the index in options, or -1 for an unrecognised name, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    temperature = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    humidity = nullableDoubleAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return WeatherModel(temperature = temperature, humidity = humidity)
    }

    override fun toJson(writer: JsonWriter, model: WeatherModel?) {
        // A null model is rejected here rather than written as JSON null.
        model ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tempC")
        nullableDoubleAdapter.toJson(writer, model.temperature)
        writer.name("humidity")
        nullableDoubleAdapter.toJson(writer, model.humidity)
        writer.endObject()
    }

}
