package cn.peltetro.rq.page.recordDetail

import androidx.fragment.app.Fragment

// viewModels 委托的默认 owner：返回 Fragment 本身。
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    /**
     * ViewModels made with this owner live in this Fragment's own store.
     */
    override fun invoke(): Fragment {
        return fragment
    }

}
