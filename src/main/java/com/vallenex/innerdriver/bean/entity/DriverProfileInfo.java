package com.vallenex.innerdriver.bean.entity;

import java.io.Serializable;

/**
 * Face check state (reply 10037): url 1 = only the face base is enrolled.
 */
public class DriverProfileInfo implements Serializable {

    private int url;
    private String driver_name;

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }
}
