package com.alnenor

import com.alnenor.container.address.location.LocationUtils
import com.alnenor.entity.CLocation
import com.amap.api.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Saved places: the location table stores a place once per spot, reads it back and deletes it. */
@RunWith(RobolectricTestRunner::class)
class LocationTableTest {

    @Test
    fun placesAreStoredOncePerSpotReadAndDeleted() {
        val ctx = RuntimeEnvironment.getApplication()
        LocationUtils.addLocation(ctx, CLocation().apply { latLng = LatLng(39.9, 116.4); address = "北京" }, false)
        LocationUtils.addLocation(ctx, CLocation().apply { latLng = LatLng(39.9, 116.4); address = "北京市" }, false)
        LocationUtils.addLocation(ctx, CLocation().apply { latLng = LatLng(31.2, 121.5); address = "上海" }, false)
        val stored = LocationUtils.loadLocations(ctx)
        assertEquals(2, stored.size)
        val beijing = LocationUtils.findLocation(ctx, 39.9, 116.4)!!
        LocationUtils.saveLocation(beijing)
        assertEquals(listOf(31.2), LocationUtils.loadLocations(ctx).map { it.latitude })
        LocationUtils.clearLocations()
        assertTrue(LocationUtils.loadLocations(ctx).isEmpty())
    }
}
