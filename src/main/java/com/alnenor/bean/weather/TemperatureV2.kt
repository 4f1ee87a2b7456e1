package com.alnenor.bean.weather

/**
 * A temperature reading (°C) in the drive-route point weather.
 */
class TemperatureV2(val value: Double)
