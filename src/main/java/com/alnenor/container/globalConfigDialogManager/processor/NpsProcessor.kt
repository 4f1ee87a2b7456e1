/*
 * Shows an NPS survey window to logged-in users and records the score when it closes. show2 passes
 * false to handleNext when no user is logged in or no activity exists. Otherwise it builds an
 * NPSWindow with the item's nps_qid and attaches NpsListener. The listener, not show2, calls
 * onShow once the page reports ready, keeps the latest score from messages, and advances the queue
 * from either a page close or a dismiss. A flag ensures handleNext(true) runs at most once.
 * onShown adds a popup-show event after the base handling.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import analytics.PopupTrack
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.extension.toIntOrZero
import com.alnenor.util.UserManager
import com.alnenor.view.NPSWindow
import com.alnenor.view.NpsCloseResult
import com.alnenor.view.NpsMessage

class NpsProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {

    private var npsWindow: NPSWindow? = null

    override fun show2(
        onShow: () -> Unit,
        handleNext: (isShowed: Boolean) -> Unit,
        interceptAll: (isIntercepted: Boolean) -> Unit
    ) {
        if (!UserManager.getInstance().isLoggedIn) {
            handleNext.invoke(false)
            return
        }
        val activity = activity
        if (activity == null) {
            handleNext.invoke(false)
            return
        }
        npsWindow = NPSWindow(activity, item.attributes?.nps_qid)
        // The processor itself is passed so the listener can read the item's nps_qid when the page
        // closes.
        npsWindow?.setListener(NpsListener(handleNext, onShow, this))
    }

    override fun onShown() {
        super.onShown()
        // The first argument is the four-letter string "null", not a null value.
        PopupTrack.trackPopupShow("null", "nps_popup")
    }

    override fun onDestroy() {
        super.onDestroy()
        npsWindow = null
    }

    private class NpsListener(
        val handleNext: (isShowed: Boolean) -> Unit,
        val onShow: () -> Unit,
        val processor: NpsProcessor
    ) :
        NPSWindow.NPSWindowListener {
        /**
         * Stays 0 until a message arrives, so a close with no message records "0".
         */
        var score = 0

        /**
         * Both onPageClose2 and onDismiss can call handleNextOnce for one window, and this flag
         * turns every call after the first into a no-op.
         */
        private var nextHandled = false

        override fun onMessage2(message: NpsMessage?) {
            // Each message replaces the previous score, so the last message before the close wins.
            score = message?.data?.score.toIntOrZero()
        }

        /**
         * The close event tracks the score, the entranceId (empty when absent), the NPS id,
         * and "1" or "0" for completion. Then the item is reported as shown.
         */
        override fun onPageClose2(closeResult: NpsCloseResult?) {
            PopupTrack.trackPopupNpsClose(
                score.toString(),
                processor.item.attributes?.nps_qid ?: "",
                closeResult?.id ?: "",
                if (closeResult?.isCurrentScore == true) "1" else "0"
            )
            handleNextOnce()
        }

        override fun onPageReady2() {
            // onShow depends on the page: if it never reports ready, onShow is never called.
            onShow.invoke()
        }

        override fun onDismiss() {
            handleNextOnce()
        }

        private fun handleNextOnce() {
            if (nextHandled) return
            nextHandled = true
            handleNext.invoke(true)
        }
    }

}
