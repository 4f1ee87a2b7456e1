/*
 * Aggregates hourly series, four of them as HourlyItemInfo lists, together with per-day Astro
 * records, and derives a window's sunrise and sunset in findAstro. findAstro matches the calendar
 * day of skycon[index] against astros, then keeps only the sun times lying between skycon[index]
 * and skycon[index + hourlyCountScale]. For a match, skycon datetimes and astro dates must share
 * the yyyy-MM-dd prefix and carry an HH:mm time after 'T'. Every list starts empty, and every
 * setter stores the caller's list reference.
 */
package com.alnenor.bean;

import com.alnenor.entity.HourlyItemInfo;
import com.alnenor.entity.HourlyPm25;
import com.alnenor.entity.HourlyWind;
import com.alnenor.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import com.alnenor.util.AppConstants;

public class HourlyForecast {
    /**
     * status and description start as "" rather than null.
     */
    private String status = "";
    private String description = "";

    /**
     * findAstro scans this list in order and, for any match except the last, reads the next
     * element as the following day. Entries must therefore be one per day in ascending order.
     */
    private List<Astro> astros = new ArrayList<>();

    private List<HourlySkycon> skycon = new ArrayList<>();

    private List<HourlyAqi> aqi = new ArrayList<>();

    private List<HourlyTemperature> temperature = new ArrayList<>();

    private List<HourlyPrecipitation> precipitation = new ArrayList<>();

    private List<HourlyPm25> pm25 = new ArrayList<>();

    private List<HourlyWind> wind = new ArrayList<>();


    private List<HourlyItemInfo> apparentTemperature = new ArrayList<>();

    private List<HourlyItemInfo> humidity=new ArrayList<>();

    private List<HourlyItemInfo> cloudrate=new ArrayList<>();

    private List<HourlyItemInfo> visibility=new ArrayList<>();


    public void setWind(List<HourlyWind> wind) {
        this.wind = wind;
    }

    public List<HourlyItemInfo> getApparentTemperature() {
        return apparentTemperature;
    }

    public List<HourlyAqi> getAqi() {
        return aqi;
    }

    public List<Astro> getAstros() {
        return astros;
    }

    public List<HourlyItemInfo> getCloudrate() {
        return cloudrate;
    }

    public String getDescription() {
        return description;
    }

    public List<HourlyItemInfo> getHumidity() {
        return humidity;
    }

    public List<HourlyPm25> getPm25() {
        return pm25;
    }

    public List<HourlyPrecipitation> getPrecipitation() {
        return precipitation;
    }

    public List<HourlySkycon> getSkycon() {
        return skycon;
    }

    public String getStatus() {
        return status;
    }

    public List<HourlyTemperature> getTemperature() {
        return temperature;
    }

    public List<HourlyItemInfo> getVisibility() {
        return visibility;
    }

    public List<HourlyWind> getWind() {
        return wind;
    }

    public void setApparentTemperature(List<HourlyItemInfo> apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    public void setAqi(List<HourlyAqi> aqi) {
        this.aqi = aqi;
    }

    public void setAstros(List<Astro> astros) {
        this.astros = astros;
    }

    public void setCloudrate(List<HourlyItemInfo> cloudrate) {
        this.cloudrate = cloudrate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHumidity(List<HourlyItemInfo> humidity) {
        this.humidity = humidity;
    }

    /**
     * Prints status, description and all eleven lists through their own toString, so the output
     * grows with every series.
     */
    @Override
    public String toString() {
        return "HourlyForecast{" +
                "status='" + status + '\'' +
                ", description='" + description + '\'' +
                ", astros=" + astros +
                ", skycon=" + skycon +
                ", aqi=" + aqi +
                ", temperature=" + temperature +
                ", precipitation=" + precipitation +
                ", pm25=" + pm25 +
                ", wind=" + wind +
                ", apparentTemperature=" + apparentTemperature +
                ", humidity=" + humidity +
                ", cloudrate=" + cloudrate +
                ", visibility=" + visibility +
                '}';
    }

    public void setPm25(List<HourlyPm25> pm25) {
        this.pm25 = pm25;
    }

    public void setPrecipitation(List<HourlyPrecipitation> precipitation) {
        this.precipitation = precipitation;
    }

    public void setSkycon(List<HourlySkycon> skycon) {
        this.skycon = skycon;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemperature(List<HourlyTemperature> temperature) {
        this.temperature = temperature;
    }

    public void setVisibility(List<HourlyItemInfo> visibility) {
        this.visibility = visibility;
    }

    /**
     * 查找 skycon[index] 所在日期的日出日落，只保留落在 skycon[index] 到 skycon[index + hourlyCountScale] 之间的时刻
     */
    public Astro findAstro(int index,int hourlyCountScale) {

        // Only index is checked here. When a later astro exists, index + hourlyCountScale is read
        // from skycon as the window end, so the caller must keep it inside the list.
        if (index < 0 || index >= skycon.size()){
            return null;
        }

        // DateFormat.parse stops after the pattern and ignores the rest, so a full datetime yields
        // midnight of its date in the default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(sdf.parse(skycon.get(index).getDatetime()));
            int findIndex = -1;
            for (int i = 0; i < astros.size(); i++) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(sdf.parse(astros.get(i).getDate()));
                // Both calendars come from getInstance with the same settings and each holds a
                // parsed midnight, so equals means the two strings name the same day.
                if (calendar1.equals(calendar)) {
                    findIndex = i;
                    break;
                }
            }

            // When no astro shares that day, the result is null, not an empty Astro.
            if (findIndex == -1) {
                return null;
            } else {
                // The last astro has no following day to compare with, so the stored object itself
                // is returned with both times unfiltered.
                if (findIndex == astros.size() - 1) {
                    return astros.get(findIndex);
                } else {
                    Astro astro = new Astro();
                    astro.setDate(astros.get(findIndex).getDate());

                    // The window ends and all sun times use this one pattern in GMT, so their
                    // comparison is consistent; any seconds or offset after HH:mm are ignored.
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                    sdf2.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

                    // From here on, calendar holds the window start instead of the day's midnight.
                    calendar.setTime(sdf2.parse(skycon.get(index).getDatetime()));
                    Calendar end=Calendar.getInstance();
                    end.setTime(sdf2.parse(skycon.get(index+hourlyCountScale).getDatetime()));


                    Astro currentAstro = astros.get(findIndex);
                    // The next day is checked because a window that starts late in one day can
                    // cover the following sunrise or sunset.
                    Astro nextAstro = astros.get(findIndex + 1);

                    Calendar calendarc1 = Calendar.getInstance();
                    calendarc1.setTime(sdf2.parse(currentAstro.getDate() + "T" + currentAstro.getSunrise().getTime()));
                    Calendar calendarc2 = Calendar.getInstance();
                    calendarc2.setTime(sdf2.parse(nextAstro.getDate() + "T" + nextAstro.getSunrise().getTime()));

                    // If neither sunrise fits the window, this Sunrise is attached with no time
                    // set.
                    Sunrise sunrise = new Sunrise();

                    // 取落在 [calendar, end] 区间内的日出时间
                    if (!calendarc1.before(calendar) && !calendarc1.after(end)) {
                        // Today is tested before the next day, so today's sunrise wins when both
                        // fit, and the bounds are inclusive. For example, a window of 05:00–08:00
                        // with today's 06:10 keeps 06:10. A window of 23:00 to 07:00 the next day
                        // skips today's 06:10, which is before the start, and takes the next
                        // 06:12.
                        sunrise.setTime(currentAstro.getSunrise().getTime());
                    } else if (!calendarc2.before(calendar) && !calendarc2.after(end)) {
                        sunrise.setTime(nextAstro.getSunrise().getTime());
                    }

                    Calendar calendarsunset = Calendar.getInstance();
                    calendarsunset.setTime(sdf2.parse(currentAstro.getDate() + "T" + currentAstro.getSunset().getTime()));
                    Calendar calendarsunset1 = Calendar.getInstance();
                    calendarsunset1.setTime(sdf2.parse(nextAstro.getDate() + "T" + nextAstro.getSunset().getTime()));

                    Sunset sunset = new Sunset();

                    // Sunset uses the same inclusive test and today-first order; if neither time
                    // fits, the Sunset gets no time.
                    if (!calendarsunset.before(calendar) && !calendarsunset.after(end)) {
                        sunset.setTime(currentAstro.getSunset().getTime());
                    } else if (!calendarsunset1.before(calendar) && !calendarsunset1.after(end)) {
                        sunset.setTime(nextAstro.getSunset().getTime());
                    }

                    astro.setSunrise(sunrise);
                    astro.setSunset(sunset);
                    return astro;
                }
            }
        } catch (ParseException e) {
            // A text that doesn't match its pattern lands here: the trace is printed, the message
            // is logged under AppConstants.callbackKey, and null is returned.
            e.printStackTrace();
            LogUtils.INSTANCE.logError(AppConstants.callbackKey,e.getMessage());
        }
        return null;
    }
}
