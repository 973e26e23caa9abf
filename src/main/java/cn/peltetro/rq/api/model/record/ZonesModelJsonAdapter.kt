/*
 * Converts ZonesModel to and from a JSON object with the keys key and values. fromJson fills each
 * property from the key's position in options, skips unknown keys and leaves absent ones null. It
 * then calls the constructor directly, since neither parameter has a default. toJson always emits
 * both names.
 */
package cn.peltetro.rq.api.model.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ZonesModelJsonAdapter(moshi: Moshi) : JsonAdapter<ZonesModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "values")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")
    /**
     * The List<ZoneModel> type is built at runtime because generic types are erased, and Moshi
     * then handles each element with the adapter it resolves for ZoneModel.
     */
    private val nullableListOfZoneModelAdapter: JsonAdapter<List<ZoneModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ZoneModel::class.java), emptySet(), "values")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ZonesModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ZonesModel {
        reader.beginObject()
        var key: String? = null
        var values: List<ZoneModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    values = nullableListOfZoneModelAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ZonesModel(key = key, values = values)
    }

    override fun toJson(writer: JsonWriter, model: ZonesModel?) {
        model ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, model.key)
        writer.name("values")
        // A null list is passed to the list adapter, which writes JSON null or drops the name
        // depending on the writer's serializeNulls setting.
        nullableListOfZoneModelAdapter.toJson(writer, model.values)
        writer.endObject()
    }

}
