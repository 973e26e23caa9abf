/*
 * Calls the owner producer on each invoke and returns its result, caching nothing.
 */
package cn.peltetro.rq.page.recordDetail

import androidx.lifecycle.ViewModelStoreOwner

// viewModels 委托使用：延迟获取 ViewModelStoreOwner。
class NestedStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
