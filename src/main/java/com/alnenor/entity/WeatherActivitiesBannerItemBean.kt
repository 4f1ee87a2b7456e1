/*
 * Parcelable data model for one banner activity entry: light and dark image URLs or a drawable
 * resource, text, link, activity name, voucher id and share-picture and share-map track info.
 * Mutable flags record whether its text, temperature and the item itself were already shown, plus
 * the last shown type. itemType is meant to hold one of the ITEM_TYPE constants, and priority one
 * of the PRIORITY_LEVEL constants, defaulting to the general level 0.
 */
package com.alnenor.entity

import base.ListItemModel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Description : banner 活动底层item
 *
 */

@Parcelize
data class WeatherActivitiesBannerItemBean(
    var image_dark: String?,

    var image_light: String?,

    var resDrawable: Int? = -1,

    var text: String?,

    var link: String?,

    /**
     * 分享图标题活动名字
     */
    var activity_name: String?,

    /**
     * 活动voucher item 的id
     */
    var id: String?,

    /**
     * 活动是否已经展示文案
     */
    var textIsShow: Boolean = false,

    /**
     * 活动是否已经展示标温
     */
    var tempIsShow: Boolean = false,

    /**
     * 活动item是否已经展示了一次
     */
    var isAlreadyShow: Boolean = false,

    /**
     * 上次展示的type
     */
    var lastShowType: String?,

    /**
     * 分享图的一些信息
     */
    var trackListPicItemBean: TrackItemBean? = null,
    /*
     * 分享地图的一些信息
     */
    var trackListMapItemBean: TrackItemBean? = null,

    /**
     * type
     * one_card
     * friends_card
     * flash_sale
     */
    var itemType: String?,

    /**
     * 1. 注册成功礼包 10001
     * 2. 分享点击礼包 10000
     * 3. 分享启动弹窗礼包；应用内页面等礼包 9999
     * 4. 通用类型礼包 0
     */
    var priority: Int = PRIORITY_LEVEL_NORMAL,
) : ListItemModel(), Parcelable {

    /**
     * The priority values follow the order of the priority field's list, so earlier gift kinds
     * carry larger numbers.
     */
    companion object {
        /**
         * 通用类型礼包
         */
        const val PRIORITY_LEVEL_NORMAL = 0

        /**
         * Registration-success gift, the largest value here.
         */
        const val PRIORITY_LEVEL_1 = 10001

        /**
         * Share-click gift, one below PRIORITY_LEVEL_1.
         */
        const val PRIORITY_LEVEL_2 = 10000

        /**
         * Share launch-popup or in-app page gift: 9999, still above PRIORITY_LEVEL_NORMAL (0).
         */
        const val PRIORITY_LEVEL_3 = 9999

        //cta类型
        const val ITEM_TYPE_ONE_CARD = "item_type_one_card"

        //分享浮动礼包类型
        const val ITEM_TYPE_FLASH_SALE = "item_type_flash_sale"

        //分享bannerd的类型
        const val ITEM_TYPE_FRIENDS_CARD = "item_type_friends_card"
    }
}
