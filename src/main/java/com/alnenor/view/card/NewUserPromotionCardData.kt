package com.alnenor.view.card

import com.alnenor.entity.Product

/**
 * @desc: 新客营销卡片
 */
data class NewUserPromotionCardData(
    val productList: List<Product>? = null,
    val mapType: Int? = null,
    val displayTime: Int? = null
)
