/*
 * Fetches push-opened dialog info by id and picks a product from the user-center list, reporting
 * each outcome through the caller's success and error callbacks. The dialog lookup runs as a
 * coroutine in viewModelScope, so it is cancelled when the view model is cleared. The product pick
 * goes through the service's listener. The two calls share no state and need no order.
 */
package com.alnenor.container.pushopendialog

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.Product
import com.alnenor.entity.PushOpenDialogInfo
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.service.UserCenterService
import com.alnenor.utils.AppLog
import kotlinx.coroutines.launch

class PushOpenDialogViewModel(application: Application) : AndroidViewModel(application) {

    fun getTargetDialogInfoById(id: String, onSuccess: (PushOpenDialogInfo?) -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val result = connect {
                // The !! makes a null response throw inside the connect block.
                RestDataSource.pushOpenDialogApiService.getPopup(id)!!
            }
            (result as? ApiResult.Success)?.let {
                onSuccess.invoke(it.value)
            }
            (result as? ApiResult.Failure)?.let {
                AppLog.logDebug(
                    "PushOpenDialogManager",
                    "onError=${it.status}+${it.message}"
                )
                onError.invoke()
            }
        }
    }

    /**
     * Picks the lightest "svip" product of type 6, else the lightest other "svip" product
     * (null if there is none).
     */
    fun getTargetSku(context: Context, limitType: Int, onSuccess: (Product?) -> Unit, onError: () -> Unit) {
        UserCenterService.getInstance().getProductList(context, limitType, object : UserCenterService.ProductListener {
                override fun onSuccess(productList: ArrayList<Product>) {
                    // An empty list is reported through onError rather than as onSuccess(null).
                    if (productList.isEmpty()) {
                        onFail()
                    } else {
                        var targetProduct: Product? = null
                        var targetSvip: Product? = null
                        for (p in productList) {
                            // Example: svip products of type 6 with weights 5 and 3, plus a type 2
                            // product with weight 1, yield the type 6 product with weight 3. The
                            // strict < keeps the first product seen when weights tie.
                            if (TextUtils.equals(
                                    "svip",
                                    p.vip_type
                                )
                            ) {
                                if (p.getType() == 6) {
                                    if (targetProduct == null || p.weight < targetProduct.weight) {
                                        targetProduct = p
                                    }
                                } else {
                                    if (targetSvip == null || p.weight < targetSvip.weight) {
                                        targetSvip = p
                                    }
                                }
                            }
                        }
                        // A non-empty list with no svip products reaches onSuccess with null, not
                        // onError.
                        if (targetProduct != null) {
                            onSuccess.invoke(targetProduct)
                        } else {
                            onSuccess.invoke(targetSvip)
                        }
                    }
                }

                override fun onFail() {
                    onError.invoke()
                }
            })
    }
}
