/*
 * Serializable record of a driver's car, certification and work-area details, plus a current order
 * held as an order.OrderDetail with a separate int flag. Every field is private with a plain
 * getter and setter, and nothing validates or derives values, so int fields read 0 and String
 * fields null until set. Two fields are declared after the methods that use them, which Java
 * permits.
 */
package com.vallenex.innerdriver.entity;

import com.vallenex.innerdriver.order.OrderDetail;
import java.io.Serializable;

/**
 * Declares no serialVersionUID, so changing fields alters the computed one and breaks reading
 * instances serialized earlier.
 */
public class DriverInfo implements Serializable {
    private String tid;
    private String sid;
    private String car_id;
    private String car_plate;
    private String car_brand;
    private String car_model;
    private String color;

    /**
     * auth_status, auth_type, firstPass, the work-area ids and licenseExpired are bare ints with
     * no named values here; firstPass's explicit 0 equals the default.
     */
    private int auth_status;
    private int auth_type;//认证类型
    private String body_img;
    private String reason;
    private int firstPass = 0;
    private int workProvince;
    private int workCity;
    private int workCounty;
    private int licenseExpired;

    /**
     * haveRealOrder and realOrderModel are set separately, so a non-zero flag does not guarantee a
     * non-null model; check the model before using it.
     */
    public int getHaveRealOrder() {
        return haveRealOrder;
    }

    public void setHaveRealOrder(int haveRealOrder) {
        this.haveRealOrder = haveRealOrder;
    }

    /**
     * Returns com.vallenex.innerdriver.order.OrderDetail, because the explicit import takes
     * precedence over entity.OrderDetail in this same package.
     */
    public OrderDetail getRealOrderModel() {
        return realOrderModel;
    }

    public void setRealOrderModel(OrderDetail realOrderModel) {
        this.realOrderModel = realOrderModel;
    }

    /**
     * When non-null, this object is written along with the DriverInfo during Java serialization,
     * so its class must be Serializable or writing fails with NotSerializableException.
     */
    private OrderDetail realOrderModel;
    private int haveRealOrder;

    private int driverType;
    private int isRegister;

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public int getDriverType() {
        return driverType;
    }

    public int getLicenseExpired() {
        return licenseExpired;
    }

    public void setLicenseExpired(int licenseExpired) {
        this.licenseExpired = licenseExpired;
    }

    public int getFirstPass() {
        return firstPass;
    }

    public void setFirstPass(int firstPass) {
        this.firstPass = firstPass;
    }


    public int getWorkCounty() {
        return workCounty;
    }

    public void setWorkCounty(int workCounty) {
        this.workCounty = workCounty;
    }

    public int getWorkCity() {
        return workCity;
    }


    public void setWorkCity(int workCity) {
        this.workCity = workCity;
    }

    public int getWorkProvince() {
        return workProvince;
    }

    public void setWorkProvince(int workProvince) {
        this.workProvince = workProvince;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_plate() {
        return car_plate;
    }

    public void setCar_plate(String car_plate) {
        this.car_plate = car_plate;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBody_img() {
        return body_img;
    }

    public void setBody_img(String body_img) {
        this.body_img = body_img;
    }




    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }


}
