/*
 * Keeps a side activity banner of up to five items, held as the item list of the first activity in
 * currentBannerInfo, and publishes that activity through realBannerItemInfo. The one card, flash
 * sale and friend card entry points each add, update or remove the item of their type, and every
 * change ends in setSideActivitiesConfig, which publishes the config, resets tracking beans, trims
 * the list and may insert a one card item. Inserted items are ordered by a fixed priority per
 * type, so one card sorts ahead of flash sale, which sorts ahead of friend card. The item lists
 * are edited in place, so the object held in currentBannerInfo is the one that gets changed. The
 * flash sale check posts through BackgroundTaskExecutor twice: once to decide and once to apply
 * the decision.
 */
package com.alnenor.container.activities.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppInitializer
import com.alnenor.entity.Product
import com.alnenor.entity.TrackItemBean
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.entity.WeatherActivitiesBannerItemBean
import com.alnenor.entity.WeatherActivitiesBannerItemInfo
import com.alnenor.huawei.R
import com.alnenor.service.UserCenterService
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import dao.AppStatusDao

class SlideBannerActivitiesViewModel : ViewModel() {

    var isChanging = false
    /**
     * Whole banner config; only the items of activities[0] are ever read or changed here.
     */
    var currentBannerInfo = MutableLiveData<WeatherActivitiesBannerInfo?>()
    /**
     * The normalized first activity of currentBannerInfo, or null when there is no config, no
     * activity or no item.
     */
    var realBannerItemInfo = MutableLiveData<WeatherActivitiesBannerItemInfo?>()
    /**
     * Product for the flash sale dialog; set to null when no product could be found.
     */
    var showFlashSaleDialogProduct = MutableLiveData<Product?>()
    var currentBannerList: List<WeatherActivitiesBannerItemBean> = emptyList()
    var isOnClickCollapsedToExpanded = false
    var isInit = true
    var isSetStateByScrollAction = false
    var isOneActionFirst = false
    var isBannerDown = false
    var oneTimeStateChanged = false //  一次性状态变化

    private fun createWeatherActivitiesBannerItemBean(
        itemTypeName: String,
        iconShowResourceId: Pair<Boolean, Int>?,
        resDrawable: Int?,
        friendInviteCode: String = "",
        hintName: String = ""
    ): WeatherActivitiesBannerItemBean {
        // The one card takes its drawable from the pair's second value and ignores resDrawable.
        // Every other type uses resDrawable, so a one card built from Pair(true, X) gets X even
        // when resDrawable is null.
        val targetTypeResDrawable = if (itemTypeName == "item_type_one_card") {
            iconShowResourceId?.second
        } else {
            resDrawable
        }
        // insertItemAtFirstPosition sorts by this value in descending order: one card (10001),
        // then flash sale (10000), then friend card (9999), then any other type (0).
        val priority = when (itemTypeName) {
            "item_type_friends_card" -> 9999
            "item_type_one_card" -> 10001
            "item_type_flash_sale" -> 10000
            else -> 0
        }
        // hintName and friendInviteCode are passed by position as the fourth and fifth arguments,
        // so their order must match the bean's constructor.
        val itemBean = WeatherActivitiesBannerItemBean(
            "",
            "",
            targetTypeResDrawable,
            hintName,
            friendInviteCode,
            "",
            "",
            lastShowType = "",
            trackListPicItemBean = null,
            trackListMapItemBean = null,
            itemType = itemTypeName,
            priority = priority
        )
        return itemBean
    }

    /**
     * Replaces currentBannerInfo with a new config holding one activity with one item. Callers use
     * it only when no items exist, and merging is off, so no old items carry over.
     */
    private fun createAndSetTargetTypeInfo(
        targetItemType: String,
        iconShowResourceId: Pair<Boolean, Int>?,
        resDrawable: Int? = null,
        friendInviteCode: String = "",
        hinName: String = ""
    ) {
        val targetTypeItemBean = createWeatherActivitiesBannerItemBean(
            targetItemType,
            iconShowResourceId, resDrawable, friendInviteCode, hinName
        )
        val activitiesValue = WeatherActivitiesBannerItemInfo(items = mutableListOf(targetTypeItemBean))
        val weatherActivitiesBannerInfo = WeatherActivitiesBannerInfo(activities = mutableListOf(activitiesValue))
        setSideActivitiesConfig(weatherActivitiesBannerInfo, iconShowResourceId, false)
    }

    /**
     * A null pair does nothing. first == true shows the one card with the drawable in second;
     * false removes the first one card item.
     */
    fun setOneCardIconShowResDrawable(iconShowResourceId: Pair<Boolean, Int>?) {
        if (iconShowResourceId == null) return
        val targetItemType = "item_type_one_card"
        if (iconShowResourceId.first) {
            val currentBannerItemListInfo = currentBannerInfo.value?.activities
            //  页面上没有任何活动数据时，重新创建活动数据
            if (currentBannerItemListInfo.isNullOrEmpty() || currentBannerItemListInfo[0].items.isEmpty()) {
                createAndSetTargetTypeInfo(
                    targetItemType, iconShowResourceId
                )
                return
            }
            val currentBannerItemList = currentBannerItemListInfo[0].items
            val targetTypeFirstItemBean = findFirstItem(currentBannerItemList, targetItemType)
            //  列表中没有该类型活动时，新增一条
            if (targetTypeFirstItemBean == null) {
                findTargetTypeNoExistAction(
                    currentBannerItemList, targetItemType, iconShowResourceId, null
                )
                return
            }
            //  列表中有该类型活动时，直接修改活动数据(仅修改show的情况，不修改隐藏)
            if (targetTypeFirstItemBean.resDrawable != iconShowResourceId.second) {
                targetTypeFirstItemBean.resDrawable = iconShowResourceId.second
                setSideActivitiesConfig(currentBannerInfo.value, iconShowResourceId, false)
            }
        } else {
            deleteTargetTypeItem(currentBannerInfo.value, targetItemType, iconShowResourceId)
        }
    }

    /**
     * With needMerger, a null info keeps the current config. Otherwise the current first
     * activity's items are put in front of the new one's items. Example: current [A, B] merged
     * with new [C] gives [A, B, C].
     */
    fun setSideActivitiesConfig(
        info: WeatherActivitiesBannerInfo?,
        iconShowResourceId: Pair<Boolean, Int>? = null,
        needMerger: Boolean = false
    ) {
        var newConfig = info
        if (needMerger) {
            if (newConfig == null && currentBannerInfo.value != null) {
                newConfig = currentBannerInfo.value
            } else if (newConfig != null && currentBannerInfo.value != null) {
                val backItemList =
                    currentBannerInfo.value?.activities?.firstOrNull()?.items
                // Merged lists longer than five lose their tail in the trim below, so older items
                // survive ahead of newer ones.
                if (backItemList != null) newConfig.activities.firstOrNull()?.items?.addAll(
                    0,
                    backItemList
                )
            }
        }
        // The config is published first, and the normalizing below then edits that same object.
        this.currentBannerInfo.value = newConfig
        this.currentBannerInfo.value?.let {
            val bannerItemListObj = currentBannerInfo.value?.activities
            if (bannerItemListObj.isNullOrEmpty()) {
                this.realBannerItemInfo.value = null
            } else {
                val bannerItemInfo = bannerItemListObj[0]
                val itemList = bannerItemInfo.items
                if (itemList.isNotEmpty()) {
                    val itemIterator = itemList.iterator()
                    while (itemIterator.hasNext()) {
                        val itemBean = itemIterator.next()
                        // Every tracking bean that exists is replaced with a fresh
                        // TrackItemBean(false), so tracking state starts over on each publish.
                        // Null tracking beans stay null.
                        itemBean.trackListPicItemBean?.let {
                            itemBean.trackListPicItemBean = TrackItemBean(false)
                        }
                        itemBean.trackListMapItemBean?.let {
                            itemBean.trackListMapItemBean = TrackItemBean(false)
                        }
                    }
                    // Caps the list at five by dropping from the end. Example: seven items lose
                    // the last two.
                    while (itemList.size > 5) {
                        itemList.removeLast()
                    }
                    // When a one card should be shown and none is in the list, one is inserted.
                    // Its priority of 10001 sorts it to the front.
                    if (iconShowResourceId?.first == true && findFirstItem(
                            itemList,
                            "item_type_one_card"
                        ) == null
                    ) {
                        insertItemAtFirstPosition(
                            itemList,
                            createWeatherActivitiesBannerItemBean(
                                "item_type_one_card",
                                iconShowResourceId,
                                null
                            )
                        )
                        bannerItemInfo.items = itemList
                    }
                    // Observers receive the first activity only. Other activities in the config
                    // are never published.
                    this.realBannerItemInfo.value = bannerItemInfo
                } else {
                    this.realBannerItemInfo.value = null
                }
            }
        } ?: run {
            // A null config clears the published banner.
            this.realBannerItemInfo.value = null
        }
    }

    /**
     * Removes only the first item of the given type, then republishes info. If info has no items
     * or no item of that type, nothing is published.
     */
    private fun deleteTargetTypeItem(
        info: WeatherActivitiesBannerInfo?,
        targetItemType: String,
        iconShowResourceId: Pair<Boolean, Int>? = null
    ) {
        val currentBannerItemListInfo = info?.activities
        //  页面上没有任何活动数据时
        if (currentBannerItemListInfo.isNullOrEmpty() || currentBannerItemListInfo[0].items.isEmpty()) return
        val currentBannerItemList = currentBannerItemListInfo[0].items
        val targetTypeFirstItemBean = findFirstItem(currentBannerItemList, targetItemType)
        //  列表中有该类型活动时，删除该活动数据
        if (targetTypeFirstItemBean != null) {
            currentBannerItemList.remove(targetTypeFirstItemBean)
            currentBannerItemListInfo[0].items = currentBannerItemList
            setSideActivitiesConfig(info, iconShowResourceId, false)
        }
    }

    //  设置未查找到该类型活动，进行该类型活动配置操作
    private fun findTargetTypeNoExistAction(
        currentBannerItemList: MutableList<WeatherActivitiesBannerItemBean>,
        targetItemType: String,
        iconShowResourceId: Pair<Boolean, Int>?,
        resDrawable: Int?,
        friendInviteCode: String = "",
        hinName: String = ""
    ) {
        // Builds the item, inserts it by priority into the given list, writes that list back into
        // activities[0] of the current config and republishes it. Callers pass the list taken from
        // that same config.
        val targetTypeItemBean = createWeatherActivitiesBannerItemBean(
            targetItemType, iconShowResourceId, resDrawable, friendInviteCode, hinName
        )
        insertItemAtFirstPosition(currentBannerItemList, targetTypeItemBean)
        val bannerInfoListObj = currentBannerInfo.value?.activities
        // Callers only reach this after checking that activities is not empty, so get(0) has an
        // element.
        val bannerInfo = bannerInfoListObj?.get(0)
        bannerInfo?.items = currentBannerItemList
        setSideActivitiesConfig(currentBannerInfo.value, iconShowResourceId, false)
    }

    fun checkShowFlashSaleBtn() {
        BackgroundTaskExecutor.post {
            // isNeedShowFlashSaleBtn reads user state and the DAO inside the first posted task.
            // The result is applied in a second posted task.
            val needShowBtn = isNeedShowFlashSaleBtn()
            AppLog.logDebug("SlideBannerActivitiesViewModel", "needShowBtn=$needShowBtn")
            // When the button is needed, a flash sale item is added only if none exists. An
            // existing item is left as it is.
            BackgroundTaskExecutor.post {
                if (needShowBtn) {
                    val currentBannerItemListInfo = currentBannerInfo.value?.activities
                    //  页面上没有任何活动数据时，重新创建活动数据
                    if (currentBannerItemListInfo.isNullOrEmpty() || currentBannerItemListInfo[0].items.isEmpty()) {
                        createAndSetTargetTypeInfo(
                            "item_type_flash_sale",
                            iconShowResourceId = null,
                            resDrawable = R.drawable.flash_sale
                        )
                        // Leaves only the inner posted lambda.
                        return@post
                    }
                    val currentBannerItemList = currentBannerItemListInfo[0].items
                    val targetTypeFirstItemBean =
                        findFirstItem(currentBannerItemList, "item_type_flash_sale")
                    //  列表中没有该类型活动时，新增一条
                    if (targetTypeFirstItemBean == null) {
                        findTargetTypeNoExistAction(
                            currentBannerItemList,
                            "item_type_flash_sale",
                            iconShowResourceId = null,
                            resDrawable = R.drawable.flash_sale
                        )
                    }
                } else {
                    // When the button is not needed, the first flash sale item is removed if
                    // present.
                    deleteTargetTypeItem(
                        currentBannerInfo.value,
                        "item_type_flash_sale",
                        null
                    )
                }
            }
        }
    }

    /**
     * Same removal as the hide branch of checkShowFlashSaleBtn, without the checks.
     */
    fun setFlashSaleButtonGone() {
        deleteTargetTypeItem(
            currentBannerInfo.value,
            "item_type_flash_sale",
            null
        )
    }

    /**
     * Adds the item at index 0, then sorts by priority. sortByDescending is stable, so a new item
     * stays ahead of existing items of equal priority. Example: [flash 10000, other 0] plus a
     * friend card gives [flash, friend, other]. The list is then cut to five.
     */
    private fun insertItemAtFirstPosition(
        itemList: MutableList<WeatherActivitiesBannerItemBean>,
        itemBean: WeatherActivitiesBannerItemBean
    ) {
        itemList.add(0, itemBean)
        if (itemList.size > 1) {
            itemList.sortByDescending { it.priority }
        }
        while (itemList.size > 5) {
            itemList.removeLast()
        }
    }

    /**
     * Returns false for SVIP users and when no current product is cached. Otherwise it returns
     * true only if the stored dialog time is in the past and less than a day old.
     */
    private fun isNeedShowFlashSaleBtn(): Boolean {
        if (UserManager.getInstance().isSvip) return false
        if (AppInitializer.currentProduct == null) return false
        val flashSaleDialogShowTime =
            AppStatusDao().getStatus("KEY_FLASH_SALE_DAILOG_SHOW_TIME")?.value
        flashSaleDialogShowTime?.let {
            // A stored value that is not a number makes toLong throw NumberFormatException.
            val time = flashSaleDialogShowTime.toLong()
            val nowTime = System.currentTimeMillis()
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. Example: stored T with now T + 3,600,000 gives
            // true, while now T + 86,400,000 gives false because the comparison is strict.
            if (nowTime > time && (nowTime - time < 24 * 60 * 60 * 1000)) {
                return true
            }
        }
        return false
    }

    /**
     * A null or empty code removes the first friend card item. Any other code adds a card only if
     * none exists, so an existing card keeps its old invite code.
     */
    fun checkShowFriendCard(friendInviteCode: String?) {
        if (friendInviteCode.isNullOrEmpty()) {
            deleteTargetTypeItem(
                currentBannerInfo.value,
                "item_type_friends_card"
            )
        } else {
            val currentBannerItemListInfo = currentBannerInfo.value?.activities
            //  页面上没有任何活动数据时，重新创建活动数据
            if (currentBannerItemListInfo.isNullOrEmpty() || currentBannerItemListInfo[0].items.isEmpty()) {
                createAndSetTargetTypeInfo(
                    "item_type_friends_card",
                    iconShowResourceId = null,
                    resDrawable = R.drawable.icon_activities_friend_card,
                    friendInviteCode,
                    ResourceUtil.getString(R.string.friend_card)
                )
            } else {
                //  列表中没有该类型活动时，新增一条
                val currentBannerItemList = currentBannerItemListInfo[0].items
                val targetTypeFirstItemBean =
                    findFirstItem(currentBannerItemList, "item_type_friends_card")
                if (targetTypeFirstItemBean == null) {
                    findTargetTypeNoExistAction(
                        currentBannerItemList,
                        "item_type_friends_card",
                        iconShowResourceId = null,
                        resDrawable = R.drawable.icon_activities_friend_card,
                        friendInviteCode,
                        ResourceUtil.getString(R.string.friend_card)
                    )
                }
            }
            // Tracked on every call with a non-empty code, even when the card was already shown.
            TrackEventHelper.trackEventSimple("home_referral_access_show")
        }
    }

    /**
     * A cached product opens the dialog at once. If the map is not ready, the product list is
     * fetched with 1007. If the map is ready, or the fetch finds no suitable product, the dialog
     * product is cleared and the flash sale item is removed.
     */
    fun onClickFlashSaleDialog() {
        val currentProduct = AppInitializer.currentProduct
        if (currentProduct != null) {
            showFlashSaleDialogProduct.value = currentProduct
        } else {
            val isMapReady = AppInitializer.mapReadyFlag
            if (!isMapReady) {
                UserCenterService.getInstance().getProductList(null, 1007, object : UserCenterService.ProductListener {

                    override fun onSuccess(productList: ArrayList<Product>) {
                        // Only the first product is checked, and it must be of type 6. A match is
                        // also cached in AppInitializer, so later clicks skip the fetch.
                        if (productList.size > 0 && productList[0].type == 6) {
                            AppInitializer.currentProduct = productList[0]
                            showFlashSaleDialogProduct.value = productList[0]
                            return
                        }
                        // An empty list, or a first product of another type, takes the failure
                        // path.
                        onFail()
                    }

                    override fun onFail() {
                        showFlashSaleDialogProduct.value = null
                        deleteTargetTypeItem(
                            currentBannerInfo.value,
                            "item_type_flash_sale",
                            null
                        )
                    }
                })
            } else {
                showFlashSaleDialogProduct.value = null
                deleteTargetTypeItem(
                    currentBannerInfo.value,
                    "item_type_flash_sale",
                    null
                )
            }
        }
        // Tracked on every click, before any asynchronous fetch completes.
        TrackEventHelper.trackEventSimple("discount_popup_icon")
    }

    /// 查找第一个指定 itemType 的活动 bean
    fun findFirstItem(
        itemList: List<WeatherActivitiesBannerItemBean>,
        itemType: String
    ): WeatherActivitiesBannerItemBean? {
        // Linear scan that returns the first item whose itemType matches, or null when there is
        // none.
        return itemList.firstOrNull { it.itemType == itemType }
    }
}
