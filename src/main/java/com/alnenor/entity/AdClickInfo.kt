/*
 * Mutable record of one ad click: group, ad group and position ids, user-click, SDK-callback and
 * splash-pause times, and click-handling flags.
 */
package com.alnenor.entity

data class AdClickInfo(
    var hasUserClick: Boolean = false,
    var group: String? = null,
    var adGroup: String? = null,
    var posId: String? = null,
    var userClickTime: Long = 0,
    var sdkCallbackTime: Long = 0,
    var splashPauseTime: Long = 0,
    var openedOtherActivity: Boolean = false,
    var isSdkClickCalled: Boolean = false,
    var typeId: String? = null,
    var splashType: Int = 0
)
