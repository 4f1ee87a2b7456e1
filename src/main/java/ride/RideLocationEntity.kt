package ride

import com.alnenor.entity.LocationResult

/** A start or end point picked for the ride route. */
sealed class RideLocationEntity(val result: LocationResult?) {
    class Start(result: LocationResult?) : RideLocationEntity(result)
    class End(result: LocationResult?) : RideLocationEntity(result)
}
