package com.alnenor.activity

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
    /**
     * @param appBarLayout 拖拽的AppBarLayout，返回true表示允许拖拽
     * @return true if dragging should be enabled
     */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
