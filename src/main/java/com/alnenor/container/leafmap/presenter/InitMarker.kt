/*
 * Groups leaf places that lie inside the visible bounds into clusters on a background dispatcher,
 * then switches to the main thread and has the presenter add the overlays. Places whose position
 * falls outside visibleBounds are skipped. A null places list adds nothing, but addOverlays is
 * still called. The presenter's clusterList is changed in place and keeps any clusters it already
 * had.
 */
package com.alnenor.container.leafmap.presenter

import com.amap.api.maps.model.LatLngBounds
import com.alnenor.entity.Cluster
import com.alnenor.entity.leaf.LeafPlaceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initMarker(
    leafPlaceEntity: LeafPlaceEntity,
    visibleBounds: LatLngBounds,
    presenter: LeafMapProgressPresenter,
) {
    withContext(Dispatchers.Default) {
        leafPlaceEntity.places?.forEach { leaf ->
            if (visibleBounds.contains(leaf.position)) {
                // If a cluster is found at this position, apply adds the leaf and the result is
                // non-null; null means no cluster, so a new one is created at this leaf's position
                // holding it.
                if (presenter.findClusterAt(
                        leaf.position,
                        presenter.clusterList
                    )?.apply {
                        addClusterItem(leaf)
                    } == null
                ) {
                    presenter.clusterList.add(Cluster(leaf.position).apply {
                        addClusterItem(leaf)
                    })
                }
            }
        }
    }

    withContext(Dispatchers.Main) {
        val removeList = arrayListOf<Cluster>()
        removeList.apply {
            if (presenter.clusterList.isNotEmpty()) {
                addAll(presenter.clusterList)
            }
        }
        presenter.addOverlays()
    }
}
