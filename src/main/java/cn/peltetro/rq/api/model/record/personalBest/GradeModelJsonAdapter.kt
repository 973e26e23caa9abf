/*
 * Converts GradeModel to and from JSON objects keyed by name, record_id, training_at and value.
 * fromJson walks the object once. It matches keys against the options table, decodes each value
 * through the shared nullable String or Int adapter, and keeps a bit mask of which keys never
 * appeared. When all four keys appeared it calls the normal constructor; otherwise it reflectively
 * calls Kotlin's default-arguments constructor with that mask, so the missing properties take
 * their defaults. toJson writes the same four keys in a fixed order.
 */
package cn.peltetro.rq.api.model.record.personalBest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GradeModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GradeModel>() {
  /**
   * Looked up on the first object that lacks a key and reused after that; the volatile field makes
   * the stored reference visible to other threads, and concurrent first calls may each repeat the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GradeModel>? = null

  /**
   * selectName returns the position in this list, so the order here must match the branch numbers
   * in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "record_id",
      "training_at", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "recordId")

  override fun toString(): String = "GeneratedJsonAdapter(GradeModel)"

  override fun fromJson(reader: JsonReader): GradeModel {
    var name: String? = null
    var recordId: Int? = null
    var trainingAt: String? = null
    var `value`: Int? = null
    // Each bit marks a property that was absent; it is cleared once the property is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so it counts as present; a repeated key
          // overwrites the earlier value.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          recordId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          trainingAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          `value` = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0x1 through 0x8 cleared is -16. If only value is missing, the mask stays -8,
    // which sends the call down the reflective path.
    if (mask0 == -16) {
      return GradeModel(
          name = name,
          recordId = recordId,
          trainingAt = trainingAt,
          value = `value`
      )
    }
    // Some properties were absent: use the constructor that applies the defaults.
    val localConstructor: Constructor<GradeModel> = this.constructorRef
        ?: GradeModel::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
    return localConstructor.newInstance(
        name,
        recordId,
        trainingAt,
        `value`,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: GradeModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("record_id")
    nullableIntAdapter.toJson(writer, value.recordId)
    writer.name("training_at")
    nullableStringAdapter.toJson(writer, value.trainingAt)
    writer.name("value")
    nullableIntAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
