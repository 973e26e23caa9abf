/*
 * Reads and writes a GoogleDataModel as a JSON object with the keys id_token and email, and one
 * nullable String adapter parses both. fromJson records in a bit mask which keys it saw. When both
 * were seen it calls the constructor directly. Otherwise it passes the mask to the
 * default-arguments constructor, which it finds by reflection and keeps in constructorRef. toJson
 * always writes both keys in a fixed order.
 */
package cn.peltetro.rq.api.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JsonAdapter for [GoogleDataModel].
 */
class GoogleDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleDataModel>() {

    /**
     * Set by the first fromJson call that misses a key and reused afterwards; first calls that
     * race each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleDataModel>? = null

    private val options = JsonReader.Options.of(
        "id_token",
        "email"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "idToken"
    )

    override fun fromJson(reader: JsonReader): GoogleDataModel {
        var idToken: String? = null
        var email: String? = null
        // Starts with every bit set. Bit 0 is cleared for id_token and bit 1 for email, even when
        // the value is JSON null, so an explicit null replaces a default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: if only email is present the mask is 0xfffffffd, which fails this test, so the
        // still-set bit 0 leaves idToken to its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults were provided; use the primary constructor.
            return GoogleDataModel(
                idToken = idToken,
                email = email
            )
        }
        // Some values were absent; let the synthetic default-arguments constructor fill them in.
        val constructor = this.constructorRef ?: GoogleDataModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        return constructor.newInstance(idToken, email, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GoogleDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_token")
        nullableStringAdapter.toJson(writer, value.idToken)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoogleDataModel)"
}
