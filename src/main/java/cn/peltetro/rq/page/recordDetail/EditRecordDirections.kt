/*
 * Builds the NavDirections for the edit-record to record-detail action, carrying the record id as
 * an Int under "recordId"; callers get it only through actionToRecordDetail.
 */
package cn.peltetro.rq.page.recordDetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.peltetro.peltetro.R

// 从编辑记录页跳转到记录详情页的导航动作。
class EditRecordDirections private constructor() {
    private class EditRecordToDetailAction(
        private val recordId: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_editRecordFragment_to_recordDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A new Bundle is built on every read, so changing a returned Bundle does not
                // affect later reads.
                result.putInt("recordId", this.recordId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality and hashCode depend only on recordId, so two actions for the same record
            // compare equal.
            if (other !is EditRecordDirections.EditRecordToDetailAction) return false
            if (this.recordId != other.recordId) return false
            return true
        }

        override fun hashCode(): Int {
            return this.recordId.hashCode()
        }

        override fun toString(): String = "ActionEditRecordFragmentToRecordDetailFragment(recordId=${this.recordId})"
    }

    companion object {
        fun actionToRecordDetail(recordId: Int): NavDirections =
            EditRecordDirections.EditRecordToDetailAction(recordId)
    }
}
