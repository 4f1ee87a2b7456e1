// Stand-in for AndroidPicker's wheel picker (not served here): a city of an address, with its counties.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class CityEntity extends AddressEntity {
    private List<CountyEntity> countyList = new ArrayList<>();

    public List<CountyEntity> getCountyList() { return countyList; }

    public void setCountyList(List<CountyEntity> countyList) { this.countyList = countyList; }
}
