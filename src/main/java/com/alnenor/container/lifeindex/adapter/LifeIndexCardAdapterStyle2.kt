/*
 * Registers LifeIndex items the same way as LifeIndexCardAdapter, but inflates the V2 card layout
 * and passes the constructor's bold flag to each presenter.
 */
package com.alnenor.container.lifeindex.adapter

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.LifeIndexCardItemV2Binding
import com.alnenor.bean.LifeIndex
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexCardPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class LifeIndexCardAdapterStyle2(
    val context: Context,
    val bold: Boolean = false,
    val clickListener: (LifeIndex) -> Unit,
    val expoListener: () -> Unit
) : CommonRecycleAdapter() {
    override fun registerMVP() {
        register(
            LifeIndex::class.java,
            { LifeIndexCardItemV2Binding.inflate(LayoutInflater.from(context), it, false).root },
            {
                LifeIndexCardPresenter(
                    it,
                    bold,
                    clickListener,
                    expoListener
                )
            }
        )
    }


}
