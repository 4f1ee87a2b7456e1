/*
 * Collects click flags from a flow. Each true value clears all typhoon paths in the repository,
 * hides the fragment's typhoon path, then asks the weather presenter to try a typhoon click.
 */
package com.alnenor.container.home.fragment

import com.alnenor.repo.TyphoonDataRepo
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentTyphoonFlowCollector(
    private val fragment: MapFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleTyphoonPath(value)
    }

    private suspend fun handleTyphoonPath(isClicked: Boolean) {
        // False values are ignored.
        if (!isClicked) {
            return
        }
        TyphoonDataRepo.getInstance().clearAllPaths()
        fragment.showTyphoonPath(false)
        fragment.mapWeatherPresenter?.tryClickTyphoon()
    }
}
