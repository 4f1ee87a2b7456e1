/*
 * Runs the account operations (logout, third-party login, binding or changing a phone number, code
 * login, account deletion and one-key login) from a single shared service. Each public method
 * launches its own coroutine on the main dispatcher and returns at once. Most of the work is
 * handed to package-level suspend functions with the same names, which are reached through
 * qualified names or the `...With` import aliases. Phone binding runs in full here: it sends the
 * request, stores a new `UserInfo`, syncs the user details and then tells `loginListener` the
 * result. The two listeners are mutable fields on the singleton and stay set until they are
 * replaced or reset to null.
 */
package com.alnenor.service

import analytics.LoginAnalytics
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alnenor.bean.login.BindNumberParams
import com.alnenor.bean.login.BindOrDelPhoneParams
import com.alnenor.entity.UserInfo
import com.alnenor.extension.toSafeLong
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.SystemUtil
import com.alnenor.util.TopicUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import com.umeng.analytics.MobclickAgent
import com.alnenor.util.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alnenor.service.changePhone as changePhoneWith
import com.alnenor.service.codeLogin as codeLoginWith
import com.alnenor.service.deleteAccount as deleteAccountWith

/**
 *
 * <p>
 * 用户登录业务
 * </p>
 *
 */
class UserLoginService private constructor() {

    companion object {
        /**
         * Created lazily under a lock, so callers that race on first access still get the same
         * instance. The private constructor leaves `getInstance` as the only way to obtain it.
         */
        private val singleInstance: UserLoginService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserLoginService()
        }

        @JvmStatic
        fun getInstance(): UserLoginService = singleInstance
    }

    /**
     * Held by the singleton and shared by all callers, so it keeps its listener until it is set
     * again or cleared with null.
     */
    private var simpleListener: SimpleListener? = null

    /**
     * Only `bindMobilePhone` notifies this listener. If it is null, that method's success and
     * failure results are dropped without any call.
     */
    private var loginListener: LoginListener? = null


    /**
     * 登出账号
     * @param headerToken 需要登出账号的token
     */
    fun logout(headerToken: String) {
        // The request runs in the background, and the sign-off below is recorded at once without
        // waiting for the server's answer.
        CoroutineScope(Dispatchers.Main).launch {
            logoutRequest(headerToken)
        }
        //对接友盟统计
        MobclickAgent.onProfileSignOff()
    }


    private suspend fun logoutRequest(headerToken: String) {
        // The call is qualified because a plain `logout(headerToken)` would resolve to this
        // class's member `logout` and call itself.
        com.alnenor.service.logout(headerToken)
    }

    /**
     * 第三方账号登录
     * @param platformName 数据源
     * @param platformMap uid 平台uid
     *                    name 名称
     *                    gender 性别
     *                    iconurl 头像
     *                    accessToken 访问服务器token
     * @param platformId client_id
     */
    fun login(context: Context, platformName: String, platformMap: Map<String, String?>, platformId: String) {
        // Keys missing from `platformMap` are sent as null values. The device name joins brand and
        // model with a space, for example "Brand Model".
        val deviceId = AppUtils.getDeviceId(context)
        val paraMap = HashMap<String, String?>()
        paraMap["device_id"] = deviceId
        paraMap["platform"] = platformName
        paraMap["name"] = platformMap["name"]
        paraMap["gender"] = platformMap["gender"]
        paraMap["avatar"] = platformMap["iconurl"]
        paraMap["app_name"] = "weather"
        paraMap["device_name"] = SystemUtil.getBrand() + " " + SystemUtil.getModel()
        paraMap["appVersion"] = SystemUtil.getAppVersionName()
        paraMap["uid"] = platformMap["uid"]
        paraMap["access_token"] = platformMap["accessToken"]
        paraMap["client_id"] = platformId
        // QQ logins first go through the union-id lookup, which receives the access token as its
        // open id. A missing token becomes an empty string.
        if (TextUtils.equals(platformName, "qq")) {
            getQQLoginUnionIdAndLogin(
                context,
                paraMap,
                platformName,
                platformMap["accessToken"] ?: "",
            )
        } else {
            reqLoginUrl(context, paraMap, platformName)
        }
        // Recorded as soon as the request is launched, before any server response.
        LoginAnalytics.logLoginOtherSuccess(platformName)
    }

    /**
     * 绑定手机号码
     * @param oauthToken 服务平台访问token
     * @param areaCode 地区
     * @param phoneNum 手机号码
     * @param code 验证码
     * @param codeId 验证码id
     * @param trackType 登录类型跟踪
     */
    fun bindMobilePhone(
        context: Context,
        oauthToken: String,
        areaCode: String,
        phoneNum: String,
        code: String,
        codeId: String,
        trackType: String,
    ) {
        // The phone number is sent as area code and number joined by a space, so area code "+86"
        // and number "1234567" give "+86 1234567".
        CoroutineScope(Dispatchers.Main).launch {
            //绑定新手机号码
            val params = BindNumberParams(
                "$areaCode $phoneNum",
                code,
                codeId,
                oauthToken
            )
            val result = connect(
                showToastInFailure = true,
                defaultErrorMsg = ResourceUtil.getString(R.string.bind_filed)
            ) {
                RestDataSource.bizApiService.verifyBindNumber(params)
            }
            // On success, a new `UserInfo` built only from the response replaces the stored user
            // before the user details are fetched.
            if (result is ApiResult.Success) {
                val data = result.value
                val userInfo = UserInfo()
                userInfo.isLogin = 1
                userInfo.token = data?.accessToken
                userInfo.refreshToken = data?.refreshToken
                userInfo.uuid = data?.userId
                // The bare number is stored here, without the area code that was sent in the
                // request.
                userInfo.phoneNumb = phoneNum
                userInfo.accessTokenExpireTime =
                    data?.expiresAt.toSafeLong()
                UserManager.instance.setUserInfo(userInfo)
                // The login broadcast, the location subscription and `onSuccess` happen only after
                // this detail sync reports success.
                UserCenterService.instance.getUserDetailData(
                    true,
                    userInfo
                ) { hasSyncedUserInfo: Boolean ->
                    if (hasSyncedUserInfo) {
                        //获取用户信息成功后
                        //传达登录成功消息
                        val intent = Intent()
                        intent.action = AppConstants.userLoginActivityName
                        // `LocalBroadcastManager` delivers this only to receivers inside this app
                        // process that are registered for this action.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        TopicUtil.subscribeCurrentLocation()
                        loginListener?.onSuccess(trackType)
                    } else {
                        // The error is logged with an empty reason, and then the listener is told
                        // the login failed.
                        LoginAnalytics.logLoginError("", trackType)
                        loginListener?.onFail()
                    }
                }
            } else if (result is ApiResult.Failure) {
                // A failed bind request is only logged here, and `loginListener` is not called in
                // this branch.
                AppLog.logError(AppConstants.TAG, "request error for:${result.message}")
            }
        }
    }

    /**
     * 改变手机号码
     * @param areaCode 地区
     * @param code 验证码
     * @param phoneNum 新的手机号码
     * @param codeId 验证码id
     * @param phoneToken 手机号码token
     *
     */
    fun changePhone(
        context: Context,
        areaCode: String,
        code: String,
        phoneNum: String,
        codeId: String,
        phoneToken: String
    ){
        CoroutineScope(Dispatchers.Main).launch {
            changePhoneFlow(areaCode, code, phoneNum, codeId, phoneToken, context)
        }
    }

    private suspend fun changePhoneFlow(
        areaCode: String,
        code: String,
        phoneNum: String,
        codeId: String,
        phoneToken: String,
        context: Context
    ) {
        // The aliased function takes the phone number before the code, while this class's methods
        // take the code before the phone number.
        changePhoneWith(areaCode, phoneNum, code, codeId, phoneToken, context)
    }

    /**
     * Marked `internal` so code in the same module can send the update. It joins area code and
     * number with a space, the same way as binding does.
     */
    internal suspend fun changePhoneRequest(
        areaCode: String,
        code: String,
        phoneNum: String,
        codeId: String,
        phoneToken: String
    ) = RestDataSource.bizApiService.updatePhone(
        BindOrDelPhoneParams(
            "$areaCode $phoneNum",
            code,
            codeId,
            phoneToken
        )
    )


    /**
     * 验证码登录账号
     * @param phoneNumWithAreaCode 带区号的手机号码
     * @param code 验证码
     * @param codeId 验证码id
     * @param phoneNum 手机号码
     *
     */
    fun codeLogin(
        phoneNumWithAreaCode: String,
        code: String,
        codeId: String,
        phoneNum: String
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // The call goes to the aliased package-level `codeLogin`, because an unqualified call
            // would resolve to this member.
            codeLoginFlow(phoneNumWithAreaCode, code, codeId, phoneNum, this@UserLoginService)
        }
    }

    private suspend fun codeLoginFlow(
        phoneNumWithAreaCode: String,
        code: String,
        codeId: String,
        phoneNum: String,
        loginService: UserLoginService
    ) {
        codeLoginWith(phoneNumWithAreaCode, code, codeId, phoneNum)
    }

    /**
     * 删除账号
     * @param phoneNum 手机号码
     * @param codeId 验证码id
     * @param smsCode 验证码
     * @param callBack callback
     *
     */
    fun deleteAccount(
        phoneNum: String,
        codeId: String,
        smsCode: String,
        callBack: (Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // The flow receives `smsCode` before `codeId`, which swaps the order used in the
            // public signature.
            deleteAccountFlow(phoneNum, smsCode, codeId, callBack)
        }
    }

    private suspend fun deleteAccountFlow(
        phoneNum: String,
        smsCode: String,
        codeId: String,
        callBack: (Boolean) -> Unit
    ) {
        deleteAccountWith(phoneNum, smsCode, codeId, callBack)
    }


    fun getSimpleListener() = simpleListener


    private fun getQQLoginUnionIdAndLogin(
        context: Context,
        loginRequest: HashMap<String, String?>,
        platform: String,
        openId: String
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            getQQLoginUnionIdAndLoginFlow(openId, loginRequest, this@UserLoginService, context, platform)
        }
    }

    private suspend fun getQQLoginUnionIdAndLoginFlow(
        openId: String,
        loginRequest: HashMap<String, String?>,
        loginService: UserLoginService,
        context: Context,
        platform: String
    ) {
        // The parameter order here (open id first) does not match the private member with the same
        // name, so this call resolves to the other function and not back into this class.
        getQQLoginUnionIdAndLogin(openId, loginRequest, loginService, context, platform)
    }

    /**
     * 最新的一键登录
     * @param phoneToken phoneToken
     * @param callBack 是否成功
     */
    fun oneKeyLogin(
        phoneToken: String?,
        callBack: (Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            oneKeyLoginFlow(phoneToken, callBack)
        }
    }

    private suspend fun oneKeyLoginFlow(
        phoneToken: String?,
        callBack: (Boolean) -> Unit
    ) {
        // Qualified so it does not resolve to the member `oneKeyLogin`. A null phone token is
        // turned into an empty string first.
        com.alnenor.service.oneKeyLogin(phoneToken.orEmpty(), callBack)
    }

    /**
     * Marked `internal` so other code in the module can start a login with an already built
     * request map, such as the one built by `login`.
     */
    internal fun reqLoginUrl(context: Context, loginRequest: HashMap<String, String?>, platform: String) {
        CoroutineScope(Dispatchers.Main).launch {
            reqLoginUrlFlow(loginRequest, this@UserLoginService, platform, context)
        }
    }

    private suspend fun reqLoginUrlFlow(
        loginRequest: HashMap<String, String?>,
        loginService: UserLoginService,
        platform: String,
        context: Context
    ) {
        reqLoginUrlResult(loginRequest, loginService, platform, context)
    }


    fun setSimpleListener(simpleListener: SimpleListener?) {
        this.simpleListener = simpleListener
    }



    fun setLoginListener(loginListener: LoginListener?) {
        this.loginListener = loginListener
    }

    /**
     * Does the same assignment as `setSimpleListener`. Passing null clears the listener.
     */
    fun resetSimpleListener(simpleListener: SimpleListener?) {
        this.simpleListener = simpleListener
    }

    interface SimpleListener {
        fun onSuccess()
        fun onFail()
    }

    interface LoginListener {
        fun onSuccess(trackType: String)
        fun onFail()
    }
}
