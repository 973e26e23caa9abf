/*
 * Reads and writes GroupRecordsModel as JSON with Moshi, passing the two lists to list adapters
 * and the flag to a Boolean adapter. fromJson uses a bit mask to track whether hasMoreRecords
 * appeared. It then picks either the primary constructor or the Kotlin defaults constructor, which
 * it finds by reflection and caches.
 */
package cn.peltetro.rq.api.model.discover.group

import cn.peltetro.rq.api.model.record.RecordV2Model
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupRecordsModelJsonAdapter(moshi: Moshi) : JsonAdapter<GroupRecordsModel>() {
  /**
   * Volatile makes the cached constructor visible across threads, and if two threads race, the
   * worst case is that both look it up.
   */
  @Volatile
  private var constructorRef: Constructor<GroupRecordsModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("records", "users", "hasMoreRecords")

  private val nullableListOfRecordV2ModelAdapter: JsonAdapter<List<RecordV2Model>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecordV2Model::class.java),
          emptySet(), "records")

  private val nullableListOfUserModelAdapter: JsonAdapter<List<UserModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserModel::class.java), emptySet(),
          "users")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasMoreRecords")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GroupRecordsModel").append(')') }

  override fun fromJson(reader: JsonReader): GroupRecordsModel {
    var hasMoreRecords: Boolean? = false
    var records: List<RecordV2Model>? = null
    var users: List<UserModel>? = null
    // Bit mask of constructor parameters still at their default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> records = nullableListOfRecordV2ModelAdapter.fromJson(reader)
        1 -> users = nullableListOfUserModelAdapter.fromJson(reader)
        2 -> {
          // A JSON null for the flag throws here instead of falling back to the default, while the
          // two lists accept null.
          hasMoreRecords = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMoreRecords", "hasMoreRecords", reader)
          // Clears bit 2, which stands for the third constructor parameter, so the mask goes from
          // -1 to -5 when the flag is present.
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -5 means every parameter that has a default was supplied, so the regular
    // constructor can run. For example, the input {"records":[],"hasMoreRecords":true} leaves
    // mask0 at -5.
    if (mask0 == -5) {
      return GroupRecordsModel(
          records = records,
          users = users,
          hasMoreRecords = hasMoreRecords as Boolean
      )
    } else {
      // Use the synthetic defaults constructor so missing values take their declared defaults
      val localConstructor: Constructor<GroupRecordsModel> = this.constructorRef
          ?: GroupRecordsModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask0 still at -1, the defaults constructor ignores the false passed in and applies
      // the declared default of hasMoreRecords.
      return localConstructor.newInstance(
          records,
          users,
          hasMoreRecords,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GroupRecordsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("records")
    nullableListOfRecordV2ModelAdapter.toJson(writer, value_.records)
    writer.name("users")
    nullableListOfUserModelAdapter.toJson(writer, value_.users)
    // toJson always writes all three keys, so after a round trip the flag is always present.
    writer.name("hasMoreRecords")
    booleanAdapter.toJson(writer, value_.hasMoreRecords)
    writer.endObject()
  }
}
