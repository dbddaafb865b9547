/*
 * Bundles a car id, an auth type and the province, city and county ids for it; being Serializable,
 * it can be put whole into an Intent extra or Bundle. All ids are strings, while authType is an
 * int that reads 0 when unset.
 */
package com.vallenex.innerdriver.model;

import java.io.Serializable;

/**
 * Car under certification, handed between the car auth screens.
 */
public class CarAuthInfo implements Serializable {

    private int authType;
    private String carId;
    /**
     * The three region ids are independent fields; nothing here checks that the county lies in the
     * city or the city in the province.
     */
    private String provinceId;
    private String cityId;
    private String countyId;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }
}
