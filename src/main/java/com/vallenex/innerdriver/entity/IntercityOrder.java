/*
 * Flat holder for one intercity order row: start and arrival names and locations, start time,
 * status and contact number. Everything except orderStatus is text, so times and locations are not
 * parsed here and a reader converts them as needed.
 */
package com.vallenex.innerdriver.entity;

import java.io.Serializable;

/**
 * Intercity order row of the order list.
 */
public class IntercityOrder implements Serializable {

    private String startName;
    private String arriveName;
    /**
     * startLocal and arriveLocal sit beside the names as separate strings; this class never
     * derives one from the other.
     */
    private String startLocal;
    private String arriveLocal;
    private String startTime;
    /**
     * A primitive int, so an unset status reads 0; its codes are not defined in this class.
     */
    private int orderStatus;
    private String contactNumber;

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getArriveName() {
        return arriveName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public String getStartLocal() {
        return startLocal;
    }

    public void setStartLocal(String startLocal) {
        this.startLocal = startLocal;
    }

    public String getArriveLocal() {
        return arriveLocal;
    }

    public void setArriveLocal(String arriveLocal) {
        this.arriveLocal = arriveLocal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
