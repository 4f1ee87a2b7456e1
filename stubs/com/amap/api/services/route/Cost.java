// Stand-in for the AMap SDK (not usable here): time and tolls of a route or step (the straight-line stand-in has no tolls).
package com.amap.api.services.route;

public class Cost {
    private float duration, tollDistance;
    private String tollRoad = "";

    static Cost of(float seconds) {
        Cost c = new Cost();
        c.duration = seconds;
        return c;
    }

    /** Seconds. */
    public float getDuration() { return duration; }

    public float getTollDistance() { return tollDistance; }

    public String getTollRoad() { return tollRoad; }
}
