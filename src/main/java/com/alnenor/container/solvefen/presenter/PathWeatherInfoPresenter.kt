/*
 * Drives a route-weather panel that switches between a suggestion line and a list of route items,
 * plus a text for the selected route's weather segment. showPathData puts the panel in list mode
 * and picks its layout from the route count. A tap on an item goes through onPathSelected to the
 * selectPath callback and a tracking event. The owner then calls updateSelectedPath, which marks
 * the matching item and updates the segment text. showSuggestion shows its group only while the
 * detail button is hidden, so after route data arrives the panel stays in list mode.
 */
package com.alnenor.container.solvefen.presenter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.route.DrivePathV2
import com.alnenor.activity.databinding.LayoutSolveFenPathInfoBinding
import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.extension.gone
import com.alnenor.extension.visible
import com.alnenor.container.solvefen.adapter.PathInfoAdapter
import com.alnenor.huawei.R
import com.alnenor.repo.LifeIndexDataRepo
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.ResourceUtil
import drive.weather.DrivePathItem
import analytics.DrivingTracker
import tracking.ClickTracker

class PathWeatherInfoPresenter(
    val binding: LayoutSolveFenPathInfoBinding,
    val showPathWeatherCallBack: () -> Unit,
    val selectPath: (DrivePathV2?) -> Unit,
    val clickShowPath: () -> Unit,
    val context: Context = binding.root.context,
) {

    /**
     * Item taps from the adapter enter here and are forwarded to onPathSelected.
     */
    private val adapter = PathInfoAdapter(context) {
        onPathSelected(it)
    }

    private var selectedPath: DrivePathV2? = null

    init {
        // Records the click first, then runs clickShowPath before showPathWeatherCallBack.
        binding.tvWeatherDetail.setOnClickListener {
            ClickTracker.trackViewClick(it)
            clickShowPath.invoke()
            showPathWeatherCallBack.invoke()
        }
    }

    fun showPathData(selectedPath: DrivePathV2?, pathData: List<DrivePathItem>) {
        binding.groupSuggestion.gone()
        binding.tvWeatherDetail.visible()
        this.selectedPath = selectedPath
        val size = pathData.size
        if (size > 0) {
            binding.recyclerView.visible()
        }
        // Items get a fixed width only in the horizontal list; 0 for the grid
        var width = 0
        // Two routes give a two-column grid, and zero routes give one column because
        // coerceAtLeast(1) keeps the span count valid. Five routes give a horizontal list with
        // items one 3.5th of the screen wide, for example 308 px on a 1080 px screen.
        val layoutManager = if (size <= 3) {
            GridLayoutManager(context, size.coerceAtLeast(1))
        } else {
            width = (ScreenUtils.getSafeScreenWidth(context) / 3.5).toInt()
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // Each item gets its width before the adapter receives the data; 0 marks the grid case.
        pathData.forEach {
            it.width = width
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.setData(pathData)
        // Stays hidden until updateSimInfo or updateSelectedPath shows it for a selected item.
        binding.tvWeatherSimInfo.gone()
    }

    fun showSuggestion(entity: LifeIndexEntity?) {
        if (entity != null) {
            // The suggestion text below is still updated in list mode, but its group is made
            // visible only before showPathData has run.
            if (binding.tvWeatherDetail.visibility != View.VISIBLE) {
                binding.groupSuggestion.visible()
                binding.tvWeatherDetail.gone()
            }
            val list = entity.data
            list?.run {
                val data = list.firstOrNull()
                if (data != null) {
                    // Uses the first description whose type matches the id for
                    // "RoadConditionIndex", or an empty string when there is none. This only
                    // happens when the entity has a first data entry.
                    binding.tvSuggestion.text = data.descList?.firstOrNull {
                        it.type == LifeIndexDataRepo.getIdByName("RoadConditionIndex")
                    }?.description ?: ""
                }
            }
        }
    }

    fun updateSimInfo(list: List<DrivePathItem>?) {
        list?.run {
            adapter.setData(this)
            adapter.notifyItemRangeChanged(0, size)
        }
        // A non-null list must contain a selected item, because first throws when nothing matches.
        val selected = list?.first { it.isSelected }
        selected?.run {
            binding.tvWeatherSimInfo.visible()
            binding.tvWeatherSimInfo.text =
                String.format(ResourceUtil.getString(R.string.drive_weather_path_des), startIndex, endIndex)
        }
    }

    private fun onPathSelected(path: DrivePathV2?) {
        selectPath(path)
        DrivingTracker.clickSwitchRoute()
    }

    fun updateSelectedPath(it: DrivePathV2?) {
        this.selectedPath = it
        // Only an item whose path equals the argument can change the segment text: it is shown
        // when that item is expanded and hidden otherwise. If nothing matches, the text is left as
        // it was.
        adapter.data.forEach { selected ->
            (selected as? DrivePathItem)?.run {
                if (path == it) {
                    if (isExpanded) {
                        binding.tvWeatherSimInfo.visible()
                        binding.tvWeatherSimInfo.text =
                            String.format(
                                ResourceUtil.getString(R.string.drive_weather_path_des),
                                startIndex,
                                endIndex
                            )
                    } else {
                        binding.tvWeatherSimInfo.gone()
                    }
                }
                // Each item's flag is recomputed, so only items whose path equals the argument
                // remain selected.
                isSelected = path == it
            }
        }
        // Every row is refreshed because the selection can move between any two items.
        adapter.notifyItemRangeChanged(0, adapter.data.size)
    }
}
