/*
 * Registers LocationResult as this adapter's row type, inflating ItemFavoriteSortBinding rows and
 * wrapping each one in a FavoriteSortViewHolder.
 */
package com.alnenor.container.collection

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.ItemTouchHelper
import com.alnenor.activity.databinding.ItemFavoriteSortBinding
import com.alnenor.entity.LocationResult
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

/**
 * 收藏天气排序界面adapter
 */
class FavoriteSortAdapter(
    private val context: Context,
) : CommonRecycleAdapter() {

    /**
     * Holders get the helper that is set when they are created. setItemTouchHelper must run before
     * rows are created, or those holders keep null and cannot start a drag.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun registerMVP() {
        this.register(
            LocationResult::class.java,
            { group ->
                ItemFavoriteSortBinding.inflate(LayoutInflater.from(context), group, false).root
            },
            { view ->
                FavoriteSortViewHolder(view, itemTouchHelper)
            }
        )
    }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }
}
