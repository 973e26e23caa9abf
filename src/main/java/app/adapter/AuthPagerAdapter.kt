/*
 * Maps ViewPager2 positions to newly created fragments; the item count of 2 means only positions 0
 * and 1 are requested.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.peltetro.rq.page.login.LoginFragment
import cn.peltetro.rq.page.login.RegisterFragment

/**
 * Authentication pager adapter for ViewPager2.
 *
 * Manages two tabs: login and register.
 */
class AuthPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Any other position falls through to a blank Fragment instead of throwing.
        return when (position) {
            0 -> LoginFragment()
            1 -> RegisterFragment()
            else -> Fragment()
        }
    }
}
