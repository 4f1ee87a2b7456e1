/*
 * Manages the typhoon loading layout's error, empty and live-typhoon groups, and forwards taps on
 * its retry, show-live and history buttons to callbacks supplied by the owner. Each show method
 * calls setGone on the other two groups before passing its flag to applyVisibility for its own
 * group, so switching states needs no separate hide call.
 */
package com.alnenor.container.typhoon.presenter

import com.alnenor.activity.databinding.LayoutTyphoonLoadingLayoutBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setGone

class TyphoonLoadingPresenter(
    val loadingLayout: LayoutTyphoonLoadingLayoutBinding,
    val showLive: () -> Unit,
    val retry: () -> Unit,
    val launchHis: () -> Unit
) {
    init {
        // Listeners are set once in init, and every tap calls its callback again, with no guard
        // against repeated taps.
        loadingLayout.tvRetry.setOnClickListener {
            retry.invoke()
        }
        loadingLayout.tvShowLiveTyphoon.setOnClickListener {
            showLive.invoke()
        }
        loadingLayout.tvLaunchHis.setOnClickListener {
            launchHis.invoke()
        }
    }

    fun hideAllStates() {
        loadingLayout.errorGroup.setGone()
        loadingLayout.showLiveGroup.setGone()
        loadingLayout.emptyGroup.setGone()
    }

    fun showEmptyState(isShow: Boolean) {
        loadingLayout.errorGroup.setGone()
        loadingLayout.showLiveGroup.setGone()
        loadingLayout.emptyGroup.applyVisibility(isShow, isShow)
    }

    fun showErrorState(isShow: Boolean) {
        loadingLayout.showLiveGroup.setGone()
        loadingLayout.emptyGroup.setGone()
        loadingLayout.errorGroup.applyVisibility(isShow, isShow)
    }

    fun showLiveState(isShow: Boolean) {
        loadingLayout.errorGroup.setGone()
        loadingLayout.emptyGroup.setGone()
        loadingLayout.showLiveGroup.applyVisibility(isShow, isShow)
    }
}
