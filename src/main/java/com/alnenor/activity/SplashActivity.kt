package com.alnenor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.AppInitializer
import com.alnenor.activity.databinding.SplashscreenBinding
import com.alnenor.container.resubscribe.ResubscribeActivity
import com.alnenor.container.resubscribe.viewmodel.ResubscribeViewModel
import com.alnenor.differ.intentExtrasToMap
import com.alnenor.popwindow.PrivacyProtocolPopup
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import com.alnenor.viewmodel.ProductsViewModel
import com.alnenor.viewmodel.WeatherViewModel
import dao.AppStatusDao

/**
 * Launcher: asks for privacy consent once (stored as the AppStatus row "firstLaunch"), then opens
 * the guide on the first run after install, otherwise the main screen (after the re-subscribe offer,
 * if the server has one for the user). No splash ad in this flavour.
 */
open class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SplashscreenBinding.inflate(layoutInflater, findViewById<ViewGroup>(android.R.id.content))
        if (TextUtils.isEmpty(AppInitializer.firstLaunchStatus)) {
            PrivacyProtocolPopup(this, window.decorView) {
                if (PrivacyProtocolPopup.agreed) {
                    AppInitializer.initDefault()
                    AppInitializer.firstLaunchStatus = "0"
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
            finish()
        } else {
            // Push payloads opened through the launcher are routed by WeatherActivity.
            val extras = intent.intentExtrasToMap()
            if (extras != null && extras.containsKey("event_type_detail")) {
                WeatherViewModel.notificationInfo = extras
            }
            if (UserManager.getInstance().isLogin()) showResubscribeOfferOrMain() else openMain()
        }
    }

    /**
     * A logged-in user for whom the server has a re-subscribe offer sees it (with the product of its
     * product list) before the main screen; closing it goes on to the main screen.
     */
    private fun showResubscribeOfferOrMain() {
        val offers = ViewModelProvider(this)[ResubscribeViewModel::class.java]
        offers.getResubscribeStatusForCache()
        offers.getResubscribeStatus({ offer ->
            val offerId = offer.offer_id ?: return@getResubscribeStatus openMain()
            ViewModelProvider(this)[ProductsViewModel::class.java].getProductList(this, 2008, { product ->
                ResubscribeActivity.start(this, product!!, offerId)
                finish()
            }) { openMain() }
        }) { openMain() }
    }

    private fun openMain() {
        val main = Intent(this, AppUtils.getMainActivityClass(this, null))
        intent.extras?.let { main.putExtras(it) }
        startActivity(main)
        finish()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent = Intent(context, SplashActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context?): Intent = newIntent(context)
    }
}
