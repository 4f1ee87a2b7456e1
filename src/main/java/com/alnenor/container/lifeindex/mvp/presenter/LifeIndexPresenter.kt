/*
 * Builds and shows the card list for one life index page and reports how far that list has
 * scrolled. bind first creates the photo cards: a SunPhotoItem, an optional RainGearItem and an
 * optional LifeIndexRealTimeModel. It then appends cards chosen by the item id and passes the
 * result to setupRecyclerView, which posts the update to the adapter. Each value from
 * AppStateFlows.startupFlow re-enables the SunPhotoItem and removes the MorningEveningItem from
 * the adapter data. Scroll offsets reach scrollListener only while this page is
 * LifeIndexViewPagerAdapter.currentPosition. getScreenShot captures the list with the share footer
 * shown, then hides the footer and removes ScreenshotItem entries.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.icu.util.Calendar
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppStateFlows
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.LifeIndexViewPagerItemBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.lifeindex.adapter.LifeIndexDetailAdapter
import com.alnenor.container.lifeindex.adapter.LifeIndexViewPagerAdapter
import com.alnenor.container.lifeindex.utils.ScreenShotUtils
import com.alnenor.entity.lifeindex.selectLayer
import com.alnenor.extension.dpToPxInt
import com.alnenor.extension.isScrollable
import com.alnenor.extension.scrollToOffset
import com.alnenor.extension.scrollToPositionSmart
import com.alnenor.repo.ForecastDataRepo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import base.ListItemModel
import weather.lifeindex.AirPressureModel
import weather.lifeindex.LifeIndexPhotoItem
import weather.lifeindex.AqiCardItem
import weather.lifeindex.SpecialtyCardItem
import weather.lifeindex.IdFlagItem
import weather.lifeindex.IdItem
import weather.lifeindex.IndexIdFlagItem
import weather.lifeindex.WindCardItem
import weather.lifeindex.LifeIndexItem
import weather.lifeindex.LifeIndexRealTimeModel
import weather.lifeindex.MorningEveningItem
import weather.lifeindex.RainGearItem
import weather.lifeindex.ScreenshotItem
import weather.lifeindex.ShareFooterItem
import weather.lifeindex.SunMorningEveningItem
import weather.lifeindex.SunPhotoItem
import weather.lifeindex.WeatherDataItem

/**
 * Binds one LifeIndexPhotoItem page of the life index into its RecyclerView and reports vertical scroll
 * offset and remaining range through scrollListener.
 */
class LifeIndexPresenter(
    view: LinearLayout,
    val context: Context = view.context,
    val scrollListener: (offset: Int, range: Int) -> Unit,
) : ViewBinder<LinearLayout, LifeIndexPhotoItem>(view) {

    private val binding: LifeIndexViewPagerItemBinding = LifeIndexViewPagerItemBinding.bind(view)
    /**
     * Kept so that setupRecyclerView can remove the previous decoration before adding a new one;
     * without it, each bind would stack another bottom offset on the last card.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    val adapter = LifeIndexDetailAdapter(context)
    init {
        binding.recyclerView.setNestedScrollingEnabled(false)
        registerScrollListener()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // With no item animator, the notifyItemChanged and notifyItemRemoved calls in the flow
        // collector apply at once, with no animation.
        binding.recyclerView.itemAnimator = null
        // Collection starts only when a lifecycle scope is found for the root view. Without one,
        // startup changes never reach this page.
        binding.root.getLifecycleScopeOrNull()?.launch {
            AppStateFlows.startupFlow.collect(LifeIndexFlowCollector(this@LifeIndexPresenter))
        }
    }
    /**
     * Each emission from the startup flow runs updateState against this presenter's adapter.
     */
    private class LifeIndexFlowCollector(private val presenter: LifeIndexPresenter) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updateState(value)
        }

        /**
         * Indices are taken before any change, so the removal cannot shift the position passed to
         * notifyItemChanged. Example: with SunPhotoItem at 0 and MorningEveningItem at 2, position
         * 0 is refreshed and then position 2 is removed. When neither item is found, both
         * positions stay -1 and nothing is notified.
         */
        suspend fun updateState(value: Boolean) {
            val list = presenter.adapter.data
            val sunPhotoShow = list.find { it is SunPhotoItem }
            var sunPhotoPosition = -1
            if (sunPhotoShow != null) {
                (sunPhotoShow as? SunPhotoItem)?.enabled = true
                // indexOf returns the first element equal to the found item.
                sunPhotoPosition = list.indexOf(sunPhotoShow)
            }
            val morningEventShow = list.find { it is MorningEveningItem }
            val morningEventPosition = morningEventShow?.let { list.indexOf(it) } ?: -1
            if (sunPhotoPosition >= 0) {
                presenter.adapter.notifyItemChanged(sunPhotoPosition)
            }
            if (morningEventPosition >= 0) {
                // This mutates the adapter's own data list, so the removal and the notify call
                // must both use the same index.
                list.removeAt(morningEventPosition)
                presenter.adapter.notifyItemRemoved(morningEventPosition)
            }
        }
    }

    companion object {
        /**
         * The variable named layoutManager holds the RecyclerView itself. When the list cannot
         * scroll, it is reset to the top and scrollListener receives (0, 0), so observers see no
         * scroll range.
         */
        private fun scrollToPosition(presenter: LifeIndexPresenter, position: Int) {
            val layoutManager = presenter.binding.recyclerView
            if (layoutManager.layoutManager?.isScrollable() == true) {
                layoutManager.scrollToOffset(position)
            } else {
                layoutManager.scrollToOffset(0)
                presenter.scrollListener.invoke(0, 0)
            }
        }

        /**
         * size is the adapter's item count taken before the post. An empty adapter gets setData,
         * and one that already has items gets updateData.
         */
        private fun updateListData(
            size: Int,
            presenter: LifeIndexPresenter,
            list: List<ListItemModel>
        ) {
            if (size > 0) {
                presenter.adapter.updateData(list)
            } else {
                presenter.adapter.setData(list)
            }
        }
    }

    /**
     * The reified type lets the is-check run at runtime. Every matching model is removed, and the
     * trimmed list is handed back through setData. A null adapter does nothing.
     */
    private inline fun <reified T : ListItemModel> removeModel(adapter: LifeIndexDetailAdapter?) {
        adapter?.let {
            val data = it.data
            data.removeAll { model -> model is T }
            it.setData(data)
        }
    }

    /**
     * Returns null without a photo map. If selectLayer finds no layer for today, the item is built
     * as morning with no layer data. Otherwise the layer data goes into the morning slot or the
     * evening slot, depending on isMorning, and the other slot is null.
     */
    private fun createMorningEveningItem(item: LifeIndexPhotoItem): MorningEveningItem? {
        val map = item.photoMap ?: return null
        val layer = map.selectLayer(needTomorrow = false) ?: return MorningEveningItem(adapterPosition, item.id, true, null, null, map.bbox)
        val isMorning = layer.isMorning
        return MorningEveningItem(adapterPosition, item.id, isMorning, if (isMorning) layer.layerData else null, if (!isMorning) layer.layerData else null, map.bbox)
    }

    /**
     * The share footer is made visible before capture so that it appears in the long bitmap. In
     * the completion block it is hidden, the list scrolls back to the top, the bitmap is
     * delivered, and only then are ScreenshotItem models removed.
     */
    fun getScreenShot(callback: (Bitmap?) -> Unit) {
        binding.shareBottom.setVisible()
        ScreenShotUtils.makeLongPicBitmap(binding.recyclerView, binding.shareBottom, adapter) { bitmap ->
            binding.shareBottom.setGone()
            binding.recyclerView.scrollToPositionSmart(0)
            callback(bitmap)
            val recyclerAdapter: RecyclerView.Adapter<*>? = binding.recyclerView.adapter
            removeModel<ScreenshotItem>(recyclerAdapter as? LifeIndexDetailAdapter)
        }
    }

    fun setupRecyclerView(
        list: List<ListItemModel>
    ) {
        if (itemDecoration != null) {
            binding.recyclerView.removeItemDecoration(itemDecoration!!)
        }
        // Adds a 20 dp bottom inset only to the last adapter position. Example: with 5 items, only
        // the child at position 4 gets the bottom space.
        itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0
                val value = dpToPxInt(20).toInt()
                if (childAdapterPosition == itemCount - 1) {
                    outRect.bottom = value
                }
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration!!)
        // The count is read now, not inside the post, so the choice between updateData and setData
        // reflects the adapter as it was when this method was called.
        val size = adapter.itemCount
        // Posting defers the data change until the RecyclerView's pending layout pass has run.
        binding.recyclerView.post {
            updateListData(size, this, list)
        }
    }
    /**
     * The photo cards are built first and passed to createIndexItems, because the photography
     * builder may disable the SunPhotoItem inside that same list before it is shown.
     */
    override fun bind(item: LifeIndexPhotoItem) {
        val photoItems = createPhotoItems(item)
        photoItems.addAll(createIndexItems(item, getDescriptionText(item), photoItems))
        setupRecyclerView(photoItems)
    }

    private fun createAnglingItems(item: LifeIndexPhotoItem): List<ListItemModel> {
        return listOf(
            WindCardItem(adapterPosition),
            AqiCardItem(adapterPosition),
            AirPressureModel(adapterPosition),
            createWeatherItem(item.id)
        )
    }
    /**
     * The SunPhotoItem is always first. RainGearItem is added only for three ids on page 0. The
     * real-time share model is added for every id except PhotographyIndex and DressingIndex.
     */
    private fun createPhotoItems(item: LifeIndexPhotoItem): MutableList<ListItemModel> {
        return mutableListOf<ListItemModel>().apply {
            add(
                SunPhotoItem(
                    item.id,
                    item.lifeIndexDesc,
                    item.index,
                    adapterPosition,
                    item.sunTime,
                    item.code,
                    item.photoMap,
                )
            )
            if (shouldAddRainGearItem(item.id, adapterPosition)) {
                add(RainGearItem(adapterPosition))
            }
            if (shouldAddShareButton(item.id)) {
                add(LifeIndexRealTimeModel(adapterPosition))
            }
        }
    }
    private fun createLifeIndexItems(item: LifeIndexPhotoItem): List<ListItemModel> {
        val list = mutableListOf<ListItemModel>()
        list.add(
            LifeIndexItem(
                item.id,
                item.lifeIndexDesc,
                adapterPosition
            )
        )
        return list
    }

    private fun createDressingItems(item: LifeIndexPhotoItem): List<ListItemModel> {
        return listOf(
            createWeatherHeaderItem(item.id, true),
            createWeatherItem(item.id),
            createWeatherFooterItem(item.id, true)
        )
    }

    /**
     * Several ids share one builder; for example, MakeUp, MorningExercise and Boating all get wind
     * and specialty cards. Ids not listed, such as RainGearIndex, add nothing, so their page shows
     * only the photo cards.
     */
    private fun createIndexItems(
        item: LifeIndexPhotoItem, descripText: String, list: List<ListItemModel>
    ): List<ListItemModel> {
        return when (item.id) {
            "TakeoutIndex" -> createTakeoutItems(item)
            "MakeUpIndex" -> createMakeUpItems()
            "AllergyIndex" -> createBasicItems()
            "KiteIndex" -> createKiteItems()
            "MildewIndex" -> createIdItems(item)
            "AnglingIndex" -> createAnglingItems(item)
            "DrinkingIndex" -> createBasicItems()
            "StreetStallIndex" -> createStreetStallItems(item)
            "MorningExerciseIndex" -> createMakeUpItems()
            "DressingIndex" -> createDressingItems(item)
            "PhotographyIndex" -> createPhotographyItems(item, list)
            "limit" -> createLifeIndexItems(item)
            "RoadConditionIndex" -> createRoadConditionItems(item, descripText)
            "TravelIndex" -> createTravelItems()
            "BoatingIndex" -> createMakeUpItems()
            "DatingIndex" -> createBasicItems()
            "CarWashingIndex" -> createLifeIndexItems(item)
            "CyclingIndex" -> createCyclingItems(item)
            "DryingIndex" -> createDryingItems(item)
            "SportIndex" -> createTravelItems()
            else -> emptyList()
        }
    }

    private fun createIdItems(item: LifeIndexPhotoItem): List<ListItemModel> {
        return listOf(
            IdItem(adapterPosition, item.id),
            createWeatherItem(item.id)
        )
    }

    /**
     * The morning/evening card appears only on page 0, with a photo map, and while not sharing.
     * Adding it disables the SunPhotoItem in the passed photo list, and updateState later
     * re-enables it. The weather and share footer cards are left out while sharing.
     */
    private fun createPhotographyItems(
        item: LifeIndexPhotoItem,
        list: List<ListItemModel>
    ): List<ListItemModel> {
        val items = mutableListOf<ListItemModel>()
        if (adapterPosition == 0 && item.photoMap != null && !LifeIndexViewPagerAdapter.isSharing) {
            createMorningEveningItem(item)?.let { morningItem ->
                items.add(morningItem)
                (list.find { it is SunPhotoItem } as? SunPhotoItem)?.enabled = false
            }
        }
        createSunMorningEveningItem(adapterPosition, item)?.let { 
            items.add(it)
        }
        if (!LifeIndexViewPagerAdapter.isSharing) {
            items.add(createWeatherItem(item.id))
            items.add(ShareFooterItem(adapterPosition))
        }

        return items
    }

    private fun createRoadConditionItems(
        item: LifeIndexPhotoItem,
        descripText: String
    ): List<ListItemModel> {
        // The specialty card is always present. The LifeIndexItem is added only when the
        // description text is non-empty.
        val list = mutableListOf<ListItemModel>(SpecialtyCardItem(adapterPosition))
        if (descripText.isNotEmpty()) {
            list.add(
                LifeIndexItem(
                    item.id,
                    item.lifeIndexDesc,
                    adapterPosition
                )
            )
        }
        return list
    }

    private fun createWeatherItem(
        id: String,
        isMorning: Boolean = false
    ): WeatherDataItem {
        // The fallback constant is used when there is no current weather data or its tzshift is
        // null.
        return WeatherDataItem(
            adapterPosition,
            ForecastDataRepo.instance.currentWeatherData?.tzshift ?: 28800L,
            ForecastDataRepo.instance.currentWeatherData,
            id,
            isMorning
        )
    }

    /**
     * Without a photo map, or on page 2, only a default item is returned, and only when sunTime
     * exists. Otherwise the morning and evening data are kept only when their predictDate day
     * matches the target day, and the two show flags decide whether each period's card stays
     * shown.
     */
    private fun createSunMorningEveningItem(
        adapterPosition: Int,
        item: LifeIndexPhotoItem
    ): SunMorningEveningItem? {
        val calendar = Calendar.getInstance()
        val currentTimeMillis = calendar.timeInMillis
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        val photoMap = item.photoMap
        if (photoMap == null || adapterPosition == 2) {
            return if (item.sunTime != null) SunMorningEveningItem(
                adapterPosition,
                item.sunTime,
                item.code,
            ) else null
        }
        // Page 0 targets today's day of month and any other page targets tomorrow's. Adding to a
        // clone rolls the month over without changing the calendar used above. Example: on the
        // 31st, page 1 targets 1.
        val currentDay = when (adapterPosition) {
            0 -> calendar.get(Calendar.DAY_OF_MONTH)
            else -> (calendar.clone() as Calendar).apply {
                add(Calendar.DAY_OF_MONTH, 1)
            }.get(Calendar.DAY_OF_MONTH)
        }
        val morningData = photoMap.morning
            ?.takeIf { it.predictDate?.day == currentDay }
        val eveningData = photoMap.evening
            ?.takeIf { it.predictDate?.day == currentDay }
        // Both the start time and the end time must be positive before a period counts as having
        // timing data.
        val hasMorningData = morningData?.let { it.startTime > 0L && it.endTime > 0L } ?: false
        val hasEveningData = eveningData?.let { it.startTime > 0L && it.endTime > 0L } ?: false
        // With timing data, the morning counts as over once now is past endTime, where endTime is
        // in seconds and is multiplied by 1000 for milliseconds. Without timing data, it counts as
        // over from 11:01 on: 11:00 gives false and 11:01 gives true.
        val showAlwaysMorning = when {
            hasMorningData && morningData != null -> {
                currentTimeMillis > morningData.endTime * 1000
            }

            morningData != null -> {
                // 无endTime: 11:00之后显示
                (currentHour >= 11 && (currentHour != 11 || currentMinute != 0))
            }

            else -> {
                // 早圈数据为空
                false
            }
        }
        // With no evening timing data, the first two branches cover everything up to 21:00
        // inclusive, so the result is true only from 21:01 on. For example, 20:30 gives false and
        // 21:05 gives true.
        val showAlways = when {
            hasEveningData && eveningData != null -> {
                // 有endTime: 使用endTime判断失效
                currentTimeMillis > eveningData.endTime * 1000
            }

            eveningData != null -> {
                // 无endTime: 21:00之后才显示
                when {
                    (currentHour < 11 || (currentHour == 11 && currentMinute == 0)) -> false

                    (currentHour == 11 && currentMinute > 0) || (currentHour >= 12 && currentHour < 21) || (currentHour == 21 && currentMinute == 0) -> false

                    else -> true
                }
            }

            else -> {
                // 晚圈数据为空
                false
            }
        }
        // The full item is returned when either period matched the target day. Otherwise the
        // default item is returned when sunTime exists, and null when it does not.
        return if (morningData != null || eveningData != null) {
            SunMorningEveningItem(
                adapterPosition, item.sunTime, item.code,
                morningData, eveningData,
                showAlwaysMorning, showAlways, hasMorningData, hasEveningData
            )
        } else if (item.sunTime != null) {
            // Defaults
            SunMorningEveningItem(adapterPosition, item.sunTime, item.code)
        } else null
    }

    /**
     * Only the page that is currently shown reports scrolling. The range is the total scroll range
     * minus the view height, which is the largest reachable offset. Example: a range of 3000 and a
     * height of 1000 gives 2000.
     */
    private fun registerScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                if (adapterPosition == LifeIndexViewPagerAdapter.currentPosition) {
                    scrollListener(
                        recyclerView.computeVerticalScrollOffset(),
                        binding.recyclerView.computeVerticalScrollRange() - binding.recyclerView.height
                    )
                }
            }
        })
    }

    /**
     * Applies only on page 0, for the rain gear, street stall and takeout ids.
     */
    private fun shouldAddRainGearItem(id: String, position: Int): Boolean {
        return (id == "RainGearIndex"
                || id == "StreetStallIndex"
                || id == "TakeoutIndex")
                && position == 0
    }

    private fun shouldAddShareButton(id: String): Boolean {
        return id != "PhotographyIndex"
                && id != "DressingIndex"
    }

    /**
     * Gives an empty string when either the description object or its text is null. The road
     * condition builder uses that empty string to skip its LifeIndexItem.
     */
    private fun getDescriptionText(item: LifeIndexPhotoItem): String {
        return item.lifeIndexDesc?.description ?: ""
    }

    /**
     * Posting makes the scroll run after any pending layout, so isScrollable sees the laid-out
     * list.
     */
    fun postScrollToPosition(position: Int) {
        binding.recyclerView.post {
            scrollToPosition(this, position)
        }
    }

    private fun createBasicItems(): List<ListItemModel> {
        return listOf(AqiCardItem(adapterPosition))
    }

    private fun createDryingItems(item: LifeIndexPhotoItem): List<ListItemModel> {
        return listOf(createWeatherItem(item.id))
    }

    private fun createKiteItems(): List<ListItemModel> {
        return listOf(WindCardItem(adapterPosition))
    }

    private fun createMakeUpItems(): List<ListItemModel> {
        return listOf(
            WindCardItem(adapterPosition),
            SpecialtyCardItem(adapterPosition)
        )
    }

    private fun createCyclingItems(item: LifeIndexPhotoItem): List<ListItemModel> {
        return listOf(
            SpecialtyCardItem(adapterPosition),
            createWeatherItem(item.id)
        )
    }

    private fun createTravelItems(): List<ListItemModel> {
        return listOf(
            AqiCardItem(adapterPosition),
            WindCardItem(adapterPosition)
        )
    }

    private fun createStreetStallItems(item: LifeIndexPhotoItem): List<ListItemModel> {
        return listOf(
            AqiCardItem(adapterPosition),
            createWeatherItem(item.id)
        )
    }

    private fun createTakeoutItems(item: LifeIndexPhotoItem): List<ListItemModel> {
        return listOf(
            AqiCardItem(adapterPosition),
            createWeatherItem(item.id)
        )
    }

    private fun createWeatherHeaderItem(id: String, isNotGone: Boolean): IndexIdFlagItem {
        return IndexIdFlagItem(adapterPosition, id, isNotGone)
    }

    private fun createWeatherFooterItem(id: String, isNotGone: Boolean): IdFlagItem {
        return IdFlagItem(adapterPosition, id, isNotGone)
    }
}
