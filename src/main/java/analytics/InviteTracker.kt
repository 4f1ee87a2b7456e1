/*
 * Sends invite analytics events through trackEventWithAttributesSimple, which takes no Context.
 * The share event reports the channel and page name as given. The title-bar click and show events
 * reduce a boolean to page_name "pic" or "map".
 */
package analytics

import com.alnenor.util.TrackEventHelper

/**
 * 邀请码相关埋点统一封装
 *
 * 包含邀请码分享、导航栏点击/展示等追踪方法
 */
object InviteTracker {
    
    /**
     * 跟踪邀请码分享事件
     * @param shareWay 分享渠道
     * @param pageId 来源页面
     */
    fun trackInviteShare(shareWay: String, pageId: String) {
        val params = HashMap<String, String?>().apply {
            put("share_channel", shareWay)
            put("page_name", pageId)
        }
        TrackEventHelper.trackEventWithAttributesSimple("InviteSVIP_Click", params)
    }
    
    /**
     * 跟踪导航栏nvite点击事件
     * @param isPicPage 是否为图片页
     */
    fun trackNviteClick(isPicPage: Boolean) {
        val params = HashMap<String, String?>().apply {
            // There are only two outcomes, so any page that is not the picture page,
            // isPicPage=false, is reported as "map".
            put("page_name", if (isPicPage) "pic" else "map")
        }
        TrackEventHelper.trackEventWithAttributesSimple("titlebar_nvitev2_click", params)
    }
    
    /**
     * 跟踪导航栏nvite展示事件
     * @param isPicPage 是否为图片页
     */
    fun trackNviteShow(isPicPage: Boolean) {
        val params = HashMap<String, String?>().apply {
            put("page_name", if (isPicPage) "pic" else "map")
        }
        TrackEventHelper.trackEventWithAttributesSimple("titlebar_nvitev2_show", params)
    }
}
