/*
 * Logs OkHttp calls whose request body type or Accept header mentions application/json. It writes
 * a boxed summary of the request before it is sent, then either a one-line success entry or a
 * boxed error entry once the response arrives. intercept measures wall-clock time around
 * chain.proceed and chooses the response logger by status code. Each logging method catches its
 * own exceptions, so a logging failure does not change the request or response, while errors from
 * chain.proceed itself still propagate. The enable flag lives in the companion object and is
 * shared by every instance.
 */
package network.interceptor

import com.alnenor.utils.AppLog
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 网络日志拦截器：
 * - 只记录 JSON 请求（Content-Type 或 Accept 为 application/json）
 * - 记录 URL、method、response code、duration
 * - 错误响应（非 200）记录 response headers 与 body
 * - 敏感 header 值遮蔽为 [HIDDEN]
 * - 开关：logEnabled
 */

class NetworkLogInterceptor : Interceptor {

    companion object {
        const val TAG = "NetworkLog"
        /** 单次记录的 body 最大大小 (8KB)，超过截断 */
        const val MAX_BODY_SIZE = 8192L

        /** 是否启用网络日志 */
        var logEnabled: Boolean = true

        /**
         * Changing the flag affects all instances at once and applies to every intercept call that
         * starts afterwards.
         */
        fun setEnabled(enabled: Boolean) {
            logEnabled = enabled
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 未启用日志或不是 JSON 请求则跳过不记录
        if (!logEnabled || !isJsonRequest(request)) {
            return chain.proceed(request)
        }

        // The measured duration covers everything after this interceptor in the chain, including
        // network time and any later interceptors.
        val startTime = System.currentTimeMillis()
        logRequest(request)

        val response = chain.proceed(request)

        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime

        // Only exactly 200 counts as success; a 201, 204 or 304 takes the error path and is logged
        // at warn level with its headers and body.
        if (response.code == 200) {
            logSuccessResponse(response, duration)
        } else {
            logErrorResponse(response, duration)
        }

        return response
    }

    /**
     * 检查请求是否应该被记录（JSON 内容类型）
     */
    fun isJsonRequest(request: Request): Boolean {
        // A GET with no body still qualifies if its Accept header contains application/json.
        val contentType = request.body?.contentType()?.toString() ?: ""
        val accept = request.header("Accept") ?: ""
        return contentType.contains("application/json", ignoreCase = true) ||
                accept.contains("application/json", ignoreCase = true)
    }

    /**
     * 记录请求详情：URL、method、headers、body
     */
    fun logRequest(request: Request) {
        try {
            val url = request.url.toString()
            val method = request.method

            val sb = StringBuilder()
            sb.append("┌─────────────────────────────────────────────\n")
            sb.append("│ 请求开始: $method $url\n")
            sb.append("├─────────────────────────────────────────────\n")

            sb.append("│ Headers:\n")
            val importantHeaders = listOf("Content-Type", "Authorization", "Accept", "User-Agent")
            request.headers.forEach { (name, value) ->
                if (importantHeaders.any { it.equals(name, ignoreCase = true) }) {
                    // Of the four kept headers, only Authorization contains "auth", so it is the
                    // one value replaced by [HIDDEN].
                    val maskedValue = if (name.contains("auth", ignoreCase = true)) "[HIDDEN]" else value
                    sb.append("│   $name: $maskedValue\n")
                }
            }

            val requestBody = request.body
            // contentLength() is -1 when the size is unknown, so such bodies are neither printed
            // nor reported as too large.
            if (requestBody != null && requestBody.contentLength() > 0) {
                if (requestBody.contentLength() <= MAX_BODY_SIZE) {
                    sb.append("│ Request Body:\n")
                    val buffer = okio.Buffer()
                    requestBody.writeTo(buffer)
                    // The copied bytes are decoded as UTF-8 whatever charset the body declares.
                    val bodyString = buffer.readUtf8()
                    sb.append("│   $bodyString\n")
                } else {
                    sb.append("│ Request Body: [太大，已省略 ${requestBody.contentLength()} bytes]\n")
                }
            }

            sb.append("└─────────────────────────────────────────────")
            AppLog.logDebug(TAG, sb.toString())
        } catch (e: Exception) {
            AppLog.logError(TAG, "Error logging request", e)
        }
    }

    /**
     * 记录成功响应摘要
     */
    fun logSuccessResponse(response: Response, duration: Long) {
        try {
            val url = response.request.url.toString()
            val method = response.request.method
            AppLog.logDebug(TAG, "✅ 请求成功: $method $url (${duration}ms)")
        } catch (e: Exception) {
            AppLog.logError(TAG, "Error logging success response", e)
        }
    }

    /**
     * 记录错误响应详情（包含 response body）
     */
    fun logErrorResponse(response: Response, duration: Long) {
        try {
            val url = response.request.url.toString()
            val statusCode = response.code
            val statusMessage = response.message

            val sb = StringBuilder()
            sb.append("┌─────────────────────────────────────────────\n")
            sb.append("│ 响应异常: $statusCode $statusMessage (${duration}ms)\n")
            sb.append("│ URL: $url\n")
            sb.append("├─────────────────────────────────────────────\n")

            sb.append("│ Response Headers:\n")
            val importantRespHeaders = listOf("Content-Type", "Content-Length", "Cache-Control")
            response.headers.forEach { (name, value) ->
                if (importantRespHeaders.any { it.equals(name, ignoreCase = true) }) {
                    sb.append("│   $name: $value\n")
                }
            }

            // 读取并记录 response body
            try {
                // peekBody copies at most 8192 bytes without consuming the real body, so the
                // caller can still read the full response.
                val responseBody = response.peekBody(MAX_BODY_SIZE)
                val bodyString = responseBody.string()
                if (bodyString.isNotEmpty()) {
                    sb.append("│ Response Body:\n")
                    sb.append("│   $bodyString\n")
                    // The truncation note relies on the declared length; a body of unknown length
                    // (-1) is cut at 8192 bytes without the note.
                    if ((response.body?.contentLength() ?: 0L) > MAX_BODY_SIZE) {
                        sb.append("│   [响应体过大，仅显示前 ${MAX_BODY_SIZE} bytes]\n")
                    }
                }
            } catch (e: IOException) {
                // A read failure only replaces the body section; the box is still closed and
                // logged.
                sb.append("│ Response Body: [无法读取响应体]\n")
            }

            sb.append("└─────────────────────────────────────────────")
            AppLog.logWarn(TAG, sb.toString())
        } catch (e: Exception) {
            AppLog.logError(TAG, "Error logging response", e)
        }
    }
}
