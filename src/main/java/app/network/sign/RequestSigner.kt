/*
 * Signs a request by joining method, path, user agent, a body hash, timestamp, device id and
 * trimmed request id with "|". It then HMAC-SHA256s that string with an environment-chosen key and
 * Base64-encodes the result with URL-safe characters.
 */
package app.network.sign

import com.alnenor.util.AppConstants
import app.common.UrlConfig
import com.alnenor.extension.encodeBase64ToString
import com.alnenor.extension.md5
import com.alnenor.utils.HashUtil
import okhttp3.Request
import okio.Buffer
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 统一处理签名算法
 */
object RequestSigner {

    /**
     * 对输出数据签名
     * @param original request
     * @param userAgent userAgent
     * @param deviceId deviceId
     * @param requestId requestId
     * @param now time
     */
    fun sign(
        original: Request,
        userAgent: String,
        deviceId: String,
        requestId: String,
        now: Long
    ): String {

        val method = original.method
        val path = original.url.toUrl().path
        val body = if (method == "GET") {// query 是GET请求，非query 是body。
            original.url.query
        } else {
            bodyToString(original)
        }
        // Seconds, not millis: now = 12999 gives 12.
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(now)
        // Drops the first character of requestId, so an empty requestId throws here.
        val sign = requestId.substring(1)
        // A space is appended before hashing, so a null body or query hashes the same as an empty
        // one.
        val chain = arrayOf(method, path, userAgent, "${body ?: ""} ".md5(), timestamp, deviceId, sign)
        // A null HMAC becomes an empty signature; otherwise / and + become _ and -, and line
        // breaks are stripped.
        return (HashUtil.hmacSha256(chain.joinToString("|"), getSignKey())
            ?.encodeBase64ToString(1) ?: "")
            .replace("/", "_")
            .replace("+", "-")
            .replace("\n", "")
            .replace("\r", "")
    }

    fun getSignKey(): String {
        // The dev key is used only when bizHost equals the develop host exactly.
        return if ((UrlConfig.bizHost == "https://biz-develop.example")) AppConstants.SIGN_KEY_DEV
        else AppConstants.SIGN_KEY
    }

    fun bodyToString(request: Request): String? {
        return try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            e.printStackTrace()
            "did not work"
        }
    }
}
