package com.alnenor.container.cardorder.adapter

import android.os.Bundle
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
     * Returns a new instance of the stored fragment's class with a copy of its arguments: the pager
     * asks again for a page whose fragment it removed, and a used instance must not be added again.
     */
    override fun createFragment(position: Int): Fragment =
        activity.supportFragmentManager.fragmentFactory
            .instantiate(activity.classLoader, fragmentList[position].javaClass.name)
            .apply { arguments = fragmentList[position].arguments?.let { Bundle(it) } }

    override fun getItemId(position: Int): Long =
        fragmentList[position].hashCode().toLong()

    override fun getItemCount(): Int = fragmentList.size
}
