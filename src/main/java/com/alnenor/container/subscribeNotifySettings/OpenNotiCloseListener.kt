/*
 * A close listener for OpenNotiDialog whose onClose does nothing.
 */
package com.alnenor.container.subscribeNotifySettings

import com.alnenor.popwindow.OpenNotiDialog

/**
 * 通用对话框关闭监听器
 */
class OpenNotiCloseListener : OpenNotiDialog.OnCloseListener {
    override fun onClose() {}
}
