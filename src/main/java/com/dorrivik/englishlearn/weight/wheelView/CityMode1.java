/*
 * One level of an area tree: a province lists its cities in cities, which iOSWheelView2 treats as
 * possibly null.
 */
package com.dorrivik.englishlearn.weight.wheelView;

import java.util.List;

/**
 * 省市数据：省(areaName + cities)，市(areaName)
 */
public class CityMode1 {
    private String areaName; //名称
    private List<CityMode1> cities; //下级城市

    public String getAreaName() {
        return areaName;
    }

    public List<CityMode1> getCities() {
        return cities;
    }
}
