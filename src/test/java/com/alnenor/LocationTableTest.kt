/*
 * Tests LocationUtils' location table: places added at the same coordinates are stored once, and
 * places are found by coordinates, deleted and cleared. Comma-joined entries under the hPrefix
 * keys in the cloud preferences are moved into the table when it is next loaded. The table is
 * cleared before and after the migration part so each part starts empty.
 */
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
        // The first two adds share 39.9, 116.4 with different addresses, and the expected count of
        // 2 shows the second does not add a row.
        LocationUtils.addLocation(ctx, CLocation().apply { latLng = LatLng(39.9, 116.4); address = "北京" }, false)
        LocationUtils.addLocation(ctx, CLocation().apply { latLng = LatLng(39.9, 116.4); address = "北京市" }, false)
        LocationUtils.addLocation(ctx, CLocation().apply { latLng = LatLng(31.2, 121.5); address = "上海" }, false)
        val stored = LocationUtils.loadLocations(ctx)
        assertEquals(2, stored.size)
        // findLocation matches the exact coordinates. After saveLocation is called on that entry,
        // only the 31.2 entry remains, which is the delete checked here.
        val beijing = LocationUtils.findLocation(ctx, 39.9, 116.4)!!
        LocationUtils.saveLocation(beijing)
        assertEquals(listOf(31.2), LocationUtils.loadLocations(ctx).map { it.latitude })
        LocationUtils.clearLocations()
        assertTrue(LocationUtils.loadLocations(ctx).isEmpty())

        // places saved by an old version (comma-joined, under h0, h1, ...) move into the table once each
        com.alnenor.util.AppUtils.getCloudSp(ctx).edit()
            .putString(com.alnenor.util.AppConstants.hPrefix + 0, "39.9,116.4,北京,东城区,CLEAR_DAY,20,1700000000000,x")
            .putString(com.alnenor.util.AppConstants.hPrefix + 1, "31.2,121.5,上海,黄浦区,CLOUDY,22,1700000000000,x")
            .putString(com.alnenor.util.AppConstants.hPrefix + 2, "23.1,113.3,广州,天河区,RAIN,28,1700000000000,x")
            .commit()
        // Loading reads the three preference entries into the table. Their latitudes, 39.9, 31.2
        // and 23.1, are compared as a set, so their order is not checked.
        val moved = LocationUtils.loadLocations(ctx)
        assertEquals(3, moved.size)
        assertEquals(setOf(39.9, 31.2, 23.1), moved.map { it.latitude }.toSet())
        // Cleared again so the moved places do not remain for later tests.
        LocationUtils.clearLocations()
    }
}
