/*
 * Holds the single navigation argument for the landscape lap screen, an optional RecordV2Model,
 * and rebuilds it from a Bundle. A missing key gives null. A RecordV2Model type that is neither
 * Parcelable nor Serializable throws as soon as the key is present.
 */
package nav.args

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import cn.peltetro.rq.api.model.record.RecordV2Model

import java.io.Serializable

data class LapLandscapeFragmentArgs(
    val model: RecordV2Model? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LapLandscapeFragmentArgs {
            // The class loader is set before the read, so RecordV2Model can be rebuilt with this
            // app's classes.
            val __model: RecordV2Model?
            bundle.setClassLoader(LapLandscapeFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("model")) {
                // Checks the declared type, not the stored value, so the result is the same for
                // every bundle.
                if (Parcelable::class.java.isAssignableFrom(RecordV2Model::class.java) || Serializable::class
                        .java
                        .isAssignableFrom(RecordV2Model::class.java)
                ) {
                    // A stored null gives a null model. A value of another type throws
                    // ClassCastException.
                    __model = bundle.get("model") as RecordV2Model?
                } else {
                    throw UnsupportedOperationException(
                        RecordV2Model::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
            } else {
                // An absent key matches the constructor default of null.
                __model = null
            }
            return LapLandscapeFragmentArgs(__model)
        }
    }
}
