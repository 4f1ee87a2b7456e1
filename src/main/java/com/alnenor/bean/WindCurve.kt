package com.alnenor.bean

/** One point of the wind speed chart: [speed] (m/s), [direction] (degrees), its time and its curve height [y]. */
class WindCurve(val speed: Double, val direction: Double, val datetime: String, var y: Float)
