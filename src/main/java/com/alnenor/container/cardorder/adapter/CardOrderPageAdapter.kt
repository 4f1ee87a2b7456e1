package com.alnenor.container.cardorder.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alnenor.framework.fragment.BaseFragment

class CardOrderPageAdapter(
    val activity: FragmentActivity,
    var fragmentList: List<BaseFragment>
) : FragmentStateAdapter(activity) {

    /**
     * Must use the same hashCode mapping as getItemId, or fragments are dropped or kept wrongly.
     */
    override fun containsItem(itemId: Long): Boolean =
        fragmentList.any { it.hashCode().toLong() == itemId }

    /**
     * Returns the stored instance.
     */
    override fun createFragment(position: Int): Fragment =
        fragmentList[position]

    override fun getItemId(position: Int): Long =
        fragmentList[position].hashCode().toLong()

    override fun getItemCount(): Int = fragmentList.size
}
