package app.common;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** App-wide event flows that outlive any one screen. */
public final class GlobalEvents {

    // The typhoon entrance was switched on from the map menu; no replay, one buffered event.
    private static final MutableSharedFlow<Boolean> TYPHOON_ENTRANCE =
            SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    private GlobalEvents() {
    }

    public static MutableSharedFlow<Boolean> typhoonEntranceFlow() {
        return TYPHOON_ENTRANCE;
    }
}
