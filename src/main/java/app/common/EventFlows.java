/*
 * Two replay-free signal flows, each created once when the class loads. An emit reaches only
 * collectors that are already subscribed and is otherwise dropped. The one extra buffer slot lets
 * emit return without waiting unless a slow collector has left that slot full.
 */
package app.common;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventFlows {

    public static final MutableSharedFlow<Boolean> primaryEvents;

    public static final MutableSharedFlow<Boolean> secondaryEvents;

    public static final EventFlows INSTANCE = new EventFlows();

    static {
        primaryEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        secondaryEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    public final MutableSharedFlow<Boolean> getPrimaryEvents() {
        return primaryEvents;
    }

    public final MutableSharedFlow<Boolean> getSecondaryEvents() {
        return secondaryEvents;
    }

}
