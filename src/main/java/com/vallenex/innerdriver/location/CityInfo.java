package com.vallenex.innerdriver.location;

import java.io.Serializable;

/**
 * City of a reply: intercity shift cities (10104, cityName) and usable cities (10058, name and areaId).
 */
public class CityInfo implements Serializable {

    private String cityName;
    private String name;
    private String areaId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
