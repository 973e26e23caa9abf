/*
 * Converts HistoryBestModel to and from a JSON object with seven category keys, each holding a
 * nested GradeModel object or null. fromJson reads the keys in any order and hands every
 * recognized value to one shared Moshi adapter for GradeModel. It clears one bit of a mask for
 * each key seen. If all seven keys appeared it builds the model directly; otherwise it passes the
 * mask to Kotlin's default-arguments constructor through reflection, so absent categories get
 * their null defaults. toJson writes the seven keys in declaration order.
 */
package cn.peltetro.rq.api.model.record.personalBest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class HistoryBestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HistoryBestModel>() {
  @Volatile
  private var constructorRef: Constructor<HistoryBestModel>? = null

  /**
   * Positions in this list are the numbers matched in fromJson's when, so reordering one without
   * the other would put categories into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n_1mile", "n_3km", "n_5km",
      "n_10km", "half", "marathon", "farthest")

  /**
   * A single adapter serves all seven fields because they share the GradeModel type; a JSON null
   * decodes to null instead of failing.
   */
  private val nullableGradeModelAdapter: JsonAdapter<GradeModel?> =
      moshi.adapter(GradeModel::class.java, emptySet(), "oneMile")

  override fun toString(): String = "GeneratedJsonAdapter(HistoryBestModel)"

  override fun fromJson(reader: JsonReader): HistoryBestModel {
    // Each bit marks a property that was absent; it is cleared once the property is read.
    var mask0 = -1
    var oneMile: GradeModel? = null
    var threekm: GradeModel? = null
    var fivekm: GradeModel? = null
    var tenkm: GradeModel? = null
    var half: GradeModel? = null
    var marathon: GradeModel? = null
    var farthest: GradeModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, including a nested object, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
        0 -> {
          oneMile = nullableGradeModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          threekm = nullableGradeModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          fivekm = nullableGradeModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          tenkm = nullableGradeModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          half = nullableGradeModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          marathon = nullableGradeModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          farthest = nullableGradeModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // Clearing every bit from 0x1 to 0x40 gives -128. If only half and farthest arrived, clearing
    // 0x10 and 0x40 gives -81, and the reflective constructor then defaults the other five.
    if (mask0 == -128) {
      return HistoryBestModel(
          oneMile = oneMile,
          threekm = threekm,
          fivekm = fivekm,
          tenkm = tenkm,
          half = half,
          marathon = marathon,
          farthest = farthest
      )
    }
    // Some properties were absent: use the constructor that applies the defaults.
    val localConstructor: Constructor<HistoryBestModel> = this.constructorRef
        ?: HistoryBestModel::class.java.getDeclaredConstructor(GradeModel::class.java,
            GradeModel::class.java, GradeModel::class.java, GradeModel::class.java,
            GradeModel::class.java, GradeModel::class.java, GradeModel::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
    return localConstructor.newInstance(
        oneMile,
        threekm,
        fivekm,
        tenkm,
        half,
        marathon,
        farthest,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: HistoryBestModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each category is named even when it is null; a null GradeModel becomes JSON null, which the
    // writer drops together with its name unless serializeNulls is on.
    writer.beginObject()
    writer.name("n_1mile")
    nullableGradeModelAdapter.toJson(writer, value.oneMile)
    writer.name("n_3km")
    nullableGradeModelAdapter.toJson(writer, value.threekm)
    writer.name("n_5km")
    nullableGradeModelAdapter.toJson(writer, value.fivekm)
    writer.name("n_10km")
    nullableGradeModelAdapter.toJson(writer, value.tenkm)
    writer.name("half")
    nullableGradeModelAdapter.toJson(writer, value.half)
    writer.name("marathon")
    nullableGradeModelAdapter.toJson(writer, value.marathon)
    writer.name("farthest")
    nullableGradeModelAdapter.toJson(writer, value.farthest)
    writer.endObject()
  }
}
