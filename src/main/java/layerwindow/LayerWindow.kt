package layerwindow

/** The layer selection popup as the map menu drives it (LayerSelectionWindow, LayerSelectionWindowV4). */
interface LayerWindow {
    fun show()
    fun dismiss()
    fun clearSelectedItem()
    fun setTyphoonCheckEnable(enable: Boolean, status: Int)
    fun setTyphoonChecked(checked: Boolean)
    fun setWindParticleChecked(checked: Boolean)
    fun setGlowChecked(checked: Boolean)
    fun setEarthquakeChecked(checked: Boolean)
    fun uncheckEarthquake()
    fun setAlertChecked(checked: Boolean)
    fun uncheckMountain()
    /** Lets go of what the window registered with the map's services; called when the map view is destroyed. */
    fun destroy()
}
