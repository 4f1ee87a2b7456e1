/*
 * Holds one device's subscription settings as read-only values: the location (adcode, address,
 * latlng), the reminder times, the per-kind notify switches, and device details such as brand,
 * ostype and reg_id.
 */
package com.alnenor.entity

import com.alnenor.entity.leaf.Latlng

class SubscribesTimeEntity(
    val adcode:Int,
    val address:String,
    val alert_notify:Boolean,
    val brand:String,
    val earthquake_notify:Boolean,
    val evening_remind_time:String,
    val forecast_source:Int,
    val latlng:Latlng,
    val morning_remind_time:String,
    val next_week_notify:Any,
    val ostype:String,
    val rain_notify:Boolean,
    val reg_id:String,
    val timezone:String,
    val tmp_notify:Boolean,
    val typh_notify:Boolean,
    val unit:String,
    val weather_remind:Boolean,
    val wind_notify:Boolean
)
