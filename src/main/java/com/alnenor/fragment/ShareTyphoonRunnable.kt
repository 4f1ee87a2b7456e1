/*
 * Runnable that, when run, asks the homepage fragment to show the share pop-up for the captured
 * typhoon.
 */
package com.alnenor.fragment

import com.alnenor.container.home.fragment.HomepageFragment
import com.alnenor.bean.Typhoon

class ShareTyphoonRunnable(
    val fragment: HomepageFragment,
    val typhoon: Typhoon
) : Runnable {
    override fun run() {
        fragment.showShareTyphoonPopWindow(typhoon)
    }
}
