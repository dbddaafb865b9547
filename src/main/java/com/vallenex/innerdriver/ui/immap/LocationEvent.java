/*
 * Map point whose coordinates are fixed by the constructor with no setters; the address starts
 * null and is filled in later through setAddress.
 */
package com.vallenex.innerdriver.ui.immap;

/**
 * A point shown on the map with its address.
 */
public class LocationEvent {

    private double latitude;
    private double longitude;
    private String address;

    public LocationEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
