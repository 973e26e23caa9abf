/*
 * Converts RunnerModel to and from a JSON object with Moshi. Reading matches each key against a
 * fixed name table, decodes its value with a per-type adapter, and clears one bit per recognised
 * key in a mask. When all 13 keys were seen, it calls the constructor directly. Otherwise it hands
 * the mask to a reflectively found defaults constructor, so the missing properties get their
 * declared defaults. Writing emits all 13 keys in table order and passes each value to the same
 * adapters.
 */
package cn.peltetro.rq.api.model.me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RunnerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunnerModel>() {
  /**
   * fromJson depends on the order of these names: selectName returns the position of the matched
   * key, so key N goes to branch N and clears mask bit 1 shl N. Reordering the names without
   * reordering the branches sends values to the wrong properties. Several keys differ from the
   * property names, e.g. "badgeLv" fills badgeLevel and "record" fills latestRecordModel.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("badgeLv", "conditionIndex",
      "full_name", "isBadge", "isItunes", "isRecord", "isRunlevel", "isVip",
      "photo_url", "runlevel", "record", "condition", "sentence")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "badgeLevel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBadge")

  /**
   * isRecord is the only property decoded as a non-null Boolean, and fromJson starts it at false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRecord")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "runlevel")

  private val nullableLatestRecordModelAdapter: JsonAdapter<LatestRecordModel?> =
      moshi.adapter(LatestRecordModel::class.java, emptySet(), "latestRecordModel")

  private val nullableConditionModelAdapter: JsonAdapter<ConditionModel?> =
      moshi.adapter(ConditionModel::class.java, emptySet(), "conditionModel")

  private val nullableSentenceModelAdapter: JsonAdapter<SentenceModel?> =
      moshi.adapter(SentenceModel::class.java, emptySet(), "sentenceModel")

  @Volatile
  private var constructorRef: Constructor<RunnerModel>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RunnerModel").append(')') }

  override fun fromJson(reader: JsonReader): RunnerModel {
    var badgeLevel: Int? = null
    var conditionIndex: Int? = null
    var name: String? = null
    var isBadge: Boolean? = null
    var isItunes: Boolean? = null
    var isRecord: Boolean = false
    var isRunlevel: Boolean? = null
    var isVIP: Boolean? = null
    var photoUrl: String? = null
    var runlevel: Double? = null
    var latestRecordModel: LatestRecordModel? = null
    var conditionModel: ConditionModel? = null
    var sentenceModel: SentenceModel? = null
    // A set bit marks a parameter that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          badgeLevel = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed instead of the
          // property's default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          conditionIndex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          isBadge = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          isItunes = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // isRecord cannot hold null, so a null result fails the whole read with unexpectedNull,
          // naming the property and the JSON key.
          isRecord = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRecord",
              "isRecord", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          isRunlevel = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          isVIP = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          photoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          runlevel = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          latestRecordModel = nullableLatestRecordModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          conditionModel = nullableConditionModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          sentenceModel = nullableSentenceModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has only bits 13 and up set, so it equals the mask exactly when all 13 keys were
    // read. A duplicate key just overwrites the earlier value and clears a bit that is already
    // clear. Example: JSON with only "full_name" and "isRecord" leaves -1 and ~0x24 = 0xffffffdb,
    // which fails this check.
    if (mask0 == 0xffffe000.toInt()) {
      return RunnerModel(
          badgeLevel = badgeLevel,
          conditionIndex = conditionIndex,
          name = name,
          isBadge = isBadge,
          isItunes = isItunes,
          isRecord = isRecord,
          isRunlevel = isRunlevel,
          isVIP = isVIP,
          photoUrl = photoUrl,
          runlevel = runlevel,
          latestRecordModel = latestRecordModel,
          conditionModel = conditionModel,
          sentenceModel = sentenceModel
      )
    }
    // The parameter types must follow RunnerModel's constructor in order, then the Int mask and
    // the marker type. Any change to the data class's parameters needs the same change here, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<RunnerModel> = this.constructorRef
        ?: RunnerModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            Double::class.javaObjectType, LatestRecordModel::class.java,
            ConditionModel::class.java, SentenceModel::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes the mask so the constructor substitutes defaults for the set bits, e.g. 0xffffffdb
    // defaults every property except name and isRecord. The trailing null only fills the marker
    // slot.
    return localConstructor.newInstance(
        badgeLevel,
        conditionIndex,
        name,
        isBadge,
        isItunes,
        isRecord,
        isRunlevel,
        isVIP,
        photoUrl,
        runlevel,
        latestRecordModel,
        conditionModel,
        sentenceModel,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: RunnerModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call. For a null property the nested adapter writes null, and
    // whether the key then appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("badgeLv")
    nullableIntAdapter.toJson(writer, value.badgeLevel)
    writer.name("conditionIndex")
    nullableIntAdapter.toJson(writer, value.conditionIndex)
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("isBadge")
    nullableBooleanAdapter.toJson(writer, value.isBadge)
    writer.name("isItunes")
    nullableBooleanAdapter.toJson(writer, value.isItunes)
    writer.name("isRecord")
    booleanAdapter.toJson(writer, value.isRecord)
    writer.name("isRunlevel")
    nullableBooleanAdapter.toJson(writer, value.isRunlevel)
    writer.name("isVip")
    nullableBooleanAdapter.toJson(writer, value.isVIP)
    writer.name("photo_url")
    nullableStringAdapter.toJson(writer, value.photoUrl)
    writer.name("runlevel")
    nullableDoubleAdapter.toJson(writer, value.runlevel)
    writer.name("record")
    nullableLatestRecordModelAdapter.toJson(writer, value.latestRecordModel)
    writer.name("condition")
    nullableConditionModelAdapter.toJson(writer, value.conditionModel)
    writer.name("sentence")
    nullableSentenceModelAdapter.toJson(writer, value.sentenceModel)
    writer.endObject()
  }
}
