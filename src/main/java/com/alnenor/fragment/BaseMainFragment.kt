package com.alnenor.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alnenor.viewmodel.WeatherViewModel

/**
 * Base of the four main tabs. WeatherActivity tells a tab when it is shown or hidden; the first
 * resume runs lazyLoad once; the local login broadcast reaches onUserLogin.
 */
open class BaseMainFragment : Fragment() {

    val TAG: String = javaClass.simpleName

    val weatherViewModel: WeatherViewModel by activityViewModels()

    private var loaded = false

    private val userLoginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Only the extra value "1" counts as logged in.
            val change = intent.getStringExtra("KEY_USER_INFO_CHANGE")
            onUserLogin(!TextUtils.isEmpty(change) && TextUtils.equals(change, "1"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(userLoginReceiver, IntentFilter("com.alnenor.activity.userlogin"))
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(userLoginReceiver)
    }

    open fun lazyLoad() {}

    open fun onVisibleToUser() {}

    open fun onInvisibleToUser() {}

    open fun onDoubleClick() {}

    open fun onUserLogin(isLogin: Boolean) {}
}
