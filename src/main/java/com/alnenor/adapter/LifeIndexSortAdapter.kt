/*
 * Shows LifeIndex entries as an image and a title per row, inflated from life_index_sort_item.
 */
package com.alnenor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.bean.LifeIndex
import com.alnenor.huawei.R

class LifeIndexSortAdapter(val context: Activity?, public var datas: List<LifeIndex>) :
    RecyclerView.Adapter<LifeIndexSortAdapter.ViewHolder>() {
    /**
     * Starts as the same list as datas, but binding and counting read only lifeIndexs. Reassigning
     * datas later therefore changes nothing on screen.
     */
    var lifeIndexs: List<LifeIndex> = datas

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val life_index_iv: ImageView = view.findViewById(R.id.life_index_iv)
        val life_index_tv: TextView = view.findViewById(R.id.life_index_tv)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.life_index_tv.text = lifeIndexs[position].title
        // imageid is used directly as a drawable resource id.
        holder.life_index_iv.setImageResource(lifeIndexs[position].imageid)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.life_index_sort_item, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return lifeIndexs.size
    }


}
