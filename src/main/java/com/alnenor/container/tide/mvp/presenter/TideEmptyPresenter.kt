/*
 * Binds a TideTitleItem as a no-op: bind neither reads the model nor changes the view.
 */
package com.alnenor.container.tide.mvp.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import app.model.TideTitleItem
import app.recycler.ViewBinder

class TideEmptyPresenter(
    view: ConstraintLayout,
) : ViewBinder<ConstraintLayout, TideTitleItem>(view) {
    override fun bind(model: TideTitleItem) {
    }
}
