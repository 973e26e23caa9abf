/*
 * Holds one fitness analysis result decoded from JSON, with @Json mapping wire names such as
 * sumArr and hrZoneArr onto property names. FitnessModelJsonAdapter reads and writes it, and every
 * property is nullable, so any key may be missing from the input.
 */
package cn.peltetro.rq.api.model.fitness

import cn.peltetro.rq.api.model.record.FatModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only fat and trainingSummary declare defaults, which is why the adapter tracks just those two in
 * its mask.
 */
@JsonClass(generateAdapter = true)
data class FitnessModel(

    @Json(name = "energyResult")
    val fat: FatModel? = null,

    @Json(name = "textsumArr")
    val trainingSummary: TrainingSummaryModel? = null,

    @Json(name = "traingDetails")
    var trainingDetail2: AnalysisTrainingDetailModel?,

    var duration: DurationModel?,

    @Json(name = "sumArr")
    var trainingDetail: List<TrainingDetailModel>?,

    @Json(name = "isVip")
    val isVIP: Boolean?,

    @Json(name = "condition")
    val condition: List<ConditionModel>?,

    @Json(name = "conditionIndex")
    val conditionIndex: Int?,

    @Json(name = "conditionChart")
    val conditionChart: List<ConditionChartModel>?,

    @Json(name = "periodArr")
    val intensityPeriod: List<IntensityPeriodModel>?,

    @Json(name = "pointArr")
    val pointArray: List<PointArrayModel>?,

    @Json(name = "hrZoneArr")
    val heartRateZones: List<HeartRateZoneIntensityModel>?

)
