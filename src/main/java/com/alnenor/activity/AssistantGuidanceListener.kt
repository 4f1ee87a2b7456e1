/*
 * Handles the guidance start button. Logged-in users have the guidance view hidden and the default
 * prompt requested; others are sent to login with the aibot_introduce page name, and the guidance
 * is left as it is.
 */
package com.alnenor.activity

import android.view.View
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.util.UserManager
import com.alnenor.view.AssistantGuidanceView
import analytics.ChatEvents

class AssistantGuidanceListener(private val activity: AssistantActivity) : AssistantGuidanceView.StartListener {
    override fun onStart() {
        ChatEvents.logStartClick()
        if (UserManager.getInstance().isLoggedIn) {
            activity.guidanceView?.visibility = View.GONE
            activity.getDefaultPrompt()
        } else {
            LoginManager.login(activity, LoginConfig().withOnKeyLoginConfig(AuthScene(3)).withPageName("aibot_introduce"))
        }
    }

}
