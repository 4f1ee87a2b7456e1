/*
 * Builds and stores the user's card order for two screens, home and map, each split into displayed
 * and hidden cards. initOrderString must run first. It fills the four cached order strings, then
 * for each screen builds OrderCard lists either from InnerCardOrderEntity data supplied by
 * CardOrderUtils or from the cached comma-separated strings, and publishes them to the four
 * LiveData lists. resetOrder blanks the stored order preferences, fetches orders again and reruns
 * initOrderString, with loading set around the work. saveOrderString writes one screen's edited
 * order strings back to PreferenceStore.
 */
package com.alnenor.container.cardorder.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.application.AlnenorApplication
import com.alnenor.bean.OrderCard
import com.alnenor.bean.home.InnerCardOrderEntity
import com.alnenor.huawei.R
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.CardOrderUtils
import com.alnenor.view.card.CardPackage
import com.alnenor.util.AppConstants
import kotlinx.coroutines.launch

/**
 * The four cached order strings are plain vars, not LiveData, so changing them has no visible
 * effect until generateCardsList reads them again through initOrderString.
 */
class CardOrderViewModelV2 : ViewModel() {

    // 首页可展示卡片
    val displayCardHome = MutableLiveData<List<OrderCard>>()

    // 首页隐藏卡片
    val hiddenCardHome = MutableLiveData<List<OrderCard>>()

    // 地图界面可展示卡片
    val displayCardMap = MutableLiveData<List<OrderCard>>()

    // 地图界面隐藏卡片
    val hiddenCardMap = MutableLiveData<List<OrderCard>>()

    // 标记是否进行了重置操作
    var reset = false

    // 页面loading状态
    val loading = MutableLiveData(false)

    // 缓存获取到的首页用户可展示卡片顺序
    var originalDisplayCardOrderHome = ""

    // 缓存获取到的首页卡片隐藏顺序
    var originalHiddenCardOrderHome = ""

    // 缓存获取到的地图页用户可展示卡片顺序
    var originalDisplayCardOrderMap = ""

    // 缓存获取到的地图卡片隐藏顺序
    var originalHiddenCardOrderMap = ""

    /**
     * Turns one of the four cached comma-separated order strings into OrderCard objects, picking
     * the cache by screen and by displayed or hidden. Removability and enabled state come from the
     * home or map checks in CardOrderUtils, while isAdded is copied from the argument to every
     * card.
     */
    private fun generateCardsList(
        context: Context,
        isHome: Boolean,
        isAdded: Boolean,
    ): List<OrderCard> {

        val list = mutableListOf<OrderCard>()
        val originalCardOrderSerialized =
            if (isHome) {
                if (isAdded) {
                    originalDisplayCardOrderHome
                } else {
                    originalHiddenCardOrderHome
                }
            } else {
                if (isAdded) {
                    originalDisplayCardOrderMap
                } else {
                    originalHiddenCardOrderMap
                }
            }
        // An empty cache gives an empty list; without this check split would return a single blank
        // id and create one card for it.
        if (originalCardOrderSerialized.isNotEmpty()) {
            // Ids keep their stored order and duplicates are not removed here; callers drop them
            // later with distinctBy. For example "C03,C05" yields two cards, C03 then C05.
            originalCardOrderSerialized.split(",").forEach { cardId ->
                val name = getCardName(context, cardId)
                val tip = getCardTips(context, cardId)
                val canRemove =
                    if (isHome) {
                        CardOrderUtils.isCardDisplayed(cardId)
                    } else {
                        CardOrderUtils.isMapCardDisplayed(cardId)
                    }
                val enabled =
                    if (isHome) {
                        CardOrderUtils.isCardEnabled(cardId)
                    } else {
                        CardOrderUtils.isMapCardEnabled(cardId)
                    }
                list.add(OrderCard(cardId, name, tip, canRemove, isAdded, enabled))
            }
        }
        return list
    }

    /**
     * Maps order entities to OrderCards in their given order. A card is enabled only when
     * isEnabled is true and displayState is not 2, and it is added only when isAdded is true and
     * displayState is 0. For example, isEnabled true with displayState 1 gives an enabled card
     * that is not added, so initOrderString puts it in the hidden list.
     */
    private fun generateNetCardsList(
        context: Context,
        originalCardOrderSerialized: List<InnerCardOrderEntity>,
        isAdded: Boolean,
    ): List<OrderCard> {

        val list = mutableListOf<OrderCard>()
        originalCardOrderSerialized.forEach { cardOrderEntity ->
            val enabled = cardOrderEntity.isEnabled && (cardOrderEntity.displayState != 2)
            val canRemove = cardOrderEntity.isRemovable
            val added = isAdded && (cardOrderEntity.displayState == 0)
            // A null cardId is replaced by an empty id, which matches none of the known ids in
            // getCardName or getCardTips.
            val cardId = cardOrderEntity.cardId ?: ""
            val name = getCardName(context, cardId)
            val tip = getCardTips(context, cardOrderEntity.cardId ?: "")
            list.add(OrderCard(cardId, name, tip, canRemove, added, enabled))
        }
        return list
    }

    /**
     * Resolves a localized name for a known id through string resources; any unknown id is
     * returned unchanged as its own name.
     */
    private fun getCardName(
        context: Context,
        cardId: String,
    ): String {
        return when (cardId) {
            "C01" -> {
                context.getString(R.string.activity_card_name)
            }

            "C02" -> {
                context.getString(R.string.rain_card_name)
            }

            "C03" -> {
                context.getString(R.string.realtime_weather_card_name)
            }

            "C04" -> {
                context.getString(R.string.tomorrow_weather_card_name)
            }

            "C05" -> {
                context.getString(R.string.hourly_weather_card_name)
            }

            "C06" -> {
                context.getString(R.string.daily_forecast)
            }

            "C07" -> {
                context.getString(R.string.forty_days_forecast)
            }

            "C08" -> {
                context.getString(R.string.professional_card_name)
            }

            "C09" -> {
                context.getString(R.string.life_index_card_name)
            }

            "C10" -> {
                context.getString(R.string.tide_card_name)
            }

            "C11" -> {
                context.getString(R.string.sunrise_sunset_card_name)
            }

            "C12" -> {
                context.getString(R.string.typhoon_card_name)
            }

            "C13" -> {
                context.getString(
                    R.string.earthquake_card_name,
                )
            }

            "C14" -> {
                context.getString(R.string.aqi_name)
            }

            "C15" -> {
                context.getString(R.string.wind_card_name)
            }

            "C16" -> {
                context.getString(
                    R.string.history,
                )
            }

            else -> {
                cardId
            }
        }
    }

    /**
     * Only three ids have a tip; every other id, including unknown ones, gets an empty tip.
     */
    private fun getCardTips(
        context: Context,
        cardId: String,
    ): String {
        return when (cardId) {
            "C03" -> {
                context.getString(R.string.realtime_weather_card_tips)
            }

            "C05" -> {
                context.getString(R.string.hourly_weather_card_tips)
            }

            "C10" -> {
                context.getString(R.string.tide_card_tips)
            }

            else -> ""
        }
    }

    /**
     * Overwrites all four caches and then republishes all four lists, so any unsaved edits held in
     * the LiveData lists are replaced.
     */
    fun initOrderString() {
        // These four stored strings fill the caches that the fallback branches later parse through
        // generateCardsList.
        originalDisplayCardOrderHome = CardOrderUtils.getCardOrderString(1)
        originalHiddenCardOrderHome = CardOrderUtils.getCardOrderString(2)
        originalDisplayCardOrderMap = CardOrderUtils.getCardOrderString(3)
        originalHiddenCardOrderMap = CardOrderUtils.getCardOrderString(4)

        // 首页初始化
        if (originalDisplayCardOrderHome == CardOrderUtils.getDisplayCardIds() && CardOrderUtils.getDisplayCardOrders().isNotEmpty()) {
            // Entity data is used only when the cached home display string equals
            // getDisplayCardIds() and display orders exist; otherwise the else branch parses the
            // cached strings.
            val originalCardOrderSerialized =
                generateNetCardsList(
                    AlnenorApplication.getAppContext(),
                    CardOrderUtils.getDisplayCardOrders(),
                    true,
                )
            // A single entity list is split by the added flag, so each entity goes to exactly one
            // of the two home lists. distinctBy then keeps the first card for each id, so an id
            // repeated as C03, C05, C03 ends up as C03, C05.
            displayCardHome.value =
                ArrayList<OrderCard>().apply {
                    addAll(
                        originalCardOrderSerialized.filter { it.isAdded } // 筛选值
                            .distinctBy { it.cardId },
                    )
                }
            hiddenCardHome.value =
                ArrayList<OrderCard>().apply {
                    addAll(
                        originalCardOrderSerialized.filter { !it.isAdded } // 筛选值
                            .distinctBy { it.cardId },
                    )
                }
        } else {
            // On the fallback path each list is built from its own cached string, so every card
            // from the display string is added and every card from the hidden string is not,
            // whatever their stored state.
            displayCardHome.value =
                ArrayList<OrderCard>().apply {
                    addAll(generateCardsList(AlnenorApplication.getAppContext(), true, true).distinctBy { it.cardId })
                }
            hiddenCardHome.value =
                ArrayList<OrderCard>().apply {
                    addAll(generateCardsList(AlnenorApplication.getAppContext(), true, false).distinctBy { it.cardId })
                }
        }

        // 地图界面初始化
        if (originalDisplayCardOrderMap == CardOrderUtils.getDisplayCardIdsFromMap() && CardOrderUtils.getHiddenCardOrders().isNotEmpty()) {
            // The map path follows the home path, but takes entities from getHiddenCardOrders
            // after comparing against getDisplayCardIdsFromMap.
            val originalCardOrderSerialized =
                generateNetCardsList(
                    AlnenorApplication.getAppContext(),
                    CardOrderUtils.getHiddenCardOrders(),
                    true,
                )
            val displayed = originalCardOrderSerialized.filter { it.isAdded } // 筛选值
            val hidden = originalCardOrderSerialized.filter { !it.isAdded } // 筛选值
            displayCardMap.value =
                ArrayList<OrderCard>().apply {
                    addAll(displayed.distinctBy { it.cardId })
                }
            hiddenCardMap.value =
                ArrayList<OrderCard>().apply {
                    addAll(hidden.distinctBy { it.cardId })
                }
        } else {
            // As on the home path, the map fallback marks every card from the display string as
            // added and every card from the hidden string as not added.
            displayCardMap.value =
                ArrayList<OrderCard>().apply {
                    addAll(
                        generateCardsList(
                            AlnenorApplication.getAppContext(),
                            false,
                            true,
                        ).distinctBy { it.cardId },
                    )
                }
            hiddenCardMap.value =
                ArrayList<OrderCard>().apply {
                    addAll(
                        generateCardsList(
                            AlnenorApplication.getAppContext(),
                            false,
                            false,
                        ).distinctBy { it.cardId },
                    )
                }
        }
    }

    /**
     * reset and loading are set before any work starts, so observers can show progress while
     * orders are fetched again.
     */
    fun resetOrder() {
        reset = true
        loading.value = true
        // 重置首页卡片
        PreferenceStore.getInstance().putString("KEY_DISPLAY_CARD_ORDER", "")
        PreferenceStore.getInstance().putString("KEY_HIDDEN_CARD_ORDER", "")
        // 重置地图卡片
        PreferenceStore.getInstance().putString("KEY_DISPLAY_CARD_ORDER_MAP", "")
        PreferenceStore.getInstance().putString("KEY_HIDDEN_CARD_ORDER_MAP", "")
        // 清空网络卡片顺序
        PreferenceStore.getInstance().putString(AppConstants.keyNetCardOrderHome, "")
        PreferenceStore.getInstance().putString(AppConstants.keyNetCardOrderMap, "")
        // 完成后重新初始化卡片顺序
        viewModelScope.launch { CardOrderUtils.getCardOrders { success ->
            initOrderString()
            // loading is turned off only after initOrderString has republished the lists. The
            // success flag is not checked, so the lists are rebuilt whatever the fetch reports.
            loading.value = false
        } }
    }

    /**
     * Persists one screen's edited order without changing the cached original strings or the
     * LiveData lists, so initOrderString must run again before they show the saved values.
     */
    fun saveOrderString(
        newDisplayString: String?,
        newHiddenString: String?,
        type: Int,
    ) {
        val keyValues =
            if (type == 0) {
                // Type 0 writes the home keys and any other value writes the map keys. A null
                // display string falls back to CardPackage.cardTag, an empty hidden string is
                // stored as "EMPTY", and a null hidden string is stored as "".
                mapOf(
                    "KEY_DISPLAY_CARD_ORDER" to
                        (
                            newDisplayString
                                ?: CardPackage.cardTag
                        ),
                    "KEY_HIDDEN_CARD_ORDER" to
                        (
                            newHiddenString?.ifEmpty { "EMPTY" }
                                ?: ""
                        ),
                )
            } else {
                mapOf(
                    "KEY_DISPLAY_CARD_ORDER_MAP" to
                        (
                            newDisplayString
                                ?: CardPackage.cardTag
                        ),
                    "KEY_HIDDEN_CARD_ORDER_MAP" to
                        (
                            newHiddenString?.ifEmpty { "EMPTY" }
                                ?: ""
                        ),
                )
            }

        // Both keys for the chosen screen go into one putAll call rather than two separate
        // putString calls.
        PreferenceStore.getInstance().putAll(keyValues)
    }
}
