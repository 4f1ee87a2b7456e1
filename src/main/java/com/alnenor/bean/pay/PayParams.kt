package com.alnenor.bean.pay

import com.google.gson.annotations.SerializedName as c_2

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
    val message: String?, val amount: Int, @c_2("lonlat") val lonLat: String?,
    @c_2("ostype") val osType: String, @c_2("user_id") val userId: String,
    @c_2("app_name") val appName: String, @c_2("pay_channel") val payChannel: String,
    @c_2("order_name") val orderName: String?, @c_2("support_demand_id") val supportDemandId: String
)
