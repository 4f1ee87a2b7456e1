/*
 * Binding a holder records which container shows the item, creates the item's fragment once and
 * places it if the container is already on screen; otherwise onViewAttachedToWindow places it
 * later. placeFragment either moves an added fragment's view into the container or adds the
 * fragment with a transaction capped at its lifecycle. The page change callback recaps every added
 * fragment when the selection moves. gcFragments runs after each bind and attach. No transaction
 * is committed once the fragment manager has saved its state or is destroyed.
 */
package com.alnenor.adapter.fragment

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager2 adapter of fragments, one per item id, hosted in the CustomFragmentViewHolder
 * containers through the owner's child fragment manager. mFragments holds the created fragments
 * by item id; a fragment goes when its holder shows another item, is recycled, or its id is no
 * longer contained. Only the fragment of the selected page is resumed; the others stay started.
 */
abstract class CustomFragmentStateAdapter(fragment: Fragment) :
    RecyclerView.Adapter<CustomFragmentViewHolder>() {

    /**
     * Fragments are children of the owner, so they are saved and destroyed along with it.
     */
    private val fragmentManager = fragment.childFragmentManager

    @JvmField
    val mFragments = LongSparseArray<Fragment>()

    /** Item id to the id of the container showing it. */
    private val itemIdToContainer = LongSparseArray<Int>()

    /** Item id of the selected page. */
    private var primaryItemId = RecyclerView.NO_ID

    /** Pager and page change callback registered by onAttachedToRecyclerView. */
    private var viewPager: ViewPager2? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        // The item id from the holder keys mFragments and itemIdToContainer, so ids must be
        // stable; RecyclerView only accepts this change before any observer is registered, hence
        // the init block.
        super.setHasStableIds(true)
    }

    abstract fun createFragment(position: Int): Fragment

    /**
     * The id equals the position. With the default containsItem, shrinking the count from 5 to 3
     * makes ids 3 and 4 unknown, and gcFragments drops their fragments.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    open fun containsItem(itemId: Long): Boolean = itemId in 0 until itemCount

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Attaching to another RecyclerView first unregisters the old callback, so a pager never
        // gets two callbacks from this adapter.
        pageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
        // If the parent is not a ViewPager2, no callback is registered, primaryItemId stays NO_ID
        // and every fragment is capped at STARTED.
        viewPager = recyclerView.parent as? ViewPager2
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The selection is recorded even when no transaction can run, so later placements
                // still cap correctly.
                primaryItemId = getItemId(position)
                if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
                val transaction = fragmentManager.beginTransaction()
                for (i in 0 until mFragments.size()) {
                    val fragment = mFragments.valueAt(i)
                    // Selecting position 2 raises the fragment of id 2 to RESUMED and lowers the
                    // previously resumed one to STARTED.
                    if (fragment.isAdded) transaction.setMaxLifecycle(fragment, maxLifecycle(mFragments.keyAt(i)))
                }
                transaction.commitNowAllowingStateLoss()
            }
        }
        pageChangeCallback = callback
        viewPager?.registerOnPageChangeCallback(callback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        pageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        viewPager = null
    }

    private fun maxLifecycle(itemId: Long) =
        if (itemId == primaryItemId) Lifecycle.State.RESUMED else Lifecycle.State.STARTED

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        CustomFragmentViewHolder.createViewHolder(parent)

    override fun onBindViewHolder(holder: CustomFragmentViewHolder, position: Int) {
        val itemId = holder.itemId
        val containerId = holder.container.id
        // A recycled container that showed item 0 and now shows item 4 first loses item 0's
        // fragment.
        itemForContainer(containerId)?.takeIf { it != itemId }?.let { removeFragment(it) }
        itemIdToContainer.put(itemId, containerId)
        // The fragment is created only when none exists for the id, so rebinding the same item
        // keeps its fragment.
        if (mFragments[itemId] == null) mFragments.put(itemId, createFragment(position))
        if (holder.container.isAttachedToWindow) placeFragment(holder)
        gcFragments()
    }

    override fun onViewAttachedToWindow(holder: CustomFragmentViewHolder) {
        placeFragment(holder)
        gcFragments()
    }

    override fun onViewRecycled(holder: CustomFragmentViewHolder) {
        itemForContainer(holder.container.id)?.let { removeFragment(it) }
    }

    /**
     * Returning true lets RecyclerView recycle the holder even when its view has transient state,
     * which then goes through onViewRecycled.
     */
    override fun onFailedToRecycleView(holder: CustomFragmentViewHolder): Boolean = true

    private fun placeFragment(holder: CustomFragmentViewHolder) {
        val fragment = mFragments[holder.itemId] ?: return
        val container = holder.container
        val view = fragment.view
        if (fragment.isAdded) {
            // The holder changed, so the view is moved; removeAllViews drops whatever the
            // container showed before.
            if (view != null && view.parent !== container) {
                (view.parent as? android.view.ViewGroup)?.removeView(view)
                container.removeAllViews()
                container.addView(view)
            }
        } else if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            // The tag is "f" plus the item id, for example "f2"; the lifecycle cap is set in the
            // same transaction, so the fragment never runs past it.
            fragmentManager.beginTransaction()
                .add(container.id, fragment, "f" + holder.itemId)
                .setMaxLifecycle(fragment, maxLifecycle(holder.itemId))
                .commitNowAllowingStateLoss()
        }
    }

    private fun itemForContainer(containerId: Int): Long? {
        // This is a linear search by value; it is cheap because only a few pages are bound at a
        // time.
        for (i in 0 until itemIdToContainer.size()) {
            if (itemIdToContainer.valueAt(i) == containerId) return itemIdToContainer.keyAt(i)
        }
        return null
    }

    private fun removeFragment(itemId: Long) {
        // The container mapping goes even when no fragment exists for the id.
        itemIdToContainer.remove(itemId)
        val fragment = mFragments[itemId] ?: return
        mFragments.remove(itemId)
        // The fragment is forgotten even when the manager cannot remove it now.
        if (fragment.isAdded && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }

    private fun gcFragments() {
        // Walking backwards keeps the lower indexes valid while removeFragment deletes entries.
        for (i in mFragments.size() - 1 downTo 0) {
            val itemId = mFragments.keyAt(i)
            if (!containsItem(itemId)) removeFragment(itemId)
        }
    }
}
