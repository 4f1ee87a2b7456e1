package com.alnenor.bean.home

import com.google.gson.annotations.SerializedName

/**
 * One card of the server's card order: displayState 0 shown, 1 hidden, 2 locked.
 */
data class InnerCardOrderEntity(
    @SerializedName("card_id") val cardId: String? = null,
    @SerializedName("display_state") val displayState: Int = 0,
    @SerializedName("enabled") val isEnabled: Boolean = true,
    @SerializedName("removable") val isRemovable: Boolean = true,
    @SerializedName("ad_code") var adCode: String = "",
) {
}
