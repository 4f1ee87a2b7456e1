/*
 * Checks that RetrofitManager's shared OkHttpClient reaches the local test server and gets a 404
 * for an endpoint with no canned file. It also checks that HeaderInterceptor signs login calls, by
 * rebuilding the signature from the captured request's own headers and comparing the two. The
 * second test puts a stub interceptor after HeaderInterceptor, so no request leaves the process.
 */
package com.alnenor

import android.util.Base64
import com.alnenor.network.HeaderInterceptor
import com.alnenor.util.AppConstants
import com.alnenor.network.retrofit.RetrofitManager
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The network layer: requests through RetrofitManager's client reach the replacement server; login calls are signed. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @Test
    fun clientWithInterceptorsReachesTheServerAndAMissingFileIsAnError() {
        // The test relies on this file answering /v3/alert/nearby; the query string plays no part
        // in which file is served.
        TestServer.put("v3_alert_nearby.json", """{"status":"ok","alerts":[]}""")
        val base = System.getProperty("alnenor.server")
        val ok = RetrofitManager.okHttpClient.newCall(Request.Builder().url("$base/v3/alert/nearby?lat=39.9&lng=116.4").build()).execute()
        assertEquals(200, ok.code)
        assertEquals("""{"status":"ok","alerts":[]}""", ok.body!!.string())
        // No file was put for this path, so the server must answer 404 rather than an empty 200.
        val missing = RetrofitManager.okHttpClient.newCall(Request.Builder().url("$base/v3/alert/location?lat=1&lng=1").build()).execute()
        assertEquals(404, missing.code)
    }

    @Test
    fun loginCallsCarryTheSignatureOverMethodPathAgentBodyTimeAndIds() {
        var seen: Request? = null
        // Interceptors run in the order they are added, so the stub sees the request after
        // HeaderInterceptor has added its headers. Because the stub answers directly, nothing
        // reaches 127.0.0.1.
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).addInterceptor(Interceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }).build()
        val body = """{"phone":"13800000000","code":"1234"}"""
        client.newCall(Request.Builder().url("http://127.0.0.1/api/v1/sms/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        val signed = seen!!
        // The header must hold at least two parts joined by ";", each of the form key=value; the
        // first value is the signature and the second the time. For example,
        // "a=XyZ;b=1700000000123" gives sign "XyZ" and time "1700000000123".
        val (sign, time) = signed.header("X-Signature")!!.split(";").map { it.substringAfter("=") }
        // The signed text is method, path, User-Agent, the MD5 hex of the body with one trailing
        // space, the time in whole seconds (1700000000123 / 1000 = 1700000000), Device-Id, and
        // X-Request-ID minus its first character, all joined with "|".
        val chain = listOf("POST", "/api/v1/sms/login", signed.header("User-Agent"), "$body ".encodeUtf8().md5().hex(),
            (time.toLong() / 1000).toString(), signed.header("Device-Id"), signed.header("X-Request-ID")!!.substring(1)).joinToString("|")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(AppConstants.SIGN_KEY.toByteArray(), "HmacSHA256")) }
        // The MAC is Base64-encoded without padding. Then "/" and "+" are swapped for "_" and "-",
        // and the trailing newline that Base64 adds without NO_WRAP is removed.
        val expected = Base64.encodeToString(mac.doFinal(chain.toByteArray()), Base64.NO_PADDING)
            .replace("/", "_").replace("+", "-").replace("\n", "")
        assertEquals(expected, sign)

        // A path other than login gets no signature, but the device header is still added.
        client.newCall(Request.Builder().url("http://127.0.0.1/v3/alert/nearby").build()).execute()
        assertNull(seen!!.header("X-Signature"))
        assertNotNull(seen!!.header("Device-Id"))
    }
}
