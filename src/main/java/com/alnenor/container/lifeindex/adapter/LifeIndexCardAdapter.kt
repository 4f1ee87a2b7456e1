/*
 * A list adapter that turns each LifeIndex item into a card inflated from the first-style item
 * layout. Each card is bound by a LifeIndexCardPresenter that gets the click and exposure
 * callbacks, with false in the slot where the Style2 adapter passes its bold flag.
 */
package com.alnenor.container.lifeindex.adapter

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.LifeIndexCardItemBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexCardPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class LifeIndexCardAdapter(
    val context: Context,
    val clickListener: (LifeIndex) -> Unit,
    val expoListener: () -> Unit
) :
    CommonRecycleAdapter() {

    override fun registerMVP() {
        register(
            LifeIndex::class.java,
            { LifeIndexCardItemBinding.inflate(LayoutInflater.from(context), it, false).root },
            {
                LifeIndexCardPresenter(
                    it,
                    false,
                    clickListener,
                    expoListener
                )
            }
        )
    }

}
