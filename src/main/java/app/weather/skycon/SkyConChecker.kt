package app.weather.skycon

/**
 * Every entry in severeSkyCons also appears in notableSkyCons, so a severe condition is always
 * notable too.
 */
object SkyConChecker {

    const val HEAVY_RAIN = "HEAVY_RAIN"
    const val MODERATE_RAIN = "MODERATE_RAIN"
    const val STORM_RAIN = "STORM_RAIN"
    const val FOG = "FOG"
    const val HEAVY_SNOW = "HEAVY_SNOW"
    const val LIGHT_SNOW = "LIGHT_SNOW"
    const val STORM_SNOW = "STORM_SNOW"
    const val SAND = "SAND"
    const val MODERATE_SNOW = "MODERATE_SNOW"

    // Sky conditions matched by isNotableSkyCon
    @JvmField
    val notableSkyCons = listOf(
        "MODERATE_RAIN",
        "HEAVY_RAIN",
        "STORM_RAIN",
        "FOG",
        "LIGHT_SNOW",
        "MODERATE_SNOW",
        "HEAVY_SNOW",
        "STORM_SNOW",
        "SAND"
    )
    
    // Sky conditions matched by isSevereSkyCon
    @JvmField
    val severeSkyCons = listOf(
        "HEAVY_RAIN",
        "STORM_RAIN",
        "FOG",
        "HEAVY_SNOW",
        "STORM_SNOW",
        "SAND"
    )
    
    /**
     * Checks if the sky condition is considered notable
     */
    fun isNotableSkyCon(skyCon: String): Boolean {
        // Input is upper-cased before lookup, so "heavy_rain" matches "HEAVY_RAIN".
        return notableSkyCons.contains(skyCon.uppercase())
    }
    
    /**
     * Checks if the sky condition is considered severe
     */
    fun isSevereSkyCon(skyCon: String): Boolean {
        return severeSkyCons.contains(skyCon.uppercase())
    }
}
