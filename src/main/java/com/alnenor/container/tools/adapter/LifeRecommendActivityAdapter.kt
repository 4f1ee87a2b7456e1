/*
 * Sets up a recycler list with a single item kind: each LifeRecommendActivityInfo gets a view
 * inflated from its item layout binding and is filled by a LifeRecommendActivityPresenter, and a
 * divider is registered after it.
 */
package com.alnenor.container.tools.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutLifeRecommendActivityInfoItemBinding
import com.alnenor.container.tools.adapter.presenter.LifeRecommendActivityPresenter
import com.alnenor.entity.LifeRecommendActivityInfo
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class LifeRecommendActivityAdapter(val context: Context) : CommonRecycleAdapter() {


    override fun registerMVP() {
        register(LifeRecommendActivityInfo::class.java,
            { container ->
                LayoutLifeRecommendActivityInfoItemBinding.inflate(
                    LayoutInflater.from(context),
                    container,
                    false
                ).root
            },
            { LifeRecommendActivityPresenter(it) })
        registerDivider()
    }

}
