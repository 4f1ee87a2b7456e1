package menupresenter

import app.flags.MapLayerItem2
import app.recycler.ViewBinder
import com.alnenor.business.home.map.selectionwindow.itemview.MapRightLayerItemViewV3

/** Binds one layer entry of the right map menu; order 1/2/3 is the tag state (none, tag, error tag). */
class MapRightLayerBinder(
    view: MapRightLayerItemViewV3,
    private val onClickListener: (MapLayerItem2) -> Unit,
) : ViewBinder<MapRightLayerItemViewV3, MapLayerItem2>(view) {
    override fun bind(model: MapLayerItem2) {
        view.setText(model.text)
        view.setImage(model.type)
        view.setSelectedState(model.selected)
        view.setCaiyunLogoStatus(model.order)
        view.setOnClickListener { onClickListener(model) }
    }
}
