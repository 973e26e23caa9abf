/*
 * Reads and writes a ThirdPartyModel as a JSON object with the single key userAuthId, parsed by a
 * nullable Int adapter. Other keys are skipped, and a missing key leaves userAuthId null. The
 * constructor is called directly because the property has no default.
 */
package cn.peltetro.rq.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ThirdPartyModel 的 JsonAdapter（字段名：userAuthId）。
 */
class ThirdPartyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThirdPartyModel>() {

    private val options = JsonReader.Options.of("userAuthId")

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "userAuthId"
    )

    override fun fromJson(reader: JsonReader): ThirdPartyModel {
        var userAuthId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value overwrites the earlier one.
                0 -> userAuthId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ThirdPartyModel(userAuthId)
    }

    /**
     * Throws on a null model; callers that want JSON null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ThirdPartyModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userAuthId")
        nullableIntAdapter.toJson(writer, value.userAuthId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ThirdPartyModel)"
}
