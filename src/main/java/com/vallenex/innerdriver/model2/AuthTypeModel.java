/*
 * Bean for one car of the driver: numeric car id, auth type, default flag and status, plus brand,
 * plate, driver name and register time as text. It only stores values; no method compares or
 * validates them.
 */
package com.vallenex.innerdriver.model2;

import java.io.Serializable;

/**
 * A car of the driver with its certification (reply 10044).
 */
public class AuthTypeModel implements Serializable {

    /**
     * An int here but a String in CarAuthInfo, so moving a car between the two needs a conversion
     * such as String.valueOf(carId).
     */
    private int carId;
    private int authType;
    /**
     * An int flag, 0 when unset; nothing here ensures that only one car in a list has it set.
     */
    private int carDefault;
    private String carBrand;
    private String carPlate;
    private String driverName;
    /**
     * Text in whatever form it was set, not parsed here.
     */
    private String registerAt;
    private int status;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getCarDefault() {
        return carDefault;
    }

    public void setCarDefault(int carDefault) {
        this.carDefault = carDefault;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getRegisterAt() {
        return registerAt;
    }

    public void setRegisterAt(String registerAt) {
        this.registerAt = registerAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
