/*
 * Shows the favourite places passed in the arguments as a vertical list that can be reordered by
 * dragging rows up or down. Each drag step swaps two rows in the adapter's list. When a drag ends,
 * the current order is turned into a list of place ids. That list is written both to the weather
 * cache under the user key and to the location repo.
 */
package com.alnenor.container.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.FragmentFavoriteSortBinding
import com.alnenor.entity.LocationResult
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.repo.LocationDataRepo
import java.util.Collections

/** Reorders the favourite places by dragging; each drop saves the order of place ids for the user key. */
class FavoriteSortFragment : BaseFragment() {

    /**
     * Lazy because requireContext() is only valid once the fragment is attached; it is first
     * touched in onCreateView.
     */
    private val adapter by lazy { FavoriteSortAdapter(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFavoriteSortBinding.inflate(inflater, container, false)
        binding.titleBar.setTitle(getString(R.string.favorite_sort_title))
        binding.titleBar.setBackClickListener { activity?.finish() }
        // If the argument is missing or is not an ArrayList, favorites is null and that null is
        // what reaches setData below.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val favorites = arguments?.getSerializable(FavoriteSortActivity.KEY_FAVORITE_LOCATIONS) as? ArrayList<LocationResult>
        val userKey = arguments?.getString(FavoriteSortActivity.KEY_USER_KEY) ?: ""

        // Drag directions are UP or DOWN; a swipe direction of 0 turns swiping off, so onSwiped
        // stays empty.
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                // Swaps the two rows in the backing list so that the saved order matches what is
                // on screen, then notifies the adapter so the row animates.
                Collections.swap(adapter.data, from.bindingAdapterPosition, to.bindingAdapterPosition)
                adapter.notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // Runs when the dragged row is released, so every drop saves the whole order, even one
            // that moved nothing.
            override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(rv, viewHolder)
                // A null place_id becomes an empty string, so the id list keeps one entry per row
                // and the same order.
                val placeIds = adapter.data.map { (it as LocationResult).place_id ?: "" }
                DataProvider.weatherCacheProvider.setUserSortOrder(userKey, placeIds)
                LocationDataRepo.getInstance().setPlaceIds(placeIds)
            }
        })
        adapter.setItemTouchHelper(touchHelper)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(CollectionFooterDecoration(getString(R.string.favorite_sort_footer)))
        binding.recyclerView.adapter = adapter
        // Attached after the adapter is set; the data goes in last.
        touchHelper.attachToRecyclerView(binding.recyclerView)
        adapter.setData(favorites)
        return binding.root
    }
}
