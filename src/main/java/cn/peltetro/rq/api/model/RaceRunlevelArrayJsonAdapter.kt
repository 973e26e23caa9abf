/*
 * Converts RaceRunlevelArray to and from a JSON object keyed half, marathon, n_10km, n_1mile,
 * n_3km and n_5km. Reading matches each key against a prebuilt options table and routes its value
 * through one shared nested-model adapter. Writing emits the six keys in that same order. Keys
 * outside the table are skipped, and a null top-level value is refused when writing.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RaceRunlevelArrayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RaceRunlevelArray>() {
  /**
   * Position here is the index selectName returns, and the when branches in fromJson depend on
   * this order, so reordering keys means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("half", "marathon", "n_10km",
      "n_1mile", "n_3km", "n_5km")

  /**
   * One adapter serves all six properties because they share the nullable RaceRunlevelDetailModel
   * type.
   */
  private val nullableRaceRunlevelDetailModelAdapter: JsonAdapter<RaceRunlevelDetailModel?> =
      moshi.adapter(RaceRunlevelDetailModel::class.java, emptySet(), "halfMarathonRaceRunlevelModel")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RaceRunlevelArray").append(')') }

  public override fun fromJson(reader: JsonReader): RaceRunlevelArray {
    var halfMarathonRaceRunlevelModel: RaceRunlevelDetailModel? = null
    var marathonRaceRunlevelModel: RaceRunlevelDetailModel? = null
    var n10kmRaceRunlevelModel: RaceRunlevelDetailModel? = null
    var n1mileRaceRunlevelModel: RaceRunlevelDetailModel? = null
    var n3kmRaceRunlevelModel: RaceRunlevelDetailModel? = null
    var n5kmRaceRunlevelModel: RaceRunlevelDetailModel? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, key n_3km sits at index 4 and fills n3kmRaceRunlevelModel; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> halfMarathonRaceRunlevelModel = nullableRaceRunlevelDetailModelAdapter.fromJson(reader)
        1 -> marathonRaceRunlevelModel = nullableRaceRunlevelDetailModelAdapter.fromJson(reader)
        2 -> n10kmRaceRunlevelModel = nullableRaceRunlevelDetailModelAdapter.fromJson(reader)
        3 -> n1mileRaceRunlevelModel = nullableRaceRunlevelDetailModelAdapter.fromJson(reader)
        4 -> n3kmRaceRunlevelModel = nullableRaceRunlevelDetailModelAdapter.fromJson(reader)
        5 -> n5kmRaceRunlevelModel = nullableRaceRunlevelDetailModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value leaves the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Distances missing from the JSON stay null.
    return RaceRunlevelArray(
        halfMarathonRaceRunlevelModel = halfMarathonRaceRunlevelModel,
        marathonRaceRunlevelModel = marathonRaceRunlevelModel,
        n10kmRaceRunlevelModel = n10kmRaceRunlevelModel,
        n1mileRaceRunlevelModel = n1mileRaceRunlevelModel,
        n3kmRaceRunlevelModel = n3kmRaceRunlevelModel,
        n5kmRaceRunlevelModel = n5kmRaceRunlevelModel
    )
  }

  public override fun toJson(writer: JsonWriter, value: RaceRunlevelArray?) {
    // Null input throws, so callers that need a nullable adapter must wrap this one with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("half")
    nullableRaceRunlevelDetailModelAdapter.toJson(writer, value.halfMarathonRaceRunlevelModel)
    writer.name("marathon")
    nullableRaceRunlevelDetailModelAdapter.toJson(writer, value.marathonRaceRunlevelModel)
    writer.name("n_10km")
    nullableRaceRunlevelDetailModelAdapter.toJson(writer, value.n10kmRaceRunlevelModel)
    writer.name("n_1mile")
    nullableRaceRunlevelDetailModelAdapter.toJson(writer, value.n1mileRaceRunlevelModel)
    writer.name("n_3km")
    nullableRaceRunlevelDetailModelAdapter.toJson(writer, value.n3kmRaceRunlevelModel)
    writer.name("n_5km")
    nullableRaceRunlevelDetailModelAdapter.toJson(writer, value.n5kmRaceRunlevelModel)
    writer.endObject()
  }
}
