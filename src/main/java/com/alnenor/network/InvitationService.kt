/*
 * Wraps the invitation endpoints: fetching invited users and the rules, redeeming a code and
 * obtaining the user's own invitation data. The first three go through HttpHelper with ApiCallback
 * subclasses, and forwardTo adapts those callbacks to a ResponseCallback. getInvitationCode
 * instead uses a coroutine with connect and an ApiResult. The posted bodies carry the same fixed
 * app_name and os_type pair, and authenticated posts take the token from UserManager. When no
 * listener is supplied, redemption reports its own outcome with toasts, a reward dialog and an
 * analytics event.
 */
package com.alnenor.network

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.AppInitializer
import app.api.AppLog
import app.common.UrlConfig
import com.alnenor.bean.user.InvitationCodeEntity
import com.alnenor.bean.user.InvitationParams
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.network.HttpHelper.ApiCallback
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.popwindow.InvitationLinkDialog
import com.alnenor.popwindow.getSVIPSuccDialog
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object InvitationService {
    /**
     * A new callback that passes the request's outcome to networkListening: server errors with
     * their code, transport failures with an empty message, and the body on success.
     */
    private fun forwardTo(networkListening: ResponseCallback): ApiCallback = object : ApiCallback() {
        override fun onServerError(e: String) {
            super.onServerError(e)
            networkListening.onFailure(e)
        }

        // Transport failures are reported to networkListening with an empty message.
        override fun onFailure() {
            super.onFailure()
            networkListening.onFailure("")
        }

        // If the listener's onSuccess throws, the same listener also receives onFailure with the
        // exception's message, so it may see both calls for one response.
        override fun onSuccess(data: JSONObject?) {
            super.onSuccess(data)
            try {
                networkListening.onSuccess(data)
            } catch (e: Exception) {
                e.printStackTrace()
                networkListening.onFailure(e.message)
            }
        }
    }

    @JvmStatic
    fun requestInvitationInfo(networkListening: ResponseCallback) {
        val requestBody = JSONObject()
        try {
            requestBody.put("app_name", "wt")
            requestBody.put("os_type", "android_pro_huawei")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpHelper.postWithToken(
            UrlConfig.getInvitedUsersUrl(),
            requestBody,
            UserManager.instance.token,
            forwardTo(networkListening)
        )
    }

    @JvmStatic
    fun requestInvitationRules(networkListening: ResponseCallback) {
        JSONObject()
        // The !! makes a null language code throw here, before any request is sent. For example, a
        // code such as zh-TW contains zh and becomes zh_CN, en-GB becomes en_US, and fr becomes an
        // empty string.
        var version: String = AppUtils.getLanguageCode(AppInitializer.getContext())!!
        if (version.lowercase(Locale.getDefault()).contains("zh")) {
            version = "zh_CN"
        } else if (version.lowercase(Locale.getDefault()).contains("en")) {
            version = "en_US"
        } else {
            version = ""
        }
        val appActivityUrl: String =
            UrlConfig.INVIATE_RULE().replace("LANG", version)
        HttpHelper.get(appActivityUrl, forwardTo(networkListening))
    }

    @JvmStatic
    fun submitInvitationCode(
        from: String?,
        manager: FragmentManager?,
        invitationCode: String?,
        listener: ResponseCallback?
    ) {
        val requestBody = JSONObject()
        try {
            requestBody.put("app_name", "wt")
            requestBody.put("os_type", "android_pro_huawei")
            requestBody.put("invitation_code", invitationCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpHelper.postWithToken(
            UrlConfig.getInvitationRedeemUrl(), requestBody, UserManager.instance
                .token, object : ApiCallback() {
                override fun onFailure() {
                    super.onFailure()
                    if (listener != null) {
                        listener.onFailure("")
                    } else {
                        ToastUtils.showResource(
                            AppInitializer.getContext(),
                            R.string.login_get_svip_failed
                        )
                    }
                }

                override fun onServerError(e: String) {
                    super.onServerError(e)
                    if (listener != null) {
                        listener.onFailure(e)
                    } else {
                        // Server error codes are compared as strings: -4 and -2 pick dedicated
                        // messages, and any other code falls back to the generic failure text.
                        if (TextUtils.equals("-4", e)) {
                            ToastUtils.showResource(
                                AppInitializer.getContext(),
                                R.string.cannot_enter_your_own_invitation_code
                            )
                        } else if (TextUtils.equals("-2", e)) {
                            ToastUtils.showResource(
                                AppInitializer.getContext(),
                                R.string.invitation_code_invalid
                            )
                        } else {
                            ToastUtils.showResource(
                                AppInitializer.getContext(),
                                R.string.login_get_svip_failed
                            )
                        }
                    }
                }

                override fun onSuccess(data: JSONObject?) {
                    super.onSuccess(data)
                    try {
                        if (listener != null) {
                            listener.onSuccess(data)
                        } else {
                            if (manager != null) {
                                // The reward dialog gets the duration field, or 0 when data is
                                // null. A missing duration key makes getInt throw; the catch below
                                // absorbs that, so neither the dialog nor the event follows.
                                getSVIPSuccDialog(data?.getInt("duration").orZero())
                                    .show(manager, "")
                            } else {
                                // Without a FragmentManager the top activity is used instead. It
                                // must be an AppCompatActivity, otherwise the cast throws into the
                                // catch below.
                                val activity: Activity? = AppInitializer.getTopActivity()
                                if (activity != null) {
                                    getSVIPSuccDialog(data?.getInt("duration").orZero())
                                        .show((activity as AppCompatActivity).supportFragmentManager, "")
                                }
                            }
                            // The event is logged only after the dialog step finished without
                            // throwing.
                            val params = JSONObject()
                            params.put("page_name", from)
                            AppLog.logEvent("InviteCode_Success", params)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // With no listener the exception is only printed. With a listener, this
                        // runs only when its own onSuccess threw.
                        listener?.onFailure(e.message)
                    }
                }
            })
    }

    @JvmStatic
    fun getInvitationCode(from: String?, callBack: (InvitationCodeEntity?) -> Unit){
        CoroutineScope(Dispatchers.Main).launch {

            val result = connect {
                RestDataSource.bizApiService.run {
                    submitInvitationCode(
                        InvitationParams(
                            "android_pro_huawei",
                            UserManager.instance.uuid,
                            "wt")
                    )
                }
            }

            if (result is ApiResult.Success) {
                val invitation = result.value
                // The entity's fields are stored before any dialog or callback runs. With a null
                // value, the flag and the rank fall back to false and 0.
                UserManager.instance.setLoginInfo(
                    invitation?.invitationCode,
                    invitation?.invitationText, invitation?.hasBeenInvited.orFalse(),
                    invitation?.rankingAbove.orZero()
                )
                try {
                    // isLoginSynced acts as a one-shot flag. It is cleared before the top activity
                    // is checked, so InvitationLinkDialog appears at most once per setting, even
                    // when no activity is available to show it.
                    if (UserManager.instance.isLoginSynced) {
                        UserManager.instance.isLoginSynced = false
                        val activity: Activity? = AppInitializer.getTopActivity()
                        if (activity != null) {
                            InvitationLinkDialog(from)
                                .show((activity as AppCompatActivity).supportFragmentManager, "")
                        }
                    }
                } catch (e: Exception) {
                    // A failed cast or show is only printed, and callBack still runs afterwards.
                    e.printStackTrace()
                }
                callBack(invitation)
            }

            if (result is ApiResult.Failure) {
                callBack(null)
            }
        }
    }
}
