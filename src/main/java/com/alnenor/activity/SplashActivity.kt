package com.alnenor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.AppInitializer
import com.alnenor.activity.databinding.SplashscreenBinding
import com.alnenor.differ.intentExtrasToMap
import com.alnenor.popwindow.PrivacyProtocolPopup
import com.alnenor.util.AppUtils
import com.alnenor.viewmodel.WeatherViewModel
import dao.AppStatusDao

/**
 * Launcher: asks for privacy consent once (stored as the AppStatus row "firstLaunch"), then opens
 * the guide on the first run after install, otherwise the main screen. No splash ad in this flavour.
 */
open class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SplashscreenBinding.inflate(layoutInflater, findViewById<ViewGroup>(android.R.id.content))
        if (TextUtils.isEmpty(AppInitializer.extraText)) {
            PrivacyProtocolPopup(this, window.decorView) {
                if (PrivacyProtocolPopup.agreed) {
                    AppInitializer.initDefault()
                    AppInitializer.extraText = "0"
                    AppStatusDao().save("firstLaunch", "0")
                    goNext()
                } else {
                    finish()
                }
            }
        } else {
            goNext()
        }
    }

    private fun goNext() {
        AppInitializer.firstRun = false
        val alwaysGuide = TextUtils.equals(AppStatusDao().getStatus("KEY_ALWAYS_SHOW_GUIDE")?.value, "1")
        if (AppInitializer.installed || alwaysGuide) {
            startActivity(Intent(this, BeginGuideActivity::class.java))
        } else {
            // Push payloads opened through the launcher are routed by WeatherActivity.
            val extras = intent.intentExtrasToMap()
            if (extras != null && extras.containsKey("event_type_detail")) {
                WeatherViewModel.notificationInfo = extras
            }
            val main = Intent(this, AppUtils.getMainActivityClass(this, null))
            intent.extras?.let { main.putExtras(it) }
            startActivity(main)
        }
        finish()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent = Intent(context, SplashActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context?): Intent = newIntent(context)
    }
}
