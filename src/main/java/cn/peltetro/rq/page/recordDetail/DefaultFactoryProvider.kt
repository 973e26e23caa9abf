/*
 * Picks a ViewModelProvider.Factory: the lazy owner's default factory when it offers one,
 * otherwise the fragment's own default factory.
 */
package cn.peltetro.rq.page.recordDetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// viewModels 委托使用：优先取 owner 的默认 Factory，否则取 Fragment 的默认 Factory。
class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast gives null for owners without HasDefaultViewModelProviderFactory, so they
        // fall through to the fragment.
        val delegateFactory = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        if (delegateFactory != null) return delegateFactory
        return fragment.defaultViewModelProviderFactory
    }

}
