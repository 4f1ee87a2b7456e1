/*
 * Shows placeholder article rows of type ArticleInfo.Fake with a shimmer effect. Each holder gets
 * the shared shimmer settings from LifeViewModel once, when it is created. Each bind then starts
 * or hides the shimmer according to the shimmering flag, which callers change through
 * setShimmering.
 */
package com.alnenor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.ListitemLifeTabArticleFeedFakeBinding
import com.alnenor.entity.ArticleInfo
import com.alnenor.viewmodel.LifeViewModel

class LifeTabFakeArticleBinder : ItemViewBinder<ArticleInfo.Fake, LifeTabFakeArticleBinder.ViewHolder>() {

    private var shimmering = true


    class ViewHolder(val binding: ListitemLifeTabArticleFeedFakeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(
            ListitemLifeTabArticleFeedFakeBinding.inflate(inflater, parent, false),
        )

        holder.binding.shimmerContainer.setShimmer(LifeViewModel.loadingShimmer)

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ArticleInfo.Fake) {
        if (shimmering) {
            holder.binding.shimmerContainer.startShimmer()
        } else {
            holder.binding.shimmerContainer.hideShimmer()
        }
    }

    fun isShimmering(): Boolean {
        return shimmering
    }

    /**
     * Only rows bound after the change pick up the new state; rows already on screen keep theirs
     * until they are rebound.
     */
    fun setShimmering(shimmering: Boolean) {
        this.shimmering = shimmering
    }


}
