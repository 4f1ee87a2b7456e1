/*
 * Shows the returning-user gift dialog after asking the server for trial card info under the key
 * "return_gift". show2 launches a coroutine on the main dispatcher, and the request result picks
 * the branch. A failure or an ineligible user skips the item with handleNext(false). An eligible
 * user gets an OldUserGuideDialog whose callback calls handleNext(true). onDestroy cancels a
 * pending job and drops the dialog reference.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.dialog.OldUserGuideDialog
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.UserManager
import dialog.ReturnGiftPopupEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 老用户召回弹窗
 */
class W17DialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) : BaseGlobalDialogProcessor(item, manager) {
    private var showJob: Job? = null
    private var oldUserGuideDialog: OldUserGuideDialog? = null

    override fun show2(
        onShow: () -> Unit,
        handleNext: (intercept: Boolean) -> Unit,
        interceptAll: (intercept: Boolean)-> Unit
    ) {
        // The activity is read once, before the request. If it is null, the item is skipped even
        // when the user qualifies.
        val activity = this.manager.activity

        // The job is kept so onDestroy can cancel it. The main dispatcher lets the dialog be
        // created right after the result arrives.
        showJob = CoroutineScope(Dispatchers.Main).launch {
            val result = connect {
                RestDataSource.bizApiService.getTrialCardInfo("return_gift")
            }
            when (result) {
                is ApiResult.Success -> {
                    val data = result.value
                    // Logged-in users qualify only when data is present and receive_status is 1.
                    // Guests qualify when vip_duration, read null-safely through orZero, is above
                    // zero. For example, a logged-in user with receive_status 0 matches neither
                    // case and is skipped.
                    val isT0Type = UserManager.instance.isLoggedIn
                            && data != null && data.receive_status == 1
                    // 游客type 1
                    val isT1Type = !UserManager.instance.isLoggedIn && data?.vip_duration.orZero() > 0

                    // 弹窗
                    if ((isT0Type || isT1Type) && activity != null) {
                        oldUserGuideDialog = OldUserGuideDialog(activity, item, data) {
                            handleNext(true)
                        }
                        oldUserGuideDialog?.show()
                        onShow.invoke()
                    } else {
                        handleNext(false)
                    }
                }
                is ApiResult.Failure -> {
                    // A failed request skips the item without showing anything.
                    handleNext(false)
                }
            }
        }

    }

    /**
     * Tracks the show event on top of the base behaviour.
     */
    override fun onShown() {
        super.onShown()
        ReturnGiftPopupEvents.trackShow()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels the coroutine started in show2 if it is still running, then clears both
        // references.
        showJob?.cancel()
        showJob = null
        oldUserGuideDialog = null
    }
}
