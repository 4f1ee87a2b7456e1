/*
 * Wraps an ITemplateInformationAd and forwards load, show, release and setAdListener to it without
 * change or state of its own, so the order of these calls is left to the caller.
 */
package com.alnenor.ad.proxy

import android.view.ViewGroup
import v4.ITemplateInformationAd

class TemplateInformationAdProxy(
    private val templateInformationAd: ITemplateInformationAd
) : ITemplateInformationAd {
    override fun load() {
        templateInformationAd.load()
    }

    override fun release() {
        templateInformationAd.release()
    }

    override fun show(viewGroup: ViewGroup) {
        templateInformationAd.show(viewGroup)
    }

    override fun setAdListener(listener: ITemplateInformationAd.Listener) {
        templateInformationAd.setAdListener(listener)
    }
}
