/*
 * Handles a tap on a renewal notice or on VIP info. A RenewalNotiInfo opens a fixed auto-renewal
 * agreement page in the web activity, a VipInfo opens the VIP center, and any other value opens
 * nothing. For renewal info it then sends a tracking event with the member type and the formatted
 * renewal time. The calendar and the formatter are kept in fields and reused on every call.
 */
package com.alnenor.container.mine.presenter

import android.content.Context
import android.content.Intent
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.RenewalNotiInfo
import com.alnenor.entity.VipInfo
import com.alnenor.huawei.R
import com.alnenor.util.TrackEventHelper
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ExpireBuyVipPresenter {
    /**
     * One shared instance. Each tracking call overwrites its time before formatting.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Year, month, day, hour, minute and second in the device's default locale.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy.MM.dd.HH:mm:ss", Locale.getDefault())
    }

    fun handleRenewalClick(
        context: Context,
        data: Any,
    ) {
        // 直接打开网页
        if (data is RenewalNotiInfo) {
            context.startActivity(
                Intent(context, AdWebviewActivity::class.java).apply {
                    putExtra("targetUrl", "https://cdn-web.vendor.example/flying-blade/formal/pages/weather/agreement/zh-cn/auto_renewal_android.html")
                    putExtra("openFrom", "protocol")
                    putExtra("title", context.getString(R.string.auto_renewal_protocol))
                },
            )
        } else if (data is VipInfo) {
            VipCenterHelper.openVipCenter(context)
        }
        // Navigation has already happened by this point, so a failure while building or sending
        // the event is only printed.
        try {
            if (data is RenewalNotiInfo) {
                // autoRenewalTime is in seconds and the Calendar needs milliseconds, so 1700000000
                // becomes 1700000000000.
                calendar.timeInMillis = data.autoRenewalTime * 1000
                val timeText = dateFormat.format(calendar.time)
                val params = JSONObject().apply {
                    // Joins the renewal type and the VIP type with an underscore, so types 1 and 2
                    // give "1_2".
                    put("member_type", "${data.autoRenewalType}_${data.vipType}")
                    put("time", timeText)
                }
                TrackEventHelper.trackEventJson("subscribe_description_click", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
