package scroll

import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries scroll events between the hourly and the daily card. */
object ScrollEventBus {
    val scrollFlow = MutableSharedFlow<HourlyScrollEvent>(extraBufferCapacity = 1)

    fun events(): MutableSharedFlow<HourlyScrollEvent> = scrollFlow
}
