/*
 * Groups four Polygon map overlays into one unit. The polygons can be reached both through the
 * public fields and through getters and setters that read and assign those same fields.
 */
package com.alnenor.entity;

import com.amap.api.maps.model.Polygon;

public class WindCircle {
    public Polygon polygon1;
    public Polygon polygon2;
    public Polygon polygon3;
    public Polygon polygon4;

    public WindCircle(Polygon polygon1,Polygon polygon2,Polygon polygon3,Polygon polygon4){
        this.polygon1 = polygon1;
        this.polygon2 = polygon2;
        this.polygon3 = polygon3;
        this.polygon4 = polygon4;
    }

    /**
     * Leaves all four polygons null until the setters or fields are assigned.
     */
    public WindCircle(){

    }

    public Polygon getPolygon1(){
        return polygon1;
    }

    public Polygon getPolygon2(){
        return polygon2;
    }

    public Polygon getPolygon3(){
        return polygon3;
    }

    public Polygon getPolygon4(){
        return polygon4;
    }

    public void setPolygon1(Polygon polygons){
        polygon1 = polygons;
    }

    public void setPolygon2(Polygon polygons){
        polygon2 = polygons;
    }

    public void setPolygon3(Polygon polygons){
        polygon3 = polygons;
    }

    public void setPolygon4(Polygon polygons){
        polygon4 = polygons;
    }


    @Override
    public String toString() {
        // Builds the text from each Polygon's own toString, printing null for any unset polygon.
        return "WindCircle{" +
                "polygon1=" + polygon1 +
                ", polygon2=" + polygon2 +
                ", polygon3=" + polygon3 +
                ", polygon4=" + polygon4 +
                '}';
    }
}
