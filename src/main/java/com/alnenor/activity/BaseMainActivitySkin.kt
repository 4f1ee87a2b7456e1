/*
 * Base activity that passes the current dark-mode flag to ResourceHelper and listens on the local
 * broadcast bus for user-login and invite-code actions. When DeviceFeatureFlags reports high
 * refresh rate support on Android R or later, it sets the window to a display mode near 60 Hz.
 * Receivers are registered in onCreate and unregistered in onDestroy, and each broadcast is passed
 * to the overridable hooks onUserLogin and onInviteCode. A lifecycle-scoped coroutine feeds window
 * layout changes to FoldStateCollector, and analytics pause and resume calls follow the activity
 * lifecycle.
 */
package com.alnenor.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.window.layout.WindowInfoTracker
import com.alnenor.caiyunskin.BaseSkinActivity
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.util.AppUtils
import com.alnenor.util.DeviceFeatureFlags
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import app.abtest.LoadingView
import app.resource.ResourceHelper
import kotlin.math.abs

public open class BaseMainActivitySkin : BaseSkinActivity(), LoadingView {
    /**
     * Kept so the same instance can be unregistered in onDestroy; null until onCreate assigns it.
     */
    private var userLoginReceiver: UserLoginReceiver? = null

    private var inviteCodeReceiver: InviteCodeReceiver? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ResourceHelper.setDarkMode(AppUtils.isDarkMode(this))
        userLoginReceiver = UserLoginReceiver()
        var intentFilter = IntentFilter()
        intentFilter.addAction("com.alnenor.activity.userlogin")
        LocalBroadcastManager.getInstance(this).registerReceiver(userLoginReceiver!!, intentFilter)

        inviteCodeReceiver = InviteCodeReceiver()
        // A new filter is built so the invite-code receiver matches only its own action and not
        // the login action.
        intentFilter = IntentFilter()
        intentFilter.addAction("com.alnenor.activity.inviteCode")
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(inviteCodeReceiver!!, intentFilter)

        try {
            // Activity.display needs API 30, so the version check also guards that property; any
            // failure is caught so onCreate still reaches initFoldObserver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && DeviceFeatureFlags.isHighRefreshRateSupported()) {
                val display: Display? = this.display
                val supportedModes = display?.supportedModes
                supportedModes?.let {
                    // Pick the first display mode running at about 60 Hz
                    for (mode in it) {
                        // A mode reporting 59.94 Hz passes (difference 0.06), while 90 Hz or 120
                        // Hz modes are skipped.
                        if ((abs(mode.refreshRate - 60.0f) < 1.0f)) {
                            val lp = window.attributes
                            lp.preferredDisplayModeId = mode.modeId
                            // Assigning the attributes back to the window is what applies the
                            // changed mode id.
                            window.attributes = lp
                            break
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        initFoldObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null checks skip unregistering when onCreate never assigned a receiver.
        userLoginReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        inviteCodeReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
    }

    fun onInviteCode() {

    }

    open fun onUserLogin(isLogin: Boolean) {

    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    private fun initFoldObserver() {
        // collect suspends for as long as lifecycleScope is active, so collection ends when the
        // activity is destroyed.
        lifecycleScope.launch {

            WindowInfoTracker.getOrCreate(this@BaseMainActivitySkin)
                    .windowLayoutInfo(this@BaseMainActivitySkin)
                    .collect(FoldStateCollector(this@BaseMainActivitySkin))
        }
    }


    inner class UserLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val userInfoChange = intent.getStringExtra("KEY_USER_INFO_CHANGE")
            // Only the extra value "1" counts as logged in; a missing, empty or any other value
            // reports false.
            val isLogin = !TextUtils.isEmpty(userInfoChange)
                    && TextUtils.equals(userInfoChange, "1")
            onUserLogin(isLogin)
        }
    }

    inner class InviteCodeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onInviteCode()
        }
    }

    override fun showLoading() {
        // Shows the shared loading dialog for this activity; dismissLoading closes it without an
        // activity reference.
        LoadingDialog.show(this@BaseMainActivitySkin)
    }

    override fun dismissLoading() {
        LoadingDialog.dismiss()
    }

}
