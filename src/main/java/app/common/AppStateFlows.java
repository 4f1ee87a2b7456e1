/*
 * Holds the app-wide shared flows that let separate parts of the program publish and observe the
 * same values; each is created once, when the class loads, and kept in a static field. Two kinds
 * are set up. Most flows replay their latest value, so a collector that starts late still gets the
 * current state. startupFlow, alertStatusFlow, layerRefreshFlow, flashSaleFlow, selectTyphoonFlow
 * and showTyphoonFlow replay nothing and act as one-shot signals. Every flow has one extra buffer
 * slot with SUSPEND overflow, so an emit waits only while a slow collector leaves the buffer full.
 */
package app.common;

import com.amap.api.maps.model.LatLng;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class AppStateFlows {

    /**
     * No initial value is given anywhere here, so each replay cache starts empty and a collector
     * sees nothing until the first emit; unlike a StateFlow, an equal value emitted twice reaches
     * collectors twice.
     */
    public static final MutableSharedFlow<Boolean> dataLoadedFlow;

    public static final MutableSharedFlow<Integer> mapZoomFlow;

    public static final MutableSharedFlow<Boolean> networkAvailableFlow;

    public static final MutableSharedFlow<String> cityNameFlow;

    public static final MutableSharedFlow<LatLng> centerLocationFlow;

    public static final MutableSharedFlow<Boolean> vipStatusFlow;

    public static final MutableSharedFlow<Boolean> notificationFlow;

    public static final MutableSharedFlow<Boolean> locationPermissionFlow;

    public static final MutableSharedFlow<Integer> pageIndexFlow;

    public static final MutableSharedFlow<Integer> refreshCountFlow;

    public static final MutableSharedFlow<Integer> cardCountFlow;

    public static final MutableSharedFlow<Integer> timeFlow;

    public static final MutableSharedFlow<Integer> badgeCountFlow;

    public static final MutableSharedFlow<Integer> selectedTabFlow;

    public static final MutableSharedFlow<Boolean> startupFlow;

    public static final MutableSharedFlow<Boolean> alertStatusFlow;

    public static final MutableSharedFlow<Boolean> layerRefreshFlow;

    public static final MutableSharedFlow<Boolean> flashSaleFlow;

    public static final MutableSharedFlow<String> selectTyphoonFlow;

    public static final MutableSharedFlow<Boolean> showTyphoonFlow;

    /**
     * INSTANCE is created before the static block below runs, which works only because the
     * constructor reads no flow; a constructor that touched one would find it null.
     */
    public static final AppStateFlows INSTANCE = new AppStateFlows();

    static {
        // The arguments are replay count, extra buffer capacity and overflow policy. With replay 1
        // and one extra slot, a lagging collector can leave two values unread before emit
        // suspends; tryEmit returns false in that case instead of waiting.
        dataLoadedFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        networkAvailableFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        locationPermissionFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        mapZoomFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        centerLocationFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        vipStatusFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        notificationFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        cardCountFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        pageIndexFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        refreshCountFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        timeFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        selectedTabFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        badgeCountFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        // With replay 0 and no active collector, an emitted value is dropped at once, so a
        // collector must already be subscribed to receive it.
        startupFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        // Events, like startupFlow: no replay, so a later collector does not act on an old one.
        alertStatusFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        layerRefreshFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        flashSaleFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        selectTyphoonFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        showTyphoonFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        // cityNameFlow is listed after the signal flows but keeps replay 1, so it behaves like the
        // state flows above them.
        cityNameFlow = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
    }

    /**
     * The getters return the same static objects as the fields, so an emit through either route
     * reaches every collector of that flow.
     */
    public final MutableSharedFlow<Boolean> getAlertStatusFlow() {
        return alertStatusFlow;
    }

    public final MutableSharedFlow<Boolean> getLayerRefreshFlow() {
        return layerRefreshFlow;
    }

    public final MutableSharedFlow<Boolean> getFlashSaleFlow() {
        return flashSaleFlow;
    }

    public final MutableSharedFlow<String> getSelectTyphoonFlow() {
        return selectTyphoonFlow;
    }

    public final MutableSharedFlow<Boolean> getShowTyphoonFlow() {
        return showTyphoonFlow;
    }

    public final MutableSharedFlow<Integer> getBadgeCountFlow() {
        return badgeCountFlow;
    }

    public final MutableSharedFlow<Integer> getCardCountFlow() {
        return cardCountFlow;
    }

    public final MutableSharedFlow<LatLng> getCenterLocationFlow() {
        return centerLocationFlow;
    }

    public final MutableSharedFlow<String> getCityNameFlow() {
        return cityNameFlow;
    }

    public final MutableSharedFlow<Boolean> getDataLoadedFlow() {
        return dataLoadedFlow;
    }

    public final MutableSharedFlow<Boolean> getLocationPermissionFlow() {
        return locationPermissionFlow;
    }

    public final MutableSharedFlow<Integer> getMapZoomFlow() {
        return mapZoomFlow;
    }

    public final MutableSharedFlow<Boolean> getNetworkAvailableFlow() {
        return networkAvailableFlow;
    }

    public final MutableSharedFlow<Boolean> getNotificationFlow() {
        return notificationFlow;
    }

    public final MutableSharedFlow<Integer> getPageIndexFlow() {
        return pageIndexFlow;
    }

    public final MutableSharedFlow<Integer> getRefreshCountFlow() {
        return refreshCountFlow;
    }

    public final MutableSharedFlow<Integer> getSelectedTabFlow() {
        return selectedTabFlow;
    }

    public final MutableSharedFlow<Boolean> getStartupFlow() {
        return startupFlow;
    }

    public final MutableSharedFlow<Integer> getTimeFlow() {
        return timeFlow;
    }

    public final MutableSharedFlow<Boolean> getVipStatusFlow() {
        return vipStatusFlow;
    }

}
