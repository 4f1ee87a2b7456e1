@file:JvmName("PayResultInfoKt")

package com.alnenor.entity

/**
 * The pay_type reported for a finished payment: payChannel 1 is "Alipay", 2 is "Weixin" (the
 * names the cancel event sends); anything else, or no result, is empty.
 */
fun payType(payResultInfo: PayResultInfo?): String = when (payResultInfo?.payChannel) {
    1 -> "Alipay"
    2 -> "Weixin"
    else -> ""
}
