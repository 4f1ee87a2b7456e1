package com.alnenor.entity

/** A reminder shown in the "me" tab's renewal carousel (an auto-renewal date or an SVIP expiry). */
interface DisplayNotiInfo {
    var displayTips: String
    val displayText: String
        get() = displayTips
}
