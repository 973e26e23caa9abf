/*
 * Builds the navigation request from the shoes list to the shoes edit screen, packing an add flag
 * and an optional model into the Bundle that the NavController passes on.
 */
package cn.peltetro.rq.page.shoes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.shoes.ShoesModel
import com.peltetro.peltetro.R
import java.io.Serializable

class ShoesListFragmentDirections private constructor() {

    private data class ActionShoesListToShoesEdit(
        val isAdd: Boolean = false,
        val model: ShoesModel? = null
    ) : NavDirections {
        override val actionId = R.id.action_shoesListFragment_to_shoesEditFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isAdd", this.isAdd)
                // The model is stored as Parcelable or Serializable depending on what ShoesModel
                // implements. If it is neither, only isAdd is sent, and a null model, as in the
                // add case, is stored as null.
                if (Parcelable::class.java.isAssignableFrom(ShoesModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ShoesModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable?)
                }
                return result
            }

        override fun toString(): String =
            "ActionShoesListFragmentToShoesEditFragment(isAdd=$isAdd, model=$model)"
    }

    companion object Factory {
        fun actionToShoesEdit(isAdd: Boolean = false, model: ShoesModel? = null): NavDirections =
            ActionShoesListToShoesEdit(isAdd, model)
    }

}
