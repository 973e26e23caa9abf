/*
 * Carries optional navigation arguments for the landscape runlevel history screen and rebuilds
 * them from a Bundle, where they are stored as a parcelable array.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.RunlevelHistoryModel

data class RunlevelHistoryLandscapeFragmentArgs(
    val models: Array<RunlevelHistoryModel>? = null
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RunlevelHistoryLandscapeFragmentArgs {
            // The bundle needs this class loader to turn the stored parcelables back into model
            // objects.
            bundle.classLoader = RunlevelHistoryLandscapeFragmentArgs::class.java.classLoader

            var models: Array<RunlevelHistoryModel>? = null

            // A missing key leaves models null. Any element that is not a RunlevelHistoryModel
            // makes the cast below throw.
            if (bundle.containsKey("models")) {
                val modelsBundle: Array<Parcelable>? = bundle.getParcelableArray("models")

                models = modelsBundle?.map { it as RunlevelHistoryModel }?.toTypedArray()
            }

            return RunlevelHistoryLandscapeFragmentArgs(models)
        }
    }
}
