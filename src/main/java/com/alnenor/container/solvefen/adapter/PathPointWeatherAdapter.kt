/*
 * Shows SolveFenPoint items as rows inflated from ItemPathPointWeatherBinding, registered with
 * CommonRecycleAdapter in registerMVP. Each row gets a PathPointWeatherPresenter that receives the
 * row view and the click callback.
 */
package com.alnenor.container.solvefen.adapter

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.ItemPathPointWeatherBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import drive.weather.SolveFenPoint
import solvefen.ui.PathPointWeatherPresenter

/**
 * click takes a non-null SolveFenPoint, unlike PathInfoAdapter's nullable path callback. The same
 * function instance is shared by every presenter this adapter creates.
 */
class PathPointWeatherAdapter(val context: Context, val click: (solveFenPoint: SolveFenPoint) -> Unit) : CommonRecycleAdapter() {

    override fun registerMVP() {
        // Rows for SolveFenPoint items, inflated against the parent but not attached to it.
        register(SolveFenPoint::class.java, { viewGroup ->
            ItemPathPointWeatherBinding.inflate(LayoutInflater.from(context), viewGroup, false).root
        }, { view ->
            PathPointWeatherPresenter(view, click)
        })
    }
}
