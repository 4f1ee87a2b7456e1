/*
 * Lists address labels. registerMVP maps each LabelModel to an ItemLabelLayoutBinding row, and an
 * AddressLabelViewHolder carries the click callback.
 */
package com.alnenor.container.address.adapter

import android.content.Context
import android.view.LayoutInflater

import com.alnenor.activity.databinding.ItemLabelLayoutBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

import app.address.AddressLabelViewHolder
import app.label.LabelModel

/**
 * 地址标签 列表适配器
 */
class LabelAdapter(
    val context: Context,
    private val itemClickListener: (LabelModel) -> Unit,
) : CommonRecycleAdapter() {
    override fun registerMVP() {
        // The row is inflated without being attached, so RecyclerView adds the returned root
        // itself.
        register(LabelModel::class.java, { parent ->
            ItemLabelLayoutBinding.inflate(LayoutInflater.from(context), parent, false).root
        }, { view ->
            AddressLabelViewHolder(view!!, itemClickListener)
        })
    }
}
