/*
 * Wraps an IAdCard and forwards every call to it unchanged, including the adPosId getter and
 * setter. It keeps no state of its own, so lifecycle calls and post reach the wrapped card in the
 * caller's order.
 */
package com.alnenor.ad.proxy

import v4.IAdCard

class AdCardProxy(
    private val adCard: IAdCard
) : IAdCard {
    override fun refresh() {
        adCard.refresh()
    }

    override var adPosId: String
        get() = adCard.adPosId
        set(value) {
            adCard.adPosId = value
        }

    override fun addListener(listener: IAdCard.Listener) {
        adCard.addListener(listener)
    }

    override fun load(adTypeId: String, index: Int) {
        adCard.load(adTypeId, index)
    }

    override fun setVisible(index: Int, visible: Boolean) {
        adCard.setVisible(index, visible)
    }

    override fun onDestroy() {
        adCard.onDestroy()
    }

    override fun onPause() {
        adCard.onPause()
    }

    override fun onResume() {
        adCard.onResume()
    }

    override fun post(action: Runnable): Boolean {
        return adCard.post(action)
    }
}
