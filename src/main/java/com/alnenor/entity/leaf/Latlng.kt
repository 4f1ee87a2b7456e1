package com.alnenor.entity.leaf

/** A coordinate pair as the server sends it. */
class Latlng(val lat: Double = 0.0, val lng: Double = 0.0)
