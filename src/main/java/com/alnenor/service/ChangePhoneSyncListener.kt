/*
 * Reacts to the result of a user-info sync: success opens the user screen, and failure shows an
 * expired-token message and starts login again.
 */
package com.alnenor.service

import android.content.Context
import android.content.Intent
import com.alnenor.activity.UserActivity
import com.alnenor.utils.ToastUtils
import com.alnenor.huawei.R
import com.alnenor.util.UserManager

/**
 *
 * <p>
 * change phone number listener
 * </p>
 *
 */
class ChangePhoneSyncListener(private val context: Context) :
    UserCenterService.SyncUserInfoListener {
    override fun onUserInfoSynced(hasSyncedUserInfo: Boolean) {
        context.startActivity(Intent(context, UserActivity::class.java))
    }

    override fun onFail() {
        // Every sync failure is shown as an expired token, and the user is sent back to login.
        ToastUtils.showText(context, context.getString(R.string.sms_wrong_token_expired))
        UserManager.instance.startLogin()
    }
}
