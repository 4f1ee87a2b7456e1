package v4

/** Listens to a template (banner) ad: loaded, closed by the user, or failed. */
class TemplateAdObserver {
    interface Callback {
        fun onAdLoaded()
        fun onAdClosed()
        fun onAdFailed()
    }
}
