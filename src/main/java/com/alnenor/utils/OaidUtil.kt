/*
 * Obtains device identifiers through the MdidSdkHelper SDK and reports them to one OaidCallback
 * held in a shared field. requestCertAsync downloads a certificate on a background thread and
 * caches it on disk, revalidating it with a stored ETag. It then calls initOaid, whether the
 * request succeeded or threw an exception. initOaid loads the cached certificate into InitCert
 * until that succeeds, then starts InitSdk with this object as listener. For failure codes it
 * hands an empty IdSupplierImpl to the callback, and every result reaches the callback through
 * onSupport. loadNativeLib loads a named native library, skipping it on x86 ABIs.
 */
package com.alnenor.utils

import android.content.Context
import app.AppInitializer
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.PreferenceStore
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

object OaidUtil : IIdentifierListener {

    private const val TAG = "OaidUtil"

    /**
     * Receives the identifier supplier; for SDK failure codes this is an empty IdSupplierImpl
     * rather than null.
     */
    interface OaidCallback {
        fun onResult(supplier: IdSupplier?)
    }

    /**
     * Overwritten by each initOaid call and read in onSupport, so when calls overlap the latest
     * caller receives every later result.
     */
    private var callback: OaidCallback? = null

    private const val EXPECTED_SDK_VERSION_CODE = 20230516

    private const val ERROR_CODE = -101

    /**
     * Set only by a successful InitCert; while false, every initOaid call retries the certificate,
     * and once true it is never reset, so a newly downloaded certificate is not loaded again in
     * this process.
     */
    private var certInitialized = false

    /**
     * Difference of the two timestamp fields; endNanos is refreshed on entry to initOaid and after
     * each callback delivered by onSupport, certStartNanos only when InitCert is attempted.
     */
    val elapsedNanos: Long
        get() = endNanos - certStartNanos

    private var libLoaded = false

    /**
     * Passed as the debug flag to InitSdk on every call.
     */
    private var debugMode = true

    var certStartNanos: Long = 0

    var endNanos: Long = 0

    public fun initOaid(cxt: Context, callback: OaidCallback?) {
        this.callback = callback
        endNanos = System.nanoTime()

        if (!certInitialized) {
            try {
                certStartNanos = System.nanoTime()
                certInitialized =
                    MdidSdkHelper.InitCert(
                        cxt,
                        readLocalCert(cxt)
                    )
                LogUtils.logWarn(TAG, "isCertInit:$certInitialized")
            } catch (e: Error) {
                e.printStackTrace()
                LogUtils.logWarn(TAG, "getOAID: cert init Error")
            }
            if (!certInitialized) {
                LogUtils.logWarn(TAG, "getOAID: cert init failed")
            }
        }
        var errCode = 0
        try {
            errCode = MdidSdkHelper.InitSdk(cxt, debugMode, this)
        } catch (e: Error) {
            e.printStackTrace()
            // An Error maps to -101, which matches no case below and only logs, so the callback is
            // not invoked for it.
            errCode = ERROR_CODE
        } finally {
            LogUtils.logDebug(TAG, "Time Consume:$elapsedNanos")
        }
        val nullIdSupplier = IdSupplierImpl()
        // Codes 1008611 to 1008613, 1008615 and 1008616 answer at once with an empty supplier;
        // 1008610 and 1008614 only log, so any result for them must come through onSupport as the
        // listener given to InitSdk.
        when (errCode) {
            1008611 -> {
                LogUtils.logWarn(TAG, "manufacturer not supported")
                onSupport(nullIdSupplier)
            }
            1008612 -> {
                LogUtils.logWarn(TAG, "device not supported")
                onSupport(nullIdSupplier)
            }
            1008613 -> {
                LogUtils.logWarn(TAG, "failed to load config file")
                onSupport(nullIdSupplier)
            }
            1008614 -> LogUtils.logInfo(TAG, "result delay (async)")
            1008610 -> LogUtils.logInfo(TAG, "result ok (sync)")
            1008615 -> {
                LogUtils.logWarn(TAG, "sdk call error")
                onSupport(nullIdSupplier)
            }
            1008616 -> {
                LogUtils.logWarn(TAG, "cert not init or check not pass")
                onSupport(nullIdSupplier)
            }
            else -> LogUtils.logWarn(TAG, "getDeviceIds: unknown code: $errCode")
        }
    }

    fun loadNativeLib(lib: String) {
        loadNativeLibrary(lib)
        // The version check runs only when libLoaded is true, and a mismatch with
        // EXPECTED_SDK_VERSION_CODE is only logged.
        if (this.libLoaded) {
            if (MdidSdkHelper.SDK_VERSION_CODE != EXPECTED_SDK_VERSION_CODE) {
                LogUtils.logDebug(TAG, "SDK version not match.")
            }
        }
    }

    /**
     * Reads ro.product.cpu.abi through reflection on SystemProperties; any ABI containing x86,
     * e.g. x86_64, skips System.loadLibrary. Every Throwable is swallowed, so if the lookup itself
     * fails libLoaded keeps its prior value, and the returned text reflects only libLoaded.
     */
    fun loadNativeLibrary(cx: String?): String {
        try {
            val cls = Class.forName("android.os.SystemProperties")
            val get = cls.getMethod("get", String::class.java, String::class.java)
            val value = get.invoke(cls, "ro.product.cpu.abi", "") as String
            LogUtils.logDebug(TAG, "loadLibrary= value=$value")
            if (value.contains("x86")) {
                libLoaded = false
            } else {
                libLoaded = true
                System.loadLibrary(cx)
            }
        } catch (e: Throwable) {
        }
        if (!libLoaded) {
            return "Arch: x86\n"
        }
        return "Arch: Not x86"
    }

    /**
     * Reads the asset as text line by line, appending a newline after every line including the
     * last; an IOException yields an empty string.
     */
    fun readAssetPem(
        context: Context,
        assetFileName: String = "com.alnenor.activity.cert.pem",
    ): String {
        try {
            val assets = context.assets
            val streamReader = InputStreamReader(assets.open(assetFileName))
            val reader = BufferedReader(streamReader)
            val stringBuilder = StringBuilder()
            var line: String?
            reader.use {
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line).append('\n')
                }
            }
            LogUtils.logError(TAG, "loadPemFromAssetFile=$stringBuilder")
            return stringBuilder.toString()
        } catch (e: IOException) {
            LogUtils.logError(TAG, "loadPemFromAssetFile failed")
        }

        return ""
    }

    /**
     * Reads the certificate cached under the pro path, which requestCertAsync writes only when
     * osType is not android; a missing file or any read error returns an empty string, which
     * initOaid passes on to InitCert.
     */
    fun readLocalCert(context: Context): String {
        val context = AppInitializer.getContext()
        val customOaidCertPath = "/alnenor/oaid/pro/"
        val oaidCertPath = UtilFile.getAppFilePath(context, customOaidCertPath)
        val file = File(oaidCertPath)
        if (!file.exists()) {
            LogUtils.logDebug(TAG, "file.exists()=${file.exists()}")
            return ""
        } else {
            val stringBuilder = StringBuilder()
            try {
                val input = FileInputStream(file)
                val inputStreamReader = InputStreamReader(input)
                val reader = BufferedReader(inputStreamReader)
                var line: String?
                reader.use {
                    while (reader.readLine().also { line = it } != null) {
                        stringBuilder.append(line).append('\n')
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.logDebug(TAG, "e=$e")
                return ""
            }
            LogUtils.logDebug(TAG, "stringBuilder.toString()=$stringBuilder")
            return stringBuilder.toString()
        }
    }

    /**
     * Forwards the supplier to the stored callback; endNanos is updated only when a callback is
     * present, so without one elapsedNanos keeps its earlier value.
     */
    override fun onSupport(supplier: IdSupplier) {
        val cb = callback
        if (cb == null) {
            LogUtils.logWarn(TAG, "onSupport: callbackListener is null")
            return
        } else {
            cb?.onResult(supplier)
        }

        endNanos = System.nanoTime()
    }

    fun requestCertAsync(
        cx: Context,
        callback: OaidCallback?,
        url: String,
        osType: String,
    ) {
        BackgroundTaskExecutor.execute {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .build()

            val customPath = "/alnenor/oaid/free/"
            val proPath = "/alnenor/oaid/pro/"

            // Any osType other than exactly android selects the pro path; e.g. osType android
            // gives the free path and the preference key androidETag.
            val certPath = if (osType == "android") customPath else proPath
            val con = AppInitializer.getContext()
            val targetPath = UtilFile.getAppFilePath(con, certPath)
            val fileExists = UtilFile.isExistingFile(targetPath)
            LogUtils.logDebug(TAG, "fileExists=$fileExists=targetPath:$targetPath")
            var eTag = ""
            // The stored ETag is sent only when the cached file exists; otherwise If-None-Match is
            // empty, so the server has no tag to match and a deleted file leads to a full
            // download.
            if (fileExists) eTag = PreferenceStore.getInstance().get(osType + "ETag", "")
            LogUtils.logDebug(TAG, "getCertFromNetWork eTag=$eTag")
            val request = Request.Builder()
                .addHeader("X-Request-ID", UUID.randomUUID().toString())
                .addHeader("If-None-Match", eTag)
                .url(url)
                .build()


            try {
                val response = okHttpClient.newCall(request).execute()
                LogUtils.logDebug(TAG, "response=" + response.code)
                response.use {
                    when (response.code) {
                        200 -> {
                            val responseBody = response.body
                            if (responseBody != null) {
                                val headers = response.headers
                                LogUtils.logDebug("$TAG", "headers=${headers}")
                                // If headers exist but none is named ETag, the value stored under
                                // the key is the null that OkHttp returns for a missing header.
                                if (headers.size > 0) {
                                    val eTagHeaders = headers["ETag"]
                                    LogUtils.logDebug(TAG, "eTag=$eTagHeaders")
                                    PreferenceStore.getInstance().put(osType + "ETag", eTagHeaders)
                                }

                                // 响应码为200且body不为空，写文件
                                val certPath = if (osType == "android") customPath else proPath
                                val con = AppInitializer.getContext()
                                val oaidCertPath = UtilFile.getAppFilePath(con, certPath)
                                val certFile = File(oaidCertPath)
                                certFile.parentFile?.mkdirs()
                                // The body is streamed in 4096-byte chunks over any previous
                                // certificate, which FileOutputStream truncates first.
                                val fos = FileOutputStream(certFile)
                                val inputStream = responseBody.byteStream()
                                val buffer = ByteArray(4096)
                                var len: Int
                                fos.use {
                                    while (inputStream.read(buffer).also { len = it } != -1) {
                                        fos.write(buffer, 0, len)
                                    }
                                }
                                LogUtils.logDebug(TAG, "文件下载成功=${certFile.absolutePath}")
                            } else {
                                LogUtils.logDebug("OaidUtil", "body id null")
                            }
                        }

                        // A 304 keeps the cached file unchanged for the initOaid call that
                        // follows.
                        304 -> {
                            LogUtils.logDebug("OaidUtil", "code=304")
                        }

                        else -> {
                            LogUtils.logDebug("OaidUtil", "code=${response.code}")
                        }
                    }
                }
                // Runs after the response is closed, whatever the status; the catch below makes
                // the same call after network or file exceptions.
                initOaid(cx, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                initOaid(cx, callback)
                LogUtils.logDebug("OaidUtil", "e=$e")
            }
        }
    }
}
