/*
 * Sets up an analytics SDK with deferred deep-link and attribution callbacks, then sets up a
 * second, separate API instance. initSdk builds the config and registers the listeners before
 * calling AppLog.init. The callbacks write the results into shared fields on AppInitializer: the
 * pending deep link, the device id, the home tab key and the pendingRefreshP flag. A changed
 * device id is also posted on the "huo_shan_did" LiveEventBus channel. initSdkAsync runs the same
 * sequence on a pool thread.
 */
package sdkinit

import android.app.Activity
import android.text.TextUtils
import app.AppInitializer
import app.api.ALinkListener
import app.api.AppConfig2
import app.api.AppLog
import app.api.DataObserver
import app.api.Picker
import app.api.UriConfig
import com.privovel.log.CyLogger
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ThreadPoolUtils
import convert.ConvertSdk
import org.json.JSONException
import org.json.JSONObject

object SdkInitializer {
    fun initSdk(channel: String?, activity: Activity?) {
        var channel = channel

        // A null channel falls back to "official". Both the main and the secondary config use the
        // resolved value.
        if (channel == null) {
            channel = "official"
        }
        val appConfig = AppConfig2("YOUR_APP_ID", channel)
        appConfig.setUriConfig(UriConfig.createByDomain("https://gather.example", null))
        appConfig.setPicker(Picker(AppInitializer.getApplicationCtx(), appConfig))
        appConfig.setAbEnable(true)
        appConfig.setLogEnable(true)
        appConfig.setAutoTrackEnabled(true)
        AppLog.setEncryptEnabled(true)
        appConfig.setH5BridgeEnable(true)
        appConfig.setImeiEnable(false)

        appConfig.setH5CollectEnable(false)

        appConfig.enableDeferredALink()
        // Both callbacks write to AppInitializer.pendingDeeplink, so whichever arrives last wins.
        AppLog.setALinkListener(object : ALinkListener {
            override fun onALinkData(jsonObject: JSONObject?, throwable: Exception?) {
                try {
                    // optString returns an empty string when the key is absent, so a reply without
                    // it still overwrites any earlier value.
                    AppInitializer.pendingDeeplink = (jsonObject?.optString("deeplink_value"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onAttributionData(jsonObject: JSONObject?, throwable: Exception?) {
                jsonObject?.run {
                    LogUtils.logDebug("alink", "onAttributionData:$jsonObject")
                    // Attribution data is only used when the object is non-null; its "tr_param1"
                    // value becomes the pending deep link.
                    AppInitializer.pendingDeeplink = (jsonObject.optString("tr_param1"))
                }
            }

            override fun onError(throwable: Exception?) {

            }

        })
        // Both listeners are registered before AppLog.init below, so they are already in place
        // when init runs.
        AppLog.addDataObserver(object : DataObserver {
            override fun onIdLoaded(did: String, iid: String, ssid: String) {
                LogUtils.logDebug("AppLog", "onIdLoaded did=$did;iid=$iid;ssid=$ssid")
                LogUtils.logDebug("AppLog", "onIdLoaded s=" + AppLog.getDeviceId())
                // Empty ids are ignored. A non-empty one is stored, broadcast to observers, and
                // added to the log header along with ssid and the device id read from AppUtils.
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

            override fun onRemoteAbConfigGet(b: Boolean, jsonObject: JSONObject) {
                LogUtils.logDebug("AppLog", "onRemoteAbConfigGet did=" + AppLog.getDeviceId())
                LogUtils.logDebug("AppLog", "onRemoteAbConfigGetb=$b" + "jsonObject=$jsonObject")
                // Fallback when no non-empty did has been stored yet: AppLog.getDeviceId() is used if it is
                // non-empty.
                if (AppInitializer.huoShanDid.length == 0 && AppLog.getDeviceId().isNotEmpty()) {
                    AppInitializer.huoShanDid = (AppLog.getDeviceId())
                    LiveEventBus.get().with("huo_shan_did").postValue(AppLog.getDeviceId())
                }
                // The home tab variant is taken only while homeTabKey is empty.
                // initCallback.onComplete fires only on the call that fills it, and is skipped if
                // no callback is set.
                if (TextUtils.isEmpty(AppInitializer.homeTabKey)) {
                    AppInitializer.homeTabKey = (AbTestUtils.getHomeTabbarVariant())
                    AppInitializer.initCallback?.onComplete()
                }
                // Unlike homeTabKey, this flag is refreshed on every AB config reply.
                AppInitializer.pendingRefreshP = AbTestUtils.isAndroidNewAdRewardVideo()
            }

            override fun onRemoteIdGet(
                b: Boolean,
                oldDid: String?,
                newDid: String,
                oldIid: String,
                newIid: String,
                oldSsid: String,
                newSsid: String
            ) {
                // Posts only when the new id is non-empty and differs from the stored one, so
                // repeated replies with the same id do not re-broadcast.
                if (newDid.isNotEmpty() && AppInitializer.huoShanDid != newDid) {
                    AppInitializer.huoShanDid = (newDid)
                    LiveEventBus.get().with("huo_shan_did").postValue(newDid)
                }
            }

            override fun onAbVidsChange(s: String, s1: String) {
                LogUtils.logDebug("AppLog", "onAbVidsChanges=$s" + "s1=$s1")
            }

            override fun onRemoteConfigGet(b: Boolean, jsonObject: JSONObject?) {
                LogUtils.logDebug("AppLog", "onRemoteConfigGetb=$b" + "jsonObject=$jsonObject")
            }

        })

        // The activity is passed to init only while it is still alive; otherwise the overload
        // without an activity is used.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            AppLog.init(AppInitializer.getContext(), appConfig)
        }else{
            AppLog.init(AppInitializer.getContext(), appConfig, activity);
        }
        // The secondary instance is set up right after the main init, on the same thread.
        initSecondarySdk(channel!!)
    }

    fun initSecondarySdk(channel: String) {
        val appConfig = AppConfig2("YOUR_SECONDARY_APP_ID", channel)
        // This instance neither starts automatically nor tracks events on its own.
        appConfig.setProcess(0)
        appConfig.setAutoStart(false)
        appConfig.setAutoTrackEnabled(false)
        appConfig.setTrackEventEnabled(false)
        AppLog.setEncryptEnabled(true)
        appConfig.setImeiEnable(false)

        // createApi gives an instance separate from the static AppLog. ConvertSdk receives it
        // before api.init configures it.
        val api = AppLog.createApi()
        ConvertSdk.getInstance().init(AppInitializer.getContext(), api)
        api.init(AppInitializer.getContext(), appConfig)
    }

    fun initSdkAsync(channel: String?, activity: Activity?) {
        // Returns at once; the whole initSdk sequence, including the listener registration, runs
        // on a pool thread.
        ThreadPoolUtils.execute { initSdk(channel, activity) }
    }
}
