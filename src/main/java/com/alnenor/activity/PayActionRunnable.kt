package com.alnenor.activity

/** The H5 pay action: opens the pay window for the product in [params] on the main thread. */
internal class PayActionRunnable(
    private val activity: AdWebviewActivity,
    private val params: String
) : Runnable {
    override fun run() {
        activity.runOnUiThread { activity.showPayWindowAction(params) }
    }
}
