/*
 * Holds at most one reward video ad in a lazily created, process-wide singleton.
 */
package com.alnenor.ad.proxy

import kotlin.jvm.JvmStatic
import v4.IRewardVideoAd

class RewardVideAdManagerProxy {

    private var rewardVideoAd: IRewardVideoAd? = null

    fun replaceAd(ad: IRewardVideoAd?): RewardVideAdManagerProxy {
        // The previous ad is released before it is dropped, so passing null releases and clears
        // the slot.
        rewardVideoAd?.release()
        rewardVideoAd = ad
        return this
    }

    fun release() {
        rewardVideoAd?.release()
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance receive the same object.
         */
        private val singleInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RewardVideAdManagerProxy()
        }

        @JvmStatic
        fun getInstance(): RewardVideAdManagerProxy {
            return singleInstance
        }

        const val posId = "090"
    }

}
