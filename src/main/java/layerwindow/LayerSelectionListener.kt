package layerwindow

/** Events of the layer selection popup, passed on by the map menu to the map view. */
interface LayerSelectionListener {
    fun showAlertMap(isChecked: Boolean)
    fun showLayerData(enabled: Boolean)
    fun showWindParticle(isChecked: Boolean)
    fun showExplain(isChecked: Boolean)
    fun showMountainClimbing(isChecked: Boolean)
    fun noSVIP(layerId: Int, isDisplayTrail: Boolean)
    fun onDismiss()
    fun onTyphoonEntranceChanged(isVisible: Boolean, isLeft: Boolean)
    fun onLayerHidden(enabled: Boolean)
    fun changeMapType(type: Int)
    fun onSelectLayer(layerId: Int)
}
