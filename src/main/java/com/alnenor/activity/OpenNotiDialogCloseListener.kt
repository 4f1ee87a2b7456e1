/*
 * Close listener for OpenNotiDialog whose onClose does nothing.
 */
package com.alnenor.activity

import com.alnenor.popwindow.OpenNotiDialog

/**
 * 开启通知对话框关闭监听器
 * OpenNotiDialog 关闭时回调，无需处理
 */
class OpenNotiDialogCloseListener : OpenNotiDialog.OnCloseListener {

    override fun onClose() {}

}
