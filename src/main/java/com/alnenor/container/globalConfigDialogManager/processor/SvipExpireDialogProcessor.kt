/*
 * Decides whether a queued global dialog item gets an SVIP expiry dialog, with an optional NPS
 * survey in front of it. show2 first runs showNpsSurvey. That step either opens an NPS window or
 * asks the server for a stored score through isNpsDetractor, then reports true to continue or
 * false to stop. On true, with a logged-in user, a product list is fetched asynchronously and
 * SvipExpireDialogV2 is shown; its dismissal calls handleNext(true). The no-dialog paths call
 * handleNext(false). onShown and onSkipped report tracking events keyed by item type.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import analytics.PopupTrack
import analytics.PopupTracker
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.container.mine.vip.SvipExpireDialogV2
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.Product
import com.alnenor.extension.toSafeInt
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.popwindow.SvipExpireDialog
import com.alnenor.repo.RestDataSource
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.view.NPSWindow
import com.alnenor.view.NpsCloseResult
import com.alnenor.view.NpsMessage
import kotlinx.coroutines.launch

class SvipExpireDialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {
    override fun onSkipped() {
        super.onSkipped()
        // A skipped item is reported as a "frequency_limit" popup error under its own type.
        PopupTracker.trackPopupError(item.type, "frequency_limit")
    }

    override fun onShown() {
        super.onShown()
        // Types other than "w05" and "w08" are tracked with an empty popup name.
        var popupName = ""
        if ("w05" == item.type) {
            popupName = "before_expiration_popup"
        } else if ("w08" == item.type) {
            popupName = "expiration_popup"
        }
        PopupTrack.trackPopupShow("null", popupName)
    }

    /**
     * The callback receives true when the SVIP dialog may follow and false when the flow should
     * stop. The survey runs only for non-"w08" types while the A/B flag is on, a user is logged in
     * and the manager has an activity; each other branch answers true at once.
     */
    fun showNpsSurvey(item: GlobalDialogItem, callback: (Boolean) -> Unit) {
        if ("w08" != item.type
            && AbTestUtils.isW05NpsTest
        ) {
            val userInfo = UserManager.getInstance().userInfo
            if (userInfo != null && userInfo.isLogin()) {
                val activity = this.manager.activity
                if (activity != null) {
                    // Both locals are captured by the listener. hasShow stops onDismiss from
                    // repeating the server lookup once onPageClose2 has run.
                    var hasShow = false
                    var score = 0
                    NPSWindow(activity, "NPS001").setListener(object :
                        NPSWindow.NPSWindowListener {
                        override fun onPageReady2() {
                            PopupTrack.trackPopupShow(popupModule = "nps_popup")
                            AppLog.logDebug("testNps", "onShow")
                        }

                        override fun onMessage2(message: NpsMessage?) {
                            score = message?.data?.score.toSafeInt()
                            AppLog.logDebug("testNps", "onMessage$message")
                        }

                        override fun onPageClose2(result: NpsCloseResult?) {
                            hasShow = true
                            // A score of 0 is treated as no score and sent as an empty string.
                            PopupTrack.trackPopupNpsClose(
                                if (score > 0) score.toString() else "",
                                "NPS001",
                                result?.id ?: "",
                                if (result?.isCurrentScore == true) "1" else "0"
                            )
                            // When the page reports success, the local score decides: 5 gives
                            // false, while 0 or 9 gives true. Otherwise the server-side score is
                            // consulted.
                            if (result?.isShowSuccess == true) {
                                //评分是否小于7
                                if (score < 7 && score != 0) {
                                    callback.invoke(false)
                                } else {
                                    callback.invoke(true)
                                }
                            } else {
                                //判断nps分数，看是否是detractor
                                isNpsDetractor(callback)
                            }
                            AppLog.logDebug("testNps", "onClose$result")
                        }

                        override fun onDismiss() {
                            AppLog.logDebug("testNps", "onDismiss")
                            // A dismissal without a prior close still needs an answer, so it falls
                            // back to the server score.
                            if (!hasShow) {
                                //判断nps分数，看是否是detractor
                                isNpsDetractor(callback)
                            }
                        }
                    })
                } else {
                    callback.invoke(true)
                }
            } else {
                callback.invoke(true)
            }
        } else {
            callback.invoke(true)
        }
    }

    /**
     * Runs on the activity's lifecycleScope when the activity is a FragmentActivity. It answers
     * false only when the response has hsaNpsScore set and npsScore below 7, so 6 gives false and
     * 7 gives true. A failed request answers true.
     */
    fun isNpsDetractor(callback: (Boolean) -> Unit) {
        (manager.activity as? FragmentActivity)?.lifecycleScope?.launch {
            val connect = connect {
                RestDataSource.npsApiService.getNpsScore("NPS001")
            }
            if (connect is ApiResult.Success) {
                val data = connect.value
                if (data?.hsaNpsScore == true && data.npsScore.toSafeInt() < 7) {
                    callback.invoke(false)
                } else {
                    callback.invoke(true)
                }
            }

            if (connect is ApiResult.Failure) {
                callback.invoke(true)
            }
        }
    }

    /**
     * Chains survey, login check, product fetch and dialog, reporting through the three callbacks.
     */
    override fun show2(
        onShow: () -> Unit,
        handleNext: (Boolean) -> Unit,
        interceptAll: (Boolean) -> Unit
    ) {

        showNpsSurvey(item) {
            // A low survey score ends this item without a dialog and without intercepting later
            // ones.
            if (!it) {
                handleNext.invoke(false)
                return@showNpsSurvey
            }
            val userInfo = UserManager.getInstance().userInfo
            if (userInfo?.isLogin() == true) {
                //异步，弹不弹窗只在其中
                UserCenterService.getInstance().getProductList(
                    AdState.getAppContext(),
                    1014,
                    object : UserCenterService.ProductListener {
                        // Even without products the dialog is shown, with a null product, and
                        // onShow fires straight after show() rather than from a callback.
                        override fun onFail() {
                            val activity = this@SvipExpireDialogProcessor.activity
                            if (activity != null) {
                                SvipExpireDialogV2(
                                    activity,
                                    null,
                                    item,
                                    dismissListener = { handleNext.invoke(true) }).show()
                                onShow.invoke()
                            } else {
                                // The activity can be gone by the time the asynchronous fetch
                                // returns, so the item is passed over.
                                handleNext.invoke(false)
                            }
                        }

                        override fun onSuccess(productList: ArrayList<Product>) {
                            // An empty list yields a null product, handled the same way as a
                            // failed fetch.
                            val firstOrNull = productList.firstOrNull()
                            val activity = this@SvipExpireDialogProcessor.activity
                            if (activity != null) {
                                SvipExpireDialogV2(
                                    activity,
                                    firstOrNull, item,
                                    dismissListener = { handleNext.invoke(true) })
                                    .showWithCallBack {
                                        onShow.invoke()
                                    }
                            } else {
                                handleNext.invoke(false)
                            }
                        }
                    })

            } else {
                // A logged-out user gets no dialog; only "w05" items whose user fails isSvipActive
                // record a "no_svip" error.
                if (!SvipExpireDialog.isSvipActive(userInfo) && "w05" == item.type) {
                    PopupTracker.trackPopupError("w05", "no_svip")
                }
                handleNext.invoke(false)
            }
        }
    }
}
