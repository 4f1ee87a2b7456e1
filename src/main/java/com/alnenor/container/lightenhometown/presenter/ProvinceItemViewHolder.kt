/*
 * Binds one province row of the lit-hometown list. The first row also shows a section title, and
 * each row shows the province name and its lighting count. The count is formatted through
 * getCountString into the lighten_times_count string.
 */
package com.alnenor.container.lightenhometown.presenter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ItemLightenHomeBinding
import com.alnenor.entity.LightenProvincesItem
import com.alnenor.huawei.R
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import kotlin.random.Random

/**
 * 省数据viewholder
 */
class ProvinceItemViewHolder(
    view: ConstraintLayout
) : ViewBinder<ConstraintLayout, LightenProvincesItem>(view) {

    override fun bind(model: LightenProvincesItem) {
        val binding: ItemLightenHomeBinding = ItemLightenHomeBinding.bind(view)
        // Every other row hides the title explicitly, since a recycled view may have shown it at
        // position 0.
        if (adapterPosition == 0) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = ResourceUtil.getString(R.string.lighten_item_title)
        } else {
            binding.tvTitle.visibility = View.GONE
        }

        binding.tvPlaceName.text = model.name
        binding.tvPlaceLightenTimes.text =
            String.format(ResourceUtil.getString(R.string.lighten_times_count),getCountString(model.count))
    }

    /**
     * 生成随机数
     */
    fun randomInt(min: Int, max: Int): Int {
        return Random.nextInt(min, max + 1)
    }


    fun getCountString(count: Int): String {
        AppLog.logDebug("getCountString", "count=${count}==${ Math.rint(count.toDouble() / 10000)}==${count.toDouble() / 10000}")
        // Counts of 1000 and up become tens of thousands rounded to one decimal with Math.rint.
        // For example, 12345 gives 1.2 and 1600 gives 0.2, and both branches use the same formula.
        // Anything under 1000, including 0 and negatives, gives "0.1".
        return if (count >= 10000) {
            val showCount = (Math.rint(count.toDouble() / 10000 * 10)/10)
            "${showCount}"
        } else if (count >= 1000) {
            val showCount = Math.rint(count.toDouble() / 10000 * 10)/10
            "${showCount}"
        } else {
            "0.1"
        }
    }
}
