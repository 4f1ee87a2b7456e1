/*
 * Adapts an RCConstraintLayout as a ViewBinder for TitleDesItem models; bind makes no change to
 * the view.
 */
package com.alnenor.container.histroy.mvp.presenter

import app.history.model.TitleDesItem
import app.recycler.ViewBinder
import com.alnenor.framework.view.RCConstraintLayout

class HistoryLayoutPresenter(val layout: RCConstraintLayout) :
    ViewBinder<RCConstraintLayout, TitleDesItem>(layout) {

    override fun bind(model: TitleDesItem) {
    }


}
