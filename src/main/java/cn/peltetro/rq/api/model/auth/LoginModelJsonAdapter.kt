/*
 * Reads and writes a LoginModel as a JSON object with the keys user_id and access_token. fromJson
 * fills two locals from a nullable Int adapter and a nullable String adapter. It builds the model
 * directly, since LoginModel declares no defaults to track. toJson writes both keys in that order.
 */
package cn.peltetro.rq.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * LoginModel 的 JsonAdapter。
 */
class LoginModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginModel>() {

    /**
     * selectName returns indexes in this order: 0 for user_id, 1 for access_token, and -1 for any
     * other name.
     */
    private val options = JsonReader.Options.of(
        "user_id",
        "access_token"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "userId"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "token"
    )

    override fun fromJson(reader: JsonReader): LoginModel {
        var userId: Int? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableIntAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key and an explicit JSON null both leave the property null.
        return LoginModel(
            userId = userId,
            token = token
        )
    }

    /**
     * A null model is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LoginModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginModel)"
}
