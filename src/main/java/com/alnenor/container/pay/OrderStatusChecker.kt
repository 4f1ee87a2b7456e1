/*
 * Polls a server for the payment status of orders and, once an order is paid, either asks for a
 * delivery address or opens a friend-card sharing screen. scheduleStatusCheck records an
 * OrderStatus and schedules checkOrderStatus on a two-thread pool, first after scheduleTime ms and
 * then every 5000 ms. Each poll makes a blocking GET and uses active_status to decide whether to
 * keep polling, finish, or give up. State sits in two concurrent maps keyed by orderId, and
 * removeOrder clears both and cancels the scheduled task, which is how every polling path stops.
 * One shared instance is reached through instance.
 */
package com.alnenor.container.pay

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.AppInitializer
import app.common.UrlConfig
import analytics.DeliveryEvents
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.SendFriendCardActivity
import com.alnenor.entity.OrderStatusInfo
import com.alnenor.entity.Product
import com.alnenor.network.ApiClient2
import com.alnenor.network.OrderApi
import com.alnenor.network.ResponseCallback
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LiveEventBus
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import dialog.SkuDialog
import org.json.JSONObject
import threadpool.ThreadPools
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class OrderStatusChecker private constructor() {

    companion object {
        private const val TAG = "OrderStatusChecker"

        // 最大重试次数(5轮)
        private const val MAX_RETRY_COUNT =
            5

        // 轮询间隔(ms),5秒
        private const val POLL_INTERVAL_MS =
            5000L

        /**
         * The synchronized lazy builds the checker once, even when instance is first read from
         * several threads at the same time.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OrderStatusChecker()
        }

        val instance: OrderStatusChecker
            get() = lazyInstance.value


        /**
         * Runs on a scheduler thread, so the blocking execute call does not stall the UI; apart
         * from status 0 or 1 with retries left, every path through it removes the order.
         */
        private fun checkOrderStatus(
            orderId: String, checker: OrderStatusChecker, payType: String,
            product: Product,
            vipType: String,
            payChannel: String
        ) {
            AppLog.logDebug(TAG, "checkOrderStatus: $orderId")
            // The {orderId} placeholder in the configured URL is replaced with the actual order
            // id.
            val url = UrlConfig.ORDER_STATUS_API().replace("{orderId}", orderId)
            AppLog.logDebug(TAG, "url=$url")
            val response = ApiClient2.getInstance().newGetCall(url).execute()
            if (response.isSuccessful && response.body != null) {
                //主动查的
                try {
                    val responseBody = response.body
                    // A null body becomes an empty string, which then leaves orderInfo and status
                    // unusable and leads to the else branch or the catch.
                    val jsonResponse = responseBody?.string() ?: ""
                    val orderInfo = GsonUtils.fromJson(jsonResponse, OrderStatusInfo::class.java)
                    val status = orderInfo?.active_status
                    AppLog.logDebug(TAG, "status=$status")
                    // A null status, for example from a missing field, does not match 0, 1 or 2
                    // and falls to the else branch, which reports the failure as "null".
                    when (status) {
                        0, 1 -> {
                            // 继续重试，达到最大次数后移除
                            val orderState = checker.orderStates[orderId]
                            if (orderState != null) {
                                // retryCount starts at 0 and grows to 4 over the first four
                                // pending polls; the fifth poll sees 4 + 1 >= 5 and gives up, so
                                // with the default delay the last check happens about 2000 + 4 ×
                                // 5000 = 22000 ms after scheduling.
                                if (orderState.retryCount + 1 >= MAX_RETRY_COUNT) {
                                    // 达到最大次数，仍未成功，移除订单
                                    checker.removeOrder(orderId)
                                    TrackEventHelper.trackPaymentFailure(
                                        vipType, status.toString(), payChannel
                                    )
                                } else {
                                    //重试
                                    orderState.retryCount += 1
                                }
                            } else {
                                //map中订单状态为空，移除订单
                                checker.removeOrder(orderId)
                            }
                        }

                        // The order is removed before any UI is triggered, so later ticks cannot
                        // show the dialog or the card a second time.
                        2 -> {
                            checker.removeOrder(orderId)
                            //支付成功,生成icard卡片展示
                            if (payType == "native" && status == 2) {
                                AppLog.logDebug(
                                    TAG,
                                    "address_required=${orderInfo?.addressRequired()}"
                                )
                                // Only an explicit true asks for an address; false, or a null
                                // orderInfo, leads to the friend card.
                                if (orderInfo?.addressRequired() == true) {
                                    // 弹出弹窗
                                    checker.showBuySkuInKindDialog(product, orderId)
                                } else {
                                    checker.generateFriendCard(orderId)
                                }
                            }
                        }

                        else -> {
                            // 其他状态：移除订单并上报失败
                            checker.removeOrder(orderId)
                            TrackEventHelper.trackPaymentFailure(vipType, status.toString(), payChannel)
                        }
                    }
                } catch (e: Exception) {
                    // Parsing or handling errors drop the order without reporting a payment
                    // failure.
                    AppLog.logDebug(TAG, "Exception=" + e.message)
                    e.printStackTrace()
                    checker.removeOrder(orderId)
                }
            } else {
                //请求失败，去掉缓存中的订单
                checker.removeOrder(orderId)
            }
        }


    }

    //存储每个orderId对应的状态(比如支付类型、重试次数）
    private val orderStates = ConcurrentHashMap<String, OrderStatus>()

    // 使用ScheduledExecutorService进行定时任务
    private val scheduler =
        ThreadPools.newOptimizedScheduledThreadPool(
            2, "\u200bcom.alnenor.container.pay.OrderStatusChecker"
        )


    // 保存每个订单对应的ScheduledFuture,用于后期可能的取消或检查状态
    private val scheduledFutures = ConcurrentHashMap<String, ScheduledFuture<*>>()

    //主动移除订单,cancel对应的定时任务
    fun removeOrder(orderId: String) {
        // Unknown or already removed ids pass through harmlessly, because the lookup returns null
        // and both remove calls tolerate a missing key.
        try {
            // 找到对应的ScheduledFuture并取消它
            val future = scheduledFutures[orderId]
            future?.cancel(true)
            scheduledFutures.remove(orderId)
            orderStates.remove(orderId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    
    /**
     * 开始对指定订单进行轮询
     * @param orderId 订单ID
     */
    fun scheduleStatusCheck(
        product: Product,
        orderId: String,
        vipType: String,
        payChannel: String,
        payType: String,
        scheduleTime: Long = 2000
    ) {
        // The state entry is written before the task is scheduled, so the first poll finds it and
        // does not treat the order as missing.
        try {
            // 初始化订单状态
            orderStates[orderId] = OrderStatus(vipType, payChannel)
            // checkOrderStatus lives in the companion, so the lambda needs this instance passed in
            // explicitly to reach the maps and helper methods.
            val checker = this
            val future = scheduler.scheduleAtFixedRate(
                {
                    checkOrderStatus(orderId, checker, payType, product, vipType, payChannel)
                },
                scheduleTime,
                POLL_INTERVAL_MS,
                TimeUnit.MILLISECONDS
            )
            // The future is kept so that removeOrder can cancel this order's repeating task later.
            scheduledFutures[orderId] = future
        } catch (e: Exception) {
            AppLog.logDebug(TAG, "e=$e")
            e.printStackTrace()
            removeOrder(orderId)
        }
    }

    //主动获取icard，直接生成一张卡片
    private fun generateFriendCard(orderId: String) {
        // Expects a JSON response with friend_card.share_url; if either key is missing,
        // getJSONObject or getString throws, and the catch below swallows it.
        OrderApi.submitOrder(
            1, orderId, object : ResponseCallback {
                override fun onSuccess(data: JSONObject?) {
                    try {
                        if (data == null) {
                            return
                        }
                        val friendCardResponse = data.getJSONObject("friend_card")
                        val shareUrl = friendCardResponse.getString("share_url")
                        if (!TextUtils.isEmpty(shareUrl)) {
                            // The event is published and the share screen opened against whatever
                            // activity is on top when the posted task runs; if there is none,
                            // nothing opens.
                            BackgroundTaskExecutor.post {
                                LiveEventBus.get()
                                    .with("EVENT_SEND_FRIEND_CARD")
                                    .setValue(0)
                                val topActivity = AppInitializer.getTopActivity()
                                if (topActivity != null) {
                                    val intent = Intent(
                                        topActivity, SendFriendCardActivity::class.java
                                    )
                                    intent.putExtra("share_url", shareUrl)
                                    topActivity.startActivity(intent)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed submission is ignored, so no card is shown and nothing is logged.
                override fun onFailure(msg: String?) {

                }
            })
    }

    //弹出一个弹窗，用来填充购买sku的邮寄地址
    private fun showBuySkuInKindDialog(product: Product, orderId: String) {
        BackgroundTaskExecutor.post {
            val topActivity = AppInitializer.getTopActivity()
            if (topActivity != null) {
                // The dialog is attached to the top activity at the time the task runs, and the
                // order id is captured for the address page.
                SkuDialog.create(product.name, topActivity as FragmentActivity,
                    object : SkuDialog.Listener {
                        override fun onConfirm() {
                            //1、跳转到填充邮寄地址页面，需要抬起webview
                            val intent = Intent(topActivity, AdWebviewActivity::class.java)
                            // The address page URL is the configured gift-address URL with
                            // ?order_id= and the order id appended.
                            intent.putExtra(
                                "targetUrl",
                                UrlConfig.giteAddressUrl + "?order_id=" + orderId
                            )
                            intent.putExtra("canShare", false)
                            topActivity.startActivity(intent)
                            //2、打点
                            DeliveryEvents.logFillAddressOnPopup()
                            AppLog.logDebug(TAG, "confirmAction")
                        }

                        override fun onCancel() {
                            DeliveryEvents.logLaterFillDeliveryOnPopup()
                            AppLog.logDebug(TAG, "cancelAction")
                        }
                    }).showDialog()
                //打点
                DeliveryEvents.logPaidSuccessPopupPhysical()
            }
        }
    }

    /**
     * retryCount is mutable and is changed from scheduler threads during polling, while vipType
     * and payChannel stay fixed once the order is scheduled.
     */
    data class OrderStatus(
        val vipType: String = "",           // vip类型
        val payChannel: String = "",        //支付渠道
        var retryCount: Int = 0,       // 重试次数
    )
}
