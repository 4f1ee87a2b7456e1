/*
 * Forwards a share-menu index to the activity's share handler, with a callback that shows the
 * produced item in the share view's preview.
 */
package com.alnenor.activity

import com.alnenor.popwindow.PushDetailShareView

class ShareItemClickHandler(
    private val activity: PushDetailsActivity,
    private val shareView: PushDetailShareView,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        activity.onShareClick(index) { shareView.showPreview(it) }
    }
}
