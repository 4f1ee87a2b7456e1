/*
 * Adapter that renders NotificationConfig items as day cells. Each cell has a
 * TideDaysCalendarPresenter whose tap callback passes the day, which may be null, to onDateClick.
 */
package com.alnenor.container.tide.adapter

import android.content.Context
import android.view.LayoutInflater
import app.model.NotificationConfig
import com.alnenor.activity.databinding.ItemDaysCalendarBinding
import com.alnenor.container.tide.mvp.presenter.TideDaysCalendarPresenter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import java.util.Date

/** The 15-day strip of the tide page: one cell per day; a tap reports the day. */
class TideDetailCalendarAdapter(val context: Context, val onDateClick: (Date?) -> Unit) : DefaultMultiAdapter() {
    /**
     * super.registerMVP runs first, so the base adapter's own registrations are kept. register
     * pairs the item class with a view factory and a presenter factory.
     */
    override fun registerMVP() {
        super.registerMVP()
        register(
            NotificationConfig::class.java,
            { parent -> ItemDaysCalendarBinding.inflate(LayoutInflater.from(context), parent, false).root },
            { view -> TideDaysCalendarPresenter(view) { onDateClick(it) } }
        )
    }
}
