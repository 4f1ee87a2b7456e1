/*
 * Binds each guide section to an icon (icon_ocean when none is given), a title, a description and
 * a FlexboxLayout of tappable interest chips. A chip's colours come only from its item's isChecked
 * flag. A tap flips that flag on the shared item, rebuilds every chip in the layout from the same
 * list, then hands the full list, checked and unchecked alike, to mListener. Because the state
 * lives on the items, rebinding the row in convert shows the same selection.
 */
package com.alnenor.container.beginguide.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.alnenor.entity.BeginGuideViewInterestInfo
import com.alnenor.entity.ViewInterestItem
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil

// RecyclerView 的适配器类
class FirstViewAdapter() : BaseQuickAdapter<BeginGuideViewInterestInfo, BaseViewHolder>(R.layout.item_guide_view_test_layout) {

    /**
     * Stays null until setOnClickListener is called; until then taps still toggle chips but notify
     * no one.
     */
    var mListener: ItemSelectListener? = null


    interface ItemSelectListener {
        fun onItemsChanged(selectedItems: List<ViewInterestItem>)
    }


    /**
     * Builds one chip whose colours come from itemText.isChecked at inflate time. A later toggle
     * therefore needs the chips to be rebuilt.
     */
    private fun addChildToFlexboxLayout(flexboxLayout: FlexboxLayout?, itemText: ViewInterestItem, list: List<ViewInterestItem>) {
        // Inflated with no parent, so the view has no layout params until addView below supplies
        // FlexboxLayout ones; that is why margins are set after adding.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_begin_guide_interest, null)
        val flavorLabel = view.findViewById<TextView>(R.id.tv_content)
        flavorLabel.text = itemText.name
        if (itemText.isChecked) {
            flavorLabel.setTextColor(ContextCompat.getColor(context, R.color.edit_interest_item_text))
            flavorLabel.setBackgroundResource(R.drawable.bg_interest_r20_checked)
        } else {
            flavorLabel.setTextColor(ContextCompat.getColor(context, R.color.text33))
            flavorLabel.setBackgroundResource(R.drawable.bg_guide_interest_r20_normal)

        }
        flavorLabel.setOnClickListener {
            itemText.isChecked = !itemText.isChecked
            checkFlexBox(flexboxLayout, list)
            mListener?.onItemsChanged(list)
        }
        flexboxLayout?.addView(view)
        val layoutParams = view.layoutParams
        val verticalSpacing = ResourceUtil.getDimensionPixelSize(R.dimen.dp_12)
        val horizontalSpacing = ResourceUtil.getDimensionPixelSize(R.dimen.dp_6)

        // Fails when flexboxLayout is null, since the view was never added; then no margins are
        // set.
        if (layoutParams is FlexboxLayout.LayoutParams) {
            layoutParams.setMargins(
                horizontalSpacing, // 左边距
                0, // 上边距
                horizontalSpacing, // 右边距
                verticalSpacing // 下边距
            )
        }
    }

    private fun checkFlexBox(flexboxLayout: FlexboxLayout?, list: List<ViewInterestItem>) {
        // Rebuilding in place, rather than recolouring the tapped chip, is what shows the new
        // state.
        flexboxLayout?.removeAllViews()
        list.forEach {
            addChildToFlexboxLayout(flexboxLayout, it, list)

        }

    }

    private fun setupFlexBoxView(list: List<ViewInterestItem>, flexboxLayout: FlexboxLayout) {
        flexboxLayout.removeAllViews()
        list.forEach {
            addChildToFlexboxLayout(flexboxLayout, it, list)
        }
    }

    override fun convert(holder: BaseViewHolder, item: BeginGuideViewInterestInfo) {
        holder.setImageResource(R.id.iv_icon, item.iconResId ?: R.drawable.icon_ocean)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_desc, item.desc)
        val flexboxLayout: FlexboxLayout = holder.getView(R.id.flexboxLayout)
        setupFlexBoxView(item.list, flexboxLayout)
    }

    fun setOnClickListener(listener: ItemSelectListener) {
        mListener = listener
    }

}
