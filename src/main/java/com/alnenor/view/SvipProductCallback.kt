/*
 * Picks the cheapest "svip" product of type 6 from a product list as the main offer, and the next
 * cheapest as a backup. Both picks are stored in the shared refs and on the map no-permission
 * view. For permission types 0 and 2 it then fills the unlock button, description and pay-protocol
 * icon from the main offer, and either dismisses an existing pay popup or shows it again. On
 * failure it clears the main offer and resets the button when the view is visible.
 */
package com.alnenor.view

import android.text.TextUtils
import android.view.View
import com.alnenor.business.home.map.permissonview.MapNoPermissionView
import com.alnenor.entity.Product
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ToastHelper
import repository.ProductRepository
import feature.FeatureToggles as VipPermissionManager

/**
 * The caller owns the refs, so picks from an earlier callback stay in them and new products are
 * compared against those picks.
 */
class SvipProductCallback(
    private val svipRef: kotlin.jvm.internal.Ref.ObjectRef<com.alnenor.entity.Product?>,
    private val backupRef: kotlin.jvm.internal.Ref.ObjectRef<com.alnenor.entity.Product?>,
    private val view: MapNoPermissionView
) : ProductRepository.ProductCallback {
    override fun onSuccess(productList: List<Product>) {
        for (product in productList) {
            if (TextUtils.equals("svip", product.vip_type) && product.type == 6) {
                // 选择
                if (svipRef.element == null || (product.priceDouble < svipRef.element!!.priceDouble)) {
                    val replaced = svipRef.element
                    // A displaced svip becomes the backup only if it is cheaper than the current
                    // backup.
                    if (replaced != null && (backupRef.element == null || replaced.priceDouble < backupRef.element!!.priceDouble)) {
                        backupRef.element = replaced
                    }
                    svipRef.element = product
                    continue
                }
                // Reached only by a candidate not cheaper than the current svip; the backup keeps
                // the cheapest candidate other than the svip.
                if (backupRef.element == null || (product.priceDouble < backupRef.element!!.priceDouble)) {
                    backupRef.element = product
                }
            }
        }
        view.svipProduct = svipRef.element
        view.backupProduct = backupRef.element
        // For other permission types the products are still stored on the view, but no widgets
        // change.
        if (view.permissionType == 0 || view.permissionType == 2) {
            if (view.svipProduct != null) {
                // The button label is filled with the product's firstPriceInt.
                view.binding.unlockBt.text = String.format(view.context.getString(R.string.map_no_permiossopm1_limited_time_offer), view.svipProduct?.firstPriceInt)
                view.binding.tvDesc.text = view.svipProduct?.banner_desc
                view.binding.tvDesc.visibility = View.VISIBLE

                if (view.svipProduct?.isAutoRenewal == true) {
                    view.binding.ivPayProtocol.visibility = View.VISIBLE
                } else {
                    view.binding.ivPayProtocol.visibility = View.GONE
                }

                // Only an already created popup is touched; none is created here.
                if (view.payPopWindow != null) {
                    // When this permission type's toggle is enabled, the popup is closed and
                    // dropped, and a toast is shown if a VIP user asked to go straight to payment.
                    if (VipPermissionManager.getInstance().isEnabled(view.permissionType)) {
                        if (view.payPopWindow != null && view.payPopWindow!!.isShowing) {
                            view.payPopWindow?.dismissOnUi()
                        }
                        view.payPopWindow = null
                        if (UserManager.getInstance().isVip && view.directToPay) {
                            ToastHelper.showToast(view.context, R.string.you_already_vip)
                        }
                        AppLog.log("payPopWindow", "payPopWindow = null 2")
                    } else {
                        // Otherwise the popup is shown again only while the view is visible and
                        // the user is logged in.
                        if (view.visibility == View.VISIBLE && UserManager.getInstance().isLoggedIn) {
                            view.showPayWindow()
                        } else {
                            if (view.payPopWindow != null && view.payPopWindow!!.isShowing) {
                                view.payPopWindow?.dismissOnUi()
                            }
                            view.payPopWindow = null
                            AppLog.log("payPopWindow", "payPopWindow = null 3")
                        }
                    }
                }
            } else {
                // With no matching product, generic text replaces the priced label.
                view.binding.unlockBt.setText(R.string.unlock_now)
                view.binding.tvDesc.visibility = View.GONE
                view.binding.ivPayProtocol.visibility = View.GONE
            }
        }
    }
    override fun onFail() {
        view.svipProduct = null
        if (view.visibility == View.VISIBLE && (view.permissionType == 0 || view.permissionType == 2)) {
            view.binding.unlockBt.setText(R.string.unlock_now)
            view.binding.tvDesc.visibility = View.GONE
            view.binding.ivPayProtocol.visibility = View.GONE
        }
    }
}
