/*
 * Chooses which Product the UI should show by asking UserCenterService.getProductList for a
 * product type and reducing the returned list to one product. Keyed requests go through
 * getProductList and findTargetDisplayProduct, which pick by vip_type, type and lowest weight. The
 * choice is written into the display and backup LiveData looked up in productTypeDisplayMap and
 * productTypeBackupMap. Other methods fill their own LiveData or hand the product to caller
 * callbacks. getP03Config separately fetches an activity config in viewModelScope and stores a
 * pay-retention flag in DataProvider.
 */
package com.alnenor.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.Product
import com.alnenor.network.ApiClient
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.provider.DataProvider
import com.alnenor.repo.RestDataSource
import com.alnenor.service.UserCenterService
import com.alnenor.service.UserCenterService.ProductListener
import com.alnenor.utils.AppLog
import com.alnenor.utils.isInLevelRange
import kotlinx.coroutines.launch

class ProductsViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Written only by getProductListForCardDetailDialog: the lowest-weight first-use svip product
     * in level range, else the lowest-weight month svip one, else null.
     */
    val displayCardDetailProduct = MutableLiveData<Product?>()

    /**
     * Written only by getProductListForNewYearDialog; holds the first product of the list, or null
     * on failure or an empty list.
     */
    val newYearProduct = MutableLiveData<Product?>()

    /**
     * Each display field is reached through productTypeDisplayMap, and its Backup twin through
     * productTypeBackupMap, under the same product type key.
     */
    val displayProductSale = MutableLiveData<Product?>()

    /**
     * Backup fields get the lowest-weight svip product that is not first-use, even when the
     * display field received a first-use product.
     */
    val displayProductSaleBackup = MutableLiveData<Product?>()

    val displayProductUpgradeDesc = MutableLiveData<Product?>()

    val displayProductUpgradeDescBackup = MutableLiveData<Product?>()

    val displayProductMapTipsView = MutableLiveData<Product?>()

    val displayProductMapTipsViewBackup = MutableLiveData<Product?>()

    val displayProductBrineVo = MutableLiveData<Product?>()

    val displayProductBrineVoBackup = MutableLiveData<Product?>()

    val displayProductResubscribe = MutableLiveData<Product?>()

    val displayProductResubscribeBackup = MutableLiveData<Product?>()

    // 产品列表类型 -> 展示用的 LiveData
    var productTypeDisplayMap = mapOf<Int, MutableLiveData<Product?>>(
        1002 to displayProductUpgradeDesc,
        1004 to displayProductMapTipsView,
        1007 to displayProductSale,
        1009 to displayProductBrineVo,
        2008 to displayProductResubscribe
    )

    // 产品列表类型 -> 备用的 LiveData
    var productTypeBackupMap = mapOf<Int, MutableLiveData<Product?>>(
        1002 to displayProductUpgradeDescBackup,
        1004 to displayProductMapTipsViewBackup,
        1007 to displayProductSaleBackup,
        1009 to displayProductBrineVoBackup,
        2008 to displayProductResubscribeBackup
    )

    /**
     * 筛选产品，优先选择首购的产品，其次选择类型为vip的单个产品，因此需要进行一次筛选
     */
    private fun findTargetDisplayProduct(
        productList: List<Product>,
        key: Int,
        callback: (Product?) -> Unit = {}
    ) {
        // Two running minima by weight: displayProduct over first-use svip products,
        // firstVipProduct over all other svip products. Non-svip entries are ignored, and the
        // strict < keeps the earliest of equal weights.
        var displayProduct: Product? = null
        var firstVipProduct: Product? = null
        productList.forEach {
            if (TextUtils.equals(S_VIP, it.vip_type)) {
                // 如果首购产品存在，用它
                if (it.type == TYPE_FIRST_USE) {
                    if (displayProduct == null || it.weight < displayProduct!!.weight) {
                        displayProduct = it
                    }
                } else {
                    if (firstVipProduct == null || it.weight < firstVipProduct!!.weight) {
                        firstVipProduct = it
                    }
                }
            }
        }
        // Example: svip first-use weights 3 and 2 plus svip month weight 1 give display = the
        // weight-2 first-use product and backup = the weight-1 product. With no first-use product,
        // display and backup get the same product. With no svip product, both become null.
        if (displayProduct != null) {
            // The callback receives the same product as the display LiveData and runs just before
            // that LiveData is set.
            callback(displayProduct)
            setTargetValue(key, displayProduct)
        } else {
            callback(firstVipProduct)
            setTargetValue(key, firstVipProduct)
        }
        // 备用产品
        setTargetBackupValue(key, firstVipProduct)

    }

    /**
     * Keys absent from the map are ignored, so an unknown product type changes no backup LiveData.
     */
    private fun setTargetBackupValue(key: Int, value: Product?) {
        if (productTypeBackupMap.containsKey(key)) {
            productTypeBackupMap[key]?.value = value
        }
    }


    /**
     * Keys without a mapped LiveData are silently skipped. Assigning LiveData.value is only
     * allowed on the main thread.
     */
    internal fun setTargetValue(key: Int, value: Product?) {
        if (productTypeDisplayMap.containsKey(key)) {
            val liveData = productTypeDisplayMap[key]
            liveData?.value = value
        }
    }

    /**
     * Fetches the list for productType and routes the choice through findTargetDisplayProduct into
     * the keyed LiveData; callback gets the chosen product or null.
     */
    fun getProductList(
        context: Context,
        productType: Int,
        callback: (Product?) -> Unit = {}
    ) {
        UserCenterService.getInstance().getProductList(context, productType, object :
            ProductListener {
            override fun onFail() {
                // Only the display LiveData is cleared here; the backup LiveData keeps whatever it
                // held before.
                setTargetValue(productType, null)
                callback.invoke(null)
            }

            override fun onSuccess(productList: ArrayList<Product>) {
                // An empty list is treated as a failure: the display value is cleared and the
                // callback receives null.
                if (productList.isEmpty()) {
                    onFail()
                } else {
                    findTargetDisplayProduct(productList, productType, callback)
                }
            }
        })
    }

    /**
     * 获取产品列表，并根据规则筛选处理
     * @param productType 产品类型
     * @param onSuccess 接口获取成功，结果处理回调
     * @param onError 接口获取失败回调
     */
    fun getProductList(
        context: Context,
        productType: Int,
        onSuccess: (Product?) -> Unit,
        onError: () -> Unit
    ) {
        // Unlike the other overload, this one touches no LiveData and reports only through
        // onSuccess or onError.
        UserCenterService.getInstance().getProductList(context, productType, object :
            ProductListener {
            override fun onFail() {
                onError.invoke()
            }

            override fun onSuccess(productList: ArrayList<Product>) {
                if (productList.isEmpty()) {
                    onFail()
                } else {
                    var firstVipProduct: Product? = null
                    productList.forEach {
                        // Type 1007 accepts only svip first-use products. Any other type takes the
                        // lowest-weight product of the whole list, regardless of vip_type or type.
                        if (productType == 1007) {
                            // 只接受 svip 首购的，其他不接受
                            if (TextUtils.equals(S_VIP, it.vip_type)
                                && it.type == TYPE_FIRST_USE
                            ) {
                                if (firstVipProduct == null || it.weight < firstVipProduct!!.weight) {
                                    firstVipProduct = it
                                }
                            }
                        } else {
                            if (firstVipProduct == null || it.weight < firstVipProduct!!.weight) {
                                firstVipProduct = it
                            }
                        }
                    }
                    // onSuccess is only called with a non-null product. If 1007 finds no svip
                    // first-use product, onFail runs and so onError.
                    firstVipProduct?.let { onSuccess.invoke(it) }
                        ?: run { onFail() }
                }
            }
        })
    }


    fun getP03Config() {
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val apiResult = connect {
                RestDataSource.apiDomainService
                    .getActivityConfig(ApiClient.thirdPageCode)
            }
            // Any non-Success result leaves the stored flag unchanged.
            if (apiResult is ApiResult.Success) {
                val result = apiResult.value
                // retention is true only when result exists, its status is not "failed", and the
                // first activity of type "retention" has feature true. A missing activity or a
                // null feature gives false.
                val retention =
                    !(result?.status == "failed" || result == null) && result.activities?.firstOrNull { info ->
                        info.type == "retention"
                    }?.feature ?: false
                // Updates the in-memory flag and also persists it through savePayRetention.
                DataProvider.weatherCacheProvider.showPayRetention = retention
                DataProvider.weatherCacheProvider.savePayRetention(retention)
            }
        }

    }

    /**
     * 卡片详情弹窗用
     */
    fun getProductListForCardDetailDialog(context: Context) {
        // Requests type 1006 and writes only displayCardDetailProduct, setting it to null on
        // failure or an empty list.
        UserCenterService.getInstance()
            .getProductList(context, 1006, object : ProductListener {

                override fun onFail() {
                    displayCardDetailProduct.value = null
                    AppLog.logDebug(
                        "getProductListForCardDetailDialog",
                        "getProductListForCardDetailDialog onFail"
                    )
                }

                override fun onSuccess(productList: ArrayList<Product>) {
                    AppLog.logDebug(
                        "getProductListForCardDetailDialog",
                        "getProductListForCardDetailDialog onSuccess"
                    )
                    if (productList.isEmpty()) {
                        onFail()
                    } else {
                        // Both candidates must be svip and pass isInLevelRange. minByOrNull picks
                        // the lowest weight and keeps the first of equal weights.
                        var lastVipMonthProduct = productList.filter { product ->
                            product.vip_type == S_VIP
                                    && product.type == TYPE_MONTH
                                    && product.isInLevelRange()
                        }.minByOrNull { product ->
                            product.weight
                        }
                        var singleFirstUseProduct = productList.filter { product ->
                            product.vip_type == S_VIP
                                    && product.type == TYPE_FIRST_USE
                                    && product.isInLevelRange()
                        }.minByOrNull { product ->
                            product.weight
                        }
                        // The first-use product wins regardless of weight. Example: first-use at
                        // weight 5 beats month at weight 1. If neither exists, the value becomes
                        // null.
                        singleFirstUseProduct?.let {
                            displayCardDetailProduct.value = it
                        } ?: run {
                            displayCardDetailProduct.value = lastVipMonthProduct
                        }
                    }
                }
            });
    }

    /**
     * 新年弹窗用
     */
    fun getProductListForNewYearDialog(context: Context) {
        UserCenterService.getInstance()
            .getProductList(context, 2003, object : ProductListener {

                override fun onFail() {
                    newYearProduct.value = null
                    AppLog.logDebug(
                        "getProductListForCardDetailDialog",
                        "getProductListForCardDetailDialog onFail"
                    )
                }

                override fun onSuccess(productList: ArrayList<Product>) {
                    AppLog.logDebug(
                        "getProductListForCardDetailDialog",
                        "getProductListForCardDetailDialog onSuccess"
                    )
                    // The list is not filtered here: on any non-empty list the first element is
                    // shown.
                    if (productList.isEmpty()) {
                        onFail()
                    } else {
                        // 只返回第一个位置的产品
                        newYearProduct.value = productList[0]
                    }
                }
            });
    }


    /**
     * 付费挽留弹窗调用
     */
    fun getProductListForPayRetentionDialog(
        context: Context,
        onSuccess: (Product?) -> Unit,
        onError: () -> Unit
    ) {
        UserCenterService.getInstance()
            .getProductList(context, 2005, object : ProductListener {
                override fun onFail() {
                    // onError runs before the log line, both on listener failure and on an empty
                    // list.
                    onError.invoke()
                    AppLog.logDebug(TAG, "getProductListForPayRetentionDialog onFail")
                }

                override fun onSuccess(productList: ArrayList<Product>) {
                    AppLog.logDebug(TAG, "getProductListForPayRetentionDialog onSuccess")
                    if (productList.isEmpty()) {
                        onFail()
                    } else {
                        // Passes the first product unfiltered, so callers receive a non-null
                        // Product despite the nullable parameter type.
                        onSuccess.invoke(productList[0])
                    }
                }
            })
    }


    companion object {
        const val TAG = "ProductsViewModel"
        /**
         * S_VIP is compared with vip_type, and TYPE_FIRST_USE and TYPE_MONTH with Product.type, in
         * the selection methods above.
         */
        private const val S_VIP = "svip"
        private const val TYPE_FIRST_USE = 6
        private const val TYPE_MONTH = 2
    }
}
