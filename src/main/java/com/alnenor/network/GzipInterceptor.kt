/*
 * Gzip-compresses outgoing request bodies, but only for requests that already carry a
 * Content-Encoding header equal to "gzip". All other requests pass through unchanged, and
 * responses are never altered. The header is kept, so the server is told how to decode the body.
 */
package com.alnenor.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

internal class GzipInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (originalRequest.header("Content-Encoding") == null || originalRequest.header("Content-Encoding") != "gzip") {
            return chain.proceed(originalRequest)
        }
        val compressedRequest = originalRequest.newBuilder()
                .method(originalRequest.method, originalRequest.body?.let { gzipBody(it) })
                .build()

        return chain.proceed(compressedRequest)
    }

    /**
     * 压缩请求body
     */
    private fun gzipBody(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }

    private class GzipRequestBody(private val body: RequestBody) : RequestBody() {

        /**
         * -1 marks the length as unknown, because the compressed size exists only after writing.
         */
        override fun contentLength(): Long {
            return -1
        }

        override fun contentType(): MediaType? {
            return body.contentType()
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            val gzipSink = GzipSink(sink).buffer()
            body.writeTo(gzipSink)
            // Closing finishes the gzip stream and writes its trailer; without it the body would
            // end truncated.
            gzipSink.close()
        }
    }
}
