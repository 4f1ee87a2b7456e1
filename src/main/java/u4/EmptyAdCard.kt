package u4

import v4.IAdCard

/** The ad slot that stands in where there is no ad card view: it loads and shows nothing. */
class EmptyAdCard : IAdCard {
    override var adPosId: String = ""

    override fun refresh() {}

    override fun addListener(listener: IAdCard.Listener) {}

    override fun load(adTypeId: String, index: Int) {}

    override fun setVisible(index: Int, visible: Boolean) {}

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun post(action: Runnable): Boolean = false
}
