/*
 * Persists the signed-in user's profile, tokens and membership expiry times as a Room row in
 * user_info, and derives membership state and display text from them. setInfo fills the fields
 * from a server UserInfoEntity, normalizing the phone number and recording the server time, then
 * starts a daily-login report. Expiry values are handled as epoch seconds: they are multiplied by
 * 1000 before any millisecond comparison. Day counts and isExpire measure svip_expired_at against
 * serverTime, while isVIP measures against the device clock.
 */
package com.alnenor.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import analytics.LoginAnalytics
import app.AppInitializer
import com.alnenor.bean.login.DetailVipInfo
import com.alnenor.bean.login.UserInfoEntity
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.extension.parseLong
import com.alnenor.huawei.R

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil

@Keep
@Entity(tableName = "user_info")
class UserInfo : Serializable {
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Int? = null

    //用户id
    @ColumnInfo(name = "uuid")
    @JvmField
    var uuid: String? = null

    //用户名
    @ColumnInfo(name = "name")
    @JvmField
    var name: String? = null

    //手机号
    @ColumnInfo(name = "phoneNumb")
    var phoneNumb: String? = null

    //头像
    @ColumnInfo(name = "avatar")
    @JvmField
    var avatar: String? = null

    // 验证token
    @ColumnInfo(name = "token")
    @JvmField
    var token: String? = null

    // 登陆时的refresh_token
    @ColumnInfo(name = "refreshToken")
    var refreshToken: String? = null

    // 登陆时的refresh_token过期时间
    @ColumnInfo(name = "refreshTokenExpireTime")
    var accessTokenExpireTime: Long = 0L

    // 会员过期日期
    @ColumnInfo(name = "vip_expired_at")
    @JvmField
    var vip_expired_at = 0L

    // svip会员过期日期
    @ColumnInfo(name = "svip_expired_at")
    @JvmField
    var svip_expired_at = 0L

    /**
     * True when the server sent a positive vip expiry; getExpireDescByType reads it to choose its
     * "-" branch.
     */
    @ColumnInfo(name = "isVipIgnoreTime")
    var isVipIgnoreTime = false

    @ColumnInfo(name = "isSvipIgnoreTime")
    var isSvipIgnoreTime = false

    // 服务器时间
    @ColumnInfo(name = "serverTime")
    var serverTime = 0L
        get() {
            // A stored 0 reads as the current local time in seconds, so day counts never subtract
            // from zero.
            return when (field) {
                0L -> System.currentTimeMillis() / 1000 // 如果为0则用本地时钟
                else -> field
            }
        }


    //是否为游客:true 游客
    @ColumnInfo(name = "isVisitor")
    var isVisitor: Boolean = false

    /**
     * 用户登陆信息的更新
     */
//登陆状态 0未登录,1 已登录
    @ColumnInfo(name = "isLogin")
    @get:JvmName("getIsLogin")
    @set:JvmName("setIsLogin")
    var isLogin = 0

    //注册时间
    @ColumnInfo(name = "createTime")
    var createTime = 0L

    //是否自动续费
    @ColumnInfo(name = "isAutoRenewal")
    var isAutoRenewal = false

    /**
     * Not stored by Room, so it stays null on rows loaded from the database until setInfo runs on
     * that instance.
     */
    @Ignore
    var vipInfo: DetailVipInfo? = null

    /**
     * Any nonzero state counts as logged in.
     */
    fun isLogin(): Boolean {
        return isLogin != 0
    }

    /**
     * Rounds partial days up: 1.2 days gives 2, and -0.5 gives 0.
     */
    fun getExpiredDay(): Int {
        return ceil((getExpiredDayDouble())).toInt()
    }

    /**
     * Only svip is counted: an expiry 172800 seconds after serverTime gives 2.0, and a past expiry
     * gives a negative value.
     */
    fun getExpiredDayDouble(): Double {
        return ((svip_expired_at - serverTime) / 86400.0)
    }

    /**
     * The JVM name keeps this getter from clashing with getExpiredDayDouble().
     */
    val expiredDayDouble: Double
        @JvmName("expiredDayDoubleValue") get() = getExpiredDayDouble()

    /**
     * Missing nested objects leave the matching fields null, 0 or false rather than failing.
     */
    fun setInfo(userInfoEntity: UserInfoEntity) {

        uuid = userInfoEntity.user?.id
        // 手机号的特殊处理, response 有 +86 无+86 未知格式
        val num = userInfoEntity.user?.phoneNum
        // "+86 123" becomes "123": everything before the first space is dropped and the rest is
        // trimmed.
        phoneNumb = if (num?.contains(" ") == true && num.startsWith("+")) {
            num.substring(num.indexOf(" ")).trim()
        } else if (num?.startsWith("+86") == true) {
            // Every "+86" occurrence is removed, so "+86123" becomes "123".
            num.replace("+86", "")
        } else {
            num
        }
        name = userInfoEntity.user?.name
        avatar = userInfoEntity.userInfo?.avatar
        isVipIgnoreTime = userInfoEntity.vipInfo?.vip?.expiresAtMillis.orZero() > 0
        isSvipIgnoreTime = userInfoEntity.vipInfo?.svip?.expiresAtMillis.orZero() > 0
        vip_expired_at = userInfoEntity.vipInfo?.vip?.expiresAtMillis.orZero()
        svip_expired_at = userInfoEntity.vipInfo?.svip?.expiresAtMillis.orZero()
        // Both an unparsable value and a missing value fall back to the local clock in seconds.
        this.serverTime =
            userInfoEntity.vipInfo?.serverTime?.parseLong(System.currentTimeMillis() / 1000)
                ?: (System.currentTimeMillis() / 1000)
        // True if either tier auto-renews.
        isAutoRenewal =
            userInfoEntity.vipInfo?.vip?.isAutoRenewal.orFalse() or userInfoEntity.vipInfo?.svip?.isAutoRenewal.orFalse()
        vipInfo = userInfoEntity.vipInfo // 赋值详情
        // A missing creation time stores 0.
        createTime = userInfoEntity.user?.createdAt?.toLong().orZero()
        // Reported on every setInfo call.
        LoginAnalytics.reportDailyLoginAsync()
    }

    //return expire_at in yyyy.MM.dd format
    fun getExpireDescByType(vip_type: String): String {
        // Formats with the device's default locale and time zone.
        val dateFormatter = SimpleDateFormat("yyyy.MM.dd")
        var endAt = 0L
        var isIgnoreTime: Boolean = false
        // Matching ignores case. Any other type leaves endAt at 0 and falls through to the last
        // branch.
        if (vip_type.equals("vip", true)) {
            endAt = vip_expired_at.orZero()
            isIgnoreTime = isVipIgnoreTime
        } else if (vip_type.equals("svip", true)) {
            endAt = svip_expired_at.orZero()
            isIgnoreTime = isSvipIgnoreTime
        }
        // 超过该时间视为永久会员
        return if (endAt >= 4701859200L) {
            AppInitializer.getContext().resources.getString(R.string.forever_vip)
        } else if (isIgnoreTime) {
            // A zero expiry shows "-" instead of a date.
            if (endAt == 0L) "-" else {
                // Seconds are converted to milliseconds for Date.
                val formatEndTime = dateFormatter.format(Date(endAt * 1000))
                String.format(
                    AppInitializer.getContext().resources.getString(R.string.expire_date_format),
                    formatEndTime
                )
            }
        } else {
            val formatEndTime = dateFormatter.format(Date(endAt * 1000))
            String.format(
                AppInitializer.getContext().resources.getString(R.string.expire_date_format),
                formatEndTime
            )
        }
    }

    /**
     * Looks only at svip. An expiry equal to serverTime still counts as not expired.
     */
    fun isExpire(): Boolean {
        return svip_expired_at < serverTime
    }

    /**
     * These are mutable, and isSvipReal and isVipReal pass them to isVIP, so reassigning them
     * changes which branch matches.
     */
    companion object {
        var VIP_TYPE_VIP: String = "vip"
        var VIP_TYPE_SVIP: String = "svip"
    }

    /**
     * 是否是VIP会员
     */
    fun isVIP(vipType: String): Boolean {
        // An unknown type yields 0, which always returns false.
        val endTime: Long = if (vipType.equals("vip", true)) {
            vip_expired_at.orZero()
        } else if (vipType.equals("svip", true)) {
            svip_expired_at.orZero()
        } else {
            0
        }
        // Uses the device clock rather than serverTime. An end time of 100 seconds becomes 100000
        // ms.
        return endTime * 1000 > System.currentTimeMillis()
    }

    /**
     * 是否是SVIP会员
     */
    val isSvipReal: Boolean
        get() = isVIP(VIP_TYPE_SVIP)

    /**
     * 是否是VIP会员
     */
    val isVipReal: Boolean
        get() = isVIP(VIP_TYPE_VIP) || isVIP(VIP_TYPE_SVIP)
}
