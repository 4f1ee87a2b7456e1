package com.alnenor.bean.home

import com.google.gson.annotations.SerializedName

/** The card order config: the home page's cards, the map page's cards and the search suggestions. */
data class CardOrderEntity(
    @SerializedName("display_orders") val displayOrders: List<InnerCardOrderEntity>? = null,
    @SerializedName("hidden_orders") val hiddenOrders: List<InnerCardOrderEntity>? = null,
    @SerializedName("suggestions") val suggestions: List<SearchSuggestionsEntity>? = null,
)
