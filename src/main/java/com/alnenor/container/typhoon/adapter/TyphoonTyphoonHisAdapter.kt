/*
 * Backs the typhoon history list, pairing each item class with a view builder and a presenter
 * factory through registerMVP. Clicks on history rows go straight to the clickListener passed in
 * by the caller. The adapter keeps no state of its own beyond the context used for inflation.
 */
package com.alnenor.container.typhoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.typhoon.FixedHeightItem
import app.typhoon.TyphoonHistoryItem
import app.typhoon2.TyphoonPlaceholderPresenter
import app.typhoon2.TyphoonYearHisPresenter
import com.alnenor.activity.databinding.ItemTyphoonYearEmptyLayoutBinding
import com.alnenor.activity.databinding.ItemTyphoonYearHisBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class TyphoonTyphoonHisAdapter(
    val context: Context,
    val clickListener: (TyphoonHistoryItem) -> Unit
) : CommonRecycleAdapter() {
    /**
     * Two row types are keyed by item class. TyphoonHistoryItem rows get the year-history layout
     * with click forwarding, and FixedHeightItem rows get the empty placeholder.
     */
    override fun registerMVP() {
        val mvpBuilder: (ViewGroup) -> ConstraintLayout = {
            ItemTyphoonYearHisBinding.inflate(LayoutInflater.from(context), it, false).root
        }
        // The presenter receives clickListener unchanged, so the caller decides what a tapped
        // history item does.
        register(TyphoonHistoryItem::class.java, mvpBuilder) {
            TyphoonYearHisPresenter(it, clickListener)
        }

        val mvpEmptyBuilder: (ViewGroup) -> ConstraintLayout = {
            ItemTyphoonYearEmptyLayoutBinding.inflate(LayoutInflater.from(context), it, false).root
        }
        // Placeholder rows get no listener, so they cannot report clicks.
        this.register(FixedHeightItem::class.java, mvpEmptyBuilder) {
            TyphoonPlaceholderPresenter(it)
        }
    }
}
