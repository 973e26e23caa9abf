/*
 * Holds an optional PremiumsModel as navigation arguments and rebuilds it from a Bundle under the
 * key premiums.
 */
package app.subscribe

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cn.peltetro.rq.api.model.upgrade.PremiumsModel
import java.io.Serializable

data class SubscribeTermFragmentArgs(
    val premiums: PremiumsModel? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscribeTermFragmentArgs {
            // The class loader is set so the bundle can unmarshal app-defined Parcelable or
            // Serializable classes.
            bundle.setClassLoader(SubscribeTermFragmentArgs::class.java.classLoader)
            // An absent key gives null args, and a present key holding null also gives null. If
            // PremiumsModel were neither Parcelable nor Serializable, the read would throw
            // instead.
            val premiums = if (bundle.containsKey("premiums")) {
                if (Parcelable::class.java.isAssignableFrom(PremiumsModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(PremiumsModel::class.java)
                ) {
                    bundle.get("premiums") as PremiumsModel?
                } else {
                    throw UnsupportedOperationException(
                        PremiumsModel::class.java.name + " must implement Parcelable or " +
                            "Serializable or must be an Enum."
                    )
                }
            } else {
                null
            }
            return SubscribeTermFragmentArgs(premiums)
        }
    }
}
