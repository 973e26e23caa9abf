/*
 * Holds the navigation arguments for editing a record and rebuilds them from a Bundle in
 * fromBundle. Each key that is missing falls back to the constructor default: a null model and
 * false for both flags.
 */
package nav.args

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import cn.peltetro.rq.api.model.record.RecordV2Model

import java.io.Serializable

/**
 * The defaults here are the same ones fromBundle uses when a key is absent.
 */
data class EditRecordFragmentArgs(
    val model: RecordV2Model? = null,
    val isFromRun: Boolean = false,
    val isIndoor: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditRecordFragmentArgs {
            // The class loader is set on the bundle before any read, so it can rebuild
            // RecordV2Model using this app's classes.
            val __model: RecordV2Model?
            bundle.setClassLoader(EditRecordFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("model")) {
                // This check depends only on the type, not on the bundle. If RecordV2Model were
                // neither Parcelable nor Serializable, every bundle that has the key would throw.
                if (Parcelable::class.java.isAssignableFrom(RecordV2Model::class.java) || Serializable::class
                        .java
                        .isAssignableFrom(RecordV2Model::class.java)
                ) {
                    // The nullable cast turns a key stored as null into a null model. A stored
                    // value of another type throws ClassCastException.
                    __model = bundle.get("model") as RecordV2Model?
                } else {
                    throw UnsupportedOperationException(
                        RecordV2Model::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
            } else {
                // A missing key gives a null model, the same as the constructor default.
                __model = null
            }
            val __isFromRun: Boolean
            // A missing key gives false, the same as the constructor default.
            __isFromRun = if (bundle.containsKey("isFromRun")) {
                bundle.getBoolean("isFromRun")
            } else {
                false
            }
            val __isIndoor: Boolean
            // Handled in the same way as isFromRun: false when the key is absent.
            __isIndoor = if (bundle.containsKey("isIndoor")) {
                bundle.getBoolean("isIndoor")
            } else {
                false
            }
            // The arguments are passed by position, so their order must stay model, isFromRun,
            // isIndoor.
            return EditRecordFragmentArgs(__model, __isFromRun, __isIndoor)
        }
    }
}
