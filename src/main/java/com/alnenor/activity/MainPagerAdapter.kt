package com.alnenor.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alnenor.container.home.fragment.MapFragment
import com.alnenor.fragment.LifeFragment
import com.alnenor.fragment.UserFragment
import com.alnenor.fragment.WeatherFragment

/**
 * The four main tabs: 0 weather, 1 map, 2 life, 3 me. Item ids are the positions, so the pager
 * tags the fragments "f0" to "f3".
 */
class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> WeatherFragment()
        1 -> MapFragment()
        2 -> LifeFragment()
        else -> UserFragment()
    }
}
