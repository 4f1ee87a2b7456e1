/*
 * Receives callbacks from the WeChat open SDK on top of the Umeng callback activity. onCreate
 * builds the API object and passes the launching intent to it, and onNewIntent passes later
 * intents to the same object. A show-message request from WeChat ends in onReq, which closes the
 * activity and opens the message extension as a route.
 */
package com.alnenor.activity.wxapi

import android.content.Intent
import android.os.Bundle
import com.alnenor.util.CRouter
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {

    var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        api?.handleIntent(intent, this)
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     */
    override fun onReq(req: BaseReq) {
        // 4: 微信展示消息的请求类型
        if (req.type == 4 && req is ShowMessageFromWX.Req) {
            val ext = req.message.messageExt
            finish()
            // A null messageExt only closes the activity without routing anywhere.
            if (ext != null) CRouter.openUrl(ext, this)
        }
    }

}
