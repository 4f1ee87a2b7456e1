/*
 * Bounding box given as nullable lists of latitude and longitude values.
 */
package com.alnenor.entity.lifeindex

data class Bbox(
    val lat: List<Double>?,
    val lon: List<Double>?
)
