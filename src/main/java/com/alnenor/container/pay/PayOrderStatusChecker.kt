/*
 * Polls the server for a recharge order's status every three seconds on a main-thread Handler, and
 * reports the outcome through PayStatusCallback. startPolling resets the request count, clears
 * pending posts and runs the poll runnable at once. Each run schedules the next run before it
 * queries, so polling goes on until stopPolling clears the handler. A reply with done set ends
 * polling with onSuccess; once five requests have been sent, any failing or not-yet-done reply
 * ends it with onFailure3. OkHttp delivers replies on its own callback thread, which may call
 * stopPolling from there.
 */
package com.alnenor.container.pay

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.common.UrlConfig
import com.alnenor.network.ApiClient2
import com.alnenor.util.UserManager
import com.alnenor.utils.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * 轮询检查支付情况
 */
class PayOrderStatusChecker(
    private var memo: String,
    protected var callback: PayStatusCallback?
) {
    private var pollRunnable: Runnable
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Counts queries sent since the last startPolling. It is incremented before each request is
     * enqueued, so a callback compares against the number sent so far, not against the index of
     * its own request.
     */
    private var requestCount = 0
    /**
     * 检查支付回调
     */
    interface PayStatusCallback {
        /**
         * 已确认支付成功回调
         */
        fun onSuccess()

        /**
         * 支付失败回调
         */
        fun onFailure3()
    }

    init {
        // Inside the object, this is the runnable itself, so postDelayed re-posts the same
        // instance. Rescheduling comes before the query, so a slow or failing query never breaks
        // the cycle.
        pollRunnable = object : Runnable {
            override fun run() {
                // 下一 次轮询
                handler.postDelayed(this, POLL_INTERVAL_MS)
                // 向服务端查询
                checkOrderStatus(memo, callback)
            }
        }
    }


    /**
     * 检查支付
     * @param memo 支付唯一ID
     * @param payStatusCallback 回调
     */
    private fun checkOrderStatus(memo: String?, payStatusCallback: PayStatusCallback?) {
        // 唯一ID不为null
        if (memo == null || TextUtils.isEmpty(memo)) {
            // An empty order id reports failure without counting a request.
            payStatusCallback?.onFailure3()
            return
        }
        requestCount++
        val getPayOrderStatus=UrlConfig.RECHARGE_ORDER_STATUS_API().replace("{order_no}",memo,false)
        // The request carries the current user's token from UserManager in the Cy-User-Id header.
        val header6 = Headers.Builder()
            .add("App-Name", "weather")
            .add("Cy-User-Id", UserManager.getInstance().token)
            .build()
        try {
            ApiClient2.getInstance().newGetCallWithHeaders(getPayOrderStatus,header6)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // 请求失败了
                        // 会多次检查，超出一定次数认为失败
                        LogUtils.logDebug("checkOrderStatusNew", "onFailure="+e+"==requestCount="+requestCount)
                        // Example with MAX_RETRY_COUNT 5: network failures on requests one to four
                        // are only logged, and the next poll retries. A failure seen once five
                        // requests have gone out reports onFailure3 and stops polling.
                        if (requestCount >= MAX_RETRY_COUNT) {
                            payStatusCallback?.onFailure3()
                            stopPolling()
                        }
                    }
                    override fun onResponse(call: Call, response: Response) {
                        LogUtils.logDebug("checkOrderStatusNew", "onResponse="+response)
                        val responseBody = response.body
                        if (response.isSuccessful && responseBody != null) {
                            val data = responseBody.string()
                            // 解析
                            val jsonObject=JSONObject(data)
                            // Both fields must be present in the JSON. Only done decides success;
                            // status is just logged.
                            val status=jsonObject.getInt("status")
                            val done=jsonObject.getBoolean("done")
                            LogUtils.logDebug("checkOrderStatusNew=" + status + "==" + done)
                                if (done) {
                                    LogUtils.logDebug("checkOrderStatusNew", "checkOrderStatusNew"+"=onSuccess()")
                                    payStatusCallback?.onSuccess()
                                    // 结束轮询
                                    stopPolling()
                                    return
                                }
                            //某次请求失败，超出一定次数认为失败
                            if (requestCount >= MAX_RETRY_COUNT) {
                                payStatusCallback?.onFailure3()
                                stopPolling()
                            }
                            return
                        } else {
                            // 某次请求失败，超出一定次数认为失败
                            if (requestCount >= MAX_RETRY_COUNT) {
                                payStatusCallback?.onFailure3()
                                stopPolling()
                            }
                            return
                        }

                    }
                })
        }catch (e:Exception){


            // Errors thrown while building or enqueueing the call go through the same limit check
            // as failed responses.
            if (requestCount >= MAX_RETRY_COUNT) {
                payStatusCallback?.onFailure3()
                stopPolling()
            }
        }

    }

    fun startPolling() {
        // 置为0
        requestCount = 0
        // Clearing pending posts first keeps a repeated startPolling from running two poll chains
        // at once.
        handler.removeCallbacksAndMessages(null)
        // 开始轮询
        handler.post(pollRunnable)
    }

    fun stopPolling() {
        // This drops the pending poll. A request already in flight still delivers its callback.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * 轮询间隔
         */
        private const val POLL_INTERVAL_MS = 3000L


        /**
         * 最大重试次数，超出次数认为失败
         */
        private const val MAX_RETRY_COUNT = 5

    }
}
