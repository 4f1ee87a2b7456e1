/*
 * Asks UserCenterService for product list 1007 and, when the first product has type 6, shows it in
 * a FlashSaleDialog created before the request. Control runs from show2, which creates the dialog,
 * sets AppInitializer.mapReadyFlag and starts the request, to onSuccess, which checks the result
 * and stores the product in both the field and AppInitializer.currentProduct. From there
 * showFlashSale displays the product and calls onShow, and a dismissal calls handleNext(true).
 * Every failure path calls handleNext(false): a missing activity, an empty list, a wrong type, or
 * a dialog that is missing or already showing. onDestroy clears both fields.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import analytics.PopupTracker
import app.AppInitializer
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.Product
import com.alnenor.huawei.R
import com.alnenor.popwindow.FlashSaleDialog
import com.alnenor.service.UserCenterService
import com.alnenor.utils.AppLog

class FlashSaleProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {

    var flashSaleDialog: FlashSaleDialog? = null
    var product: Product? = null

    override fun show2(
        onShow: () -> Unit,
        handleNext: (isShowed: Boolean) -> Unit,
        interceptAll: (isIntercepted: Boolean) -> Unit
    ) {
        if (activity != null) {
            flashSaleDialog = FlashSaleDialog(activity!!, R.style.NormalDialog)
            // The flag is set on every path that has an activity, before the product list is
            // known.
            AppInitializer.mapReadyFlag = true
            UserCenterService.getInstance().getProductList(AppInitializer.getContext(),
                1007, object : UserCenterService.ProductListener {
                    // 获取到产品之后回调
                    override fun onSuccess(productList: ArrayList<Product>) {
                        AppLog.logDebug("W06FlashSaleDialogProcessor", "showW06-onSuccess()>")
                        if (productList.isNotEmpty()) {
                            val temp = productList.firstOrNull()
                            // The type check reads the first product only. For example, a first
                            // product of type 5 goes to onFail, which records no_sku and passes
                            // false, even if a later product has type 6.
                            if (temp?.type != 6) {
                                onFail()
                                return
                            }
                            // This is the same first element that passed the type check, so only a
                            // type-6 product is stored.
                            product = productList.firstOrNull()
                            AppInitializer.currentProduct = product

                            // The activity is checked again inside the callback before showing.
                            if (activity != null) {
                                product?.let {
                                    showFlashSale(item, it, onShow, handleNext)
                                } ?: handleNext.invoke(false)
                            } else {
                                handleNext.invoke(false)
                            }
                        } else {
                            onFail()
                        }
                    }

                    // Serves both the service's own failure and the two local rejections above, so
                    // each of these records a w06 no_sku error.
                    override fun onFail() {
                        PopupTracker.trackPopupError("w06", "no_sku")
                        handleNext.invoke(false)
                    }
                })
        } else {
            handleNext.invoke(false)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        flashSaleDialog = null
        product = null
    }

    // 直接弹窗促销页面
    private fun showFlashSale(
        item: GlobalDialogItem, product: Product,
        onShow: () -> Unit,
        handleNext: (isShowed: Boolean) -> Unit,
    ) {
        AppLog.logDebug("W06FlashSaleDialogProcessor", "showW06->showFlashSale")
        // The dialog is null only before creation or after onDestroy. If it is already showing, it
        // is not redisplayed and the queue moves on with false.
        if (flashSaleDialog != null && !flashSaleDialog!!.isShowing) {
            flashSaleDialog?.displayProduct(
                product,
                "action_to_show_first_day_svip_avtivities_value"
            )
            onShow()
            // The listener is attached after onShow, so dismissal of this dialog instance is what
            // passes true.
            flashSaleDialog?.setOnEventListener(FlashSaleCloseListener(handleNext))
        } else {
            handleNext.invoke(false)
        }
    }

    private class FlashSaleCloseListener(
        private val handleNext: (isShowed: Boolean) -> Unit
    ) : FlashSaleDialog.EventListener2 {

        override fun onDismissed() {
            AppLog.logDebug(
                "W06FlashSaleDialogProcessor",
                "showW06->showFlashSale->onCloseAction"
            )
            handleNext(true)
        }

    }
}
