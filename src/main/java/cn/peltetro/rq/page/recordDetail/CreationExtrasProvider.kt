/*
 * Resolves CreationExtras for a ViewModel: a non-null producer result wins, otherwise the owner's
 * default extras, or CreationExtras.Empty when the owner has no default factory.
 */
package cn.peltetro.rq.page.recordDetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// viewModels 委托使用：返回创建 ViewModel 所需的 CreationExtras。
class CreationExtrasProvider(
    private val ownerProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        ownerProducer?.invoke()?.let { return it }
        // owner.value is read only when the producer is absent or returned null.
        return owner.value.let {
            when (it) {
                is HasDefaultViewModelProviderFactory -> it.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }

}
