/*
 * Builds the rows of the life index detail screen. registerMVP ties each row model class to a card
 * layout, inflated through its view binding, and to the presenter that fills that card. updateData
 * swaps in a new row list and tells the RecyclerView which positions changed, kept, added or
 * dropped. The class of each object in the list picks its card, so one list can mix AQI, wind, air
 * pressure and share cards in any order. The data list and register come from the base adapter;
 * this class only fills them.
 */
package com.alnenor.container.lifeindex.adapter

import android.content.Context
import android.view.LayoutInflater

import com.alnenor.activity.databinding.LayoutCardAirPressureBinding
import com.alnenor.activity.databinding.LayoutCardAqiBinding
import com.alnenor.activity.databinding.LayoutCardProBinding
import com.alnenor.activity.databinding.LayoutCardRecommendBinding
import com.alnenor.activity.databinding.LayoutCardWindBinding
import com.alnenor.activity.databinding.LayoutDressingOtherIndexCardBinding
import com.alnenor.activity.databinding.LayoutDressingRealTimeCardBinding
import com.alnenor.activity.databinding.LayoutIndexHoulyCardBinding
import com.alnenor.activity.databinding.LayoutIndexHuimidityCardBinding
import com.alnenor.activity.databinding.LayoutIndexPhotoDesBinding
import com.alnenor.activity.databinding.LayoutIndexPhotoEventBinding
import com.alnenor.activity.databinding.LayoutIndexPhotoMapCardBinding
import com.alnenor.activity.databinding.LayoutIndexRainCardBinding
import com.alnenor.activity.databinding.LayoutIndexShareLayoutBinding
import com.alnenor.activity.databinding.LayoutRealTimeCardBinding
import com.alnenor.activity.databinding.LifeIndexItemHeaderBinding
import com.alnenor.container.lifeindex.mvp.presenter.AirPressurePresenter
import com.alnenor.container.lifeindex.mvp.presenter.DressingRealTimePresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexAqiPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexDressingOtherPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexHeaderPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexHourlyPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexHumidityPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexDetailWindPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexPhotoEventPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexPhotoMapPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexPhotoPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexRainCardPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexLayoutPresenter
import com.alnenor.container.lifeindex.mvp.presenter.MapRealTimePresenter
import com.alnenor.container.lifeindex.mvp.presenter.RecommendationsPresenter
import com.alnenor.container.lifeindex.mvp.presenter.SpecialtyPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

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
import weather.lifeindex.AirPressureModel

/**
 * @desc : 生活指数详情页面
 */
class LifeIndexDetailAdapter(val context: Context) : CommonRecycleAdapter() {

    /**
     * Each class that may appear in the list given to updateData needs its own register call here.
     * The class object is the key, and each of the 16 classes below is registered exactly once, so
     * no model type is shared between two cards.
     */
    override fun registerMVP() {
        // Every viewCreator gets the parent ViewGroup and inflates with attachToParent false. The
        // parent's layout params still apply, but adding the view is left to the RecyclerView.
        // Here SunPhotoItem rows get the header card with LifeIndexHeaderPresenter.
        register(SunPhotoItem::class.java,
                viewCreator = {
                    LifeIndexItemHeaderBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexHeaderPresenter(it)
                })

        // A model class such as LifeIndexRealTimeModel can be a row like any Item class once it is
        // registered. This real-time card is separate from the dressing real-time card keyed on
        // IndexIdFlagItem below.
        register(LifeIndexRealTimeModel::class.java,
                viewCreator = {
                    LayoutRealTimeCardBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    MapRealTimePresenter(it)
                })

        // Wind card for WindCardItem rows, bound by LifeIndexDetailWindPresenter.
        register(WindCardItem::class.java,
                viewCreator = {
                    LayoutCardWindBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexDetailWindPresenter(it)
                })

        // AqiCardItem rows are drawn as the AQI card.
        register(AqiCardItem::class.java,
                viewCreator = {
                    LayoutCardAqiBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexAqiPresenter(it)
                })

        // Rows of class LifeIndexItem get the recommend layout and RecommendationsPresenter.
        register(LifeIndexItem::class.java,
                viewCreator = {
                    LayoutCardRecommendBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    RecommendationsPresenter(it)
                })

        // SpecialtyCardItem gets the full LayoutCardPro card with SpecialtyPresenter.
        register(SpecialtyCardItem::class.java,
                viewCreator = {
                    LayoutCardProBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    SpecialtyPresenter(it)
                })
        // AirPressureModel is a second model class used directly as a row, shown as the air
        // pressure card.
        register(AirPressureModel::class.java,
                viewCreator = {
                    LayoutCardAirPressureBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    AirPressurePresenter(it)
                })

        // ShareFooterItem, SunMorningEveningItem and MorningEveningItem all map to photo layouts
        // (PhotoDes, PhotoEvent and PhotoMapCard), each with its own presenter. Build the list
        // with the right one of the three, or the row will show a different photo card.
        register(ShareFooterItem::class.java,
                viewCreator = {
                    LayoutIndexPhotoDesBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexPhotoPresenter(it)
                })

        register(SunMorningEveningItem::class.java,
                viewCreator = {
                    LayoutIndexPhotoEventBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexPhotoEventPresenter(it)
                })

        // WeatherDataItem rows use the LayoutIndexHoulyCard layout with LifeIndexHourlyPresenter.
        register(WeatherDataItem::class.java,
                viewCreator = {
                    LayoutIndexHoulyCardBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexHourlyPresenter(it)
                })

        // The key is IdItem, so any row of that class shows the LayoutIndexHuimidityCard layout
        // with LifeIndexHumidityPresenter.
        register(IdItem::class.java,
                viewCreator = {
                    LayoutIndexHuimidityCardBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexHumidityPresenter(it)
                })

        // RainGearItem rows get the rain card and LifeIndexRainCardPresenter.
        register(RainGearItem::class.java,
                viewCreator = {
                    LayoutIndexRainCardBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexRainCardPresenter(it)
                })

        // ScreenshotItem rows inflate LayoutIndexShareLayout, bound by LifeIndexLayoutPresenter.
        register(ScreenshotItem::class.java,
                viewCreator = {
                    LayoutIndexShareLayoutBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexLayoutPresenter(it)
                })


        // IndexIdFlagItem and IdFlagItem are separate keys with similar names. The first gets the
        // dressing real-time card, the second the dressing other-index card.
        register(IndexIdFlagItem::class.java,
                viewCreator = {
                    LayoutDressingRealTimeCardBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    DressingRealTimePresenter(it)
                })

        register(IdFlagItem::class.java,
                viewCreator = {
                    LayoutDressingOtherIndexCardBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexDressingOtherPresenter(it)
                })


        // MorningEveningItem rows use the photo map card and LifeIndexPhotoMapPresenter.
        register(MorningEveningItem::class.java,
                viewCreator = {
                    LayoutIndexPhotoMapCardBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                binder = {
                    LifeIndexPhotoMapPresenter(it)
                })

    }

    /** Replaces the rows in place: kept positions are rebound, extra ones inserted or removed. */
    fun updateData(list: List<Any>) {
        // The old size must be read before clear(), because after it data.size is 0 and every
        // range below would be computed from zero.
        val old = data.size
        // data is replaced before any notify call, so rows rebound by the calls below read the new
        // list.
        data.clear()
        data.addAll(list)
        // Positions from 0 up to the smaller of the two sizes exist in both lists and are rebound.
        // With old 5 and new 3, positions 0 to 2 are changed, then 2 rows are removed from
        // position 3. With old 2 and new 6, positions 0 and 1 are changed, then 4 rows are
        // inserted at position 2. If either list is empty, the change count is 0.
        notifyItemRangeChanged(0, minOf(old, list.size))
        // Equal sizes fall through both branches, so only the range-changed call runs.
        if (list.size > old) notifyItemRangeInserted(old, list.size - old)
        else if (list.size < old) notifyItemRangeRemoved(list.size, old - list.size)
    }
}
