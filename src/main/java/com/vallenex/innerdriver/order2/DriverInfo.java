/*
 * Serializable login holder: token and auth_status as Strings, driver_id as int; its accessors
 * keep the underscored field names, e.g. getDriver_id.
 */
package com.vallenex.innerdriver.order2;

import java.io.Serializable;

/**
 * Login result (replies 20002, 10033).
 */
public class DriverInfo implements Serializable {

    private String token;
    private int driver_id;
    private String auth_status;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }
}
