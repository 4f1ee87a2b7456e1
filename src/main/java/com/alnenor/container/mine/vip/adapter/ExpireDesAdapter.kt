/*
 * Registers one row type with the shared recycler adapter. Each CodeTextItem gets a view inflated
 * from ListItemExpireDesBinding and an ExpireDesPresenter, which is handed the adapter's click
 * callback.
 */
package com.alnenor.container.mine.vip.adapter

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.ListItemExpireDesBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import app.text.model.CodeTextItem
import presenter.ExpireDesPresenter

class ExpireDesAdapter(
    val context: Context,
    val clickListener: () -> Unit
) : CommonRecycleAdapter() {

    override fun registerMVP() {
        register(
            CodeTextItem::class.java,
            { view ->
                val item = ListItemExpireDesBinding.inflate(LayoutInflater.from(context), view, false)
                // Inflated with attachToParent false, so the root is returned unattached for the
                // adapter to place.
                item.root
            },
            { view ->
                ExpireDesPresenter(view, clickListener = clickListener)
            }
        )
    }
}
