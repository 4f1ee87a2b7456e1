/*
 * Makes two authenticated calls: submitOrder posts a JSON order with the user token, and
 * fetchFriendCard GETs the friend-card entry for a position. Their callbacks call the listener
 * directly on OkHttp's callback thread, not on the main thread. Every failure is reported with an
 * empty message.
 */
package com.alnenor.network

import com.alnenor.util.UserManager
import app.common.UrlConfig
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import org.json.JSONObject

object OrderApi {
    fun submitOrder(source: Int, orderNo: String?, listener: ResponseCallback) {
        val body = JSONObject()
        body.put("source", source)
        // When orderNo is null, order_no is left out of the body entirely rather than sent as
        // null.
        if (orderNo != null) {
            body.put("order_no", orderNo)
        }

        val call = ApiClient2.getInstance().postJsonWithToken(UrlConfig.friendCardsUrl(), body, UserManager.getInstance().token)
        call.enqueue(OrderCallback(listener))
    }

    fun fetchFriendCard(pos: String, listener: ResponseCallback) {
        val headers = Headers.Builder().add("App-Name", "weather").add("Cy-User-Id", UserManager.getInstance().token).build()
        // Every occurrence of the literal "POS" in the URL template is replaced by pos.
        val call = ApiClient2.getInstance().newGetCallWithHeaders(UrlConfig.FRIEND_CARD_ENTRY().replace("POS", pos), headers)
        call.enqueue(FriendCardCallback(listener))
    }

    private class OrderCallback(private val listener: ResponseCallback) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            listener.onFailure("")
        }

        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful && response.body != null) {
                try {
                    // An exception thrown while reading or parsing, or inside listener.onSuccess
                    // itself, ends in onFailure("").
                    val jsonObject = JSONObject(response.body!!.string())
                    listener.onSuccess(jsonObject)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    listener.onFailure("")
                }
            } else {
                response.close()
                listener.onFailure("")
            }
        }
    }

    private class FriendCardCallback(private val listener: ResponseCallback) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            listener.onFailure("")
        }

        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful && response.body != null) {
                try {
                    val jsonObject = JSONObject(response.body!!.string())
                    // Only the first element of "entries" is delivered; a missing key or an empty
                    // array throws and is reported as onFailure("").
                    val entriesArray = jsonObject.getJSONArray("entries")
                    val entryObject = entriesArray.getJSONObject(0)
                    listener.onSuccess(entryObject)
                } catch (exception: Exception) {
                    listener.onFailure("")
                }
            } else {
                response.close()
                listener.onFailure("")
            }
        }
    }
}
