/*
 * Converts FitnessModel to and from JSON with Moshi, mapping the twelve wire names onto
 * properties. fromJson matches each key against options by index and hands the value to a per-type
 * adapter built once in the constructor. It also records in a bitmask which defaulted properties
 * were seen, and that mask chooses between the plain constructor and a reflected default-argument
 * constructor cached in constructorRef. toJson walks the same names in the same order through the
 * same adapters.
 */
package cn.peltetro.rq.api.model.fitness

import cn.peltetro.rq.api.model.record.FatModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FitnessModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FitnessModel>() {

    /**
     * Order is the contract with fromJson: selectName returns the position of a matched name here,
     * so index 0 is energyResult and 11 is hrZoneArr; reordering or inserting a name must be
     * mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "energyResult",
        "textsumArr",
        "traingDetails",
        "duration",
        "sumArr",
        "isVip",
        "condition",
        "conditionIndex",
        "conditionChart",
        "periodArr",
        "pointArr",
        "hrZoneArr",
    )

    /**
     * Each adapter is looked up once per adapter instance and reused for every call; the last
     * argument names the Kotlin property it serves.
     */
    private val nullableFatModelAdapter: JsonAdapter<FatModel?> = moshi.adapter(FatModel::class.java, emptySet(),
        "fat")

    private val nullableTrainingSummaryModelAdapter: JsonAdapter<TrainingSummaryModel?> =
        moshi.adapter(TrainingSummaryModel::class.java, emptySet(), "trainingSummary")

    private val nullableAnalysisTrainingDetailModelAdapter:
            JsonAdapter<AnalysisTrainingDetailModel?> =
        moshi.adapter(AnalysisTrainingDetailModel::class.java, emptySet(), "trainingDetail2")

    private val nullableDurationModelAdapter: JsonAdapter<DurationModel?> =
        moshi.adapter(DurationModel::class.java, emptySet(), "duration")

    private val nullableListOfTrainingDetailModelAdapter:
            JsonAdapter<List<TrainingDetailModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TrainingDetailModel::class.java), emptySet(),
            "trainingDetail")

    /**
     * javaObjectType asks for the boxed Boolean so a JSON null can be held; the Int adapter below
     * does the same.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVIP")

    private val nullableListOfConditionModelAdapter: JsonAdapter<List<ConditionModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConditionModel::class.java), emptySet(), "condition")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "conditionIndex")

    private val nullableListOfConditionChartModelAdapter: JsonAdapter<List<ConditionChartModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConditionChartModel::class.java), emptySet(), "conditionChart")

    private val nullableListOfIntensityPeriodModelAdapter: JsonAdapter<List<IntensityPeriodModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IntensityPeriodModel::class.java), emptySet(), "intensityPeriod")

    private val nullableListOfPointArrayModelAdapter: JsonAdapter<List<PointArrayModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PointArrayModel::class.java), emptySet(), "pointArray")

    private val nullableListOfHeartRateZoneIntensityModelAdapter:
            JsonAdapter<List<HeartRateZoneIntensityModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HeartRateZoneIntensityModel::class.java), emptySet(), "heartRateZones")

    @Volatile
    private var constructorRef: Constructor<FitnessModel>? = null

    /**
     * 34 is the exact length of GeneratedJsonAdapter(FitnessModel).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FitnessModel").append(')')
    }

    /**
     * Missing keys leave their local at null, and a repeated key overwrites the earlier value, so
     * the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): FitnessModel {
        var fat: FatModel? = null
        var trainingSummary: TrainingSummaryModel? = null
        var trainingDetail2: AnalysisTrainingDetailModel? = null
        var duration: DurationModel? = null
        var trainingDetail: List<TrainingDetailModel>? = null
        var isVIP: Boolean? = null
        var condition: List<ConditionModel>? = null
        var conditionIndex: Int? = null
        var conditionChart: List<ConditionChartModel>? = null
        var intensityPeriod: List<IntensityPeriodModel>? = null
        var pointArray: List<PointArrayModel>? = null
        var heartRateZones: List<HeartRateZoneIntensityModel>? = null
        // Bit 0 stands for fat and bit 1 for trainingSummary. Starting from all ones, a bit is
        // cleared once its key is read, whatever the value, even a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested objects included, must be
                    // consumed so the reader sits on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    fat = nullableFatModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }

                1 -> {
                    trainingSummary = nullableTrainingSummaryModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                // Parameters without defaults need no mask bit, because their local, null if
                // absent, is passed straight to the constructor.
                2 -> trainingDetail2 = nullableAnalysisTrainingDetailModelAdapter.fromJson(reader)

                3 -> duration = nullableDurationModelAdapter.fromJson(reader)

                4 -> trainingDetail = nullableListOfTrainingDetailModelAdapter.fromJson(reader)

                5 -> isVIP = nullableBooleanAdapter.fromJson(reader)

                6 -> condition = nullableListOfConditionModelAdapter.fromJson(reader)

                7 -> conditionIndex = nullableIntAdapter.fromJson(reader)

                8 -> conditionChart = nullableListOfConditionChartModelAdapter.fromJson(reader)

                9 -> intensityPeriod = nullableListOfIntensityPeriodModelAdapter.fromJson(reader)

                10 -> pointArray = nullableListOfPointArrayModelAdapter.fromJson(reader)

                11 -> heartRateZones = nullableListOfHeartRateZoneIntensityModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffffc is all ones with bits 0 and 1 cleared. It means both energyResult and
        // textsumArr were present, so every argument is known and the ordinary constructor is
        // enough.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return FitnessModel(
                fat = fat,
                trainingSummary = trainingSummary,
                trainingDetail2 = trainingDetail2,
                duration = duration,
                trainingDetail = trainingDetail,
                isVIP = isVIP,
                condition = condition,
                conditionIndex = conditionIndex,
                conditionChart = conditionChart,
                intensityPeriod = intensityPeriod,
                pointArray = pointArray,
                heartRateZones = heartRateZones
            )
        } else {
            // Reached when at least one defaulted key was absent. Kotlin's synthetic constructor
            // takes the twelve values, an Int mask and a DefaultConstructorMarker, and uses the
            // declared default for each parameter whose bit is set. Example: only textsumArr read
            // gives mask0 = -2, with bit 0 still set, so fat takes its default even though null is
            // passed for it.
            val localConstructor: Constructor<FitnessModel> =
                this.constructorRef ?: FitnessModel::class.java.getDeclaredConstructor(
                    FatModel::class.java,
                    TrainingSummaryModel::class.java,
                    AnalysisTrainingDetailModel::class.java,
                    DurationModel::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // Argument order must match the parameter types requested above; mask0 fills the Int
            // slot and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                fat,
                trainingSummary,
                trainingDetail2,
                duration,
                trainingDetail,
                isVIP,
                condition,
                conditionIndex,
                conditionChart,
                intensityPeriod,
                pointArray,
                heartRateZones,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its wire name, in the same order as options, handing each value,
     * null or not, to its nullable adapter.
     */
    override fun toJson(writer: JsonWriter, model: FitnessModel?) {
        if (model == null) {
            // Only a null model is rejected here; callers who need null to pass through wrap the
            // adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("energyResult")
        nullableFatModelAdapter.toJson(writer, model.fat)
        writer.name("textsumArr")
        nullableTrainingSummaryModelAdapter.toJson(writer, model.trainingSummary)
        writer.name("traingDetails")
        nullableAnalysisTrainingDetailModelAdapter.toJson(writer, model.trainingDetail2)
        writer.name("duration")
        nullableDurationModelAdapter.toJson(writer, model.duration)
        writer.name("sumArr")
        nullableListOfTrainingDetailModelAdapter.toJson(writer, model.trainingDetail)
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, model.isVIP)
        writer.name("condition")
        nullableListOfConditionModelAdapter.toJson(writer, model.condition)
        writer.name("conditionIndex")
        nullableIntAdapter.toJson(writer, model.conditionIndex)
        writer.name("conditionChart")
        nullableListOfConditionChartModelAdapter.toJson(writer, model.conditionChart)
        writer.name("periodArr")
        nullableListOfIntensityPeriodModelAdapter.toJson(writer, model.intensityPeriod)
        writer.name("pointArr")
        nullableListOfPointArrayModelAdapter.toJson(writer, model.pointArray)
        writer.name("hrZoneArr")
        nullableListOfHeartRateZoneIntensityModelAdapter.toJson(writer, model.heartRateZones)
        writer.endObject()
    }

}
