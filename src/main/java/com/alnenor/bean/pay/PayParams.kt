package com.alnenor.bean.pay

import com.google.gson.annotations.SerializedName

/**
 * 创建订单参数
 * @param channel 渠道
 * @param uuid 设备Id
 * @param amount 金额
 * @param lonLat 经纬度
 * @param userId 用户Id
 * @param orderName  订单名称
 * @param payChannel 支付渠道
 */
class PayParams(
    val version: String?, val channel: String, val sign: String, val uuid: String,
    val message: String?, val amount: Int, @SerializedName("lonlat") val lonLat: String?,
    @SerializedName("ostype") val osType: String, @SerializedName("user_id") val userId: String,
    @SerializedName("app_name") val appName: String, @SerializedName("pay_channel") val payChannel: String,
    @SerializedName("order_name") val orderName: String?, @SerializedName("support_demand_id") val supportDemandId: String
)
