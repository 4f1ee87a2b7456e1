/*
 * Card view that inflates its layout into itself, rounds its corners and fills four text views
 * from a JSON object given to setData. The stem-branch text is shortened before display. Any
 * exception while filling is swallowed, so fields not yet reached keep their previous text.
 * getCardLaunchName returns an empty string.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alnenor.activity.databinding.YellowCalendarCardBinding
import com.alnenor.container.cards.BaseCard
import com.alnenor.extension.Density
import com.alnenor.network.JsonUtils
import org.json.JSONObject

/**
 * 黄历卡片
 */
class YellowCalendarCard : BaseCard {
    private lateinit var binding: YellowCalendarCardBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        binding = YellowCalendarCardBinding.inflate(LayoutInflater.from(context), this, true)
        setRadius(Density.dpToPx(8))
    }

    fun setData(jsonObject: JSONObject?) {
        try {
            binding.lunar.text = JsonUtils.optString(jsonObject, "lunar")

            //天干地支
            var tian = JsonUtils.optString(jsonObject, "tgdz")
            if (tian.length > 3) {
                if (tian.endsWith("日")) {
                    // Text longer than 3 characters that ends with 日 loses its last 7 characters:
                    // 10 characters keep the first 3. Text of 4 to 6 characters makes substring
                    // throw, so year, yi and ji stay unchanged.
                    tian = tian.substring(0, tian.length - 7).trim()
                }
            }
            binding.year.text = tian
            binding.yi.text = JsonUtils.optString(jsonObject, "yi_short")
            binding.ji.text = JsonUtils.optString(jsonObject, "ji_short")
        } catch (e: Exception) {

        }
    }

    override fun getCardLaunchName(): String {
        return ""
    }
}
