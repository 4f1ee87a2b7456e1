package com.alnenor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.database.room.user.UserDaoUtils
import com.alnenor.network.ApiClient2
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.repo.RestDataSource
import com.alnenor.service.UserLoginService
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer
import java.io.File

/**
 * The replacement server (stubs/stubs/server) for the tests: started once per JVM on the port that the
 * alnenor.server property (set by surefire, read by UrlConfig) names; each test fills its data folder.
 */
object TestServer {
    val dataDir: File = File("target/test-server-data").absoluteFile

    val server: ReplacementServer by lazy {
        dataDir.deleteRecursively()
        dataDir.mkdirs()
        val port = System.getProperty("alnenor.server").substringAfterLast(':').trimEnd('/').toInt()
        ReplacementServer.start(dataDir, port)
    }

    /** Writes a data file (path relative to the data folder, e.g. "weather/116.40,39.90.json"). */
    fun put(path: String, json: String) {
        server
        File(dataDir, path).apply { parentFile.mkdirs() }.writeText(json)
    }

    /** A one-colour image served at /__files/NAME. */
    fun png(name: String, color: Int) {
        server
        val png = java.io.ByteArrayOutputStream()
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png)
        File(dataDir, "files/$name").apply { parentFile.mkdirs() }.writeBytes(png.toByteArray())
    }

    /** Runs main-looper tasks until cond holds. */
    fun waitFor(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Hosts a fragment of the main screen in a plain activity: WeatherActivity's licence check refuses here and
     * closes it, so tests start the tabs and pages behind it.
     */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** Logs a phone (11 digits) in through the app's SMS-code login against the server; returns the user's uuid. */
    fun login(phone: String): String {
        server
        val sent = runBlocking {
            connect { RestDataSource.bizApiService.sendSmsCode(SendSmsParamsV2("+86 $phone", type = "login", validate = "v", captchaId = "c")) }
        }
        var ok: Boolean? = null
        UserLoginService.getInstance().setSimpleListener(object : UserLoginService.SimpleListener {
            override fun onSuccess() { ok = true }
            override fun onFail() { ok = false }
        })
        UserLoginService.getInstance().codeLogin("+86 $phone", server.smsCode(phone)!!, (sent as ApiResult.Success).value!!.verifyId!!, phone)
        waitFor { ok != null }
        check(ok == true) { "login failed" }
        return UserManager.getInstance().userInfo!!.uuid!!
    }

    /** The texts a view and its children show. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until the app starts an activity of cls; returns its intent. */
    fun started(cls: Class<*>): Intent {
        var found: Intent? = null
        waitFor {
            found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    /** The server's whole state (users, orders, ...). */
    fun state(): JsonObject = JsonParser.parseString(java.net.URL(server.baseUrl() + "/__test/state").readText()).asJsonObject

    /** No user logged in, once calls of an earlier test are done (one answering 401 would log out the next user). */
    fun loggedOut() {
        server
        waitFor { listOf(RetrofitManager.okHttpClient, ApiClient2.client).all { it.dispatcher.runningCallsCount() + it.dispatcher.queuedCallsCount() == 0 } }
        UserDaoUtils.clearUser() // as settings' logout leaves it
        UserManager.getInstance().updateUserInfo(null)
        PreferenceStore.getInstance().put("user_fragment_verify_login", false) // the first-visit login prompt was seen
    }
}
