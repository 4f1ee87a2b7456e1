/*
 * Fills a CommonTitleBar for a tide port. It shows the port name, a longitude/latitude subtitle, a
 * back handler and an image button on the right. A right-side click is recorded with ClickTracker
 * and then calls shareListener, so the owner decides what sharing does.
 */
package com.alnenor.container.tide.presenter

import com.alnenor.view.title.TitleMode
import android.view.View
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.bean.tide.toLatLng
import com.alnenor.view.title.CommonTitleBar
import tracking.ClickTracker

class PortTitleBarPresenter(
    private val titleBar: CommonTitleBar,
    private val backCallBack: View.OnClickListener,
    private val shareListener: () -> Unit
) {

    fun bindPort(portInfo: PortInfoEntity?) {
        // Longitude comes first with an E suffix and latitude second with an N suffix, joined by a
        // full-width comma. For example, 120.5 and 30.2 give "120.5E，30.2N".
        val subTitle = "${portInfo?.toLatLng()?.longitude}E，${portInfo?.toLatLng()?.latitude}N"
        // A null port gives an empty title.
        titleBar.setTitle(portInfo?.name ?: "")
        titleBar.setSubTitle(subTitle)
        titleBar.setBackClickListener(backCallBack)
        titleBar.setRightClickListener { onShareClickOne(it) }
        titleBar.setRightType(TitleMode.RIGHT_IMAGE)
        titleBar.setRightClickListener { onShareClickTwo(it) }
    }

    // 记录点击后触发分享
    private fun onShareClickOne(v: View) {
        // The click is tracked before the share callback runs.
        ClickTracker.trackViewClick(v)
        shareListener.invoke()
    }

    // 记录点击后触发分享
    private fun onShareClickTwo(v: View) {
        ClickTracker.trackViewClick(v)
        shareListener.invoke()
    }
}
