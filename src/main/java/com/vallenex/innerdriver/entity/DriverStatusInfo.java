/*
 * Serializable wrapper around one int driver status, reading 0 until set.
 */
package com.vallenex.innerdriver.entity;

import java.io.Serializable;

public class DriverStatusInfo implements Serializable {
    private int driverStatus;

    public int getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }
}
