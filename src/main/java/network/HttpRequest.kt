package network

import android.os.Handler
import android.os.Looper
import com.alnenor.network.ApiClient2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * GET of a JSON object; the callback runs on the main thread with the object, or null when the
 * call or the parse fails.
 */
object HttpRequest {
    open class JsonCallback {
        open fun onJsonResult(jsonObject: JSONObject?) {}
    }

    @JvmStatic
    fun request(url: String, callback: JsonCallback) {
        val handler = Handler(Looper.getMainLooper())
        ApiClient2.getInstance().newGetCall(url).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { callback.onJsonResult(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val json = response.use { if (it.isSuccessful) runCatching { JSONObject(it.body!!.string()) }.getOrNull() else null }
                handler.post { callback.onJsonResult(json) }
            }
        })
    }
}
