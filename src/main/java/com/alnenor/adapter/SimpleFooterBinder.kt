/*
 * Renders a footer for a multitype list whose model is just an Int state. It shows a progress
 * spinner while loading, a message when there is no more, and nothing otherwise.
 */
package com.alnenor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.LayoutTabLifeFooterBinding
import com.alnenor.extension.hide
import com.alnenor.extension.show

/**
 * The binder for footer item.
 *
 */
class SimpleFooterBinder : ItemViewBinder<Int, SimpleFooterBinder.ViewHolder>() {
    /**
     * The view holder of multitype.
     *
     */
    class ViewHolder(val binding: LayoutTabLifeFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Binds footer view and model.
     *
     *
     * @param holder The ViewHolder of multitype item.
     * @param state The footer state.
     */
    override fun onBindViewHolder(holder: ViewHolder, state: Int) {
        when (state) {
            STATE_LOADING -> {
                holder.binding.loadingProgress.show()
                holder.binding.tvMsg.hide()
            }
            STATE_NO_MORE -> {
                // The message text is not set here, so the view keeps the text from the inflated
                // layout.
                holder.binding.tvMsg.show()
                holder.binding.loadingProgress.hide()
            }
            else -> {
                // STATE_COMPLETE and any other value hide both views.
                holder.binding.tvMsg.hide()
                holder.binding.loadingProgress.hide()
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = LayoutTabLifeFooterBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * These three values share their numbers with NotificationListAdapter's footer states, which
     * add a fourth state for retry.
     */
    companion object {
        const val STATE_COMPLETE = 0
        const val STATE_LOADING = 1
        const val STATE_NO_MORE = 2
    }
}
