/*
 * Registers two item kinds with the shared recycler adapter base, each as a data class with a view
 * factory and a presenter factory. WeekEntranceModel items inflate the entrances layout and bind
 * through BrineVoCardPresenter. DailyWeatherDetail items inflate the daily item layout and bind
 * through WeeklyWeatherPresenter, which gets the event listener and draw callback.
 */
package com.alnenor.container.cards.weeklycard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.weather.detail.DailyWeatherDetail
import app.weather.detail.WeekEntranceModel
import com.alnenor.activity.databinding.WeeklyBrinevoEntrancesBinding
import com.alnenor.activity.databinding.WeeklyWeatherItemBinding
import com.alnenor.container.cards.weeklycard.mvp.presenter.BrineVoCardPresenter
import com.alnenor.container.cards.weeklycard.mvp.presenter.WeeklyWeatherPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.view.card.WeeklyWeatherView

/**
 * @description 周预报卡片的adapter
 * @property context Context
 * @property eventListener WeeklyWeatherEventListener?
 */
class WeeklyCardAdapter(
    val context: Context,
    val eventListener: WeeklyWeatherView.WeeklyWeatherEventListener?,
    val drawCallBack: (Int) -> Unit = {}
) : CommonRecycleAdapter() {
    // Companion values are shared by every adapter instance, so changing them affects all weekly
    // cards at once.
    companion object {
        var needShowRainProbability = false

        var displayType = 0
    }

    override fun registerMVP() {
        register(WeekEntranceModel::class.java, { parent: ViewGroup ->
            val inflater =
                LayoutInflater.from(this.context)
            // Passing the parent with attachToRoot false gives the root the parent's layout params
            // while leaving RecyclerView to add the view itself.
            return@register WeeklyBrinevoEntrancesBinding.inflate(
                inflater,
                parent,
                false
            ).root
        }, { view: FrameLayout -> BrineVoCardPresenter(view) })

        register(DailyWeatherDetail::class.java, { parent: ViewGroup ->
            val inflater =
                LayoutInflater.from(this.context)

            return@register WeeklyWeatherItemBinding.inflate(inflater, parent, false).root
        }, { view: LinearLayout ->
            WeeklyWeatherPresenter(
                view,
                this.eventListener,
                drawCallBack = drawCallBack
            )
        })
    }
}
