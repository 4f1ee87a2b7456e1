/*
 * Holds the app's user session in one lazily created instance. userInfo lives in memory and is
 * filled on demand by loadUserInfo, first from UserInfoRepository and then from the local user
 * DAO. The token, uuid, VIP flags, level and account time are all derived from it. Setting
 * userInfo to null drives the logged-out reset, and logout chains the server call, database and
 * preference cleanup before broadcasting. The many trailing members are alternate names that
 * delegate to the same values.
 */
package com.alnenor.util

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppInitializer
import com.alnenor.activity.LoginActivity
import com.alnenor.database.room.user.UserDaoUtils
import com.alnenor.entity.UserInfo
import com.alnenor.extension.orZero
import com.alnenor.provider.DataProvider
import com.alnenor.service.UserLoginService
import com.alnenor.utils.AppLog
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.util.AppConstants
import app.common.AppStateFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dao.AppStatusDao
import storage.UserInfoRepository

/**
 * The private constructor means every accessor returns the single lazily built instance.
 */
class UserManager private constructor() {

    companion object {
        /**
         * These are the values returned by getUserLevel.
         */
        const val TYPE_NOT_LOGIN = 0

        const val TYPE_NORMAL = 1

        const val TYPE_VIP = 2

        const val TYPE_SVIP = 3

        const val TYPE_PRO = 4

        /**
         * 保存用户UUID
         */
        private fun saveUserUuidOnLogin(userInfo: UserInfo) {
            UserUuidStore.putUserUuid(userInfo.uuid)
        }

        /**
         * 保存用户UUID
         */
        private fun saveUserUuidOnUpdate(userInfo: UserInfo) {
            UserUuidStore.putUserUuid(userInfo.uuid)
        }

        /**
         * SYNCHRONIZED lazy makes concurrent first callers get the same instance; getInstance,
         * instance and getSingleInstance all return it.
         */
        @get:JvmName("singleInstanceHolder") private val singleInstance: UserManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManager()
        }

        @JvmStatic
        fun getInstance(): UserManager {
            return singleInstance
        }

        @get:JvmName("instanceValue")
        val instance: UserManager
            get() = singleInstance

        fun getSingleInstance(): UserManager = singleInstance
    }


    /**
     * Null means no user in memory; token and getUuid try loadUserInfo whenever they find it null.
     */
    @JvmField
    var userInfo: UserInfo? = null
    var loginSynced = false
    var syncTime: Long = 0

    @get:JvmName("isTrial")
    var trial = false
    var loginType: Int = 0
    private var loginAccount: String? = null

    private var loginPassword: String? = null

    fun getLoginAccount(): String {
        // Gives an empty string rather than null when no account has been set.
        return if (loginAccount != null) loginAccount!! else ""
    }

    fun getLoginPassword(): String {
        return if (loginPassword != null) loginPassword!! else ""
    }


    /**
     * Only stores the values in memory; nothing here persists them.
     */
    fun setLoginInfo(account: String?, password: String?, trial: Boolean, loginType: Int) {
        this.trial = trial
        this.loginType = loginType
        this.loginAccount = account
        this.loginPassword = password
    }

    fun setUserInfo(userInfo: UserInfo?) {
        // A null argument means logged out: the weather cache is reset, true is emitted on the
        // main thread, and the login_to_un_login flag is stored before the field is cleared below.
        if (userInfo == null) {
            DataProvider.weatherCacheProvider.caiyunModel = false
            DataProvider.weatherCacheProvider.onReset()
            CoroutineScope(Dispatchers.Main).launch {
                AppStateFlows.locationPermissionFlow.emit(true)
            }
            PreferenceStore.getInstance().put("login_to_un_login", true)
        }
        // A first login and later updates both save the uuid on a pool thread; only clearing
        // writes null synchronously on the caller's thread.
        if (this.userInfo == null && userInfo != null) {
            this.userInfo = userInfo
            //保存用户uuid
            ThreadPoolUtils.execute(Runnable { saveUserUuidOnLogin(userInfo) })
        } else {
            this.userInfo = userInfo
            if (userInfo == null) {
                // Only the account is blanked; the password, trial and loginType keep their
                // values.
                this.loginAccount = ""
                //保存用户uuid
                UserUuidStore.putUserUuid(null)
            } else {
                // 保存用户uuid
                ThreadPoolUtils.execute(Runnable { saveUserUuidOnUpdate(userInfo) })
            }
        }

        AppLog.logDebug(
            "UserManager",
            "setUserInfo 当前线程名称：${Thread.currentThread().name}"
        )
    }

    val isVip: Boolean
        /**
         * When IS_PRO_APP is set, every caller counts as VIP regardless of userInfo.
         */
        @JvmName("isVipValue") get() = AppConstants.IS_PRO_APP || (userInfo != null && userInfo!!.isVipReal)

    /**
     * 是否已登录
     */
    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = userInfo != null && userInfo!!.isLogin()

    val isSvip: Boolean
        @JvmName("isSvipValue") get() = userInfo != null && userInfo!!.isSvipReal

    /**
     * Reading token may load the user from storage; a token abc yields "Bearer abc", and no token
     * yields an empty string.
     */
    fun getAuthHeader(): String {
        return if (token.isEmpty()) {
            ""
        } else "Bearer $token"
    }

    val isVipOrSvip: kotlin.Boolean
        get() = isVip || isSvip

    /** A VIP term was bought and has run out. */
    fun isVipExpired(): Boolean = userInfo?.let { it.isVipIgnoreTime && !it.isVipReal } ?: false

    fun getUuid(): kotlin.String {
        // May load from storage first; a user who is not logged in or has no uuid yields an empty
        // string.
        if (userInfo == null) userInfo = loadUserInfo()
        return if (userInfo != null && userInfo!!.isLogin() && userInfo!!.uuid != null) userInfo!!.uuid!! else ""
    }


    val token: kotlin.String
        @JvmName("tokenValue") get() {
            if (userInfo == null) userInfo = loadUserInfo()
            return if (userInfo != null && userInfo!!.token != null) userInfo!!.token!! else ""
        }

    fun getUserLevel(): Int {
        return if (userInfo != null && userInfo!!.isLogin()) {
            // isVipReal is checked before isSvipReal, so a user flagged both gets TYPE_VIP;
            // TYPE_PRO is reached only when neither real flag is set but isVip holds through
            // IS_PRO_APP.
            if (userInfo!!.isVipReal) TYPE_VIP else if (userInfo!!.isSvipReal) TYPE_SVIP else if (isVip) TYPE_PRO else TYPE_NORMAL
        } else {
            TYPE_NOT_LOGIN
        }
    }

    /**
     * 打开登录页
     */
    fun startLogin() {
        val intent = Intent(AppInitializer.getContext(), LoginActivity::class.java)
        // NEW_TASK is needed because the activity is started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppInitializer.getContext().startActivity(intent)
    }

    @JvmOverloads
    fun logout(message: kotlin.String? = "账号已注销", callServer: Boolean = true) {
        // Order matters: the auth header and clearUserCache both read userInfo, so they run before
        // setUserInfo(null) clears it.
        if (callServer) {
            // 通知服务器删除token
            val tokenHeader: String = getInstance().getAuthHeader()
            UserLoginService.getInstance().logout(tokenHeader)
        }
        // 删除本地数据库用户消息
        UserDaoUtils.clearUser()
        //清除个人界面相关的缓存
        clearUserCache()
        // 清除用户信息
        setUserInfo(null)
        // 注销后关闭推送
        AppStatusDao().save(
            "notification_switch",
            AppConstants.flagMinusOne.toString()
        )
        TopicUtil.subscribeCurrentLocation()
        // 清除上次通知时间记录
        PreferenceStore.getInstance()
            .remove("KEY_LAST_NOTIFICATION_TIME")
        // 发送登出完毕广播
        val intent = Intent()
        // A local broadcast with this action tells in-process receivers that logout finished; a
        // null message shows an empty toast.
        intent.action = AppConstants.userLoginActivityName
        val lbm = LocalBroadcastManager.getInstance(AppInitializer.getContext())
        lbm.sendBroadcast(intent)
        ToastUtils.showToast(message ?: "", AppInitializer.getContext())
    }

    fun loadUserInfo(): UserInfo? {
        // The repository copy wins and is also marked loaded and mirrored into the DAO; without it
        // the DAO copy is used, which may still be null.
        if (this.userInfo == null) {
            val userInfoRepository = UserInfoRepository()
            val userInfo = userInfoRepository.getUserInfo()
            return if (userInfo != null) {
                //更新数据到内存
                this.userInfo = userInfo
                UserInfoRepository().markLoaded()
                //同步用户信息到数据库缓存
                UserDaoUtils.saveUser(userInfo)
                userInfo
            } else {
                this.userInfo = UserDaoUtils.getUser()
                this.userInfo
            }
        }
        return this.userInfo
    }

    /**
     * 清楚个人页缓存
     */
    fun clearUserCache() {
        // A missing user or uuid gives the bare key; with uuid u1,
        // assistant_perfection_user_infou1 is removed.
        val uuid: String? = this.userInfo?.uuid ?: ""
        val key: String
        if (!TextUtils.isEmpty(uuid)) {
            key = "assistant_perfection_user_info" + uuid
        } else {
            key = "assistant_perfection_user_info"
        }
        PreferenceStore.getInstance()
            .remove(key)
        // 清除我的消息界面 latestId标志
        PreferenceStore.getInstance()
            .remove("message_notification_latest_id")
    }

    /**
     * 用户账号创建时间戳
     * 未登录显示当前时间戳
     */
    val accountTimeMillis: Long
        @JvmName("accountTimeMillisValue") get() {
            return if (isLoggedIn) {
                // createTime is scaled by 1000, so 1700 becomes 1700000 ms; logged-out users get
                // the current time instead.
                userInfo?.createTime.orZero() * 1000
            } else System.currentTimeMillis()
        }

    // Other names and forms for the values above.
    fun isVip(): Boolean = isVip
    fun isSvip(): Boolean = isSvip
    fun isLoggedIn(): Boolean = isLoggedIn
    fun isLogin(): Boolean = isLoggedIn
    fun getVip(): Boolean = isVip
    fun getSVip(): Boolean = isSvip
    val svip: Boolean @JvmName("svipValue") get() = isSvip
    fun getToken(): String = token
    val userToken: String get() = token
    val uuid: String @JvmName("uuidValue") get() = getUuid()
    fun getUUID(): String = getUuid()
    val userId: String get() = getUuid()
    val userLevel: Int @JvmName("userLevelValue") get() = getUserLevel()
    fun getUserInfo(): UserInfo? = userInfo
    /**
     * Goes through setUserInfo, so passing null runs the full logged-out reset.
     */
    fun updateUserInfo(userInfo: UserInfo?) = setUserInfo(userInfo)
    fun logoutWithMessage(message: String?) = logout(message)
    fun getAccountTimeMillis(): Long = accountTimeMillis
    /**
     * Backed by loginSynced; Java sees the setter as setIsLoginSynced.
     */
    var isLoginSynced: Boolean
        get() = loginSynced
        @JvmName("setIsLoginSynced") set(value) { loginSynced = value }
}
