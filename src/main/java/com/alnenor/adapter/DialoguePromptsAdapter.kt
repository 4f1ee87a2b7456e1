/*
 * Lists prompt suggestions as single text rows inflated from a caller-chosen layout. Taps are
 * reported to the supplied OnItemClickListener together with the item and its position.
 */
package com.alnenor.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.entity.AssistantDefaultPromptsItem
import com.alnenor.huawei.R
import tracking.ClickTracker

class DialoguePromptsAdapter(
    val context: Activity?,
    var layoutID: Int,
    var prompts: List<AssistantDefaultPromptsItem>,
    val mOnItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<DialoguePromptsAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val prompt_tv: TextView = view.findViewById(R.id.prompt_tv)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.prompt_tv.text = prompts[position]?.hint
        // The listener captures position at bind time, so if items move without a rebind, the
        // reported item and position come from that captured index.
        holder.prompt_tv.setOnClickListener {
            ClickTracker.trackClick(it)
            mOnItemClickListener.onItemClick(
                prompts[position],
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(layoutID, parent, false)
        )
    }


    override fun getItemCount(): Int = prompts.size

    /**
     * Both parameters are nullable, though this adapter always passes a list element and a
     * non-null index.
     */
    interface OnItemClickListener {
        fun onItemClick(item: AssistantDefaultPromptsItem?, position: Int?)
    }
}
