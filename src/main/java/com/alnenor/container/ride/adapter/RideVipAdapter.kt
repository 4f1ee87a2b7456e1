/*
 * Adapter that lists Product items, registering for that single type one factory that builds the
 * item view and one that wraps the view in SvipSkuViewHolder.
 */
package com.alnenor.container.ride.adapter

import android.view.LayoutInflater
import app.ride.SvipSkuViewHolder
import com.alnenor.activity.databinding.ListItemSvipSkuV2Binding
import com.alnenor.entity.Product
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import android.content.Context

class RideVipAdapter(
    val context: Context,
    val tagSelector: Int = -1,
    val onclick: (Product) -> Unit
) : CommonRecycleAdapter() {
    override fun registerMVP() {
        // The first lambda inflates the item view with attachToParent false, so the parent only
        // supplies layout params; the second passes tagSelector and onclick through to every
        // holder.
        register(
            Product::class.java,
            {
                // 创建布局文件
                ListItemSvipSkuV2Binding.inflate(LayoutInflater.from(context), it, false).root
            },
            {
                // 布局和数据绑定交给ViewHolder处理
                SvipSkuViewHolder(it, tagSelector, onclick)
            }
        )
    }
}
