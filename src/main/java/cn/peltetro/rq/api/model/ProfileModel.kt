/*
 * Holds a user profile that Moshi reads from and writes to JSON, mapping the server's snake_case
 * keys onto Kotlin properties. Every property is nullable with a null default, so any key missing
 * from the payload leaves its property null instead of failing the parse.
 */
package cn.peltetro.rq.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileModel(
    @Json(name = "author_info") var intro: String? = null,
    @Json(name = "full_name") var name: String? = null,
    var sex: String? = null,
    var birthday: String? = null,
    @Json(name = "cellphone") var phone: String? = null,
    @Json(name = "nationality") var location: Int? = null,
    @Json(name = "vdot") var timeZone: Int? = null,
    var address: String? = null,
    var height: Double? = null,
    val weight: Double? = null,
    @Json(name = "leg_length") var legLength: Double? = null,
    @Json(name = "foot_length") var footLength: Double? = null,
    @Json(name = "is_auto_pb") var isAutoPB: Int? = null,
    @Json(name = "pb_n_1mile") var pb1mile: String? = null,
    @Json(name = "pb_n_3km") var pb3km: String? = null,
    @Json(name = "pb_n_5km") var pb5km: String? = null,
    @Json(name = "pb_n_10km") var pb10km: String? = null,
    @Json(name = "pb_half") var pbHalf: String? = null,
    @Json(name = "pb_marathon") var pbMarathon: String? = null,
    @Json(name = "is_auto_speed") var isAutoPace: Int? = null,
    @Json(name = "e_speed") var pace1: Double? = null,
    @Json(name = "m_speed") var pace2: Double? = null,
    @Json(name = "t_speed") var pace3: Double? = null,
    @Json(name = "a_speed") var pace4: Double? = null,
    @Json(name = "i_speed") var pace5: Double? = null,
    @Json(name = "r_speed") var pace6: Double? = null,
    @Json(name = "run_max_hr") var maxHR: Int? = null,
    @Json(name = "run_rest_hr") var restHR: Int? = null,
    @Json(name = "e_min_ratio") var hrr1: Double? = null,
    @Json(name = "m_min_ratio") var hrr2: Double? = null,
    @Json(name = "t_min_ratio") var hrr3: Double? = null,
    @Json(name = "a_min_ratio") var hrr4: Double? = null,
    @Json(name = "i_min_ratio") var hrr5: Double? = null,
) {
}
