/*
 * Reads and writes a generic RQResult envelope with syscode, sysmsg and data keys, handing each
 * value to an adapter taken from the supplied Moshi instance at construction; the data adapter is
 * built from the single type argument passed in.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class RQResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<RQResult<T>>() {
  init {
    // Exactly one type argument is accepted, because only types[0] feeds the data adapter; any
    // other count throws IllegalArgumentException.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
        "but received ${types.size}"}
    }

  private val options: JsonReader.Options = JsonReader.Options.of("syscode", "sysmsg", "data")

  /**
   * javaObjectType gives the boxed Integer class, so a JSON null can be read into a null syscode.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "syscode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sysmsg")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
      emptySet(), "data")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RQResult").append(')') }

  public override fun fromJson(reader: JsonReader): RQResult<T> {
    var syscode: Int? = null
    var sysmsg: String? = null
    var data: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched key in options, so 0, 1 and 2 follow the order
      // syscode, sysmsg, data.
      when (reader.selectName(options)) {
        0 -> syscode = nullableIntAdapter.fromJson(reader)
        1 -> sysmsg = nullableStringAdapter.fromJson(reader)
        2 -> data = nullableTNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the object leave their property null.
    return RQResult<T>(
        syscode = syscode,
        sysmsg = sysmsg,
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value: RQResult<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("syscode")
    nullableIntAdapter.toJson(writer, value.syscode)
    writer.name("sysmsg")
    nullableStringAdapter.toJson(writer, value.sysmsg)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
