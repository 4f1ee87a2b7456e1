/*
 * Fills the more-indices card with up to four life-index entries for one day. bind applies the
 * same 12dp margins as the other cards and picks the cached index list whose coordinate key
 * matches the current location. It then passes that list, with the item's viewType as the day, to
 * buildIndexList. That method walks a fixed priority order of ids and skips heatstroke out of
 * season. It copies each usable entry and sets the copy's desc to that day's description.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup.MarginLayoutParams
import app.recycler.ViewBinder
import com.alnenor.bean.LifeIndex
import com.alnenor.business.weather.lifeindex.card.LifeIndexMoreIndexCard
import com.alnenor.extension.Density
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.utils.MapUtils
import weather.lifeindex.IdFlagItem
import java.util.Calendar

/**
 * 生活指数 更多指数卡片 Presenter
 */
class LifeIndexDressingOtherPresenter(
    view: LifeIndexMoreIndexCard, val context: Context = view.context
) : ViewBinder<LifeIndexMoreIndexCard, IdFlagItem>(view) {

    override fun bind(model: IdFlagItem) {
        val padding = Density.dipToPx(12, context).toInt()
        view.setNoShadow(true)
        view.layoutParams.apply {
            if (this is MarginLayoutParams) {
                this.setMargins(
                    padding,
                    padding / 2, padding, padding / 2
                )
                view.layoutParams = this
            }
        }

        val currentLocation = LocationClient.instance.currentLocation
        val cacheLocationDesc = currentLocation?.getLonlatString()
        //数据源
        val lifeIndexCache = ForecastDataRepo.instance.lifeIndexCache
        // No matching key leaves indexMap null, and buildIndexList then returns an empty list.
        val indexMap = lifeIndexCache.entries.find {
            MapUtils.isSameCoordinateString(it.key, cacheLocationDesc)
        }
        // 更新指数数据
        val hasDataList = buildIndexList(indexMap?.value, model.viewType)
        view.setLifeIndexData(hasDataList)
    }

    fun buildIndexList(
        indexList: List<LifeIndex>?, dayIndex: Int
    ): List<LifeIndex> {
        if (indexList == null) {
            return emptyList()
        }

        val iconList = listOf(
            "UltravioletIndex",
            "ColdRiskIndex",
            "MakeUpIndex",
            "HeatstrokeIndex",
            "AllergyIndex"
        )

        // Calendar.MONTH starts at zero, so adding one gives 1 for January through 12 for
        // December.
        val currentMonth = Calendar.getInstance()[Calendar.MONTH] + 1
        val lat = LocationClient.instance.currentLocation?.latLng?.latitude ?: 0.0
        // 中暑指数只在6~9月显示，南半球相反
        var isNorth = lat >= 0.0
        // After this line isNorth means "hide heatstroke". In the north it is true outside June to
        // September: month 7 gives false, so the index is shown. At a negative latitude it is true
        // only in June to September. An unknown location counts as latitude 0.0, which is treated
        // as north.
        isNorth = if (isNorth) currentMonth < 6 || currentMonth >= 10
        else currentMonth >= 6 && currentMonth < 10

        val indexToDeferredList = mutableListOf<LifeIndex>()


        for (id in iconList) {
            if (id == "HeatstrokeIndex" && isNorth) continue

            val matched = indexList.find { it.id == id }

            if (matched != null) {
                if (hasDescAt(matched, dayIndex)) {
                    val copied = copyIndex(matched)
                    applyDescAt(copied, dayIndex)
                    indexToDeferredList.add(copied)
                    // Ids with no entry or with no data for the day are skipped, so fewer than
                    // four may be returned.
                    if (indexToDeferredList.size >= 4) break
                }
            }
        }

        return indexToDeferredList
    }

    /**
     * Gives a separate object so that applyDescAt changes desc on the copy and not on the cached
     * entry.
     */
    fun copyIndex(source: LifeIndex): LifeIndex {
        return LifeIndex().apply {
            id = source.id
            imageid = source.imageid
            title = source.title
            desc = source.desc
            threeDaysList = source.threeDaysList
            tag = source.tag
            type = source.type
            category = source.category
            detailsSpannableString = source.detailsSpannableString
        }
    }

    /**
     * A negative dayIndex makes getOrNull return null, so the result is false.
     */
    fun hasDescAt(index: LifeIndex, dayIndex: Int): Boolean {
        val list = index.threeDaysList ?: return false
        return try {
            dayIndex < list.size && list.getOrNull(dayIndex) != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Callers check hasDescAt first, so dayIndex is already known to be in range here.
     */
    fun applyDescAt(index: LifeIndex, dayIndex: Int) {
        val list = index.threeDaysList
        if (list != null && dayIndex < list.size) {
            index.desc = list[dayIndex].description
        }
    }
}
