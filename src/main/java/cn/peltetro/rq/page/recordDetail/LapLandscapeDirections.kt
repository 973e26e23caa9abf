/*
 * Builds the NavDirections from the landscape lap screen to the lap setting screen, passing an
 * optional LapSettingModel under "model".
 */
package cn.peltetro.rq.page.recordDetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R
import java.io.Serializable

// 从横屏分段页跳转到分段设置页的导航动作。
class LapLandscapeDirections private constructor() {
    private class LapLandscapeToSettingAction(
        private val model: LapSettingModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_lapLandscapeFragment_to_lapSettingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as Parcelable if LapSettingModel implements it, otherwise as
                // Serializable; if it is neither, the Bundle is returned with no "model" entry. A
                // null model is still put as a null value.
                if (Parcelable::class.java.isAssignableFrom(LapSettingModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LapSettingModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LapLandscapeDirections.LapLandscapeToSettingAction) return false
            if (this.model != other.model) return false
            return true
        }

        override fun hashCode(): Int {
            // A null model hashes to 0, consistent with equals comparing models with ==.
            return this.model?.hashCode() ?: 0
        }

        override fun toString(): String = "ActionLapLandscapeFragmentToLapSettingFragment(model=${this.model})"
    }

    companion object {
        fun actionToLapSetting(model: LapSettingModel?): NavDirections =
            LapLandscapeDirections.LapLandscapeToSettingAction(model)
    }
}
