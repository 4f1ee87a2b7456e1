/*
 * Binds the share footer card so that tapping its photo-article area records the click and opens a
 * fixed column route.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.View
import com.alnenor.activity.databinding.LayoutIndexPhotoDesBinding
import com.alnenor.ui.colorcardview.CardView
import com.alnenor.util.CRouter
import weather.lifeindex.ShareFooterItem
import app.recycler.ViewBinder
import tracking.ClickTracker

class LifeIndexPhotoPresenter(view: CardView, val context: Context = view.context) : ViewBinder<CardView, ShareFooterItem>(view) {
    override fun bind(model: ShareFooterItem) {
        // The binding is rebuilt and the click listener replaced on each bind, so repeated binds
        // leave one listener.
        val binding = LayoutIndexPhotoDesBinding.bind(view)
        binding.clPhotoArticle.setOnClickListener {
            openColumn(it)
        }
    }

    fun openColumn(view: View) {
        ClickTracker.track(view)
        // Uses the card's own context, not the constructor's context property.
        val context = this.view.context
        CRouter.openUrl("cy://column?id=676d270d20b02275bec2ac27", context)
    }
}
