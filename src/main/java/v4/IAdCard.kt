package v4

/** An ad slot among the home cards. */
interface IAdCard {
    var adPosId: String

    fun refresh()

    fun addListener(listener: Listener)

    fun load(adTypeId: String, index: Int)

    fun setVisible(index: Int, visible: Boolean)

    fun onDestroy()

    fun onPause()

    fun onResume()

    fun post(action: Runnable): Boolean

    /** Told about the ad's events. */
    interface Listener
}
