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
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The pages the pager holds now, found under the tag it gives them ("f" and the item id), so
     * after a restore these are the restored fragments; null for a page not made yet. Position 0 is
     * AddServerFragment and position 1 is QuadeDexFragment.
     */
    val fragments: List<BaseBindingFragment<out ViewBindingHolder>?>
        get() = List(itemCount) { fragmentManager.findFragmentByTag("f${getItemId(it)}") as BaseBindingFragment<out ViewBindingHolder>? }

    override fun getItemCount(): Int = 2

    /**
     * Creates a new fragment for that position each time the pager asks for one.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) AddServerFragment() else QuadeDexFragment()
}
