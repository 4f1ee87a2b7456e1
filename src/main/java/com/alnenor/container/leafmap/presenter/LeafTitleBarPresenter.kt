/*
 * Sets up a title bar: the title text, the back button wired to backCallBack, and the right-hand
 * area styled as a share button (label, background, icon) whose clicks invoke shareListener.
 * Nothing is applied until bindTitleBar is called.
 */
package com.alnenor.container.leafmap.presenter

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.alnenor.huawei.R
import com.alnenor.view.title.CommonTitleBar

class LeafTitleBarPresenter(
    private val titleBar: CommonTitleBar,
    private val backCallBack: View.OnClickListener,
    private val shareListener: () -> Unit
) {



    fun bindTitleBar() {
        titleBar.setTitle(titleBar.context.getString(R.string.leaf_activity_title))
        titleBar.setBackClickListener(backCallBack)
        titleBar.setRightClickListener {
            shareListener.invoke()
        }

        titleBar.setRightLayoutTitle(titleBar.context.getString(R.string.share))
        titleBar.setClRightBackground(AppCompatResources.getDrawable(titleBar.context, R.drawable.bg_leaf_share))
        titleBar.setRightImage(R.drawable.icon_leaf_share)
        titleBar.setRightClickListener {
            shareListener.invoke()
        }

    }

}
