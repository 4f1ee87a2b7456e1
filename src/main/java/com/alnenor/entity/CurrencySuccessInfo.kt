package com.alnenor.entity

/** One paid order as reported by the standard purchase event (PayStdEvents). */
class CurrencySuccessInfo {
    var goodsName: String? = null
    var amountName: String? = null
    var price: String? = null
    var goodCount: Int = 0
    var amount: Int = 0
    var firstType: String? = null
    var secondType: String? = null
    var thirdType: String? = null
    var fourType: String? = null
    var goodsCode: String? = null
    var discountValue: String? = null
    var payType: String? = null
    var createTime: String? = null
    var planID: String? = null
}
