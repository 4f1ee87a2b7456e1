/*
 * Flattens a paid order's CurrencySuccessInfo into a string-keyed attribute map and sends it as
 * one "purchase" event, together with the caller's scene.
 */
package analytics

import android.content.Context
import com.alnenor.entity.CurrencySuccessInfo
import com.alnenor.util.TrackEventHelper

/** Standard purchase event: a paid order's details, tagged with the scene it was bought in. */
object PayStdEvents {
    /**
     * A scene value for tabPayByScene, which accepts any scene string.
     */
    const val PURCHASE_NORMAL = "normal"

    fun tabPayByScene(context: Context, scene: String, info: CurrencySuccessInfo) {
        // Counts and amount become strings through toString(). The other fields go in as the
        // entity holds them.
        val params = hashMapOf(
            "scene" to scene, "goods_name" to info.goodsName, "amount_name" to info.amountName, "price" to info.price,
            "good_count" to info.goodCount.toString(), "amount" to info.amount.toString(),
            "first_type" to info.firstType, "second_type" to info.secondType, "third_type" to info.thirdType,
            "four_type" to info.fourType, "goods_code" to info.goodsCode, "discount" to info.discountValue,
            "pay_type" to info.payType
        )
        TrackEventHelper.trackEventWithAttributes(context, "purchase", params)
    }
}
