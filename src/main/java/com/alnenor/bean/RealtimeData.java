/*
 * Carries a snapshot of current weather: temperatures, air-quality readings, cloud, humidity,
 * pressure, radiation, visibility and wind, plus text for the description, sky condition, dressing
 * advice, ultraviolet and temperature range. Each getter and setter reads or writes one field with
 * no conversion or checking, so values are kept exactly as the caller supplies them.
 */
package com.alnenor.bean;

public class RealtimeData {
    /**
     * Numeric fields read 0 until set, so a 0 read back cannot tell an unset value from a measured
     * zero.
     */
    private double apparentTemperature;

    /**
     * The index and most pollutant values are ints, so fractional readings have to be converted to
     * int before they can be passed to the setters.
     */
    private int aqi;

    private double cloudrate;

    /**
     * Unlike no2, o3, pm10, pm25 and so2, carbon monoxide is stored as a double and keeps its
     * fraction.
     */
    private double co;

    private String description;

    /**
     * Stored as an int, while visibility below is a double.
     */
    private int distance;

    private String dressing;

    private double dswrf;

    private double humidity;

    private int no2;

    private int o3;

    private int pm10;

    private int pm25;

    private double pressure;

    /**
     * Sky condition is a plain string; no value is checked against a fixed set here.
     */
    private String skycon;

    private int so2;

    /**
     * The numeric current temperature sits beside temperatureRange, a free-form string that this
     * class neither derives from temperature nor checks against it.
     */
    private double temperature;
    private String temperatureRange;

    private String ultraviolet;

    private double visibility;

    /**
     * Wind direction is stored as a number, not as a text label.
     */
    private double windDirection;

    private double windSpeed;

    /**
     * String setters accept null, and the matching getter then returns null unchanged.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDressing(String dressing) {
        this.dressing = dressing;
    }

    public void setDswrf(double dswrf) {
        this.dswrf = dswrf;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public void setNo2(int no2) {
        this.no2 = no2;
    }

    public void setO3(int o3) {
        this.o3 = o3;
    }

    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public void setSo2(int so2) {
        this.so2 = so2;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureRange(String temperatureRange) {
        this.temperatureRange = temperatureRange;
    }

    public void setUltraviolet(String ultraviolet) {
        this.ultraviolet = ultraviolet;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }

    public void setWindDirection(double windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    /**
     * @return 体感温度
     */
    public double getApparentTemperature() {
        return apparentTemperature;
    }

    /**
     * @return aqi：空气质量指数
     */
    public int getAqi() {
        return aqi;
    }

    /**
     * @return cloudrate：云量
     */
    public double getCloudrate() {
        return cloudrate;
    }

    /**
     * @return co：一氧化碳浓度
     */
    public double getCo() {
        return co;
    }

    /**
     * @return 实时天气描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return 距离
     */
    public int getDistance() {
        return distance;
    }

    /**
     * @return 穿衣指数
     */
    public String getDressing() {
        return dressing;
    }

    /**
     * @return dswrf：有效光照强度
     */
    public double getDswrf() {
        return dswrf;
    }

    /**
     * @return 相对湿度
     */
    public double getHumidity() {
        return humidity;
    }

    /**
     * @return no2：二氧化氮
     */
    public int getNo2() {
        return no2;
    }

    /**
     * @return o3：臭氧浓度
     */
    public int getO3() {
        return o3;
    }

    /**
     * @return pm10污染物浓度
     */
    public int getPm10() {
        return pm10;
    }

    /**
     * @return pm25：污染物浓度
     */
    public int getPm25() {
        return pm25;
    }

    /**
     * @return 气压
     */
    public double getPressure() {
        return pressure;
    }

    /**
     * @return 天气现象
     */
    public String getSkycon() {
        return skycon;
    }

    /**
     * @return so2:二氧化硫
     */
    public int getSo2() {
        return so2;
    }

    /**
     * @return 温度
     */
    public double getTemperature() {
        return temperature;
    }

    /**
     * Returns the range string exactly as set, or null until setTemperatureRange runs.
     */
    public String getTemperatureRange() {
        return temperatureRange;
    }

    /**
     * @return 紫外线
     */
    public String getUltraviolet() {
        return ultraviolet;
    }

    /**
     * @return 能见度
     */
    public double getVisibility() {
        return visibility;
    }

    /**
     * @return 风向
     */
    public double getWindDirection() {
        return windDirection;
    }

    /**
     * @return 风速
     */
    public double getWindSpeed() {
        return windSpeed;
    }

    /**
     * These setters for the first four fields sit after the getters but are the same plain
     * assignments as the rest.
     */
    public void setApparentTemperature(double apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public void setCloudrate(double cloudrate) {
        this.cloudrate = cloudrate;
    }

    public void setCo(double co) {
        this.co = co;
    }
}
