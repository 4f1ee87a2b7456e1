/*
 * Shows an ad guide dialog built from the first product that UserCenterService returns. show2 runs
 * four checks in order: the A/B flag, debug mode, a Chinese or traditional locale test and a
 * non-null activity. Any failing check skips the item with handleNext(false). After these checks
 * the product lookup is asynchronous, so handleNext is called later from its listener. It passes
 * false on failure or an empty list, and true once the dialog's callback fires.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import analytics.PopupTrack
import app.AppInitializer
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.dialog.AdGuideDialog
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.Product
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState

class W12AdDialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {
    private var guideDialog: AdGuideDialog? = null

    override fun show2(
        onShow: () -> Unit,
        handleNext: (intercept: Boolean) -> Unit,
        interceptAll: (intercept: Boolean) -> Unit
    ) {
        if(!AbTestUtils.isShowAdGuide){
            handleNext(false)
            return
        }

        if(AppInitializer.debugMode){
            handleNext(false)
            return
        }

        if(!AppUtils.isChineseOrTraditional(AdState.appContext)){
            handleNext(false)
            return
        }

        // The local copy means the listener, which runs later, uses the activity that was checked
        // here.
        val activity = activity
        if (activity == null) {
            handleNext(false)
            return
        }

        // 获取产品信息
        UserCenterService.instance.getProductList(AdState.appContext, 1011,
            object : UserCenterService.ProductListener{
                override fun onSuccess(productList: ArrayList<Product>) {
                    // An empty list gives null here and the item is skipped.
                    val productInfo = productList.firstOrNull()
                    if (productInfo == null) {
                        handleNext(false)
                        return
                    }

                    // The next item is requested only from this callback, not when the dialog
                    // opens.
                    guideDialog = AdGuideDialog(activity, productInfo, item) {
                        handleNext(true)
                    }
                    guideDialog?.show()
                    onShow.invoke()
                }

                override fun onFail() {
                    handleNext(false)
                }
            })
    }

    /**
     * Adds popup-show tracking on top of the base behaviour.
     */
    override fun onShown() {
        super.onShown()
        PopupTrack.trackPopupShow("null", "adtips_popup")
    }

    /**
     * Releases the dialog reference held since show2.
     */
    override fun onDestroy() {
        super.onDestroy()
        guideDialog = null
    }
}
