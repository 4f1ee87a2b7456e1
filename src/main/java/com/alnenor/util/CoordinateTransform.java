/*
 * Converts coordinates between WGS84 longitude/latitude and a spherical Mercator projection in
 * metres using proj4j. Each conversion resolves both coordinate systems through createCrs and
 * builds a fresh transform from the shared static factories. The static methods therefore need no
 * instance and keep no state between calls. runTransformDemo and main only print their results to
 * standard output.
 */
package com.alnenor.util;

import org.osgeo.proj4j.ProjCoordinate;
import org.osgeo.proj4j.CoordinateReferenceSystem;
import org.osgeo.proj4j.CRSFactory;
import org.osgeo.proj4j.CoordinateTransformFactory;

/**
 * 经纬度和墨卡托的坐标系转换
 *
 */
@SuppressWarnings("all")
public class CoordinateTransform {

    public static final String WGS84_SPEC = "+title=long/lat:WGS84 +proj=longlat +datum=WGS84 +units=degrees";

    /**
     * The constructor fills this once per instance; the static methods build their own systems and
     * do not read it.
     */
    public CoordinateReferenceSystem wgs84Crs;

    public static final CoordinateTransformFactory transformFactory = new CoordinateTransformFactory();

    public static final CRSFactory crsFactory = new CRSFactory();

    public CoordinateTransform() {
        wgs84Crs = crsFactory.createFromParameters("WGS84", WGS84_SPEC);
    }

    public static CoordinateReferenceSystem createCrs(String s) {
        // Text with neither '+' nor '=' is looked up as a named system; anything else is parsed as
        // PROJ.4 parameters under the name Anon, so WGS84_SPEC, which contains '+', takes the
        // parameter path.
        return ((s.indexOf("+") < 0 && s.indexOf("=") < 0) ? crsFactory.createFromName(s) : crsFactory.createFromParameters("Anon", s));
    }

    /**
     * 经纬度转墨卡托
     */
    public static double[] lonLatToMercator(double lon, double lat) {
        double[] mercator = new double[2];
        // The target uses 6378137 for both a and b, a sphere, so this is spherical Mercator; the
        // transform is rebuilt on every call.
        org.osgeo.proj4j.CoordinateTransform transform = transformFactory.createTransform(createCrs(WGS84_SPEC),createCrs("+proj=merc +a=6378137 +b=6378137 +lat_ts=0.0 +lon_0=0.0 +x_0=0.0 +y_0=0 +k=1.0 +units=m +nadgrids=@null +wktext  +no_defs"));
        ProjCoordinate target = new ProjCoordinate();
        // ProjCoordinate takes x then y, so longitude must come first; the result comes back as
        // {x, y} in metres.
        transform.transform(new ProjCoordinate(lon, lat), target);
        mercator[0] = target.x;
        mercator[1] = target.y;
        return mercator;
    }

    /**
     * 墨卡托转经纬度
     */
    public static void runTransformDemo() {
       System.out.println("....");
        org.osgeo.proj4j.CoordinateTransform transform = transformFactory.createTransform(createCrs("+proj=merc +a=6378137 +b=6378137 +lat_ts=0.0 +lon_0=0.0 +x_0=0.0 +y_0=0 +k=1.0 +units=m +nadgrids=@null +wktext  +no_defs"),createCrs(WGS84_SPEC));
        ProjCoordinate target = new ProjCoordinate();
        ProjCoordinate source = new ProjCoordinate(518568.9,3522583.9);
        transform.transform(source, target);

        System.out.println(source.x);
        System.out.println(source.y);

        System.out.println(target.x);
        System.out.println(target.y);

        System.out.println("-------\t\t// 117.19625 31.83879 518568.9 3522583.9 ");

        transform.transform(new ProjCoordinate(3522583.9,518568.9), target);
    }

    public static void main(String[] args) {

        double[] mercator = lonLatToMercator(117.19625, 31.838790);

        System.out.println(mercator[0] +"==" +mercator[1]);

    }
}
