/*
 * Fetches demand lists and the user's paid amount from the REST ad API, and sends support and
 * cancel-support requests for a demand. Each call launches a coroutine on the main dispatcher
 * around connect. Demand results go to the single shared listener field, while pay amounts go back
 * through a caller-supplied Handler as an amount-update message followed by a loaded message.
 * Callers reach one shared instance through either companion accessor, and must set listener
 * before queryDemandSortList if they want its results. When the pay query fails or cannot be read,
 * a total built from locally stored and passed-in amounts is reported instead.
 */
package com.alnenor.service

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.alnenor.util.AppConstants
import com.alnenor.activity.PayNoADActivity
import com.alnenor.entity.Demand
import com.alnenor.entity.UserInfo
import com.alnenor.extension.parseInt
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserDataService {

    companion object {

        /**
         * Created on first access under a lock, so both accessors below hand out the same
         * instance.
         */
        @get:JvmName("singleInstanceHolder") private val singleInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserDataService()
        }

        @JvmStatic
        fun getInstance(): UserDataService = singleInstance

        fun getSingleInstance(): UserDataService = singleInstance
    }

    /**
     * Posts the amount first and the loaded signal second, so a handler sees the new value before
     * it is told loading is done.
     */
    private fun sendAmount(handler: Handler, amount: Int) {
        val msg = Message()
        msg.what = AppConstants.MSG_UPDATE_AMOUNT
        val bundle = Bundle()
        bundle.putInt("amount", amount)
        msg.data = bundle
        handler.sendMessage(msg)
        handler.sendEmptyMessage(AppConstants.MSG_AMOUNT_LOADED)
    }

    fun queryDemandSortList(context: Context) {
        var lang: String = AppUtils.getCurrentLanguage(context)
        // Any language code containing "j" is sent to the server as "jp"
        if (lang.lowercase(Locale.getDefault()).contains("j")) {
            lang = "jp"
        } else {
            lang = AppUtils.getCurrentLanguage(context)
        }
        // The onSuccess block returns from this launch, so parsing and the listener call run
        // inside this main-dispatcher coroutine, where the listener can touch views.
        CoroutineScope(Dispatchers.Main).launch {

            val queryResult = connect {
                RestDataSource.adApiService.queryOrders(
                    AppUtils.getUUID(context),
                    lang
                )
            }

            queryResult.onSuccess { response ->
                val jsonObject = GsonUtils.toJsonObject(response) ?: return@launch
                AppLog.logDebug(AppConstants.TAG, "response for query demand sort list->$jsonObject")
                try {
                    val status = jsonObject.getString("status")
                    // A status other than ok leaves the listener uncalled.
                    if (status.equals("ok", ignoreCase = true)) {

                        val items = jsonObject.getJSONArray("result")

                        val demandList: MutableList<Demand> = ArrayList()
                        for (i in 0 until items.length()) {
                            val demand = Demand()
                            val jsonDemand = items.getJSONObject(i)

                            demand.msg = jsonDemand.getString("msg")
                            demand.totalAmount = jsonDemand.getInt("total_amount")
                            demand.id = jsonDemand.getString("id")
                            demand.author = jsonDemand.getString("author")
                            demand.supportCount = jsonDemand.getInt("support_count")
                            demand.status = jsonDemand.getInt("status")

                            val supporters = jsonDemand.getJSONArray("supporters")
                            // Supporter names are appended to the list the Demand already holds
                            // rather than to a new list.
                            val list: MutableList<String> = demand.supporters
                            for (j in 0 until supporters.length()) {
                                val supporter = supporters.getString(j)
                                list.add(supporter)
                            }

                            demandList.add(demand)
                        }

                        // With no listener set, the parsed list is dropped.
                        listener?.onDemandsLoaded(demandList)
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    AppLog.logError(AppConstants.TAG, ex.message)
                }
            }

            queryResult.onFailure { exception ->
                AppLog.logError(AppConstants.TAG, "request error for query demand sort list: "+exception.message)
            }
        }
    }

    fun queryUserPayAmount(context: Context, handler: Handler, localAmount: Int) {
        var uuid: String = AppUtils.getUUID(context)
        val sp = AppUtils.getCloudSp(context)
        val userInfo: UserInfo? = UserManager.getInstance().userInfo
        // A logged-in user's uuid replaces the device UUID, and a null uuid becomes an empty
        // string.
        if (userInfo != null) uuid = userInfo.uuid ?: ""
        val localTotal: Int = parseInt(sp.getString("pay_total_fee", "-1") ?: "")
        // The stored total is only added when it is present: stored "30" with localAmount 5 gives
        // 35, while a missing key reads the default "-1" and gives just 5.
        val total = if (localTotal == -1) localAmount else localTotal + localAmount
        CoroutineScope(Dispatchers.Main).launch {

            val queryResult = connect {
                RestDataSource.adApiService.queryPayAmount(uuid)
            }

            queryResult.onSuccess { response ->
                val jsonObject = GsonUtils.toJsonObject(response) ?: run {
                    sendAmount(handler, total)
                    return@launch
                }
                AppLog.logDebug(AppConstants.TAG, "response ->$jsonObject")
                try {
                    val status = jsonObject.getString("status")
                    var amount: Int
                    if (status.equals("ok", ignoreCase = true)) {
                        amount = jsonObject.getJSONObject("result").getInt("total_amount")
                    } else {
                        // A non-ok status sends -1 to the handler as the amount, unlike the error
                        // paths, which send the local total.
                        amount = -1
                    }

                    val msg = Message()
                    msg.what = AppConstants.MSG_UPDATE_AMOUNT
                    val bundle = Bundle()
                    bundle.putInt("amount", amount)
                    msg.data = bundle
                    handler.sendMessage(msg)
                    handler.sendEmptyMessage(
                        AppConstants.MSG_AMOUNT_LOADED
                    )

                    // Only reached after a readable response; the null-JSON path and the
                    // network-failure path do not dismiss the popup.
                    PayNoADActivity.waitingTiper.dismissPopup()

                } catch (ex: Exception) {
                    sendAmount(handler, total)
                    ex.printStackTrace()
                    AppLog.logError(AppConstants.TAG, ex.message)
                }

            }

            // A network failure reports the local total computed before the request.
            queryResult.onFailure { exception ->
                sendAmount(handler, total)
                AppLog.logError(AppConstants.TAG, "request error for: "+exception.message)
            }
        }
    }

    fun cancelSupportDemand(context: Context, demand: Demand) {
        CoroutineScope(Dispatchers.Main).launch {

                // The outcome is only logged; the demand object is not changed here.
                val cancelSupportResult = connect(true) {
                    RestDataSource.adApiService.cancelSupport(AppUtils.getUUID(context),
                        demand.id, UserManager.getInstance().uuid)
                }

                cancelSupportResult.onSuccess { response ->
                    AppLog.logDebug(AppConstants.TAG, "response for cancel support demand list->$response")
                }

                cancelSupportResult.onFailure { exception ->
                    AppLog.logError(AppConstants.TAG, "request error for cancel support demand: "+exception.message)

                }

        }
    }


    fun supportDemand(context: Context, demand: Demand) {
        CoroutineScope(Dispatchers.Main).launch {

                // The result is discarded, so neither success nor failure is reported or logged.
                connect(true) {
                    RestDataSource.adApiService.support(AppUtils.getUUID(context),
                        demand.id, UserManager.getInstance().uuid)
                }

        }
    }

    /**
     * Holds one listener at a time; assigning a new one replaces the previous one.
     */
    @JvmField
    var listener: DemandListListener? = null
    interface DemandListListener {
        /**
         * The shown code always passes a non-null list, which is empty when the result array is
         * empty.
         */
        fun onDemandsLoaded(demands: List<Demand>?)
    }


}
