/*
 * Carries one weather alert: its identity, title, text, issue time, type and level objects,
 * boundary corners, and the province, city, county and region it covers. getWholeName builds a
 * display name from the type name, the level name and a localized suffix, and chooses whether to
 * join them with spaces from the app's language code.
 */
package com.alnenor.bean;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.alnenor.huawei.R;
import com.alnenor.util.AppUtils;

import java.io.Serializable;

public class WeatherAlert implements Serializable {
    private String alertId;
    private String title;
    private String location;
    /**
     * alert type
     */
    private AlertType type = new AlertType();
    /**
     * alert description.
     */
    private String description;
    /**
     * alert level.
     */
    private AlertLevel level = new AlertLevel();
    /**
     * alert issue timestamp.
     */
    private long pubtimestamp;
    /**
     * Plain string with no checking; like the region fields below, nothing here keeps it
     * consistent with the other fields.
     */
    private String code;
    /**
     * alert boundary start point
     */
    private LatLng boundCoordStart;
    /**
     * alert boundary end point
     */
    private LatLng boundCoordEnd;
    private String county;
    private String city;
    private String province;
    private String regionId;

    /**
     * Relies on type and level being non-null. Both start as new AlertType and AlertLevel objects,
     * so this works before any setter runs.
     */
    public String getWholeName(Context context) {
        // The test is a substring match, so any language code containing "en" takes the spaced
        // form. With type name "A", level name "B" and suffix "C", that branch gives "A B C".
        if (AppUtils.getLanguageCode(context).contains("en")) {
            return new StringBuffer().append(type.getName()).append(" ").
                    append(level.getName()).append(" ").
                    append(context.getString(R.string.alert_postfix)).toString();
        } else {
            // Any other language joins the parts with no separator, so the same inputs give "ABC".
            return new StringBuffer().append(type.getName()).
                    append(level.getName()).
                    append(context.getString(R.string.alert_postfix)).toString();
        }
    }

    public String getAlertId() {
        return alertId;
    }

    public LatLng getBoundCoordEnd() {
        return boundCoordEnd;
    }

    public LatLng getBoundCoordStart() {
        return boundCoordStart;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getCounty() {
        return county;
    }

    public String getDescription() {
        return description;
    }

    public AlertLevel getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Reads 0 until setPubtimestamp is called.
     */
    public long getPubtimestamp() {
        return pubtimestamp;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getTitle() {
        return title;
    }

    public AlertType getType() {
        return type;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public void setBoundCoordEnd(LatLng boundCoordEnd) {
        this.boundCoordEnd = boundCoordEnd;
    }

    public void setBoundCoordStart(LatLng boundCoordStart) {
        this.boundCoordStart = boundCoordStart;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLevel(AlertLevel level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPubtimestamp(long pubtimestamp) {
        this.pubtimestamp = pubtimestamp;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(AlertType type) {
        this.type = type;
    }
}
