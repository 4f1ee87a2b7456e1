package sdkinit

import android.app.Activity
import android.text.TextUtils
import app.AppInitializer
import app.api.e_2
import app.api.s_2
import app.api.t_2
import com.privovel.log.CyLogger
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ThreadPoolUtils
import d1.a_2
import org.json.JSONException
import org.json.JSONObject

object SdkInitializer {
    fun initSdk(channel: String?, activity: Activity?) {
        // A reassignable copy, so a null channel can default to "official". This also means the
        // channel!! below never throws.
        var channel = channel

        if (channel == null) {
            channel = "official"
        }
        val appConfig = s_2("YOUR_APP_ID", channel)
        appConfig.m2(t_2.a("https://gather.example", null))
        appConfig.T1(m1.a_2(AppInitializer.getApplicationCtx(), appConfig))
        appConfig.P0(true)
        appConfig.v1(true)
        appConfig.Z0(true)
        c1.a_2.S0(true)
        appConfig.Y0(true)
        appConfig.i1(false)

        appConfig.y1(false)

        appConfig.f()
        c1.a_2.K0(object : a_2 {
            override fun a(jsonObject: JSONObject?, throwable: Exception?) {
                try {
                    // optString yields "" when the key is absent, and a null jsonObject stores
                    // null.
                    AppInitializer.deviceTokenW = (jsonObject?.optString("deeplink_value"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun b(jsonObject: JSONObject?, throwable: Exception?) {
                jsonObject?.run {
                    LogUtils.logDebug("alink", "onAttributionData:$jsonObject")
                    // Overwrites any value stored by the other callback, with "" when tr_param1 is
                    // absent.
                    AppInitializer.deviceTokenW = (jsonObject.optString("tr_param1"))
                }
            }

            override fun c(throwable: Exception?) {

            }

        })
        c1.a_2.b(object : e_2 {
            override fun a(did: String, iid: String, ssid: String) {
                LogUtils.logDebug("AppLog", "onIdLoaded did=$did;iid=$iid;ssid=$ssid")
                LogUtils.logDebug("AppLog", "onIdLoaded s=" + c1.a_2.t())
                // Only a non-empty did is stored, posted on "huo_shan_did" and added to the log
                // header.
                if (!TextUtils.isEmpty(did)) {
                    AppInitializer.huoShanDid = (did)
                    LiveEventBus.get().with("huo_shan_did").postValue(did)
                    CyLogger.setLogHeader(
                        "huoshan_did=" + did + " ssid=" + ssid +
                            " device_id=" +
                            AppUtils.getDeviceId(AdState.getAppContext())
                    )
                }
            }

            override fun c(b: Boolean, jsonObject: JSONObject) {
                LogUtils.logDebug("AppLog", "onRemoteAbConfigGet did=" + c1.a_2.t())
                LogUtils.logDebug("AppLog", "onRemoteAbConfigGetb=$b" + "jsonObject=$jsonObject")
                // Fallback when no non-empty did has been stored yet: c1.a_2.t() is used if it is
                // non-empty.
                if (AppInitializer.huoShanDid.length == 0 && c1.a_2.t().isNotEmpty()) {
                    AppInitializer.huoShanDid = (c1.a_2.t())
                    LiveEventBus.get().with("huo_shan_did").postValue(c1.a_2.t())
                }
                // homeTabKey is filled only once. initCallback fires on that first fill, not on
                // later deliveries.
                if (TextUtils.isEmpty(AppInitializer.homeTabKey)) {
                    AppInitializer.homeTabKey = (AbTestUtils.getHomeTabbarVariant())
                    AppInitializer.initCallback?.onComplete()
                }
                // Unlike homeTabKey, this is re-read on every delivery.
                AppInitializer.pendingRefreshP = AbTestUtils.getPendingRefresh()
            }

            override fun e(
                b: Boolean,
                oldDid: String?,
                newDid: String,
                oldIid: String,
                newIid: String,
                oldSsid: String,
                newSsid: String
            ) {
                // Posts only when the did actually changes, so observers of "huo_shan_did" see no
                // repeats.
                if (newDid.isNotEmpty() && AppInitializer.huoShanDid != newDid) {
                    AppInitializer.huoShanDid = (newDid)
                    LiveEventBus.get().with("huo_shan_did").postValue(newDid)
                }
            }

            override fun b(s: String, s1: String) {
                LogUtils.logDebug("AppLog", "onAbVidsChanges=$s" + "s1=$s1")
            }

            override fun f(b: Boolean, jsonObject: JSONObject?) {
                LogUtils.logDebug("AppLog", "onRemoteConfigGetb=$b" + "jsonObject=$jsonObject")
            }

        })

        // A finishing or destroyed activity is treated like none, and the call without an activity
        // is used.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            c1.a_2.T(AppInitializer.getContext(), appConfig)
        }else{
            c1.a_2.U(AppInitializer.getContext(), appConfig, activity);
        }
        // Secondary setup always follows the primary one on the same thread.
        initSecondarySdk(channel!!)
    }

    fun initSecondarySdk(channel: String) {
        val appConfig = s_2("YOUR_SECONDARY_APP_ID", channel)
        appConfig.l2(0)
        appConfig.z1(false)
        appConfig.Z0(false)
        appConfig.F1(false)
        c1.a_2.S0(true)
        appConfig.i1(false)

        val api = c1.a_2.f0()
        x0.a_2.c().e(AppInitializer.getContext(), api)
        api.H0(AppInitializer.getContext(), appConfig)
    }

    fun initSdkAsync(channel: String?, activity: Activity?) {
        // Runs the whole init, including registering the callbacks, on a pool thread and returns
        // at once.
        ThreadPoolUtils.execute { initSdk(channel, activity) }
    }
}
