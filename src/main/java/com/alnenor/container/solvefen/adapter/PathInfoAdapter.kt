/*
 * Lists DrivePathItem entries as rows inflated from ItemSolveFenInfoBinding, each bound by a
 * PathInfoPresenter built around the row view. The clickListener given to the constructor goes
 * unchanged to every presenter, so the caller decides how to handle the DrivePathV2 it receives.
 * That argument may be null.
 */
package com.alnenor.container.solvefen.adapter

import android.content.Context
import android.view.LayoutInflater
import com.amap.api.services.route.DrivePathV2
import com.alnenor.activity.databinding.ItemSolveFenInfoBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import drive.weather.DrivePathItem
import solvefen.ui.PathInfoPresenter

class PathInfoAdapter(val context: Context, val clickListener: (drivePath: DrivePathV2?) -> Unit) : CommonRecycleAdapter() {

    override fun registerMVP() {
        register(DrivePathItem::class.java, { viewGroup ->
            ItemSolveFenInfoBinding.inflate(LayoutInflater.from(context), viewGroup, false).root
        }, { view ->
            PathInfoPresenter(view, clickListener)
        })
    }
}
