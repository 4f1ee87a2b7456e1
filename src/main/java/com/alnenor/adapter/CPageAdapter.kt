/*
 * Pages a list of existing views. setViews swaps the list and notifies the pager, instantiateItem
 * adds the view for a position to the container and returns that view as the page key, and
 * isViewFromObject matches the two by identity.
 */
package com.alnenor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pager over a fixed list of page views (the guide pages). */
class CPageAdapter : PagerAdapter() {
    private var views: List<View> = emptyList()

    fun setViews(views: List<View>?) {
        this.views = views.orEmpty()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view may still sit in an earlier parent, for example after setViews handed over
        // views that were shown before; it is detached first because addView rejects a view that
        // already has a parent.
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
