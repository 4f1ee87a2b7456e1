/*
 * Holds one typhoon's data together with the map overlays drawn for it: markers and polylines for
 * the history and forecast tracks, circles, wind-radius circles, polygon groups and typhoon
 * markers. The two change checks compare the stored Typhoon with a newly supplied one and return
 * true at the first difference found. Both checks read this.typhoon without a null check, so
 * setTyphoon must be called first. Getters return the live lists, so callers can add and remove
 * overlays in place, while setters replace the list references.
 */
package com.alnenor.entity;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.alnenor.bean.Typhoon;
import com.alnenor.bean.TyphoonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 台风路径
 */

public class TyphoonPath
{

	private Typhoon typhoon;

	/**
	 * Reports a change when the forecast point counts differ, or when any pair of points at the
	 * same index differs in latitude, longitude or power under equals. For example, with 5 points
	 * on each side and only the third point's power differing, it returns true at index 2.
	 */
	public boolean isForecastChanged(Typhoon typhoon)
	{
		if (this.typhoon.forecastPoints.size() != typhoon.forecastPoints.size())
		{
			return true;
		}

		for (int i = 0; i < this.typhoon.forecastPoints.size(); i++)
		{
			TyphoonPoint point1 = this.typhoon.forecastPoints.get(i);
			TyphoonPoint point2 = typhoon.forecastPoints.get(i);

			if (!point1.getLat().equals(point2.getLat()) || !point1.getLng().equals(point2.getLng()))
			{
				return true;
			}

			if (!point1.getPower().equals(point2.getPower()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the same forecast comparison as isForecastChanged, preceded by a check of the current
	 * location and power. If either of those differs, it returns true without examining the
	 * forecast points.
	 */
	public boolean isTyphoonChanged(Typhoon typhoon)
	{
		if (this.typhoon.location.equals(typhoon.location) && this.typhoon.power.equals(typhoon.power))
		{
			if (this.typhoon.forecastPoints.size() != typhoon.forecastPoints.size())
			{
				return true;
			}

			for (int i = 0; i < this.typhoon.forecastPoints.size(); i++)
			{
				TyphoonPoint point1 = this.typhoon.forecastPoints.get(i);
				TyphoonPoint point2 = typhoon.forecastPoints.get(i);

				if (!point1.getLat().equals(point2.getLat()) || !point1.getLng().equals(point2.getLng()))
				{
					return true;
				}

				if (!point1.getPower().equals(point2.getPower()))
				{
					return true;
				}
			}
			return false;

		} else
		{
			return true;
		}
	}

	//历史路径，点
	private List<Marker> historyPoints = new ArrayList<>();

	//历史路径，线
	private List<Polyline> historyPolylines = new ArrayList<>();

	//预测路径，点
	private List<Marker> forecastPoints = new ArrayList<>();

	//预测路径，线
	private List<Polyline> forecastPolylines = new ArrayList<>();

	private List<Circle> circles = new ArrayList<>();

	//风圈圈
	private List<Circle> radiusCircles = new ArrayList<>();
	/**
	 * Each WindCircle groups four Polygon overlays; these are kept separate from the Circle list
	 * above.
	 */
	private List<WindCircle> radiusWindCircles = new ArrayList<>();

	//台风点
	private List<Marker> typhoonMarkers = new ArrayList<>();

	public List<Circle> getCircles() {
		return circles;
	}

	public List<Marker> getForecastPoints() {
		return forecastPoints;
	}

	public List<Polyline> getForecastPolylines() {
		return forecastPolylines;
	}

	public List<Marker> getHistoryPoints() {
		return historyPoints;
	}

	public List<Polyline> getHistoryPolylines() {
		return historyPolylines;
	}

	public List<Circle> getRadiusCircles() {
		return radiusCircles;
	}

	public List<WindCircle> getRadiusWindCircles(){
		return radiusWindCircles;
	}

	public Typhoon getTyphoon() {
		return typhoon;
	}

	public List<Marker> getTyphoonMarkers() {
		return typhoonMarkers;
	}

	public void setCircles(List<Circle> circles) {
		this.circles = circles;
	}

	public void setForecastPoints(List<Marker> forecastPoints) {
		this.forecastPoints = forecastPoints;
	}

	public void setForecastPolylines(List<Polyline> forecastPolylines) {
		this.forecastPolylines = forecastPolylines;
	}

	public void setHistoryPoints(List<Marker> historyPoints) {
		this.historyPoints = historyPoints;
	}

	public void setHistoryPolylines(List<Polyline> historyPolylines) {
		this.historyPolylines = historyPolylines;
	}

	public void setRadiusCircles(List<Circle> radiusCircles) {
		this.radiusCircles = radiusCircles;
	}

	public void setRadiusWindCircles(List<WindCircle> radiusWindCircles){
		this.radiusWindCircles = radiusWindCircles;
	}
	public void setTyphoon(Typhoon typhoon) {
		this.typhoon = typhoon;
	}

	public void setTyphoonMarkers(List<Marker> typhoonMarkers) {
		this.typhoonMarkers = typhoonMarkers;
	}
}
