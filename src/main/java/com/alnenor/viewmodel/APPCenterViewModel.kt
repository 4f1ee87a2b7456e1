/*
 * Decides which app-center banner and which renewal or expiry notices to show, and publishes each
 * through LiveData. Banners are fetched once over ApiClient and kept in cachedBannerInfos. Each
 * later handleBannerStrategy call filters that cache again for the current user. The disable flag
 * in AppStatusDao, written by closeBanner, stops further banner updates. Renewal notices come from
 * one OkHttp call whose response merges an SVIP expiry notice with auto-renewals due within five
 * days.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common.UrlConfig
import com.google.gson.Gson
import com.alnenor.entity.BannerInfo
import com.alnenor.entity.DisplayNotiInfo
import com.alnenor.entity.RenewalNotiInfo
import com.alnenor.entity.UserInfo
import com.alnenor.entity.VipInfoResp
import com.alnenor.network.ApiClient
import com.alnenor.network.ApiClient2
import com.alnenor.popwindow.SvipExpireDialog
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import dao.AppStatusDao
import flags.FeatureFlags
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import org.json.JSONObject

class APPCenterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 广告数据
     */
    val bannerInfo = MutableLiveData<BannerInfo?>()
    /**
     * Set only after a successful parse in getBannerInfo; a response without an activities array
     * leaves it null, so the next call requests again.
     */
    var cachedBannerInfos: List<BannerInfo>? = null

    val appStatusDao = AppStatusDao()


    /**
     * 续费提醒数据
     */
    val renewalNotiInfos = MutableLiveData<List<DisplayNotiInfo>?>()

    /**
     * Read once when the ViewModel is built; with the default 0 the elapsed time equals
     * currentTimeMillis, so a temporary banner stays hidden unless displayTime exceeds that many
     * days.
     */
    private val installTime = PreferenceStore.getInstance().get("KEY_INSTALL_TIME", 0L)

    /**
     * Returns null only when renewalInfos is null; otherwise it returns a list, which is empty
     * when isDisplay is false or no renewal is due.
     */
    private fun getDisplayNotis(resp: VipInfoResp): List<RenewalNotiInfo>? {
        val responseRenewals = resp.renewalInfos
        responseRenewals?.let { renewals ->
            val displayRenewals = arrayListOf<RenewalNotiInfo>()
            renewals
                .filter {
                    // Keeps a renewal whose autoRenewalTime lies after serverTime by at most
                    // 5*24*60*60 = 432000, five days when both are seconds; a gap of 86400 passes,
                    // while 0 or 500000 does not.
                    resp.isDisplay &&
                            (it.autoRenewalTime - resp.serverTime <= 5 * 24 * 60 * 60) &&
                            (it.autoRenewalTime - resp.serverTime) > 0
                }
                .forEach {
                    displayRenewals.add(it)
                }

            return displayRenewals
        }
        return null
    }

    private fun parseBannerInfo(bannerList: List<BannerInfo>?, userInfo: UserInfo?) {
        try {
            // A null or empty list clears the banner; only the first entry is ever considered.
            if (bannerList == null || bannerList.isEmpty()) {
                bannerInfo.value = (null)
                return
            }

            val bannerInfo = bannerList[0]
            // When the stored flag is anything but "0", including a null status, the method
            // returns without touching the LiveData, so the current value stays.
            if (appStatusDao.getStatus("KEY_APP_CENTER_BANNER_DISABLE", "0")?.value != "0") {
                return
            }

            // A missing user counts as VIP, so a userType 1 banner is hidden for it.
            val isVip = userInfo?.isVipReal ?: true
            val enableShow = when (bannerInfo.userType) {
                1 -> !isVip
                2 -> isVip
                else -> true
            }
            if (!enableShow) {
                this.bannerInfo.value = (null)
                return
            }
            // A negative displayTime shows the banner permanently and a positive one shows it for
            // that many days after install, e.g. 3 gives 3*3600*24*1000 = 259200000 ms; 0 falls
            // through to clearing.
            if (bannerInfo.displayTime < 0) {//长期显示
                this.bannerInfo.value = (bannerInfo)
                return
            } else if (bannerInfo.displayTime > 0) {//临时显示
                if (System.currentTimeMillis() - installTime < bannerInfo.displayTime * 3600L * 24 * 1000) {
                    this.bannerInfo.value = (bannerInfo)
                    return
                }
            }
            this.bannerInfo.value = (null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeBanner() {
        // Persisting "1" makes every later parseBannerInfo call return at the disable check.
        appStatusDao.save("KEY_APP_CENTER_BANNER_DISABLE", "1")
        bannerInfo.value = (null)
    }

    fun handleBannerStrategy(userInfo: UserInfo?) {
        // A cached list, even an empty one, is filtered again for the given user instead of being
        // requested again.
        cachedBannerInfos?.let {
            parseBannerInfo(it, userInfo)
            return
        }
        getBannerInfo(userInfo)
    }

    private fun getBannerInfo(userInfo: UserInfo?) {
        val url: String = UrlConfig.buildRequestQuery("A05", null)
        ApiClient.getAsync(url, object : ApiClient.ApiCallback() {
            override fun onSuccess(response: JSONObject?) {
                try {
                    AppLog.logDebug("banner", "json : $response")
                    val jsonArray = response?.optJSONArray("activities")
                    if (jsonArray != null && jsonArray.toString().isNotEmpty()) {
                        val listType: Type = BannerListTypeToken().type
                        val bannerList = Gson().fromJson<List<BannerInfo>>(jsonArray.toString(), listType)
                        // Cached before filtering, so a later user change can be filtered again
                        // without another request.
                        cachedBannerInfos = bannerList
                        AppLog.logDebug("banner", "bannerList : $bannerList")
                        parseBannerInfo(bannerList, userInfo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun getRenewalNotiInfos(userId: String) {
        val url: String = UrlConfig.vipInfoUrl
        val headersBuilder = okhttp3.Headers.Builder()
        headersBuilder.add("App-Name", "weather")
        headersBuilder.add("Cy-User-Id", UserManager.getInstance().token)
        val headers: Headers = headersBuilder.build()
        // OkHttp runs these callbacks off the main thread, hence postValue rather than setting
        // value.
        ApiClient2.getInstance().newGetCallWithHeaders(url, headers).enqueue(object : Callback {
            // A network failure clears any notices with null.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                postNullRenewal()
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                try {
                    // An unparseable body throws into the catch and an empty body yields null;
                    // both end in a null post.
                    val responseData: VipInfoResp? =
                        Gson().fromJson(response.body?.string(), VipInfoRespTypeToken().type)
                    responseData?.let {
                        val displayNotis = arrayListOf<DisplayNotiInfo>()
                        // expireDay is filled in from serverTime and expireTime before the test.
                        // The SVIP notice is kept only when the feature flag is on, it does not
                        // auto-renew, its expiry is still ahead and at most 7 days remain; 3 days
                        // left qualifies, 8 does not.
                        displayNotis.addAll(
                            it.svipInfo?.apply { expireDay = SvipExpireDialog.daysBetween(it.serverTime, expireTime)}?.let { svip ->
                                if (FeatureFlags.expireNoticeEnabled&&
                                    !svip.isAutoRenewal &&
                                    svip.expireTime > it.serverTime&&
                                    svip.expireDay <= 7
                                ) listOf(svip) else null
                            } ?: emptyList()
                        )
                        // Due renewals are added after the SVIP notice, so that notice comes first
                        // when present.
                        displayNotis.addAll(getDisplayNotis(it) ?: emptyList())
                        // Observers see null, not an empty list, when nothing qualifies.
                        if (displayNotis.isEmpty()) {
                            postNullRenewal()
                        } else {
                            renewalNotiInfos.postValue(displayNotis)
                        }
                        return
                    }
                    postNullRenewal()
                } catch (e: Exception) {
                    e.printStackTrace()
                    postNullRenewal()
                }
            }

            private fun postNullRenewal() {
                renewalNotiInfos.postValue(null)
            }
        })
    }
}
