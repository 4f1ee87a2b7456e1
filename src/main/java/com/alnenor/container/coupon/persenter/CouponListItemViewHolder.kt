/*
 * Binds one coupon entry to a ConstraintLayout row through the generated CouponListItemBinding.
 * bind chooses the look from model.status. Status 2 shows the label, the expiry line and the
 * enabled button. Status 3 hides the label and expiry line and shows the already-used text. Any
 * other value greys out the name, the amount and the range text. The small helpers toggle
 * visibility, resolve color resources and build the highlighted product-range message.
 * updateRightContainerMargin runs last, so the right container's margins also follow the status.
 */
package com.alnenor.container.coupon.persenter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.AppInitializer
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.CouponListItemBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.CouponItem
import com.alnenor.extension.formatNumber
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils
import com.alnenor.utils.ResourceUtil
import tracking.ClickTracker

/**
 * Wraps a row view and a callback that receives the bound coupon when its action button is tapped.
 */
class CouponListItemViewHolder constructor(
    view: ConstraintLayout,
    val itemClickListener: (CouponItem) -> Unit,
) :
    ViewBinder<ConstraintLayout, CouponItem>(view) {

    override fun bind(model: CouponItem) {
        val binding = CouponListItemBinding.bind(view)
        // The listener is replaced on every bind, so a tap tracks the click and then reports the
        // model from the latest bind.
        binding.tvGoUse.setOnClickListener {
            ClickTracker.trackClick(it)
            itemClickListener.invoke(model)
        }
        // Each branch sets the label, the name color, the expiry visibility, the amount colors and
        // the button text and background, so what the row shows depends on the current status and
        // not on an earlier bind.
        when (model.status) {
            2 -> {
                setLabelVisible(true, binding)
                setCouponNameColor(R.color.text33, binding)
                setExpiresTimeVisible(true, binding)
                // Only the expiry text color depends on isExpiringSoon; the text uses the same
                // format string in both cases.
                if (model.isExpiringSoon()) {
                    binding.tvExpiresTimeDesc.setTextColor(ResourceUtil.getColor(view.context,
                        R.color.coupon_list_item_expired_time))
                } else {
                    binding.tvExpiresTimeDesc.setTextColor(ResourceUtil.getColor(view.context,
                        R.color.coupon_list_item_expired_time_unable))
                }
                // The expiry format string takes its single argument from formatExpiresIn().
                binding.tvExpiresTimeDesc.text = String.format(
                    ResourceUtil.getString(R.string.coupon_list_purchase_expires_time_desc),
                    model.formatExpiresIn()
                )
                setVipUseRangeText(model, binding)
                binding.tvCouponNumUnit.setTextColor(ResourceUtil.getColor(view.context,
                    R.color.coupon_list_item_coupon_enable))
                binding.tvCouponNumPrice.setTextColor(ResourceUtil.getColor(view.context,
                    R.color.coupon_list_item_coupon_enable))
                binding.tvGoUse.text = ResourceUtil.getString(R.string.coupon_list_coupon_to_use)
                binding.tvGoUse.setBackgroundResource(R.drawable.shape_coupon_list_item_use)
            }
            3 -> {
                setLabelVisible(false, binding)
                setCouponNameColor(R.color.text33, binding)
                setExpiresTimeVisible(false, binding)
                binding.tvCouponNumUnit.setTextColor(ResourceUtil.getColor(view.context,
                    R.color.coupon_list_item_coupon_enable))
                binding.tvCouponNumPrice.setTextColor(ResourceUtil.getColor(view.context,
                    R.color.coupon_list_item_coupon_enable))
                binding.tvGoUse.text =
                    ResourceUtil.getString(R.string.coupon_list_coupon_already_used)
                binding.tvGoUse.setBackgroundResource(R.drawable.shape_coupon_list_item_use_unable)
                setVipUseRangeText(model, binding)
            }
            else -> {
                // Covers every status other than 2 and 3, including null. Here the range message
                // is set as plain text in the disabled color, with no highlighted span, unlike the
                // other two branches.
                setLabelVisible(false, binding)
                setCouponNameColor(R.color.coupon_list_item_coupon_unable, binding)
                setExpiresTimeVisible(false, binding)
                binding.tvCouponNumUnit.setTextColor(ResourceUtil.getColor(view.context,
                    R.color.coupon_list_item_coupon_unable))
                binding.tvCouponNumPrice.setTextColor(ResourceUtil.getColor(view.context,
                    R.color.coupon_list_item_coupon_unable))
                binding.tvGoUse.text =
                    ResourceUtil.getString(R.string.coupon_list_coupon_expiresed)
                binding.tvGoUse.setBackgroundResource(R.drawable.shape_coupon_list_item_use_unable)
                binding.tvVipUseRange.setTextColor(ResourceUtil.getColor(view.context,
                    R.color.coupon_list_item_coupon_unable))
                binding.tvVipUseRange.text = String.format(
                    ResourceUtil.getString(R.string.coupon_list_purchase_svip_message),
                    model.product_name
                )
            }
        }
        // Name and amount are set after the when, so they are written the same way for every
        // status.
        binding.tvCouponName.text = model.name
        binding.tvCouponNumPrice.text = model.amount_off.formatNumber(2)
        updateRightContainerMargin(binding,model.status)
    }

    /**
     * Clones the root's current constraints, changes only the top and bottom margins of
     * cl_right_container and applies them back. Status 2 gives a top of 0dp and a bottom of 20dp.
     * Any other value, including null or the default -1, gives 10dp on both sides, so status 3
     * yields 10/10. Because this runs on every bind, a row that was status 2 goes back to 10/10
     * when it is next bound with another status.
     */
    fun updateRightContainerMargin(binding: CouponListItemBinding, integer: Int?=-1) {
        val root = binding.root
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        var topMargin = PixelUtils.dpToPxSystem(10f).toInt()
        var bottomMargin = PixelUtils.dpToPxSystem(10f).toInt()
        if(integer==2){
            topMargin = PixelUtils.dpToPxSystem(0f).toInt()
            bottomMargin = PixelUtils.dpToPxSystem(20f).toInt()
        }
        constraintSet.setMargin(R.id.cl_right_container, ConstraintSet.TOP , topMargin)
        constraintSet.setMargin(R.id.cl_right_container, ConstraintSet.BOTTOM,bottomMargin)
        constraintSet.applyTo(root)
    }

    /**
     * Only the status 2 branch passes true, so the expiry line shows only for that status.
     */
    fun setExpiresTimeVisible(visible: Boolean, binding: CouponListItemBinding) {
        if (visible) {
            binding.tvExpiresTimeDesc.setVisible()
        } else {
            binding.tvExpiresTimeDesc.setGone()
        }
    }

    /**
     * The label follows the same rule as the expiry line: it is visible only for status 2.
     */
    fun setLabelVisible(visible: Boolean, binding: CouponListItemBinding) {
        if (visible) {
            binding.tvLabel.setVisible()
        } else {
            binding.tvLabel.setGone()
        }
    }

    /**
     * Formats the product name into the range message and sets the whole text to the tips color.
     * It then overlays the center color on the first occurrence of the name.
     */
    fun setVipUseRangeText(item: CouponItem, binding: CouponListItemBinding) {
        val product = item.product_name
        binding.tvVipUseRange.setTextColor(ResourceUtil.getColor(view.context,
            R.color.coupon_list_vip_use_range_tips))
        val allText = String.format(
            ResourceUtil.getString(R.string.coupon_list_purchase_svip_message),
            product
        )
        val spannableStringBuilder = SpannableStringBuilder(allText)
        // Highlight the product name inside the message
        val fromIndex = allText.indexOf(product ?: "")
        // If product_name is null, indexOf("") returns 0 and toIndex is 0, which gives a
        // zero-length span at the start. For a name of length 5 found at index 12, the span covers
        // 12 to 17.
        val toIndex = fromIndex + (product?.length ?: 0)
        // The exclusive-exclusive flag means that text inserted later at either edge of the name
        // would not take the highlight color.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ResourceUtil.getColor(
                    AppInitializer.getContext(), R.color.coupon_list_vip_use_range_center
                )
            ),
            fromIndex,
            toIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvVipUseRange.setText(spannableStringBuilder)
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the view's context.
     */
    fun setCouponNameColor(color: Int, binding: CouponListItemBinding) {
        binding.tvCouponName.setTextColor(ResourceUtil.getColor(view.context, color))
    }

}
