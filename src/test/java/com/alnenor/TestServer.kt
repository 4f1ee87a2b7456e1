package com.alnenor

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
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
}
