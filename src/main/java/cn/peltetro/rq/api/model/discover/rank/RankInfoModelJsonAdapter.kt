/*
 * Converts between JSON objects and RankInfoModel with Moshi, reading the keys into local
 * variables in one pass and recording in a bit mask which keys were present. If all six appeared,
 * the model is built with the primary constructor. Otherwise the mask goes to the Kotlin
 * default-arguments constructor, found by reflection once and then cached, so that absent fields
 * get their declared defaults. toJson writes the six keys back under the same names; the key
 * "isVip" maps to the property isVIP.
 */
package cn.peltetro.rq.api.model.discover.rank

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RankInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankInfoModel>() {
    /**
     * selectName returns a key's position in this list, and the branches in fromJson and the bits
     * they clear follow those positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "id", "isVip",
            "joinRequirements", "name", "valueName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isVIP")

    @Volatile
    private var constructorRef: Constructor<RankInfoModel>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("RankInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): RankInfoModel {
        var description: String? = null
        var id: Int? = null
        var isVIP: Boolean? = null
        var joinRequirements: String? = null
        var name: String? = null
        var valueName: String? = null
        // Each branch clears its own bit, bits 0 through 5 in options order. An explicit JSON null
        // still clears the bit, so the field is set to null, not to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and it is skipped with its value. A duplicate key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isVIP = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    joinRequirements = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    valueName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the six low bits cleared, which means every key appeared. For example,
        // JSON without "name" leaves bit 4 (0x10) set, so mask0 is 0xffffffd0 and the reflective
        // branch runs, where name takes its default of null.
        if (mask0 == 0xffffffc0.toInt()) {
            return RankInfoModel(
                description = description,
                id = id,
                isVIP = isVIP,
                joinRequirements = joinRequirements,
                name = name,
                valueName = valueName
            )
        } else {
            // The lookup takes the six parameter types followed by the int mask and
            // DefaultConstructorMarker. It happens only on the first call that reaches this
            // branch, and later calls reuse the cached constructor.
            val localConstructor: Constructor<RankInfoModel> = this.constructorRef ?:
                    RankInfoModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            return localConstructor.newInstance(
                description,
                id,
                isVIP,
                joinRequirements,
                name,
                valueName,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of producing JSON null, so callers that need null support must
     * wrap the adapter with nullSafe(). Every property is written, including null ones.
     */
    override fun toJson(writer: JsonWriter, value: RankInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, value.isVIP)
        writer.name("joinRequirements")
        nullableStringAdapter.toJson(writer, value.joinRequirements)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("valueName")
        nullableStringAdapter.toJson(writer, value.valueName)
        writer.endObject()
    }
}
