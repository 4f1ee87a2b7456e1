/*
 * Hands both the current and the cached typhoon lists to TyphoonDataRepo.drawTyphoons when
 * invoked.
 */
package com.alnenor.view

import com.alnenor.bean.Typhoon
import com.alnenor.repo.TyphoonDataRepo

internal class DrawTyphoonPathAction(
    val typhoons: List<Typhoon>,
    val cachedTyphoons: List<Typhoon>
) : () -> Unit {

    override fun invoke() {
        TyphoonDataRepo.getInstance().drawTyphoons(typhoons, cachedTyphoons)
    }
}
