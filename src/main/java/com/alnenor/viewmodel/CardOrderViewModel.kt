/*
 * Loads and saves the card ordering strings kept in PreferenceStore under the display and hidden
 * keys. initOrderString must run before the original fields are read, because they are lateinit
 * and would throw otherwise. saveOrderString writes both keys in one putAll call.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alnenor.bean.OrderCard
import com.alnenor.util.PreferenceStore
import com.alnenor.view.card.CardPackage

class CardOrderViewModel(application: Application) : AndroidViewModel(application) {

    val displayCard = MutableLiveData<OrderCard>()
    val hiddenCard = MutableLiveData<OrderCard>()
    lateinit var originalDisplayCardOrder: String
    lateinit var originalHiddenCardOrder: String

    /**
     * Missing values default to CardPackage.defaultOrder for displayed cards and to an empty
     * string for hidden ones.
     */
    fun initOrderString() {
        originalDisplayCardOrder = PreferenceStore.getInstance()
            .get("KEY_DISPLAY_CARD_ORDER", CardPackage.defaultOrder)
        originalHiddenCardOrder = PreferenceStore.getInstance()
            .get("KEY_HIDDEN_CARD_ORDER", "")
    }

    /**
     * Null arguments fall back to the same defaults as initOrderString; the original fields and
     * LiveData are not changed here.
     */
    fun saveOrderString(displayOrderString: String?, hiddenOrderString: String?) {
        PreferenceStore.getInstance().putAll(
            mapOf(
                "KEY_DISPLAY_CARD_ORDER" to (displayOrderString ?: CardPackage.defaultOrder),
                "KEY_HIDDEN_CARD_ORDER" to (hiddenOrderString ?: "")
            )
        )
    }
}
