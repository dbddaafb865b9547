/*
 * Keeps a latitude and a longitude as two separate strings. The setters store whatever they are
 * given, with no parsing, range check or null handling.
 */
package com.vallenex.innerdriver.location;

public class DriverLocation {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
