/*
 * Serializable holder for a driver's certificate details: personal and ID-card fields, service and
 * supervision certificate fields, and two date fields. Every field is a String with no
 * initializer, so each reads null until its setter runs, and each getter returns exactly what was
 * last set. No setter validates, trims or cross-checks, so any format rules must be kept by the
 * code that fills it.
 */
package com.vallenex.innerdriver.model;

import java.io.Serializable;

/**
 * desc:司机证件信息
 */
public class DriverCertificate implements Serializable {
//    真实姓名
    private String driverName;
//    身份证号码
    private String driverNumber;
//    证件头像
    private String driverUrl;
//    姓名
    private String idCardName;
//    证件号码
    private String idCardNumber;
//    证件反面
    private String idCardBackUrl;
//    证件正面
    private String idCardFrontUrl;
/***
 * 服务证
 */
//    服务证类型号码
    private String service;
    /**
     * Kept apart from service; nothing here checks that the number matches the type or follows any
     * format.
     */
    private String serviceNumber;
//    服务证有限期
    private String serviceValidTime;
//    监督证类型编号
    private String supervise;
    /**
     * Same pattern as serviceNumber: the type goes in supervise and the number here, with no link
     * enforced between them.
     */
    private String superviseNumber;
//    监督证有效期
    private String superviseValidTime;

//首次日期
    private String firstTime;
//驾照有效期
    private String validTime;
//    手持证件照
    private String idHold;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    /**
     * Validity comes back as the raw string, so any expiry comparison must parse it in the caller.
     */
    public String getServiceValidTime() {
        return serviceValidTime;
    }

    public void setServiceValidTime(String serviceValidTime) {
        this.serviceValidTime = serviceValidTime;
    }

    public String getSupervise() {
        return supervise;
    }

    public void setSupervise(String supervise) {
        this.supervise = supervise;
    }

    public String getSuperviseNumber() {
        return superviseNumber;
    }

    public void setSuperviseNumber(String superviseNumber) {
        this.superviseNumber = superviseNumber;
    }

    public String getSuperviseValidTime() {
        return superviseValidTime;
    }

    public void setSuperviseValidTime(String superviseValidTime) {
        this.superviseValidTime = superviseValidTime;
    }

    /**
     * Returned as set; null if setIdHold was never called.
     */
    public String getIdHold() {
        return idHold;
    }

    public void setIdHold(String idHold) {
        this.idHold = idHold;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public String getDriverUrl() {
        return driverUrl;
    }

    public void setDriverUrl(String driverUrl) {
        this.driverUrl = driverUrl;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    /**
     * driverName and idCardName are separate fields; setting one never updates the other, so they
     * can disagree.
     */
    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    /**
     * firstTime and validTime are independent strings; no check keeps the first date before the
     * validity date.
     */
    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
