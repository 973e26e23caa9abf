/*
 * Reads and writes RQErrorModel, mapping the JSON keys "syscode" and "sysmsg" to code and message.
 * Both adapters are nullable, so an absent key and an explicit null both leave the field null, and
 * no key is required. Unknown keys are skipped, and toJson always names both keys in the same
 * order.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RQErrorModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<RQErrorModel>() {
	private val options: JsonReader.Options = JsonReader.Options.of("syscode", "sysmsg")

	/**
	 * javaObjectType asks for boxed Integer so that the adapter can yield null.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "code")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "message")

	override fun toString(): String = buildString(34) {
			append("GeneratedJsonAdapter(").append("RQErrorModel").append(')') }

	override fun fromJson(reader: com.squareup.moshi.JsonReader): RQErrorModel {
		var code: Int? = null
		var message: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// There is no else branch because options has two names, so selectName gives only -1,
			// 0 or 1.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> code = nullableIntAdapter.fromJson(reader)
				1 -> message = nullableStringAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return RQErrorModel(
			code = code,
			message = message
		)
	}

	override fun toJson(writer: JsonWriter, value_: RQErrorModel?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("syscode")
		nullableIntAdapter.toJson(writer, value_.code)
		writer.name("sysmsg")
		nullableStringAdapter.toJson(writer, value_.message)
		writer.endObject()
	}
}
