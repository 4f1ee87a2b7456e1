package com.alnenor.view.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnenor.huawei.R

/** The 40-day trend rows (layout_40days_trend_item). */
object BrineVoCard {

    /** One trend row: its icon, its title and its text. */
    class CardHolder(private val view: View) {
        fun iconView(): ImageView = view.findViewById(R.id.iv_icon)

        fun titleView(): TextView = view.findViewById(R.id.tv_trend)

        fun contentView(): TextView = view.findViewById(R.id.tv_days)
    }
}
