/*
 * Holds a list of LightningData points, each a latitude and longitude pair of doubles.
 */
package com.alnenor.bean;

import java.util.ArrayList;
import java.util.List;

public class Lightning {

    /**
     * Starts empty, so getData is non-null until setData passes null; setData keeps the given
     * reference.
     */
    private List<LightningData> data = new ArrayList<>();

    public List<LightningData> getData() {
        return data;
    }

    public void setData(List<LightningData> data) {
        this.data = data;
    }

    public static class LightningData {
        /**
         * Both coordinates default to 0.0 and are not range-checked.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
