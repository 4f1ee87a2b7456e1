/*
 * Binds each rights entry to a pager page. It sets the title and description, then picks which
 * image URL to load with Glide and, in dark mode only, which text colour to use. convert chooses
 * by theme first and then by screen class, checking tablet-or-large before narrow screen, so a
 * screen that passes both checks gets the tablet image. In each branch the preferred field falls
 * back to its opposite-theme counterpart when empty. The text colour follows the preferred dark
 * field, not the URL actually loaded.
 */
package com.alnenor.container.vipcenter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.entity.RightsItem
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import com.alnenor.utils.ResourceUtil

class VipCenterViewpagerAdapter :
    BaseQuickAdapter<RightsItem, BaseViewHolder>(R.layout.vip_rights_item_layout) {

    /**
     * 图片地址为空时内容文字用黑色，否则用白色
     */
    private fun setContentTextColor(helper: BaseViewHolder, color: String?) {
        // A null color does not count as empty here: null gives white text, and only an empty
        // non-null string gives black.
        if (color?.isEmpty() == true) {
            helper.setTextColor(
                R.id.vip_rights_item_tittle,
                ResourceUtil.getColor(context, R.color.black)
            )
            helper.setTextColor(
                R.id.vip_rights_item_describe,
                ResourceUtil.getColor(context, R.color.black)
            )
        } else {
            helper.setTextColor(
                R.id.vip_rights_item_tittle,
                ResourceUtil.getColor(context, R.color.fffff)
            )
            helper.setTextColor(
                R.id.vip_rights_item_describe,
                ResourceUtil.getColor(context, R.color.fffff)
            )
        }
    }

    /**
     * The same drawable is shown as the placeholder while loading and as the image when loading
     * fails.
     */
    private fun setGlideUrl(imageUrl: String?, imageView: ImageView) {
        (Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.vip_rights_rain_vp)
            .error(R.drawable.vip_rights_rain_vp)
            .into(imageView))
    }

    public override fun convert(holder: BaseViewHolder, item: RightsItem) {
        holder.setText(R.id.vip_rights_item_tittle, item.title)
        holder.setText(R.id.vip_rights_item_describe, item.description)
        val imageView: ImageView = holder.getView(R.id.vip_rights_item_iv)
        // Theme and screen class are read on every bind, so a recycled page picks up the current
        // configuration.
        val isModeNight = AppUtils.isDarkMode(context)
        if (isModeNight) {
            //黑夜
            if (PixelUtils.isTabletOrLarge(imageView.findFragmentActivity())) {
                //平板模式
                setGlideUrl(
                    if (item.image_dark.isEmpty())
                        item.image
                    else item.image_dark, imageView
                )
                // Text colour follows image_dark even when the image fell back to image.
                setContentTextColor(holder, item.image_dark)

            } else if (PixelUtils.isNarrowScreen(imageView.findFragmentActivity())) {
                // image_short_dark may be null, and the elvis turns null into an empty string so
                // it falls back to image_short; for example, null and an empty value both load
                // image_short.
                setGlideUrl(
                    (item.image_short_dark ?: "").let {
                        if (it.isEmpty())
                            item.image_short
                        else it
                    }, imageView
                )
                // The raw field is passed, so a null image_short_dark gives white text while an
                // empty one gives black.
                setContentTextColor(holder, item.image_short_dark)

            } else {
                //手机
                setGlideUrl(
                    if (item.image_dark.isEmpty())
                        item.image
                    else item.image_dark, imageView
                )
                setContentTextColor(holder, item.image_dark)

            }
        } else {
            //白天
            if (PixelUtils.isTabletOrLarge(imageView.findFragmentActivity())) {
                //平板模式
                setGlideUrl(
                    if (item.image.isEmpty())
                        item.image_dark
                    else item.image, imageView
                )
            } else if (PixelUtils.isNarrowScreen(imageView.findFragmentActivity())) {
                // The light branches never call setContentTextColor, so the text keeps whatever
                // colour the view already has.
                setGlideUrl(
                    (item.image_short ?: "").let {
                        if (it.isEmpty())
                            item.image_short_dark
                        else it
                    }, imageView
                )

            } else {
                //手机
                setGlideUrl(
                    if (item.image.isEmpty())
                        item.image_dark
                    else item.image, imageView
                )

            }
        }
    }
}
