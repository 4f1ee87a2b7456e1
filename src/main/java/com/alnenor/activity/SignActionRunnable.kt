package com.alnenor.activity

import com.alnenor.container.mine.signin.SignInCalendarUtils
import com.alnenor.entity.mine.signin.SignInCalendarEntity
import com.alnenor.entity.mine.signin.SignInCalendarEntityKt
import com.alnenor.utils.GsonUtils

/**
 * The H5 calendar action: queries, adds or deletes the sign-in reminders in the system calendar and
 * reports the result back to the page.
 */
internal class SignActionRunnable(
    private val params: String,
    private val activity: AdWebviewActivity
) : Runnable {
    override fun run() {
        val entity = GsonUtils.fromJsonSafe(params, SignInCalendarEntity::class.java) ?: return
        val callBack: (Boolean) -> Unit = { activity.callJsCalendarResult(entity.type, it) }
        when (entity.type) {
            SignInCalendarEntityKt.SIGN_CALENDAR_TYPE_ADD -> SignInCalendarUtils.addCalendar(activity, entity, callBack)
            SignInCalendarEntityKt.SIGN_CALENDAR_TYPE_DELETE -> SignInCalendarUtils.deleteCalendar(activity, entity, callBack)
            SignInCalendarEntityKt.SIGN_CALENDAR_TYPE_QUERY -> SignInCalendarUtils.queryCalendar(activity, entity, callBack)
        }
    }
}
