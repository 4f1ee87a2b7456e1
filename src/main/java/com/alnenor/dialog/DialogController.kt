package com.alnenor.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

/**
 * 全局对话框
 */
interface DialogController {

    /**
     * FragmentManager
     */
    var innerFragmentManager: FragmentManager?

    /**
     * show 关联的 tag
     */
    var innerTag: String?

    /**
     * 关联数据
     */
    var dialogLevel: Int?

    /**
     * 对话框的消失接口
     */
    var dismissListener: DialogInterface.OnDismissListener?

    /**
     * 配置对话框优先级. The default body is empty, so calling it leaves the controller unchanged.
     */
    fun configurePriority(diaList: Int) {}

    fun showDialog()

    /**设置对话框的消失接口*/
    fun setDisMissListener(dismissListener: DialogInterface.OnDismissListener)

    fun attachFragmentManager(fragmentManager: FragmentManager? = null) {}

    fun attachTag(tag: String? = null) {}
}
