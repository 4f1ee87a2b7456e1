/*
 * Builds OkHttp calls on one shared client. Each request starts from createRequestBuilder, gets
 * its URL and any extra headers in builder, and goes to the client through newCall. The call is
 * either returned for the caller to run or, in fetchString, executed at once.
 */
package com.alnenor.network

import android.graphics.Bitmap
import app.common.UrlConfig
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

/**
 * Plain OkHttp calls for the older JSON endpoints. Callers add their own headers (App-Name,
 * Cy-User-Id) and read the responses themselves.
 */
class ApiClient2 private constructor() {

    fun createRequestBuilder(): Request.Builder = Request.Builder().header("App-Name", "weather")

    /**
     * A null url throws NullPointerException; header() replaces any header with the same name, so
     * a caller's App-Name overrides the default.
     */
    private fun builder(url: String?, headers: Headers?): Request.Builder =
        createRequestBuilder().url(url!!).apply { headers?.forEach { (name, value) -> header(name, value) } }

    fun newGetCall(url: String?): Call = newCall(builder(url, null).build())

    fun newGetCallWithHeaders(url: String?, headers: Headers?): Call = newCall(builder(url, headers).build())

    /**
     * newBuilder keeps the shared connection pool and dispatcher; only the time limit on the whole
     * call changes.
     */
    fun newCallWithTimeout(url: String?, headers: Headers?, timeoutMillis: Int): Call =
        client.newBuilder().callTimeout(timeoutMillis.toLong(), TimeUnit.MILLISECONDS).build()
            .newCall(builder(url, headers).build())

    fun newCall(request: Request): Call = client.newCall(request)

    /**
     * A null json is sent as an empty body.
     */
    fun postJson(url: String?, json: String?): Call =
        newCall(builder(url, null).post((json ?: "").toRequestBody(JSON)).build())

    /**
     * A null token sends an empty Cy-User-Id header rather than leaving the header out.
     */
    fun postJsonWithToken(url: String?, body: JSONObject, token: String?): Call =
        newCall(builder(url, null).header("Cy-User-Id", token ?: "").post(body.toString().toRequestBody(JSON)).build())

    /** Body of a GET, or null when the server answers with an error code. */
    fun fetchString(url: String?): String? = newGetCall(url).execute().use { if (it.isSuccessful) it.body?.string() else null }

    /** Posts a picture with its place and app details as a multipart form to the log-assets endpoint. */
    fun uploadImage(clienttype: String?, bitmap: Bitmap, lon: String?, lat: String?, pkg: String?, ver: String?): Call {
        // PNG is lossless, so the quality argument has no effect; the whole image is held in
        // memory as bytes.
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Null text fields are sent as empty strings.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("clienttype", clienttype ?: "").addFormDataPart("lon", lon ?: "")
            .addFormDataPart("lat", lat ?: "").addFormDataPart("pkg", pkg ?: "").addFormDataPart("ver", ver ?: "")
            .addFormDataPart("image", "image.png", png.toRequestBody("image/png".toMediaType()))
            .build()
        return newCall(builder(UrlConfig.logAssetsUrl(), null).post(form).build())
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()

        /**
         * JvmName keeps this getter from clashing on the JVM with getInstance() below.
         */
        @get:JvmName("instance")
        val instance = ApiClient2()

        /**
         * The static form that Java code uses, as HttpHelper does.
         */
        @JvmStatic
        fun getInstance(): ApiClient2 = instance
    }
}
