/*
 * Reads and writes RQListResult for the single element type given in types at construction. The
 * init block checks the count of types before any adapter is built, and the data adapter decodes
 * List<types[0]>, so element parsing is left to whatever Moshi provides for that type. All three
 * fields are optional: absent or null keys give null and unknown keys are skipped.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class RQListResultJsonAdapter<T>(
	moshi: Moshi,
	types: Array<Type>
) : JsonAdapter<RQListResult<T?>>() {
	init {
		// With two types, require throws IllegalArgumentException ending "but received 2".
		require(types.size == 1) {
			buildString {
				append("TypeVariable mismatch: Expecting ")
				append(1)
				append(" type for generic type variables [")
				append("T")
				append("], but received ")
				append(types.size)
			}
		}
	}

	private val options: JsonReader.Options = JsonReader.Options.of("syscode", "sysmsg", "data")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "syscode")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "sysmsg")

	/**
	 * Property initializers run after the init block above, so an empty types array fails the
	 * require with its message instead of failing here on types[0].
	 */
	private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T?>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, types[0]),
			emptySet(), "data")

	override fun toString(): String = buildString(34) {
			append("GeneratedJsonAdapter(").append("RQListResult").append(')') }

	/**
	 * A repeated key overwrites the earlier value, so the last occurrence wins.
	 */
	override fun fromJson(reader: com.squareup.moshi.JsonReader): RQListResult<T?> {
		var syscode: Int? = null
		var sysmsg: String? = null
		var data: List<T?>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> syscode = nullableIntAdapter.fromJson(reader)
				1 -> sysmsg = nullableStringAdapter.fromJson(reader)
				2 -> data = nullableListOfTNullableAnyAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return RQListResult(
			syscode = syscode,
			sysmsg = sysmsg,
			data = data
		)
	}

	override fun toJson(writer: JsonWriter, result: RQListResult<T?>?) {
		if (result == null) {
			// A null result is rejected; callers needing null must use nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("syscode")
		nullableIntAdapter.toJson(writer, result.syscode)
		writer.name("sysmsg")
		nullableStringAdapter.toJson(writer, result.sysmsg)
		writer.name("data")
		nullableListOfTNullableAnyAdapter.toJson(writer, result.data)
		writer.endObject()
	}
}
