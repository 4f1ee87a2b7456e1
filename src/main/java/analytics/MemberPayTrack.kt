/*
 * Reports membership payment popup shows and clicks. resolveProductType turns a Product into the
 * reported type. trackPayClickFor accepts either a Product or an already resolved string and then
 * calls trackPayClick. A null product sends nothing.
 */
package analytics

import app.AppInitializer
import com.alnenor.entity.Product
import com.alnenor.util.TrackEventHelper

/**
 * vip 续费相关埋点
 *
 */
object MemberPayTrack {

    const val maskButton = "mask"

    const val memberPageButton = "member_page_btn"

    /**
     * Nothing is sent when product is null; trigger is auto or manual depending on isAuto.
     */
    fun trackPayShow(product: Product?, page: String, isAuto: Boolean) {
        product?.let { it ->
            TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                event = "progress_popup_pay_show", attributes = hashMapOf(
                    "type" to resolveProductType(product),
                    "page" to page,
                    "trigger" to if (isAuto) "auto" else "manual",
                )
            )
        }

    }

    /**
     * A value that is neither a Product nor a String is ignored without sending anything.
     */
    fun trackPayClickFor(productName: Any?, page: String, isAuto: Boolean) {
        productName?.let { it ->
            if (it is Product) {
                trackPayClick(resolveProductType(it), page, isAuto)
            } else if (it is String){
                trackPayClick(it, page, isAuto)
            }
        }
    }


    /**
     * 把套餐名字转换成埋点规定的会员类型
     */
    fun resolveProductType(product: Product): String {
        // Only auto-renewal products of type 6 are classified by duration: 365 or 366 gives
        // first_year_special_svip, 30 gives first_month_special_svip, and 90 gives other. Every
        // other product reports member_page_btn.
        val productName = if (product.isAutoRenewal && product.type==6) {
            val duration = product.duration
            when (duration) {
                in 365..366 -> "first_year_special_svip" //首年优惠连续包年
                in 28..31 -> "first_month_special_svip"//首月优惠连续包月
                else -> "other"// 其他情况
            }
        } else {
            memberPageButton
        }
        return productName
    }

    fun trackPayClick(productName: String?, page: String, isAuto: Boolean) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "progress_popup_pay_click", attributes = hashMapOf(
                "click" to productName,
                "page" to page,
                "trigger" to if (isAuto) "auto" else "manual",
            )
        )
    }
}
