package repository

import android.content.Context
import com.alnenor.entity.Product
import com.alnenor.service.UserCenterService
import com.alnenor.utils.HandlerUtils

/** User info and product lists from the server, for callers written against callback listeners. */
class ProductRepository private constructor() {

    interface ResultListener {
        fun onSuccess()
        fun onFail()
    }

    interface ProductCallback {
        fun onSuccess(productList: List<Product>)
        fun onFail()
    }

    /** The listener is called on the main thread (getUserInfo reports from an IO thread), so it may touch views. */
    fun fetchUserInfo(context: Context?, listener: ResultListener) {
        UserCenterService.instance.getUserInfo(true, object : UserCenterService.SyncUserInfoListener {
            override fun onUserInfoSynced(isSynced: Boolean) = HandlerUtils.postToMain { if (isSynced) listener.onSuccess() else listener.onFail() }
            override fun onFail() = HandlerUtils.postToMain { listener.onFail() }
        })
    }

    /** After a payment: the user's membership as the server now reports it. */
    fun refresh(context: Context?) {
        UserCenterService.instance.getUserInfo(true)
    }

    fun loadProducts(context: Context?, pageId: Int, callback: ProductCallback) {
        UserCenterService.instance.getProductList(context, pageId, object : UserCenterService.ProductListener {
            override fun onSuccess(products: ArrayList<Product>) = callback.onSuccess(products)
            override fun onFail() = callback.onFail()
        })
    }

    companion object {
        @get:JvmName("instanceHolder") private val instance by lazy { ProductRepository() }

        @JvmStatic
        fun getInstance(): ProductRepository = instance
    }
}
