/*
 * Fills the tide calendar's CommonTitleBar with a fixed title from string resources, the subtitle
 * it is given and the back handler.
 */
package com.alnenor.container.tide.presenter

import android.view.View
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.title.CommonTitleBar

class CalendarTitleBarPresenter(
    private val titleBar: CommonTitleBar,
    private val subTitle: String,
    private val backCallBack: View.OnClickListener
) {

    /**
     * Nothing reaches the title bar until this is called.
     */
    fun bind() {
        titleBar.setTitle(ResourceUtil.getString(R.string.tide_calendar_title))
        titleBar.setSubTitle(subTitle)
        titleBar.setBackClickListener(backCallBack)
    }
}
