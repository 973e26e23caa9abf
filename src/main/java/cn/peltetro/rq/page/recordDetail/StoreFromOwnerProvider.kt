/*
 * Returns the ViewModelStore of the lazily held owner, which is resolved on first access only.
 */
package cn.peltetro.rq.page.recordDetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// viewModels 委托使用：返回 owner 的 ViewModelStore。
class StoreFromOwnerProvider(private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }

}
