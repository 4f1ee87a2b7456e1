/*
 * Receives the social SDK's authorization callbacks and turns a completed authorization into a
 * bind request on the activity. For QQ, an extra network call fetches the union id from a reply
 * wrapped as a callback. Sina takes the uid and other media take the unionid straight from the
 * result map. An error shows a failure toast, while cancel and start do nothing.
 */
package com.alnenor.activity

import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.AppLog
import com.alnenor.utils.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ThirdPartyAuthListener(private val media: SHARE_MEDIA, val activity: UserActivity) : UMAuthListener {

    override fun onComplete(share_media: SHARE_MEDIA, action: Int, map: Map<String, String>) {
        // The branch follows the media given to the constructor, not the share_media argument of
        // this callback.
        if (media == SHARE_MEDIA.QQ) {
            val accessToken = map["accessToken"] ?: ""
            // The Main dispatcher keeps toasts and activity calls on the UI thread; this scope is
            // not tied to the activity's lifecycle and is never cancelled here.
            CoroutineScope(Dispatchers.Main).launch {
                when (val networkResult =
                    connect { RestDataSource.qqOauthApiService.qqOauth(accessToken, 1) }) {
                    is ApiResult.Success -> {
                        val data = networkResult.value
                        try {
                            // The response is wrapped as "callback(...);"
                            val jsonStr = data.toString().replace("callback(", "").replace(");", "").trim { it <= ' ' }
                            // A reply without unionid makes getString throw JSONException, which
                            // the catch turns into the failure toast.
                            val unionId = JSONObject(jsonStr).getString("unionid")
                            activity.requestBindThird(accessToken, media, unionId)
                        } catch (e: JSONException) {
                            ToastUtils.showToast(activity, R.string.third_party_authorize_failure)
                            e.printStackTrace()
                        }
                    }
                    is ApiResult.Failure -> {
                        ToastUtils.showToast(activity, R.string.third_party_authorize_failure)
                        AppLog.logDebug("getQQLoginUnionIdAndLogin", networkResult.toString())
                    }
                }
            }
        } else {
            // A missing key yields an empty string, and the bind request is still made with it.
            val accessToken = map["accessToken"] ?: ""
            val unionId = if (media === SHARE_MEDIA.SINA) {
                map["uid"] ?: ""
            } else {
                map["unionid"] ?: ""
            }
            activity.requestBindThird(accessToken, media, unionId)
        }
    }

    override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
        ToastUtils.showToast(activity, R.string.third_party_authorize_failure)
    }

    override fun onCancel(share_media: SHARE_MEDIA, action: Int) {}

    override fun onStart(share_media: SHARE_MEDIA) {}
}
