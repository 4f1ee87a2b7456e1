/*
 * Binds a morning or evening map item to a photo-map card and ties the card's cleanup to
 * lifecycles. The presenter registers itself as an observer of the hosting FragmentActivity.
 * card.destroy therefore runs both when that activity is destroyed and when the binder is unbound.
 * Each bind initializes the map again, adds the current location and shows the morning or evening
 * data chosen by model.flag.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.ViewGroup.MarginLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.recycler.ViewBinder
import com.alnenor.business.weather.lifeindex.card.LifeIndexPhotoMapCard
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.extension.Density
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import weather.lifeindex.MorningEveningItem

/**
 *@description: 生活指数 地图卡片 Presenter
 *
 */
class LifeIndexPhotoMapPresenter(
    val card: LifeIndexPhotoMapCard, val context: Context = card.context
) : ViewBinder<LifeIndexPhotoMapCard, MorningEveningItem>(card), DefaultLifecycleObserver {
    init {
        card.initMap()
        // 添加生命周期监听
        val actBind = card.findFragmentActivity()
        // When no FragmentActivity is found, no observer is added, and only unbind calls destroy.
        actBind?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        card.destroy()
    }

    override fun unbind() {
        super.unbind()
        card.destroy()
        AppLog.logDebug(TAG, "unbind${hashCode()}")
    }

    override fun bind(model: MorningEveningItem) {
        AppLog.logDebug(TAG, "bind${hashCode()}")
        val padding = Density.dipToPx(12, context).toInt()
        // Runs on every bind as well as in init, because unbind calls card.destroy, and a later
        // bind starts again from initMap.
        card.initMap()
        view.layoutParams.apply {
            if (this is MarginLayoutParams) {
                this.setMargins(
                    padding, 0, padding, padding / 2
                )
                view.layoutParams = this
            }
        }
        card.addLocation(LocationClient.instance.currentLocation)
        // A true flag selects morning and a false one evening. If the chosen data is null, neither
        // setter is called.
        if (model.flag && model.morningData != null) {
            card.setMorning(model.morningData, model.bbox)
        } else if (!model.flag && model.eveningData != null) {
            card.setEvening(model.eveningData, model.bbox)
        }
    }

    companion object {
        private const val TAG = "LifeIndexPhotoMapPresenter"
    }
}
