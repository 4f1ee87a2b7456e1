/*
 * Maps three calendar item models to their views and presenters in one RecyclerView adapter. Each
 * register call pairs a model class with two lambdas. The first inflates the item layout from the
 * adapter's context. The second wraps the inflated root in a presenter that binds that model type.
 */
package com.alnenor.container.tide.adapter

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.ItemTideCalendarBinding
import com.alnenor.activity.databinding.ItemTideCalendarMonthBinding
import com.alnenor.container.tide.mvp.presenter.TideCalendarPresenter
import com.alnenor.container.tide.mvp.presenter.TideCalendarPresenter2
import com.alnenor.container.tide.mvp.presenter.TideMonthPresenter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import app.model.DatePickerState
import app.model.EmptyDayItem
import app.model.GridSize

class TideCalendarAdapter(val context: Context) :
    DefaultMultiAdapter() {
    override fun registerMVP() {
        // Base registrations are kept before the tide types are added.
        super.registerMVP()
        // Rows are inflated without attaching to the parent, because RecyclerView attaches rows
        // itself.
        register(
            DatePickerState::class.java,
            { parent ->
                ItemTideCalendarBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ).root
            },
            { view ->
                TideCalendarPresenter(
                    view
                )
            }
        )
        // Empty days reuse the day-cell layout but get TideCalendarPresenter2 instead of
        // TideCalendarPresenter.
        register(
            EmptyDayItem::class.java,
            { parent ->
                ItemTideCalendarBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ).root
            },
            { view ->
                TideCalendarPresenter2(
                    view
                )
            }
        )
        // GridSize items use the separate month layout.
        register(
            GridSize::class.java,
            { parent ->
                ItemTideCalendarMonthBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ).root
            },
            { view ->
                TideMonthPresenter(
                    view
                )
            }
        )
    }
}
