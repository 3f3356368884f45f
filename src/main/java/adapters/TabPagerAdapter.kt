package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseBindingFragment
import androidx.viewbinding.ViewBinding as ViewBindingHolder
import quadedex.QuadeDexFragment
import quadedex.AddServerFragment

class TabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Both fragment instances are created once with the adapter. Position 0 is AddServerFragment
     * and position 1 is QuadeDexFragment.
     */
    val fragments = listOf<BaseBindingFragment<out ViewBindingHolder>>(
        AddServerFragment(),
        QuadeDexFragment()
    )

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance for that position rather than creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
