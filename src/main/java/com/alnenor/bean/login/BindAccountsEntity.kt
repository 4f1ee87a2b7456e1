/*
 * Holds the platform name constants for bound third-party accounts and maps a share platform to
 * its app id from string resources; platforms other than WEIXIN, SINA and QQ get an empty string.
 */
package com.alnenor.bean.login

import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * desc 已经绑定的三方账号
 */

const val PLATFORM_WX = "weixin"
const val PLATFORM_WEIBO = "weibo"
const val PLATFORM_QQ = "qq"

fun SHARE_MEDIA.getAppId() = when (this) {
    SHARE_MEDIA.WEIXIN -> ResourceUtil.getString(R.string.wxAppId)
    SHARE_MEDIA.SINA -> ResourceUtil.getString(R.string.sinaAppId)
    SHARE_MEDIA.QQ -> ResourceUtil.getString(R.string.qqAppId)
    else -> ""
}
