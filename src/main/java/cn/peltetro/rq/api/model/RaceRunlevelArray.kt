/*
 * Holds the race performance for six distances, each an optional RaceRunlevelDetailModel read from
 * its own JSON key, so a response may leave out any distance.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter enabled, Moshi serializes this class through RaceRunlevelArrayJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class RaceRunlevelArray(
  /**
   * 半马成绩
   */
  @Json(name = "half")
  val halfMarathonRaceRunlevelModel: RaceRunlevelDetailModel?,
  /**
   * 全马成绩
   */
  @Json(name = "marathon")
  val marathonRaceRunlevelModel: RaceRunlevelDetailModel?,
  /**
   * 10公里成绩
   */
  @Json(name = "n_10km")
  val n10kmRaceRunlevelModel: RaceRunlevelDetailModel?,
  /**
   * 1英里成绩
   */
  @Json(name = "n_1mile")
  val n1mileRaceRunlevelModel: RaceRunlevelDetailModel?,
  /**
   * 3公里成绩
   */
  @Json(name = "n_3km")
  val n3kmRaceRunlevelModel: RaceRunlevelDetailModel?,
  /**
   * 5公里成绩
   */
  @Json(name = "n_5km")
  val n5kmRaceRunlevelModel: RaceRunlevelDetailModel?,
)
