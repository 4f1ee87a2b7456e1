/*
 * Binds each service tile. It picks the dark-mode icon when one is given, then loads a picture
 * link with Glide, or else sets a local drawable. The label is hidden when it has no text.
 */
package com.alnenor.container.user

import android.view.View
import android.widget.ImageView
import com.alnenor.entity.UserServiceInfo
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The "more services" grid of the "me" tab: icon (local, or a picture link), name and an optional label. */
class MoreServicesAdapter : BaseQuickAdapter<UserServiceInfo, BaseViewHolder>(R.layout.item_user_services_layout) {

    override fun convert(holder: BaseViewHolder, item: UserServiceInfo) {
        val dark = AppUtils.isDarkMode(context)
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        // In dark mode the dark link is used only when it is non-empty; otherwise the normal link
        // is used.
        val url = if (dark && !item.imageUrlDark.isNullOrEmpty()) item.imageUrlDark else item.imageUrl
        // The dark drawable is used only when it is a positive id; a null id counts as -1.
        val res = if (dark && (item.imageIdDark ?: -1) > 0) item.imageIdDark else item.imageId
        // A link wins over a drawable. With neither, the image is left unchanged.
        if (!url.isNullOrEmpty()) {
            Glide.with(icon).load(url).into(icon)
        } else if (res != null && res > 0) {
            // Clears any pending Glide load first so it cannot overwrite the drawable set next.
            Glide.with(icon).clear(icon)
            icon.setImageResource(res)
        }
        holder.setText(R.id.tv_name, item.text)
        holder.setText(R.id.tv_label, item.labelContent)
        holder.getView<View>(R.id.tv_label).visibility = if (item.labelContent.isEmpty()) View.GONE else View.VISIBLE
    }
}
