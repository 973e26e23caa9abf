/*
 * Builds the navigation requests that leave the record detail screen: a caller asks the Factory
 * companion for a NavDirections, gets back a private value-type implementation, and hands it to a
 * NavController, which reads actionId and arguments. Each implementation keeps its arguments as
 * constructor properties and copies them into a fresh Bundle every time arguments is read, under
 * the key names the destination reads back. Because the implementations are data classes, two
 * requests with equal arguments compare equal.
 */
package cn.peltetro.rq.page.recordDetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cn.peltetro.rq.api.model.record.RecordV2Model
import com.peltetro.peltetro.R
import java.io.Serializable

/**
 * The private constructor means only the companion's factory functions are used, and because the
 * action types are private, callers only ever see plain NavDirections.
 */
class RecordDetailFragmentDirections private constructor() {

    private data class ActionRecordDetailToEditRecord(
        val model: RecordV2Model? = null,
        val isFromRun: Boolean = false,
        val isIndoor: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_recordDetailFragment_to_editRecordFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The storage form is chosen by RecordV2Model's type, not by the value: Parcelable
                // wins, Serializable is the fallback, and if it is neither, no "model" key is
                // written at all. A null model is still stored under the key as null.
                if (Parcelable::class.java.isAssignableFrom(RecordV2Model::class.java)) {
                    result.putParcelable("model", this.model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RecordV2Model::class.java)) {
                    result.putSerializable("model", this.model as Serializable?)
                }
                result.putBoolean("isFromRun", this.isFromRun)
                result.putBoolean("isIndoor", this.isIndoor)
                return result
            }

        override fun toString(): String =
            "ActionRecordDetailFragmentToEditRecordFragment(model=$model, isFromRun=$isFromRun, isIndoor=$isIndoor)"
    }

    private data class ActionRecordDetailToLapLandscape(
        val model: RecordV2Model? = null
    ) : NavDirections {
        override val actionId = R.id.action_recordDetailFragment_to_lapLandscapeFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RecordV2Model::class.java)) {
                    result.putParcelable("model", this.model as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RecordV2Model::class.java)) {
                    result.putSerializable("model", this.model as Serializable?)
                }
                return result
            }

        override fun toString(): String =
            "ActionRecordDetailFragmentToLapLandscapeFragment(model=$model)"
    }

    /**
     * The zero defaults apply only when the data class is built directly; actionToShoesList always
     * passes both ints.
     */
    private data class ActionRecordDetailToShoesList(
        val recordId: Int = 0,
        val shoesId: Int = 0
    ) : NavDirections {
        override val actionId = R.id.action_recordDetailFragment_to_shoesListFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("recordId", this.recordId)
                result.putInt("shoesId", this.shoesId)
                return result
            }

        override fun toString(): String =
            "ActionRecordDetailFragmentToShoesListFragment(recordId=$recordId, shoesId=$shoesId)"
    }

    companion object Factory {
        fun actionToEditRecord(
            model: RecordV2Model? = null,
            isFromRun: Boolean = false,
            isIndoor: Boolean = false
        ): NavDirections = ActionRecordDetailToEditRecord(model, isFromRun, isIndoor)

        fun actionToLapLandscape(model: RecordV2Model?): NavDirections =
            ActionRecordDetailToLapLandscape(model)

        fun actionToShoesList(recordId: Int, shoesId: Int): NavDirections =
            ActionRecordDetailToShoesList(recordId, shoesId)
    }

}
