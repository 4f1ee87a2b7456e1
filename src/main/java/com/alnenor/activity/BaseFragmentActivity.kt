/*
 * Base activity that hosts one fragment supplied by the subclass and relays login changes to it.
 * onCreate places the fragment from getFragment into R.id.fragmentContainer, with the intent
 * extras as its arguments. It also registers a local broadcast receiver for
 * AppConstants.userLoginActivityName, and onDestroy unregisters that receiver. Back presses go to
 * the fragment first and finish the activity unless the fragment reports them handled.
 */
package com.alnenor.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.AppConstants

abstract class BaseFragmentActivity : BaseActivity() {

    private var userLoginReceiver : UserLoginReceiver? = null

    class UserLoginReceiver(val loginCallBack: (Boolean) -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val userInfoChange = intent.getStringExtra("KEY_USER_INFO_CHANGE")
            // Counts as logged in only when the extra is exactly "1". A missing extra or any other
            // value passes false.
            loginCallBack(!TextUtils.isEmpty(userInfoChange) && TextUtils.equals(userInfoChange, "1"))
        }
    }

    var mFragment: BaseFragment? = null

    open fun onUserLogin(loggedIn : Boolean) {
        mFragment?.onUserLogin(loggedIn)
    }

    abstract fun getFragment(): BaseFragment

    private fun replaceFragment(fragment: Fragment, bundle: Bundle?) {
        if (isFinishing) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (bundle != null) {
            fragment.arguments = bundle
        }
        transaction.replace(R.id.fragmentContainer, fragment, null)
        // commitAllowingStateLoss does not throw once state is saved, but the replacement can then
        // be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // With no fragment this yields null, which also finishes the activity.
        val ret = mFragment?.handleBackPressed()
        if (ret == true) {
            return
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_content)
        mFragment = getFragment()
        if (mFragment != null) {
            replaceFragment(mFragment!!, intent.extras)
        }

        IntentFilter().apply {
            addAction(AppConstants.userLoginActivityName)
            userLoginReceiver = UserLoginReceiver {
                onUserLogin(it)
            }.also {
                // Inside apply, this is the IntentFilter, so the activity must be named explicitly
                // as the context.
                LocalBroadcastManager.getInstance(this@BaseFragmentActivity).registerReceiver(it, this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }
}
