/*
 * Holds values a web page can update; isShareEnable defaults to -1 and is a plain Java field.
 */
package com.alnenor.entity

import kotlin.jvm.JvmField

class WebUpdateActionInfo(
    var title: String?,
    @JvmField var isShareEnable: Int = -1,
    var paste: String?,
    var trackEvent: WebTrackEvent? = null,
    var showInvitedLayout: Int?,
    var showNavBarAlpha: Int?,
)
