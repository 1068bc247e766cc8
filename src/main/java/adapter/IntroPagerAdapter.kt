/*
 * Feeds a ViewPager2 with a fixed set of three pages. Each page is an IntroFragment built from its
 * position, 0 to 2, and the fragments are tied to the given manager and lifecycle.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import galvetro.myphone.findphone.ui.intro.IntroFragment

class IntroPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return IntroFragment.newInstance(position)
    }

    override fun getItemCount() = 3
}
