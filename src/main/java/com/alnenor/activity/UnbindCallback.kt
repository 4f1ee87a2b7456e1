/*
 * Re-enables the clicked binding row when an unbind attempt ends, and on success reloads the
 * activity's bound accounts so the labels refresh.
 */
package com.alnenor.activity

import android.view.View
import com.alnenor.popwindow.UnbindWindow

class UnbindCallback constructor(private val view: View,private val activity: UserActivity):UnbindWindow.UnbindListener{
    override fun onSuccess() {
        view.isEnabled = true
        activity.getBindAccounts()
    }

    override fun onFailure() {
        view.isEnabled = true
    }
}
