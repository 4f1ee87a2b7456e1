package com.alnenor.business.home.map.selectionwindow.itemview

/**
 * onItemClicked has an empty default; only the two state callbacks must be implemented.
 */
interface MapLayerItemListener {

    /**
     * 单击事件，每次点击都生效
     */
    fun onItemClicked(view: MapLayerItemView) {}

    /**
     * From Unchecked To Checked
     */
    fun onItemChecked(view: MapLayerItemView)

    /**
     * From Checked To Unchecked
     */
    fun onItemUnchecked(view: MapLayerItemView)
}
