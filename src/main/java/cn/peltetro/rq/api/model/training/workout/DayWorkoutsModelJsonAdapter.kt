/*
 * Converts DayWorkoutsModel to and from a JSON object that holds a date string and a workouts
 * array. Both adapters are fetched from Moshi once in the constructor and reused for every read
 * and write.
 */
package cn.peltetro.rq.api.model.training.workout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DayWorkoutsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DayWorkoutsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "workouts")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "date")

    /**
     * The parameterized List<TodayWorkoutModel> type lets Moshi supply a collection adapter that
     * reads each element of the array as a TodayWorkoutModel.
     */
    private val nullableListOfTodayWorkoutModelAdapter =
        moshi.adapter<List<TodayWorkoutModel>?>(
            Types.newParameterizedType(List::class.java, TodayWorkoutModel::class.java),
            emptySet(),
            "workouts",
        )

    /**
     * The capacity of 38 is 21 for the prefix, plus 16 for the class name, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("DayWorkoutsModel").append(')') }

    override fun fromJson(reader: JsonReader): DayWorkoutsModel? {
        var result: DayWorkoutsModel? = null
        reader.beginObject()
        var date: String? = null
        var workouts: List<TodayWorkoutModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = nullableStringAdapter.fromJson(reader)
                1 -> workouts = nullableListOfTodayWorkoutModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops the whole unknown member, including any
                    // nested value, so the next hasNext call sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result =
            DayWorkoutsModel(
                date = date,
                workouts = workouts,
            )
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DayWorkoutsModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Each name is written in turn; when a property is null, whether the pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("workouts")
        nullableListOfTodayWorkoutModelAdapter.toJson(writer, value_.workouts)
        writer.endObject()
    }
}
