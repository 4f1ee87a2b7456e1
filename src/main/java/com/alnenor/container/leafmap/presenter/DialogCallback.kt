/*
 * Forwards the leaf guide dialog's action to the presenter, which then selects the nearest place.
 */
package com.alnenor.container.leafmap.presenter

import com.alnenor.container.leafmap.dialog.LeafGuideDialog

class DialogCallback(private val presenter: LeafMapProgressPresenter) :
    LeafGuideDialog.GuideActionListener {
    override fun onAction() {
        presenter.selectNearest()
    }
}
