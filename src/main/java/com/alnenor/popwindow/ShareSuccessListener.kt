/*
 * Shows a success toast when a share completes with a result; the start, cancel and error
 * callbacks do nothing. ShareWindow attaches it only to friend-card platform shares.
 */
package com.alnenor.popwindow

import app.AppInitializer
import com.alnenor.huawei.R
import com.alnenor.utils.ToastUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareSuccessListener : UMShareListener {
    override fun onStart(shareMedia: SHARE_MEDIA?) {
    }

    override fun onResult(shareMedia: SHARE_MEDIA?) {
        ToastUtils.show(AppInitializer.getContext(), R.string.share_success_tips)
    }

    override fun onCancel(shareMedia: SHARE_MEDIA?) {
    }

    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
    }
}
