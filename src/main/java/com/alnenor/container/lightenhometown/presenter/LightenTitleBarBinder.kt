/*
 * Applies the hometown-lighting title bar look: the title text from resources, a white title
 * color, the white left arrow and the given back listener. Nothing is set until setupTitleBar is
 * called, and each call reapplies all four.
 */
package com.alnenor.container.lightenhometown.presenter

import android.view.View
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.title.CommonTitleBar

/**
 * 点亮家乡的标题栏
 * @param titleBar 标题栏
 * @param backCallBack 返回按钮点击监听器
 */
class LightenTitleBarBinder(
    private val titleBar: CommonTitleBar,
    private val backCallBack: View.OnClickListener
) {
    
    /**
     * 设置标题栏
     */
    fun setupTitleBar() {
        titleBar.setTitle(titleBar.context.getString(R.string.lighten_home_title))
        titleBar.setTitleTextColor(ResourceUtil.getColor(titleBar.context, R.color.white_withe))
        titleBar.setLeftBackImage(R.drawable.icon_white_left_arrow)
        titleBar.setBackClickListener(backCallBack)
    }
}
