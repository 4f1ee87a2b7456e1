/*
 * Runs the delete-account flow when invoked: a user with auto-renewal on gets a blocking dialog,
 * while anyone else, including when no user info is loaded, opens the deletion screen.
 */
package com.alnenor.activity

import android.content.Intent
import com.alnenor.popwindow.DeleteAccountDisableDialog
import com.alnenor.util.UserManager

class DeleteAccountAction(private val activity: UserActivity) : () -> Unit {

    override fun invoke() {
        //取消自动续费检验
        val userInfo = UserManager.instance.userInfo
        if (userInfo != null && userInfo.isAutoRenewal) {
            DeleteAccountDisableDialog(activity).show()
        } else {
            activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
        }
    }
}
