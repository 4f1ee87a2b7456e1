/*
 * Loads coupon data from the coupon API and exposes it to views through LiveData and callbacks.
 * Each fetch launches in viewModelScope, wraps the API call in connect, and branches on ApiResult
 * Success or Failure. getCouponData and getCouponList publish to LiveData, while
 * getCouponDataForPay reports only through its callbacks. Every request sends the coupon switch
 * from AbTestUtils and the UserManager token as the user id. Pure helpers pick an available
 * coupon, locate a service entry by type and decide the coupon switch.
 */
package com.alnenor.container.coupon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.CouponItem
import com.alnenor.entity.Product
import com.alnenor.entity.UserServiceInfo
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CouponViewModel : ViewModel() {
    //当前正在展示的商品项，可能是一般Sku，可能是带折扣的
    val currentCouponProduct = MutableLiveData<Product>()
    /**
     * Full coupon list from getCouponList; set to null when the response fails or has no coupons.
     */
    val couponItemList = MutableLiveData<ArrayList<CouponItem>>()
    /**
     * The first available coupon of couponItemList, or null when there is none or the load failed.
     */
    val showCouponItem = MutableLiveData<CouponItem?>()
    /**
     * Filled only by getUserLoginStatus; stays null until that is called.
     */
    val isLogin = MutableLiveData<Boolean?>()

    companion object {
        const val TAG = "CouponViewModel"
    }

    fun getCouponData(
        couponCode: String?,
        onSuccess: (couponSkuInfo: Product) -> Unit,
        onError:
        () -> Unit
    ) {
        // Runs on Dispatchers.Main, so onSuccess and onError are invoked from the main thread of
        // this coroutine.
        viewModelScope.launch(context = Dispatchers.Main) {
            val couponInfo =
                connect(block = {
                    RestDataSource.couponApiService.getCouponProduct(
                        AbTestUtils.isFeatureThirteenEnabled(),
                        couponCode = couponCode,
                        userId = UserManager.instance.getToken()
                    )
                })
            when (couponInfo) {
                is ApiResult.Success -> {
                    AppLog.logDebug(TAG, "getCouponData onSuccess")
                    // A Success with a null body or null product is handled like a failure:
                    // onError runs and currentCouponProduct is cleared.
                    var currentProduct = couponInfo.value?.product
                    currentProduct?.let {
                        currentCouponProduct.postValue(it)
                        onSuccess(it)
                    } ?: let {
                        onError()
                        currentCouponProduct.postValue(null)
                    }

                }
                is ApiResult.Failure -> {
                    AppLog.logDebug(
                        TAG,
                        "getCouponData onError=${couponInfo.status}+${couponInfo.message}"
                    )
                    currentCouponProduct.postValue(null)
                    onError()
                }
            }
        }

    }

    fun getCouponDataForPay(
        couponCode: String?,
        onSuccess: (couponSkuInfo: Product) -> Unit,
        onError:
        () -> Unit
    ) {
        // Unlike getCouponData, no LiveData is touched here, so a caller that needs the product
        // must take it from onSuccess.
        viewModelScope.launch {
            val couponInfo =
                connect(block = {
                    RestDataSource.couponApiService.getCouponProduct(
                        AbTestUtils.isFeatureThirteenEnabled(),
                        couponCode = couponCode,
                        userId = UserManager.instance.getToken()
                    )
                })

            when (couponInfo) {
                is ApiResult.Success -> {
                    AppLog.logDebug(TAG, "getCouponDataForPay onSuccess")
                    var currentProduct = couponInfo.value?.product
                    currentProduct?.let {
                        onSuccess(it)
                    } ?: let {
                        onError()
                    }

                }
                is ApiResult.Failure -> {
                    AppLog.logDebug(
                        TAG,
                        "getCouponDataForPay onError=${couponInfo.status}+${couponInfo.message}"
                    )
                    onError()
                }
            }
        }


    }

    // 获取优惠券列表
    fun getCouponList(enableCoupon: Boolean? = AbTestUtils.isFeatureThirteenEnabled()) {
        viewModelScope.launch(context = Dispatchers.Main) {
            val couponInfo =
                connect(block = {
                    RestDataSource.couponApiService.getCouponList(
                        enableCoupon,
                        userId = UserManager.instance.getToken()
                    )
                })
            when (couponInfo) {
                is ApiResult.Success -> {
                    AppLog.logDebug(TAG, "getCouponData onSuccess")
                    // A non-empty list can still give a null showCouponItem when no coupon in it
                    // is available.
                    if (couponInfo.value != null && couponInfo.value!!.coupons.isNotEmpty()) {
                        couponItemList.postValue(couponInfo.value!!.coupons)
                        val coupon = findAvailableCoupon(couponInfo.value?.coupons)
                        showCouponItem.postValue(coupon)
                    } else {
                        couponItemList.postValue(null)
                        showCouponItem.postValue(null)
                    }
                }
                is ApiResult.Failure -> {
                    AppLog.logDebug(
                        TAG,
                        "getCouponData onError=${couponInfo.status}+${couponInfo.message}"
                    )
                    couponItemList.postValue(null)
                    showCouponItem.postValue(null)
                }
            }
        }
    }

    // 找到可用的优惠券
    fun findAvailableCoupon(couponList: ArrayList<CouponItem>?): CouponItem? {
        // Returns the first match in list order, e.g. [A unavailable, B available, C available]
        // gives B.
        if (couponList.isNullOrEmpty()) return null
        for (coupon in couponList) {
            if (coupon.available) {
                return coupon
            }
        }
        return null
    }

    // 找到 serviceType = type 的最后一个 userServiceInfo index
    fun findTargetUserServiceInfo(
        data: List<UserServiceInfo>,
        type: Int
    ): Pair<Int, Boolean> {
        // Keeps overwriting targetIndex, so the last match wins: service types [1, 2, 1] with type
        // 1 give (2, true); no match gives (-1, false).
        var foundTarget = false
        var targetIndex = -1
        for ((index, item) in data.withIndex()) {
            if (item.serviceType() == type) {
                foundTarget = true
                targetIndex = index
            }
        }
        return Pair(targetIndex, foundTarget)
    }

    // 判断优惠券开关和类型
    fun getEnableCouponParameters(source: String? = ""): Boolean {
        // Only an exact "from_push" forces the switch on; a null or any other source falls back to
        // the A/B flag.
        return if (source.equals("from_push")) {
            true
        } else {
            AbTestUtils.isFeatureThirteenEnabled()
        }
    }

    fun getUserLoginStatus() {
        // Uses value rather than postValue, so this must be called on the main thread.
        isLogin.value = UserManager.instance.isLoggedIn()
    }
}
