/*
 * Shows the SVIP benefit pictures: each SimpleBean is bound to an inflated banner row, and the
 * row's image is set from the bean's drawable id.
 */
package com.alnenor.container.vip.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import bean.SimpleBean
import com.alnenor.activity.databinding.ItemSvipBottomBannerBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

/** The SVIP benefit pictures scrolled sideways in the SVIP bottom sheet. */
class SvipBottomBannerAdapter(val context: Context) : CommonRecycleAdapter() {
    override fun registerMVP() {
        register(
            SimpleBean::class.java,
            { ItemSvipBottomBannerBinding.inflate(LayoutInflater.from(context), it, false).root },
            { BannerBinder(it) }
        )
    }

    class BannerBinder(view: ConstraintLayout) : ViewBinder<ConstraintLayout, SimpleBean>(view) {
        override fun bind(model: SimpleBean) {
            // Creates a fresh view binding on every bind and only sets the drawable; the row has
            // no click handling.
            ItemSvipBottomBannerBinding.bind(view).ivBanner.setImageResource(model.imageRes)
        }
    }
}
