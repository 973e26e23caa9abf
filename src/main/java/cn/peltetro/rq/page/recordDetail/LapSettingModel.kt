/*
 * Parcelable carrier of a record and its selected lap enums, passed into the lap settings screen
 * and back as its result.
 */
package cn.peltetro.rq.page.recordDetail

import android.os.Parcelable
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.LapEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class LapSettingModel(
    var recordModel: RecordV2Model? = null,
    var selectedLapEnums: ArrayList<LapEnum>? = null
) : Parcelable
