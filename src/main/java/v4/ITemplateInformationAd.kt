package v4

import android.view.ViewGroup

/** A template (banner) ad shown inside a container. */
interface ITemplateInformationAd {
    fun load()
    fun release()
    fun show(viewGroup: ViewGroup)
    fun setAdListener(listener: Listener)

    interface Listener
}
