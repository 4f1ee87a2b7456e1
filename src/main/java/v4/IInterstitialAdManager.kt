package v4

import android.app.Activity

/** An interstitial ad ready to show. */
interface IInterstitialAdManager {
    fun show(activity: Activity)
}
