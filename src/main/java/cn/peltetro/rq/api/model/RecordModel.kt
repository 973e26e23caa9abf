/*
 * Holds one training record as Moshi parses it from JSON, with a generated adapter mapping the
 * snake_case keys named in @Json onto these properties. Non-nullable properties such as distance,
 * totalTime and noRunLevelReason have no defaults, so they must be present in the JSON. Nullable
 * ones may be missing or null.
 */
package cn.peltetro.rq.api.model

import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class RecordModel(
    val id:Int,
    @Json(name="user_id") val userId:Int,
    @Json(name="full_name") val userName:String,
    @Json(name="photo_url") val photoUrl:String?,
    @Json(name="record_photo_url") val recordPhotoUrl:String?,
    val name:String?,
    val type:Int?,
    val privacy:Int?,
    val calorie:Int?,
    @Json(name="training_at") val trainingAt:String,
    @Json(name="runlevel") val runlevel:Double?,
    val distance:Double,
    @Json(name="avg_speed") val avgSpeed:Double,
    @Json(name="total_point") val totalPoint:Double,
    @Json(name="total_time") val totalTime:Int,
    @Json(name="avg_hr") val avgHr:Double?,
    @Json(name="elev_gain") val ascent:Int,
    @Json(name="elev_loss") val descent:Int,
    val feedback:Int?,
    @Json(name="no_rl_reason") val noRunLevelReason:Int,
    @Json(name="lap_sum") val lapSum:LapSumModel?,
    val laps:List<LapModel>?,
    @Json(name="hr_zone") val hrZones:List<HrZoneModel>?,
    val description:String?,
    val comments:List<LastComment>?,
    @Json(name="shoes") val shoes:ShoesModel?,
    @Json(name="isVip") val isVIP:Boolean?,
    var power:PowerModel?,
    val isCoach:Boolean?
)
