/*
 * Feeds a horizontal RecyclerView of HumidityCurveView cells from a list of HumidityCurveInfo
 * points. In day mode (lineType "0") there is one cell as wide as xInterval times the number of
 * points, and that cell draws the whole list. In week and month modes each point gets its own cell
 * of width xInterval, given the midpoints to its neighbours so that adjacent cells join.
 * notifyDataChanged swaps both the list and the mode before a full refresh.
 */
package com.alnenor.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.entity.HumidityCurveInfo
import com.alnenor.util.PixelUtils
import com.alnenor.view.HumidityCurveView

class HumidityViewAdapter(
    val context: Context?,
    humidityList: List<HumidityCurveInfo>,
    type: String
) : RecyclerView.Adapter<HumidityViewAdapter.ViewHolder>() {
    // 0 日 1周 2月
    var type = type

    // 日，周，月的x轴的间距
    var xInterval = 0
    private var mHumidityList = humidityList
    var lineType = type

    /**
     * 获取数据的大小
     */
    override fun getItemCount(): Int {
        // Day mode always reports a single item, whatever the list size.
        return if (TextUtils.equals("0", lineType)) {
            1
        } else mHumidityList.size
    }

    /**
     * 刷新数据
     */
    fun notifyDataChanged(dataList: List<HumidityCurveInfo>, type: String) {
        mHumidityList = dataList
        lineType = type
        notifyDataSetChanged()
    }

    /**
     * 绑定item的View，开始绘制
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Recomputed on each bind from itemCount, so cells created under an earlier mode take
            // on the current spacing.
            xInterval = PixelUtils.dpToPx(context, if (itemCount == 1) 20.72f else 59.12f).toInt()
            holder.itemView.layoutParams.width =
                if (itemCount == 1) xInterval * mHumidityList.size else xInterval

            // 没个小时的间隔是一个小时的宽，下一个小时的间隔的渐变色也需要一个小时的宽度
            val itemWidth = position * 24
            // 日
            if (itemCount == 1) {
                val curveView: HumidityCurveView = holder.itemView as HumidityCurveView
                curveView.setDataList(xInterval, mHumidityList!!, itemWidth)
            } else {
                // 周，月
                val startValue: Float
                val endValue: Float
                // Each cell's edges are neighbour midpoints. For y values 10, 20, 40, cell 1 runs
                // from 15 to 30. Cell 0 starts at 0, and the last cell ends at its own y.
                if (position == 0) {
                    startValue = 0f
                    endValue = (mHumidityList!![position + 1].y + mHumidityList!![position].y) / 2f
                } else if (position == mHumidityList.size - 1) {
                    startValue = (mHumidityList!![position - 1].y + mHumidityList!![position].y) / 2f
                    endValue = mHumidityList!![position].y
                } else {
                    startValue = (mHumidityList!![position - 1].y + mHumidityList!![position].y) / 2f
                    endValue = (mHumidityList!![position + 1].y + mHumidityList!![position].y) / 2f
                }
                val curveView = holder.itemView as HumidityCurveView
                curveView.setData(
                    startValue,
                    endValue,
                    xInterval,
                    mHumidityList,
                    mHumidityList!![position],
                    itemWidth
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // xInterval is set here and refreshed on every bind, so it follows the current type.
        val view = HumidityCurveView(context)
        // The initial width follows the same rule as onBindViewHolder: the whole list in day mode,
        // one interval otherwise.
        if (TextUtils.equals("0", lineType)) {
            // 日曲线的间距
            xInterval = PixelUtils.dpToPx(context, 20.72f).toInt()
            view.layoutParams = RecyclerView.LayoutParams(
                xInterval * mHumidityList!!.size, ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            // 周，月曲线的间距
            xInterval = PixelUtils.dpToPx(context, 59.12f).toInt()
            view.layoutParams =
                RecyclerView.LayoutParams(xInterval, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    )
}
