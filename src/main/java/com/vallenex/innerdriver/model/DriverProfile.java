/*
 * Serializable snapshot of a driver's full record: certificate fields mirroring DriverCertificate,
 * images with their thumbnails, status and ban fields, counters, registration details and
 * timestamps. Every field is a String with no initializer, so unset fields read null, and every
 * accessor only stores or returns the value unchanged. Numbers, flags and dates all stay as text,
 * so callers parse them before comparing or doing arithmetic. Nothing in the class relates one
 * field to another, so keeping pairs such as an image and its thumbnail in step is left to the
 * code that fills it.
 */
package com.vallenex.innerdriver.model;

import java.io.Serializable;

/**
 * Shares field names with DriverCertificate, but neither class extends the other, so copying
 * between them goes field by field.
 */
public class DriverProfile implements Serializable{

    /***
     * 服务证类型号码
     */
    private String service;
    /**
     * Free text like service; no check ties this number to the service type.
     */
    private String serviceNumber;
//    服务证有限期
    private String serviceValidTime;
//    监督证类型编号
    private String supervise;
    private String superviseNumber;
//    监督证有效期
    private String superviseValidTime;

    /**
     * Timestamp kept as text with no enforced format, so ordering it against updateTime needs
     * parsing first.
     */
    private String addTime;
    private String authAvatar;
    /**
     * Status is a plain string rather than an enum: any value is accepted, and unknown codes pass
     * through unchanged.
     */
    private String authStatus;
    /**
     * bindPayAccount and bindPayType are set separately, so an account may be present with no
     * type, or the reverse.
     */
    private String bindPayAccount;
    private String bindPayType;
    /**
     * Stored verbatim; nothing here interprets the result.
     */
    private String checkDriverResult;
    private String driverAvatar;
    /**
     * Thumbnail held independently of driverAvatar; updating one leaves the other as it was.
     */
    private String driverAvatarThumb;
    private String driverName;
    /**
     * Numeric-looking value held as text, so parse it to a number first: "10" and "5" joined as
     * strings give "105", not 15.
     */
    private String driverPoint;
    private String driverSex;
    private String driverStatus;
    private String driverUid;
    /**
     * Stored and returned as given; its content and encoding are not checked here.
     */
    private String faceBase;
    /**
     * Separate from authStatus; the two statuses are never reconciled in this class.
     */
    private String faceStatus;
    private String firstAuth;
    /**
     * Flag kept as text, so callers compare strings, and a null here is not mapped to any
     * particular value.
     */
    private String forbid;
    private String forbidContent;
    /**
     * End and start are independent strings; no check keeps the start before the end.
     */
    private String forbidTimeEnd;
    private String forbidTimeStart;
    /**
     * id, driverUid and registrationId are three unrelated fields here; none is derived from
     * another.
     */
    private String id;
    private String idBack;
    /**
     * Each image field has a matching Thumb field set on its own, so a pair can point at different
     * or missing images.
     */
    private String idBackThumb;
    private String idFront;
    private String idFrontThumb;
    private String idHold;
    private String idHoldThumb;
    /**
     * Held as text, so leading zeros and letters survive; no length or checksum check is done
     * here.
     */
    private String idNumber;
    private String license;
    /**
     * license, licenseNumber, licenseThumb and licenseTime are four independent fields with no
     * shared update.
     */
    private String licenseNumber;
    private String licenseThumb;
    /**
     * Date as text; string order matches date order only for fixed-width formats, so compare after
     * parsing.
     */
    private String licenseTime;
    /**
     * Count as text: "9" sorts after "10" as strings, so parse before comparing counts.
     */
    private String orderSum;
    private String registerCity;
    /**
     * Registration address and port are stored as text with no format check.
     */
    private String registerIp;
    private String registerLocal;
    private String registerPort;
    private String registerTime;
    private String registrationId;

    /**
     * Score as text; parse it before averaging or comparing, and expect null when it was never
     * set.
     */
    private String serviceScore;
    private String updateTime;
    /**
     * Distinct from licenseTime and the service and supervise validity fields; none of them is
     * derived from another.
     */
    private String validTime;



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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAuthAvatar() {
        return authAvatar;
    }

    public void setAuthAvatar(String authAvatar) {
        this.authAvatar = authAvatar;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getBindPayAccount() {
        return bindPayAccount;
    }

    public void setBindPayAccount(String bindPayAccount) {
        this.bindPayAccount = bindPayAccount;
    }

    public String getBindPayType() {
        return bindPayType;
    }

    public void setBindPayType(String bindPayType) {
        this.bindPayType = bindPayType;
    }

    public String getCheckDriverResult() {
        return checkDriverResult;
    }

    public void setCheckDriverResult(String checkDriverResult) {
        this.checkDriverResult = checkDriverResult;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
    }

    public String getDriverAvatarThumb() {
        return driverAvatarThumb;
    }

    public void setDriverAvatarThumb(String driverAvatarThumb) {
        this.driverAvatarThumb = driverAvatarThumb;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPoint() {
        return driverPoint;
    }

    public void setDriverPoint(String driverPoint) {
        this.driverPoint = driverPoint;
    }

    public String getDriverSex() {
        return driverSex;
    }

    public void setDriverSex(String driverSex) {
        this.driverSex = driverSex;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(String driverUid) {
        this.driverUid = driverUid;
    }

    public String getFaceBase() {
        return faceBase;
    }

    public void setFaceBase(String faceBase) {
        this.faceBase = faceBase;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    public String getFirstAuth() {
        return firstAuth;
    }

    public void setFirstAuth(String firstAuth) {
        this.firstAuth = firstAuth;
    }

    public String getForbid() {
        return forbid;
    }

    public void setForbid(String forbid) {
        this.forbid = forbid;
    }

    public String getForbidContent() {
        return forbidContent;
    }

    public void setForbidContent(String forbidContent) {
        this.forbidContent = forbidContent;
    }

    public String getForbidTimeEnd() {
        return forbidTimeEnd;
    }

    public void setForbidTimeEnd(String forbidTimeEnd) {
        this.forbidTimeEnd = forbidTimeEnd;
    }

    public String getForbidTimeStart() {
        return forbidTimeStart;
    }

    public void setForbidTimeStart(String forbidTimeStart) {
        this.forbidTimeStart = forbidTimeStart;
    }

    /**
     * Returns the stored id unchanged; null when never set, as for every field here.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdBack() {
        return idBack;
    }

    public void setIdBack(String idBack) {
        this.idBack = idBack;
    }

    public String getIdBackThumb() {
        return idBackThumb;
    }

    public void setIdBackThumb(String idBackThumb) {
        this.idBackThumb = idBackThumb;
    }

    public String getIdFront() {
        return idFront;
    }

    public void setIdFront(String idFront) {
        this.idFront = idFront;
    }

    public String getIdFrontThumb() {
        return idFrontThumb;
    }

    public void setIdFrontThumb(String idFrontThumb) {
        this.idFrontThumb = idFrontThumb;
    }

    public String getIdHold() {
        return idHold;
    }

    public void setIdHold(String idHold) {
        this.idHold = idHold;
    }

    public String getIdHoldThumb() {
        return idHoldThumb;
    }

    public void setIdHoldThumb(String idHoldThumb) {
        this.idHoldThumb = idHoldThumb;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicenseThumb() {
        return licenseThumb;
    }

    public void setLicenseThumb(String licenseThumb) {
        this.licenseThumb = licenseThumb;
    }

    public String getLicenseTime() {
        return licenseTime;
    }

    public void setLicenseTime(String licenseTime) {
        this.licenseTime = licenseTime;
    }

    public String getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(String orderSum) {
        this.orderSum = orderSum;
    }

    public String getRegisterCity() {
        return registerCity;
    }

    public void setRegisterCity(String registerCity) {
        this.registerCity = registerCity;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public String getRegisterLocal() {
        return registerLocal;
    }

    public void setRegisterLocal(String registerLocal) {
        this.registerLocal = registerLocal;
    }

    public String getRegisterPort() {
        return registerPort;
    }

    public void setRegisterPort(String registerPort) {
        this.registerPort = registerPort;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getValidTime() {
        return validTime;
    }

    /**
     * Accepts any string, including null or an empty one, and overwrites the previous value.
     */
    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
