/*
 * Converts WorkoutModel to and from JSON with Moshi. fromJson reads only the todayWorkouts key,
 * delegates the array to a list adapter, and skips any other key. It uses the same one-bit-per-key
 * mask scheme as the other generated adapter to choose between the plain constructor and the
 * reflective defaults constructor. toJson always writes the single key.
 */
package cn.peltetro.rq.api.model.training.workout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkoutModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkoutModel>() {
    @Volatile
    private var constructorRef: Constructor<WorkoutModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "todayWorkouts"
    )

    /**
     * Built from the parameterized type List<TodayWorkoutModel>, so Moshi decodes each element
     * with its adapter for TodayWorkoutModel.
     */
    private val nullableListOfTodayWorkoutModelAdapter: JsonAdapter<List<TodayWorkoutModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TodayWorkoutModel::class.java), emptySet(), "todayWorkoutModels")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WorkoutModel").append(')')
    }

    override fun fromJson(reader: JsonReader): WorkoutModel {
        var todayWorkoutModels: List<TodayWorkoutModel>? = null
        // Only bit 0 is used, and it is cleared when todayWorkouts is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    todayWorkoutModels = nullableListOfTodayWorkoutModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning the key was present, even if its value was
        // null. If the key is absent, mask0 stays -1 and the defaults constructor supplies null.
        return if (mask0 == 0xfffffffe.toInt()) {
            WorkoutModel(
                todayWorkoutModels = todayWorkoutModels
            )
        } else {
            // The signature is List, then the Int bit mask, then the marker type; the constructor
            // is cached after the first lookup.
            val localConstructor: Constructor<WorkoutModel> = this.constructorRef
                ?: WorkoutModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(todayWorkoutModels, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkoutModel?) {
        // A null value throws here; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("todayWorkouts")
        nullableListOfTodayWorkoutModelAdapter.toJson(writer, value.todayWorkoutModels)
        writer.endObject()
    }
}
