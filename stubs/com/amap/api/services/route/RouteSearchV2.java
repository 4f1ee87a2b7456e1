// Stand-in for the AMap SDK (not usable here): route search answering with the straight line between the points.
package com.amap.api.services.route;

import android.content.Context;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * No road network is at hand: a route is the straight line from the start through any waypoints to the end,
 * cut into steps of at most {@link #STEP_METRES}; durations come from an average speed.
 */
public class RouteSearchV2 {
    /**
     * Durations use these fixed speeds (50 km/h driving, 15 km/h cycling, in metres per second)
     * rather than the times AMap works out along real roads.
     */
    static final double STEP_METRES = 1000, DRIVE_SPEED = 50 / 3.6, RIDE_SPEED = 15 / 3.6;
    private OnRouteSearchListener listener;

    public RouteSearchV2(Context context) throws AMapException {}

    public void setRouteSearchListener(OnRouteSearchListener l) { listener = l; }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedBy != null) points.addAll(query.passedBy);
        points.add(query.fromAndTo.to);
        DrivePathV2 path = new DrivePathV2();
        for (LatLonPoint[] leg : legs(points)) {
            float d = (float) distance(leg[0], leg[1]);
            DriveStepV2 step = new DriveStepV2();
            // Steps carry an empty road name here, unlike the road names in AMap's steps.
            step.setRoad("");
            step.setStepDistance(Math.round(d));
            step.setPolyline(Arrays.asList(leg));
            step.setCostDetail(Cost.of((float) (d / DRIVE_SPEED)));
            path.getSteps().add(step);
            path.add(leg, d, d / DRIVE_SPEED);
        }
        path.setCost(Cost.of(path.getDuration()));
        DriveRouteResultV2 result = new DriveRouteResultV2(query.fromAndTo.from, query.fromAndTo.to, path);
        // Every drive search here reports CODE_AMAP_SUCCESS, unlike AMap, which reports an error
        // code when no route can be found.
        PlaceData.deliver(() -> {
            if (listener != null) listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        RidePath path = new RidePath();
        for (LatLonPoint[] leg : legs(Arrays.asList(query.fromAndTo.from, query.fromAndTo.to))) {
            float d = (float) distance(leg[0], leg[1]);
            RideStep step = new RideStep();
            step.setRoad("");
            step.setDistance(d);
            step.setDuration((float) (d / RIDE_SPEED));
            step.setPolyline(Arrays.asList(leg));
            path.getSteps().add(step);
            path.add(leg, d, d / RIDE_SPEED);
        }
        RideRouteResultV2 result = new RideRouteResultV2(query.fromAndTo.from, query.fromAndTo.to, path);
        PlaceData.deliver(() -> {
            if (listener != null) listener.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        return PlaceData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /** Pieces of at most STEP_METRES along the straight lines between consecutive points. */
    private static List<LatLonPoint[]> legs(List<LatLonPoint> points) {
        List<LatLonPoint[]> legs = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1), b = points.get(i);
            int n = Math.max(1, (int) Math.ceil(distance(a, b) / STEP_METRES));
            LatLonPoint prev = a;
            for (int k = 1; k <= n; k++) {
                LatLonPoint next = k == n ? b : new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * k / n,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * k / n);
                legs.add(new LatLonPoint[]{prev, next});
                prev = next;
            }
        }
        return legs;
    }

    public interface OnRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResultV2 result, int errorCode);

        void onBusRouteSearched(BusRouteResultV2 result, int errorCode);

        void onWalkRouteSearched(WalkRouteResultV2 result, int errorCode);

        void onRideRouteSearched(RideRouteResultV2 result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public enum DrivingStrategy { DEFAULT }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;
        private int showFields;

        /**
         * The strategy, the avoid polygons and the avoid road are dropped here, whereas AMap
         * applies them when it plans the drive.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, DrivingStrategy strategy, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }

        public int getShowFields() { return showFields; }

        public void setShowFields(int fields) { showFields = fields; }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;
        private int showFields;

        public RideRouteQuery(FromAndTo fromAndTo) { this.fromAndTo = fromAndTo; }

        public void setShowFields(int fields) { showFields = fields; }
    }
}
