/*
 * Styles a CommonTitleBar for the coupon screen: the title text and color come from resources, the
 * back arrow is chosen by dark mode, and the supplied listener handles back clicks.
 */
package com.alnenor.container.coupon.persenter

import android.view.View
import app.AppInitializer
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.title.CommonTitleBar

class CouponTitleBarController(
    val titleBar: CommonTitleBar,
    val backCallBack: View.OnClickListener
) {

    fun applyTitleBarStyle() {
        val title = titleBar.context.getString(R.string.coupon_pay_dialog_coupon)
        titleBar.setTitle(title)
        titleBar.setTitleTextColor(
            ResourceUtil.getColor(
                titleBar.context, R.color.coupon_list_title
            )
        )
        // Dark mode is read from the application context rather than the title bar's own context.
        titleBar.setLeftBackImage(
            if (AppUtils.isDarkMode(
                    AppInitializer.getContext()
                )
            ) R.drawable.icon_white_left_arrow else R.drawable.icon_back_app
        )
        titleBar.setBackClickListener(backCallBack)
    }
}
