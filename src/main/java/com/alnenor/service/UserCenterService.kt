/*
 * Fetches the signed-in user's details and the product list from the remote API, storing user data
 * in UserManager, the Room user table and PreferenceStore. getUserInfo runs on an IO coroutine,
 * merges the response into the current or a new UserInfo, persists it, shows a share dialog on the
 * main thread, and then notifies the instance callback, the caller's listener and the default sync
 * listener in that order. getUserDetailData is the suspend login path, which persists through
 * saveUserInfo and reports the sign-in. One lazily created instance is shared through the
 * companion, which also holds a process-wide flag so that user identity is logged only once.
 */
package com.alnenor.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.LoginAnalytics
import app.AppInitializer
import com.alnenor.util.AppConstants
import app.common.EventFlows
import com.alnenor.bean.sku.ProductRequestParams
import com.alnenor.database.room.user.UserDaoUtils
import com.alnenor.differ.reportConversion
import com.alnenor.entity.Product
import com.alnenor.entity.UserInfo
import com.alnenor.extension.expiryOrZero
import com.alnenor.extension.remainingDays
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.popwindow.ShareSuccDialog
import com.alnenor.repo.RestDataSource
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TopicUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ResourceUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.UserInfoRepository

class UserCenterService {

    interface UserInfoCallback {
        fun onSuccess()
        fun onFail()
    }

    private var userInfoCallback: UserInfoCallback? = null
    /**
     * Defaults to DefaultSyncListener, so every successful sync through getUserInfo or
     * getUserDetailData schedules the delayed broadcast.
     */
    private var syncUserInfoListener: SyncUserInfoListener? = DefaultSyncListener()

    /**
     * Java callers get versions with zero, one and two arguments; the callbacks run on the IO
     * thread, not the main thread.
     */
    @JvmOverloads
    fun getUserInfo(userInfoChange: Boolean = false, listener: SyncUserInfoListener? = null) {
        val token = UserManager.getInstance().getToken()
        if (!TextUtils.isEmpty(token)) {
            // The sync time is stamped before the request and only when a token exists, so it
            // records when an attempt started, not when it finished.
            UserManager.getInstance().syncTime = System.currentTimeMillis()
        }
        CoroutineScope(Dispatchers.IO).launch {
            val result = connect(true, defaultErrorMsg = ResourceUtil.getString(R.string.net_error)) {
                RestDataSource.bizApiService.getUserDetail()
            }
            if (result is ApiResult.Success) {
                val response = result.value
                AppLog.logDebug(AppConstants.TAG, "response ->$response")
                // A success with a null body is treated as a failure for both callbacks, and the
                // sync listener is not told.
                if (response == null) {
                    userInfoCallback?.onFail()
                    listener?.onFail()
                    return@launch
                }
                // Reuses the in-memory UserInfo when there is one, so fields that setInfo does not
                // touch keep their values.
                val userInfo = UserManager.getInstance().userInfo ?: UserInfo()
                userInfo.setInfo(response)
                userInfo.isLogin = 1
                UserDaoUtils.saveUser(userInfo)
                UserManager.getInstance().userInfo = userInfo
                // The coroutine runs on IO, so the dialog is moved to Main; withContext waits, so
                // the callbacks below fire only after the dialog has been requested.
                withContext(Dispatchers.Main) { showShareSuccDialog() }
                // syncEnabled lives in the companion, so the identity is logged once per process,
                // and nothing shown sets it back.
                if (syncEnabled) {
                    // 首次获取到用户信息时才上报用户身份信息
                    LoginAnalytics.logUserIdentity(userInfo)
                    syncEnabled = false
                }
                // A non-negative remaining day count means the expiry has not passed. For example,
                // 45 days left sets both flags, 10 days sets only key_w08_need_clear, and -1 sets
                // neither; here the flags are only ever set to true.
                if (remainingDays(userInfo.getExpiredDay()) >= 0) {
                    val key_w08_need_clear = PreferenceStore.getInstance()
                            .get("key_w08_need_clear", false)
                    if (key_w08_need_clear == false) {
                        PreferenceStore.getInstance().put("key_w08_need_clear", true)
                    }
                }
                if (remainingDays(userInfo.getExpiredDay()) >= 30) {
                    val key_w05_need_clear = PreferenceStore.getInstance()
                            .get("key_w05_need_clear", false)
                    if (key_w05_need_clear == false) {
                        PreferenceStore.getInstance().put("key_w05_need_clear", true)
                    }
                }

                userInfoCallback?.onSuccess()
                listener?.onUserInfoSynced(userInfoChange)
                syncUserInfoListener?.onUserInfoSynced(userInfoChange)
            }
            // Failures reach only userInfoCallback and the caller's listener.
            if (result is ApiResult.Failure) {
                userInfoCallback?.onFail()
                listener?.onFail()
            }
        }
    }

    /**
     * 登录获取用户信息
     */
    suspend fun getUserDetailData(isThirdParty: Boolean = false, userInfo: UserInfo, callBack: (Boolean) -> Unit) {
        // Same endpoint as getUserInfo, but with the login failure message, and it runs in the
        // caller's coroutine context.
        val result = connect(true, defaultErrorMsg = ResourceUtil.getString(R.string.login_failure_tip)) {
            RestDataSource.bizApiService.getUserDetail()
        }

        if (result is ApiResult.Success) {
            val response = result.value
            // Stricter than getUserInfo: the nested user info must be present, otherwise the login
            // is reported as failed.
            if (response?.getUserInfo() != null) {
                userInfo.setInfo(response)
                userInfo.isLogin = 1
                saveUserInfo(userInfo, isThirdParty)
                reportConversion(AppInitializer.getContext(), AppConstants.TYPE_LOGIN, "")
                MobclickAgent.onProfileSignIn(userInfo.uuid ?: "")
                // The caller sees true before the sync listener schedules its broadcast.
                callBack(true)
                // 登录，同步用户信息成功
                syncUserInfoListener?.onUserInfoSynced(true)
            } else {
                callBack(false)
            }
        }
        if (result is ApiResult.Failure) {
            callBack(false)
        }
    }

    fun saveUserInfo(info: UserInfo?, isThirdParty: Boolean = false) {
        // A null info is ignored without touching the cache, the database or the preferences.
        if (info == null) return
        val userinfoRepository = UserInfoRepository()
        userinfoRepository.syncCache()
        UserManager.getInstance().syncTime = System.currentTimeMillis()
        UserManager.getInstance().updateUserInfo(info)
        UserDaoUtils.replaceUser(info)
        if (isThirdParty) {
            // Third-party logins store an empty phone number; other logins store the user's
            // number, or an empty one when it is null.
            PreferenceStore.getInstance().put(AppConstants.keyLoginPhoneNum, "")
        } else {
            PreferenceStore.getInstance().put(AppConstants.keyLoginPhoneNum, info.phoneNumb ?: "")
        }
    }

    private fun showShareSuccDialog() {
        // The dialog shows only once lastEventTime has been set above -1; its flag is true when
        // the svip expiry is later than that time.
        if (AppInitializer.lastEventTime > -1L) {
            // The cast throws if the top activity is not an AppCompatActivity; that error and any
            // show failure are caught and only printed.
            try {
                val activity = AppInitializer.getTopActivity()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val userInfo = UserManager.getInstance().userInfo
                    ShareSuccDialog.newInstance(expiryOrZero(userInfo?.svip_expired_at) > AppInitializer.lastEventTime)
                            .show((activity as AppCompatActivity).supportFragmentManager, "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface ProductListener {
        fun onSuccess(products: ArrayList<Product>)
        fun onFail()
    }

    fun getProductList(context: Context?, pageId: Int, onProductListener: ProductListener) {
        // A blank uuid is sent as "-".
        val id = if (TextUtils.isEmpty(UserManager.getInstance().getUuid())) "-" else UserManager.getInstance().getUuid()
        // Runs on Main, so the listener is always called on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val result = connect {
                RestDataSource.bizApiService.getProductInfo(
                        params = ProductRequestParams(id, pageId.toString(), enableCoupon = AbTestUtils.isFeatureThirteenEnabled()),
                        headers = emptyMap())
            }

            if (result is ApiResult.Success) {
                val response = result.value
                try {
                    // A null response or a non-zero rc gives an empty list through onSuccess, not
                    // onFail.
                    val allProducts = if (response?.rc == 0) response.pay else null
                    if (allProducts.isNullOrEmpty()) {
                        onProductListener.onSuccess(ArrayList())
                    } else {
                        val products = ArrayList<Product>()
                        // The items are copied into a new ArrayList because the listener's
                        // signature requires one.
                        response?.pay?.let { products.addAll(it) }
                        onProductListener.onSuccess(products)
                    }
                } catch (e: Exception) {
                    onProductListener.onFail()
                    e.printStackTrace()
                }
            }
            if (result is ApiResult.Failure) {
                onProductListener.onFail()
                AppLog.logError(AppConstants.TAG, "request error for:${result.message}")
            }
        }
    }

    // getUserInfo under other names.
    @JvmOverloads
    fun refreshUserInfo(userInfoChange: Boolean = false) = getUserInfo(userInfoChange)

    /**
     * Always requests a sync that is flagged as a change.
     */
    @JvmOverloads
    fun refreshUserInfoWithChange(isRefreshProduct: Boolean = false) = getUserInfo(true)

    @JvmOverloads
    fun syncUserInfo(updateShareActive: Boolean = false) = getUserInfo(updateShareActive)

    fun getProductListByPage(pageId: Int, onProductListener: ProductListener) {
        getProductList(null, pageId, onProductListener)
    }

    companion object {
        /**
         * SYNCHRONIZED mode ensures concurrent first calls still create only one instance.
         */
        private val instanceLazy: Lazy<UserCenterService> =
                lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                    UserCenterService()
                }

        // 是否需要上报用户身份信息，首次同步用户信息后置为 false
        private var syncEnabled = true

        fun getSingleInstance() = instanceLazy.value

        /**
         * Renaming the getter to instanceValue keeps it from clashing on the JVM with
         * getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: UserCenterService
            get() = getSingleInstance()

        @JvmStatic
        fun getInstance(): UserCenterService = getSingleInstance()
    }

    class DefaultSyncListener : SyncUserInfoListener {
        override fun onUserInfoSynced(isSynced: Boolean) {
            // The broadcast is posted to the main thread 500 ms later.
            HandlerUtils.postDelayedToMain({ sendUserInfoChangeBroadcast(isSynced) }, 500)
        }

        private fun sendUserInfoChangeBroadcast(isSynced: Boolean) {
            // 发送用户信息变更广播
            val intent = Intent()
            intent.action = AppConstants.userLoginActivityName
            // The extra is added only for a change, so receivers must test whether it is present
            // rather than read its value.
            if (isSynced) {
                intent.putExtra("KEY_USER_INFO_CHANGE", "1")
            }
            // tryEmit returns without suspending, and its result is ignored.
            EventFlows.primaryEvents.tryEmit(isSynced)
            LocalBroadcastManager.getInstance(AppInitializer.getContext()).sendBroadcast(intent)
            TopicUtil.subscribeCurrentLocation()
        }

        /**
         * A failed sync sends no broadcast and emits no event.
         */
        override fun onFail() {
        }
    }

    interface SyncUserInfoListener {
        fun onUserInfoSynced(isSynced: Boolean)
        fun onFail()
    }
}
