/*
 * Each invoke builds a new MapDataService, so keeping a single instance is up to whatever holds
 * this factory.
 */
package com.alnenor.container.maplayer.service

internal object SingleInstanceFactory : () -> MapDataService {
    override fun invoke(): MapDataService = MapDataService()
}
