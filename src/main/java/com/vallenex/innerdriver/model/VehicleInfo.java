/*
 * Holds one vehicle's values as a flat bean extending BaseModel. Each private field declared here
 * has a getter that returns it and a setter that stores its argument unchanged. No method
 * validates a value or keeps two fields in step, so callers must keep related pairs consistent
 * themselves, such as carVin and vin, saliTime and sailTime, or each image and its thumb. Int
 * fields read 0 and String fields read null until they are set.
 */
package com.vallenex.innerdriver.model;

import com.vallenex.innerdriver.base.BaseModel;

public class VehicleInfo extends BaseModel {

    /**
     * carId and driverUid are ints that read 0 when unset, so an id of 0 looks the same as no id.
     */
    private int carId;
    private String carBrand;
    private String carModel;
    /**
     * Named color here but carColor in DriverAuthInfo, so copying between the two classes by
     * property name will not carry it across.
     */
    private String color;
    private String carPlate;
    private String permit;
    private String sail;
    /**
     * As in DriverAuthInfo, each status int is independent of the pass int with the same prefix;
     * setting one never changes the other.
     */
    private int commStatus;
    private int sailStatus;
    private int carriageStatus;
    /**
     * carVin and vin are two separate fields with their own accessors; setting one leaves the
     * other as it was.
     */
    private String carVin;
    /**
     * Kept as a String, so nothing checks that a seat count is numeric or positive.
     */
    private String seats;
    private String taxi;
    private String vin;
    private String owner;
    private String registerAt;
    private int recordStatus;
    /**
     * isUse is an int rather than a boolean, so setIsUse accepts any value, not just 0 and 1.
     */
    private int isUse;
    private int driverUid;
    private String checkCarResult;
    private int commPass;
    private int sailPass;
    private int carriagePass;
    /**
     * saliTime and sailTime are distinct Strings with distinct accessors; setSailTime does not
     * touch saliTime.
     */
    private String saliTime;
    private String carriage;
    private String commerceinsurance;
    /**
     * A single String, unlike DriverLocation's separate latitude and longitude. Moving a position
     * between the two needs parsing or joining outside these classes.
     */
    private String location;
    /**
     * The time fields are Strings here, while DriverAuthInfo keeps sailTime and
     * commerceinsuranceTime as ints.
     */
    private String commerceinsuranceTime;
    private String commerceinsuranceAdd;
    private String bodyImg;
    private String sailTime;
    private String carriageTime;
    /**
     * Each thumb field is independent of its full-size partner. Replacing permit, taxi,
     * taxiCertificate or bodyImg leaves the old thumb in place until its own setter runs.
     */
    private String permitThumb;
    /**
     * A primitive int that reads 0 when unset, whereas DriverAuthInfo's texiPass is an Integer
     * that may be null. Copying that null into setTaxiPass throws NullPointerException on
     * unboxing.
     */
    private int taxiPass;
    private String taxiThumb;
    private String taxiCertificate;
    private String taxiCertificateThumb;
    private int taxiCertificatePass;
    private String company;

    /**
     * addTime and updateTime are plain Strings. No setter refreshes updateTime when another field
     * changes.
     */
    private String addTime;
    private String bodyImgThumb;


    private String updateTime;


    public int getCommStatus() {
        return commStatus;
    }

    public void setCommStatus(int commStatus) {
        this.commStatus = commStatus;
    }

    public int getSailStatus() {
        return sailStatus;
    }

    public void setSailStatus(int sailStatus) {
        this.sailStatus = sailStatus;
    }

    public int getCarriageStatus() {
        return carriageStatus;
    }

    public void setCarriageStatus(int carriageStatus) {
        this.carriageStatus = carriageStatus;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public int getCommPass() {
        return commPass;
    }

    public void setCommPass(int commPass) {
        this.commPass = commPass;
    }

    public int getSailPass() {
        return sailPass;
    }

    public void setSailPass(int sailPass) {
        this.sailPass = sailPass;
    }

    public int getCarriagePass() {
        return carriagePass;
    }

    public void setCarriagePass(int carriagePass) {
        this.carriagePass = carriagePass;
    }

    public String getSailTime() {
        return sailTime;
    }

    public void setSailTime(String sailTime) {
        this.sailTime = sailTime;
    }

    public String getCarriageTime() {
        return carriageTime;
    }

    public void setCarriageTime(String carriageTime) {
        this.carriageTime = carriageTime;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBodyImg() {
        return bodyImg;
    }

    public void setBodyImg(String bodyImg) {
        this.bodyImg = bodyImg;
    }

    public String getBodyImgThumb() {
        return bodyImgThumb;
    }

    public void setBodyImgThumb(String bodyImgThumb) {
        this.bodyImgThumb = bodyImgThumb;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getCheckCarResult() {
        return checkCarResult;
    }

    public void setCheckCarResult(String checkCarResult) {
        this.checkCarResult = checkCarResult;
    }

    public String getCommerceinsurance() {
        return commerceinsurance;
    }

    public void setCommerceinsurance(String commerceinsurance) {
        this.commerceinsurance = commerceinsurance;
    }

    public String getCommerceinsuranceAdd() {
        return commerceinsuranceAdd;
    }

    public void setCommerceinsuranceAdd(String commerceinsuranceAdd) {
        this.commerceinsuranceAdd = commerceinsuranceAdd;
    }

    public String getCommerceinsuranceTime() {
        return commerceinsuranceTime;
    }

    public void setCommerceinsuranceTime(String commerceinsuranceTime) {
        this.commerceinsuranceTime = commerceinsuranceTime;
    }

    public int getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(int driverUid) {
        this.driverUid = driverUid;
    }

    /**
     * Returns the raw int, so a caller treating it as a flag must decide how values other than 0
     * and 1 count.
     */
    public int getIsUse() {
        return isUse;
    }

    /**
     * Stores any int without checking it.
     */
    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPermit() {
        return permit;
    }

    public void setPermit(String permit) {
        this.permit = permit;
    }

    public String getPermitThumb() {
        return permitThumb;
    }

    public void setPermitThumb(String permitThumb) {
        this.permitThumb = permitThumb;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRegisterAt() {
        return registerAt;
    }

    public void setRegisterAt(String registerAt) {
        this.registerAt = registerAt;
    }

    public String getSail() {
        return sail;
    }

    public void setSail(String sail) {
        this.sail = sail;
    }

    public String getSaliTime() {
        return saliTime;
    }

    public void setSaliTime(String saliTime) {
        this.saliTime = saliTime;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getTaxi() {
        return taxi;
    }

    public void setTaxi(String taxi) {
        this.taxi = taxi;
    }

    public String getTaxiCertificate() {
        return taxiCertificate;
    }

    public void setTaxiCertificate(String taxiCertificate) {
        this.taxiCertificate = taxiCertificate;
    }

    public int getTaxiCertificatePass() {
        return taxiCertificatePass;
    }

    public void setTaxiCertificatePass(int taxiCertificatePass) {
        this.taxiCertificatePass = taxiCertificatePass;
    }

    public String getTaxiCertificateThumb() {
        return taxiCertificateThumb;
    }

    public void setTaxiCertificateThumb(String taxiCertificateThumb) {
        this.taxiCertificateThumb = taxiCertificateThumb;
    }

    /**
     * Never returns null; an unset value comes back as 0.
     */
    public int getTaxiPass() {
        return taxiPass;
    }

    public void setTaxiPass(int taxiPass) {
        this.taxiPass = taxiPass;
    }

    public String getTaxiThumb() {
        return taxiThumb;
    }

    public void setTaxiThumb(String taxiThumb) {
        this.taxiThumb = taxiThumb;
    }

    /**
     * Returns whatever setUpdateTime last stored, or null if it was never called.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Independent of getCarVin; the two may hold different values at the same time.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
