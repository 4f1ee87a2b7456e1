/*
 * Registers one row type: TyphoonLegendItem entries are inflated from the legend item layout and
 * bound by TyphoonLegendPresenter2, which gets no callbacks, so legend rows only display data.
 */
package com.alnenor.container.typhoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.typhoon.TyphoonLegendItem
import app.typhoon2.TyphoonLegendPresenter2
import com.alnenor.activity.databinding.ItemTyphoonLegendBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class TyphoonLegendAdapter(
    val context: Context
) : CommonRecycleAdapter() {

    override fun registerMVP() {
        // Inflated without attaching; the parent only provides layout params.
        val mvpBuilder: (ViewGroup) -> LinearLayout = {
            ItemTyphoonLegendBinding.inflate(LayoutInflater.from(context), it, false).root
        }
        this.register(TyphoonLegendItem::class.java, mvpBuilder) {
            TyphoonLegendPresenter2(it)
        }
    }
}
