/*
 * Lists MapLayerItem2 entries in a RecyclerView. registerMVP links that item class to a factory
 * that builds a full-width, wrap-height MapRightLayerItemViewV3 and to a MapRightLayerBinder that
 * receives the created view and passes item clicks to onClickListener.
 */
package com.alnenor.container.home.map.mapmenu.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.flags.MapLayerItem2
import menupresenter.MapRightLayerBinder
import com.alnenor.business.home.map.selectionwindow.itemview.MapRightLayerItemViewV3
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class MapRightMenuAdapter(val context: Context, val onClickListener: (MapLayerItem2) -> Unit) : CommonRecycleAdapter() {

    override fun registerMVP() {
        register(
            MapLayerItem2::class.java,
            {
                val itemView = MapRightLayerItemViewV3(context)
                // The layout params are set here because the view is created in code rather than
                // inflated into a parent.
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                return@register itemView
            },
            { view ->
                return@register MapRightLayerBinder(view, onClickListener = onClickListener)
            }
        )
    }

}
