/*
 * Shows one HomepageFragment page per saved location, taking the list from LocationDataRepo when
 * refreshData is called. Page identity rests on stable ids: the first page always has id 0 and
 * every other page uses its location's hashCode, and containsItem answers by the same rule. The
 * adapter can then tell which cached fragments still match a location after the list changes. The
 * lazy fragments property exposes the parent adapter's fragment cache to callers.
 */
package com.alnenor.adapter

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import com.alnenor.adapter.fragment.CustomFragmentStateAdapter
import com.alnenor.adapter.fragment.CustomFragmentViewHolder
import com.alnenor.container.home.fragment.HomepageFragment
import com.alnenor.entity.LocationResult
import com.alnenor.repo.LocationDataRepo

class HomeFragmentPagerAdapter(
    fragment: Fragment,
    private val eventListener: HomepageFragment.OnEventListener
) : CustomFragmentStateAdapter(fragment) {

    // Reads the parent adapter's private fragment cache by reflection
    val fragments by lazy {
        // The field is looked up on the direct superclass of the runtime class, and the lazy
        // delegate runs this reflection only on first access.
        javaClass.superclass!!.getDeclaredField("mFragments").apply {
            isAccessible = true
        }.get(this) as LongSparseArray<*>
    }

    /**
     * Empty until refreshData runs, so getItemCount is 0 before then.
     */
    private var collectLocations: ArrayList<LocationResult> = ArrayList(7)

    override fun getItemId(position: Int): Long =
        runCatching {
            // For example, a location at position 3 gets id location.hashCode().toLong(). Any
            // exception is printed and yields 0, the same id as the first page.
            if (position == 0) {
                position.toLong()
            } else {
                collectLocations[position].hashCode().toLong()
            }
        }.onFailure { it.printStackTrace() }.getOrDefault(0)

    override fun containsItem(itemId: Long): Boolean {
        // Id 0 counts as present even when the list is empty, which matches the fixed id getItemId
        // gives page 0.
        if (itemId == 0L) {
            return true
        }
        collectLocations.forEach {
            if (it.hashCode().toLong() == itemId) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int = collectLocations.size

    override fun onBindViewHolder(
        holder: CustomFragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (position == 0) {
            // The first page's holder is kept out of the recycling pool.
            holder.setIsRecyclable(false)
        }
    }

    override fun createFragment(position: Int): HomepageFragment {
        return HomepageFragment.newInstance(collectLocations[position], position).apply {
            onEventLister = eventListener
        }
    }

    fun refreshData() {
        // Nulls from the repo are dropped. Nothing here sends a change notification.
        collectLocations = ArrayList(LocationDataRepo.getInstance().getLocations().filterNotNull())
    }
}
