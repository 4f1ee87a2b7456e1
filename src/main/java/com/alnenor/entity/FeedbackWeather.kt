/*
 * Describes one weather feedback option with its message codes and icon; options may nest through
 * subTypes.
 */
package com.alnenor.entity

//用于反馈天气选择和展示
data class FeedbackWeather(
        //类型名
        val name: String,
        //类型图标
        val iconResId: Int,
        //一级类型消息码
        val mainInfoCode: Byte,
        //二级类型消息码
        val subInfoCode: Byte,
        //二级类型消息描述码
        val subInfoLevel: Byte,
        //子级列表，可为null
        var subTypes: ArrayList<FeedbackWeather>? = null,
        //是否被选中
        var isSelect: Boolean = false,
        //用于数据跟踪的标签
        var trackTag: String = ""
){
        /**
         * An empty subTypes list still counts as not null here.
         */
        fun isSubTypesNull() = subTypes == null
}
