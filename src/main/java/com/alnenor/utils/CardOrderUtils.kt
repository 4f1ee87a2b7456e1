/*
 * Keeps two in-memory lists of card order entries, one for the home page and one for the map page,
 * and turns them into comma-separated card id strings and per-card visibility and enabled checks.
 * The lists start empty. loadLocalCardOrders fills them from JSON cached in PreferenceStore, and
 * getCardOrders then overwrites them from the network and writes the new JSON back. Strings the
 * user saved under the KEY_* preference keys take priority over both lists. While a list is empty,
 * every getter falls back to CardPackage defaults or to an empty string.
 */
package com.alnenor.utils

import com.alnenor.bean.home.InnerCardOrderEntity
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import com.alnenor.util.PreferenceStore
import com.alnenor.util.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.alnenor.extension.orZero
import com.alnenor.view.card.CardPackage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CardOrderUtils {

    /**
     * Type codes accepted by getCardOrderString: 1 and 2 select the home display and hidden
     * strings, 3 and 4 the map ones.
     */
    const val DISPLAY_ORDER = 1
    const val HIDDEN_ORDER = 2

    const val DISPLAY_ORDER_MAP = 3
    const val HIDDEN_ORDER_MAP = 4
    /**
     * Home-page entries. The list stays empty until a cache load or network load succeeds, and it
     * is emptied again on network failure.
     */
    private var displayCardOrders = mutableListOf<InnerCardOrderEntity>()
    /**
     * Despite the name, this list backs every *Map / isMapCard* method. It is filled from the
     * server's hiddenOrders and from the keyNetCardOrderMap cache.
     */
    private var hiddenCardOrders = mutableListOf<InnerCardOrderEntity>()

    /**
     * Maps legacy key strings to card ids. mapOf keeps insertion order, so replaceCardIds applies
     * the replacements in exactly this order.
     */
    private val cardIdMap = mapOf(
        "rain" to "C02",
        "real_time" to "C03",
        "tomorrow" to "C04",
        "hourly" to "C05",
        "weekly" to "C06",
        "forty_days" to "C07",
        "professional" to "C08",
        "life_index" to "C09",
        "sun_moon" to "C11",
        "tide_card" to "C10"
    )

    /**
     * Maps an AD card id to the adCode that getCardOrders attaches to hidden entries whose id
     * starts with "AD".
     */
    private val adCodeMap = mapOf(
        "AD30" to "AD20",
        "AD31" to "AD21",
        "AD32" to "AD22"
    )

    /**
     * 获取显示的卡片ID顺序字符串
     * @return 逗号分隔的卡片ID字符串，格式如："C01,C02,C03"
     */
    fun getDisplayCardIds(): String {
        // Only entries with displayState 0 are kept, in list order. flatMap over a single-element
        // list gives the same ids as map, and a null cardId is joined as "null".
        return if (displayCardOrders.isNotEmpty()) {
            displayCardOrders
                .filter {
                    it.displayState == 0
                }
                .flatMap { listOf(it.cardId) }
                .joinToString(",")
        } else {
            CardPackage.defaultOrder
        }
    }

    /**
     * 获取隐藏的卡片ID顺序字符串
     * @return 逗号分隔的卡片ID字符串，格式如："C02,C03"
     */
    fun getHiddenCardIds(): String {
        // Reads displayCardOrders, not hiddenCardOrders, and keeps entries with displayState 1. An
        // empty list yields "" rather than a default.
        return if (displayCardOrders.isNotEmpty()) {
            displayCardOrders
                .filter { it.displayState == 1 }
                .flatMap { listOf(it.cardId) }
                .joinToString(",")
        } else {
            ""
        }
    }

    /**
     * 获取地图显示的卡片ID顺序字符串
     */
    fun getDisplayCardIdsFromMap(): String {
        // Same filtering as getDisplayCardIds, but over hiddenCardOrders.
        return if (hiddenCardOrders.isNotEmpty()) {
            hiddenCardOrders
                .filter { it.displayState == 0 }
                .flatMap { listOf(it.cardId) }
                .joinToString(",")
        } else {
            CardPackage.defaultOrder
        }
    }

    /**
     * 获取地图隐藏的卡片ID顺序字符串
     */
    fun getHiddenCardIdsFromMap(): String {
        return if (hiddenCardOrders.isNotEmpty()) {
            hiddenCardOrders
                .filter { it.displayState == 1 }
                .flatMap { listOf(it.cardId) }
                .joinToString(",")
        } else {
            ""
        }
    }

    /**
     * 获取卡片顺序字符串
     * @param type 卡片顺序类型，可选值：DISPLAY_ORDER-显示卡片ID，HIDDEN_ORDER-隐藏卡片ID
     * @return String 卡片顺序字符串，格式为逗号分隔的卡片ID列表
     */
    fun getCardOrderString(type: Int): String {
        // An unmatched type leaves this as "", so the method returns an empty string.
        var resultOrder = ""
        when (type) {
            DISPLAY_ORDER -> {
                val savedOrder = PreferenceStore.getInstance().get(
                    "KEY_DISPLAY_CARD_ORDER",
                    ""
                ) as? String
                // A saved string wins over the in-memory list and is passed through
                // replaceCardIds. For example, a saved "rain,hourly" is returned as "C02,C05".
                resultOrder = if (!savedOrder.isNullOrEmpty()) {
                    replaceCardIds(savedOrder)
                } else {
                    getDisplayCardIds()
                }
            }
            HIDDEN_ORDER -> {
                val savedOrder = PreferenceStore.getInstance().get(
                    "KEY_HIDDEN_CARD_ORDER",
                    ""
                ) as? String
                resultOrder = if (!savedOrder.isNullOrEmpty()) {
                    replaceCardIds(savedOrder)
                } else {
                    getHiddenCardIds()
                }
            }

            DISPLAY_ORDER_MAP -> {
                val savedOrder = PreferenceStore.getInstance().get(
                    "KEY_DISPLAY_CARD_ORDER_MAP",
                    ""
                ) as? String
                // Saved map strings are returned as stored, without replaceCardIds.
                resultOrder = if (!savedOrder.isNullOrEmpty()) savedOrder else getDisplayCardIdsFromMap()
            }
            HIDDEN_ORDER_MAP -> {
                val savedOrder = PreferenceStore.getInstance().get(
                    "KEY_HIDDEN_CARD_ORDER_MAP",
                    ""
                ) as? String
                resultOrder =
                    if (!savedOrder.isNullOrEmpty()) savedOrder else getHiddenCardIdsFromMap()
            }
        }
        return resultOrder
    }

    /**
     * With entries loaded, the result is the entry's isRemovable flag. An id that is not in the
     * list gives false.
     */
    fun isCardDisplayed(uid: String): Boolean {
        if (displayCardOrders.isEmpty()) {
            return CardPackage.isDefaultDisplayed(uid)
        }
        return displayCardOrders
            .find { it.cardId == uid }
            ?.isRemovable ?: false
    }

    fun isMapCardDisplayed(uid: String): Boolean {
        if (hiddenCardOrders.isEmpty()) {
            return CardPackage.isDefaultDisplayed(uid)
        }
        return hiddenCardOrders
            .find { it.cardId == uid }
            ?.isRemovable ?: false
    }

    fun isCardVisible(cardId: String?): Boolean {
        // Returns false unless both lists are loaded. A missing entry counts as displayState 0
        // through orZero, so only an entry with state 1 in either list gives true.
        if (displayCardOrders.isEmpty() || hiddenCardOrders.isEmpty()) {
            return false
        }
        return displayCardOrders.firstOrNull { it.cardId == cardId }?.displayState.orZero() == 1 ||
                hiddenCardOrders.firstOrNull { it.cardId == cardId }?.displayState.orZero() == 1
    }

    fun isCardNotLocked(uid: String): Boolean {
        // True for an unknown id or an empty list. False only when a matching entry has
        // displayState 2.
        return displayCardOrders.find { it.cardId == uid }?.displayState != 2
    }

    fun isCardEnabled(uid: String): Boolean {
        if (displayCardOrders.isEmpty()) {
            return CardPackage.isDefaultEnabled(uid)
        }
        // Falls back to CardPackage defaults only when the list is empty. Otherwise an unknown id
        // is not enabled.
        return displayCardOrders.find { it.cardId == uid }?.isEnabled ?: false
    }

    fun isMapCardNotLocked(uid: String): Boolean {
        return hiddenCardOrders.find { it.cardId == uid }?.displayState != 2
    }

    fun isMapCardEnabled(uid: String): Boolean {
        if (hiddenCardOrders.isEmpty()) {
            return CardPackage.isDefaultEnabled(uid)
        }
        return hiddenCardOrders.find { it.cardId == uid }?.isEnabled ?: false
    }

    /**
     * 替换卡片ID前缀
     * 比如存储的：rain,real_time,C03，则替换的C02，C03不变
     */
    fun replaceCardIds(input: String): String {
        // Uses plain substring replacement, not whole-token matching. For example,
        // "rain,real_time,C03" becomes "C02,real_time,C03" after the first pair and "C02,C03,C03"
        // after the second.
        var result = input
        for ((key, value) in cardIdMap) {
            result = result.replace(key, value)
        }
        return result
    }

    fun getCardIdMap(): Map<String, String> = cardIdMap

    fun getDisplayCardOrders(): List<InnerCardOrderEntity> = displayCardOrders

    fun getHiddenCardOrders(): List<InnerCardOrderEntity> = hiddenCardOrders

    /**
     * Stores the caller's list itself, so later changes on either side affect the same object.
     */
    fun setDisplayCardOrders(list: MutableList<InnerCardOrderEntity>) {
        displayCardOrders = list
    }

    fun setHiddenCardOrders(list: MutableList<InnerCardOrderEntity>) {
        hiddenCardOrders = list
    }

    @JvmOverloads
    fun loadLocalCardOrders(callBack: (isSuccess: Boolean) -> Unit = {}): Job {
        // Returns the Job so getCardOrders can wait for the cache to be read before network data
        // overwrites the lists. Parsing and the list updates run on Dispatchers.IO.
        return CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                val cardOrderHome =
                    PreferenceStore.getInstance().get(AppConstants.keyNetCardOrderHome, "") as? String
                val cardOrderMap =
                    PreferenceStore.getInstance().get(AppConstants.keyNetCardOrderMap, "") as? String
                val type = CardListTypeToken().type
                cardOrderHome?.let {
                    val data = GsonUtils.fromJsonType(it, type) as List<InnerCardOrderEntity>?
                    if (!data.isNullOrEmpty()) {
                        displayCardOrders.clear()
                        displayCardOrders.addAll(data)
                    }
                }

                cardOrderMap?.let {
                    val data = GsonUtils.fromJsonType(it, type) as List<InnerCardOrderEntity>?
                    if (!data.isNullOrEmpty()) {
                        hiddenCardOrders.clear()
                        hiddenCardOrders.addAll(data)
                    }
                }

                val homeOrder = PreferenceStore.getInstance().get("KEY_DISPLAY_CARD_ORDER", "") as? String
                // The callback fires, on Main, only when both lists are non-empty and a saved home
                // order string exists. Otherwise nothing is reported.
                if (displayCardOrders.isEmpty() || hiddenCardOrders.isEmpty()
                    || homeOrder.isNullOrEmpty()
                ) {
                    return@withContext
                }
                withContext(Dispatchers.Main) {
                    callBack(true)
                }
            }
        }
    }


    suspend fun getCardOrders(callBack: (Boolean) -> Unit) {
        // The same callback can fire twice: once from the cache load and again after a successful
        // network response.
        loadLocalCardOrders(callBack).join()
        connect {
            RestDataSource.starPluckerApiService.getCardOrderConfig()
        }.onSuccess {
            try {
                // 首页卡片排序数据
                it?.displayOrders?.let { list ->
                    displayCardOrders.clear()
                    displayCardOrders.addAll(list)
                    PreferenceStore.getInstance().put(
                        AppConstants.keyNetCardOrderHome,
                        GsonUtils.toJson(displayCardOrders)
                    )
                    // Fires as soon as the home list is replaced and persisted, before
                    // hiddenOrders is processed.
                    callBack.invoke(true)
                }
                it?.hiddenOrders?.let { list ->
                    val adList = mutableListOf<InnerCardOrderEntity>()
                    for (item in list) {
                        // Collects the entries whose id starts with "AD". A null cardId fails the
                        // == true check.
                        if (item.cardId?.startsWith("AD") == true) {
                            adList.add(item)
                        }
                    }
                    for (item in adList) {
                        // 取完网络广告ID之后，再回补广告的信息，不影响之前的数据结构
                        val code = adCodeMap.getOrDefault(item.cardId, "")
                        if (code.isNotEmpty()) {
                            item.adCode = adCodeMap.getOrDefault(item.cardId, "")
                        }
                    }
                    // 不在首页展示的卡片id信息-后台传给app的是不在首页展示的数据
                    hiddenCardOrders.clear()
                    // The entries are stored with their adCode already filled in, so the persisted
                    // JSON includes it.
                    hiddenCardOrders.addAll(list)
                    PreferenceStore.getInstance().put(
                        AppConstants.keyNetCardOrderMap,
                        GsonUtils.toJson(hiddenCardOrders)
                    )
                }
            } catch (e: Throwable) {
                // If an exception is thrown here, updates made earlier in the block, such as a
                // replaced home list, are kept.
                e.printStackTrace()
            }

        }.onFailure {
            // Clearing both lists makes every getter fall back to defaults until the next
            // successful load. The cached JSON is left untouched.
            callBack.invoke(false)
            displayCardOrders.clear()
            hiddenCardOrders.clear()
        }

    }
}
