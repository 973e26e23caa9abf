/*
 * Rebuilds the lap-setting screen's optional LapSettingModel argument from a Bundle. A missing key
 * gives null. The key is read only when LapSettingModel is Parcelable or Serializable; otherwise a
 * bundle that has the key throws UnsupportedOperationException.
 */
package nav.args

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import cn.peltetro.rq.page.recordDetail.LapSettingModel

import java.io.Serializable

/**
 * 圈设置
 * LapSettingFragmentArgs 对象有一个名为 model 的可空属性。
 */
data class LapSettingFragmentArgs(
    val model: LapSettingModel? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LapSettingFragmentArgs {
            // The class loader is set first, so the bundle can rebuild LapSettingModel with this
            // app's classes.
            val __model: LapSettingModel?
            bundle.setClassLoader(LapSettingFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("model")) {
                // Tests the declared class once per call and ignores the stored value.
                if (Parcelable::class.java.isAssignableFrom(LapSettingModel::class.java) || Serializable::class
                        .java
                        .isAssignableFrom(LapSettingModel::class.java)
                ) {
                    // A stored null gives a null model. A stored value that is not a
                    // LapSettingModel throws ClassCastException.
                    __model = bundle.get("model") as LapSettingModel?
                } else {
                    throw UnsupportedOperationException(
                        LapSettingModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
            } else {
                // The result is the same as the constructor default when the key is absent.
                __model = null
            }
            return LapSettingFragmentArgs(__model)
        }
    }
}
