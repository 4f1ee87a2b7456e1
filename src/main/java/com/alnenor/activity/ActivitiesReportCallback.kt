package com.alnenor.activity

/** A reported campaign task is done: the page's task is cleared so it is not reported again. */
internal class ActivitiesReportCallback(private val activity: AdWebviewActivity) : () -> Unit {
    override fun invoke() {
        activity.activitiesTaskBean = null
    }
}
