/*
 * Binds a week-entrance model to a tappable frame, ignoring the model's contents. Each click is
 * recorded by ClickTracker before BrineVoDetailActivityV2 is launched from the holder's context,
 * which defaults to the view's own context.
 */
package com.alnenor.container.cards.weeklycard.mvp.presenter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.recycler.ViewBinder
import app.weather.detail.WeekEntranceModel
import com.alnenor.container.brinevo.activity.BrineVoDetailActivityV2
import tracking.ClickTracker

/**
 * 40天天气预报  view holder
 */
class BrineVoCardPresenter(view: FrameLayout, val context: Context = view.context) :
    ViewBinder<FrameLayout, WeekEntranceModel>(view) {

    override fun bind(model: WeekEntranceModel) {
        // Runs on every bind, but the new listener replaces the old one, so recycled views never
        // gain extra listeners.
        view.setOnClickListener { openBrineVoDetail(it) }
    }

    private fun openBrineVoDetail(view: View) {
        ClickTracker.trackClick(view)
        context.startActivity(BrineVoDetailActivityV2.createIntent(context))
    }

}
