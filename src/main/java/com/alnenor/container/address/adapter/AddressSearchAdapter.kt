/*
 * Shows address search results and marks the ones that match a saved favourite. notifyDataChanged
 * rebuilds the backing list and compares each result's coordinates with the type 2 entries. It
 * sets isFavorite and place_id on the results it matches, then redraws everything. registerMVP
 * binds LocationResult items to the search row and to a SearchResultHolder that gets both
 * callbacks.
 */
package com.alnenor.container.address.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

import com.amap.api.maps.model.LatLng
import com.alnenor.activity.databinding.SearchItemBinding
import com.alnenor.entity.LocationResult
import com.alnenor.extension.safeDouble
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.utils.MapUtils

import app.address.SearchResultHolder

import java.util.LinkedList

class AddressSearchAdapter constructor(
    val context: Context,
    val itemClickListener: (LocationResult) -> Unit,
    private val collectionClickListener: (LocationResult, Boolean) -> Unit, // 点击收藏的回调
) : CommonRecycleAdapter() {
    fun getData(index: Int): LocationResult? {
        // Returns null when the index is out of range or the item is not a LocationResult.
        return data.getOrNull(index) as? LocationResult
    }

    /**
     * 刷新搜索结果，并标记其中已收藏的地点
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged(searchList: List<LocationResult?>?, collectionList: LinkedList<LocationResult?>?) {
        data.clear()
        searchList?.apply {
            data.addAll(searchList.filterNotNull())
        }
        // type 为 2 的记录是收藏的地点
        val collection = collectionList?.filter { it?.type == 2 }
        // filterNotNull kept these same objects in data, so the flags set here show up in the
        // list.
        searchList?.forEach { lr ->
            lr?.isFavorite = false
            // Every result is reset to not favourite first, so marks from an earlier refresh are
            // cleared.
            val searchPoint = LatLng(lr?.latitude.safeDouble(), lr?.longtitude.safeDouble())
            collection?.forEach { cp ->
                val collectionPoint = LatLng(cp?.latitude.safeDouble(), cp?.longtitude.safeDouble())
                if (MapUtils.isSameLatLng(searchPoint, collectionPoint)) {
                    lr?.isFavorite = true
                    // The favourite's place_id is copied onto the result. If several favourites
                    // match, the last one wins.
                    lr?.place_id = cp?.place_id
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun registerMVP() {
        register(LocationResult::class.java, { parent ->
            SearchItemBinding.inflate(LayoutInflater.from(context), parent, false).root
        }, { view ->
            SearchResultHolder(view!!, itemClickListener, collectionClickListener)
        })
    }
}
