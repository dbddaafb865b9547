/*
 * Holds one flat record of driver, document and vehicle values together with many status and pass
 * values. Each field has a getter that returns it and a setter that stores its argument unchanged.
 * No method reads or links two fields, so whoever fills the object must keep a value consistent
 * with its matching status or pass field. Status values come in two kinds: int fields read 0 until
 * set, and String fields read null. Every field is a String, int or Integer, and none is
 * transient, so the whole object goes through Java serialization.
 */
package com.vallenex.innerdriver.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM computes one from the class shape. Adding,
 * removing or retyping a field changes that value and makes previously serialized streams
 * incompatible.
 */
public class DriverAuthInfo implements Serializable {

    /**
     * These three ints read 0 until a setter runs, as does every int field here. A 0 therefore
     * cannot be told apart from a value that was never filled in.
     */
    private int carriageStatus;
    private int sailStatus;
    private int commStatus;

    /**
     * Each pass value is kept apart from the status field with the same prefix, and nothing
     * derives one from the other. Calling setCommStatus(2), for example, leaves commPass at
     * whatever it held before.
     */
    private int commPass;
    private int sailPass;
    private int carriagePass;

    /**
     * This is a single int with no link to the per-field String statuses below. A record whose
     * field statuses have all been updated still keeps whatever authStatus was last set.
     */
    private int authStatus;
    /**
     * Free text returned exactly as set; it is null until setReason is called.
     */
    private String reason;
    /**
     * Stored as text rather than a date type, so any formatting or parsing happens outside this
     * class.
     */
    private String addTime;
    private String driverName;
    private String vin;
    //身份证审核状态
    private String idNumberStatus;
    //驾照审核状态
    private String licenseStatus;
    /**
     * The per-field statuses from here down to idHoldStatus are Strings, unlike the int statuses
     * above. An unset one reads null rather than 0, so comparisons such as "1".equals(x) are
     * needed instead of x.equals("1").
     */
    private String registerAtStatus;

    private String driverNameStatus;
    private String idFrontStatus;
    private String idBackStatus;
    private String licenseNumberStatus;
    private String validTimeStatus;
    /**
     * This is a String with its own accessors, even though it sits among the status fields. It is
     * separate from the int taxiCertificateStatus and taxiCertificatePass.
     */
    private String taxiCertificate;
    private String carBrandStatus;
    private String carModelStatus;
    private String carColorStatus;
    private String commerceinsuranceStatus;
    /**
     * The getSaliStatus and setSaliStatus pair uses this exact spelling. Renaming the field
     * together with its accessors would change the bean property name that code resolving
     * properties by getter name relies on.
     */
    private String saliStatus;
    private String carPlateStatus;
    private String permitStatus;
    private String vinStatus;
    private String bodyImgStatus;
    private String licenseTimeStatus;
    private String idHoldStatus;
    /**
     * The numeric codes default to 0 and the name Strings default to null. Setting a code never
     * fills in the matching name, so a caller that sets workCity to 5 must set workCityName
     * itself.
     */
    private int workCity;//工作城市编号
    private int workProvince;//工作省份编号
    private String workCityName;//工作城市
    private String workProvinceName;//工作省份
    private int workCounty;//工作县级编号
    /**
     * These three taxi ints follow the same pattern as the comm and sail pairs. Each is stored
     * independently and reads 0 until set.
     */
    private int taxiStatus;
    private int taxiCertificateStatus;
    private int taxiCertificatePass;
    /**
     * Held as a String, unlike the int workCity code, so the two cannot be compared without a
     * conversion.
     */
    private String registerCity;
    /**
     * Defaults to 1 rather than 0, so a new object reports authType 1 until setAuthType overrides
     * it.
     */
    private int authType=1;
    /**
     * The document and vehicle values from here on are Strings stored exactly as given. No format,
     * length or emptiness rule is enforced on any of them.
     */
    private String idFront;
    private String idBack;
    private String idNumber;
    private String license;
    private String carBrand;
    private String carModel;
    private String carColor;
    private String carPlate;
    private String bodyImg;
    /**
     * An int, so it reads 0 when unset, while the neighbouring document fields read null.
     */
    private int recordStatus;
    private String permit;
    private String sail;
    private String registerAt;
    private String licenseTime;
    private String licenseNumber;
    private String validTime;
    /**
     * Two separate result strings, one per check; this class never folds either of them into
     * authStatus.
     */
    private String checkDriverResult;
    private String checkCarResult;
    private String owner;
    /**
     * This is the only boxed Integer in the class. It reads null when unset, unlike the int pass
     * fields that read 0.
     */
    private Integer texiPass;
    /**
     * sailTime and commerceinsuranceTime are ints here, while VehicleInfo keeps fields of the same
     * names as Strings. Copying between the two classes therefore needs a conversion in each
     * direction.
     */
    private int sailTime;
    private int commerceinsuranceTime;
    private String commerceinsurance;


    /**
     * Another int pass value, independent of commPass and sailPass; setting either of those does
     * not change it.
     */
    private int commSailPass;


    /**
     * A String kept beside commerceinsurance; neither setter touches the other field.
     */
    private String commerceinsuranceAdd;


    public int getCarriageStatus() {
        return carriageStatus;
    }

    public void setCarriageStatus(int carriageStatus) {
        this.carriageStatus = carriageStatus;
    }

    public int getSailStatus() {
        return sailStatus;
    }

    public void setSailStatus(int sailStatus) {
        this.sailStatus = sailStatus;
    }

    public int getCommStatus() {
        return commStatus;
    }

    public void setCommStatus(int commStatus) {
        this.commStatus = commStatus;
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

    public int getWorkCounty() {
        return workCounty;
    }

    public String getWorkCityName() {
        return workCityName;
    }

    public void setWorkCityName(String workCityName) {
        this.workCityName = workCityName;
    }

    public String getWorkProvinceName() {
        return workProvinceName;
    }

    public void setWorkProvinceName(String workProvinceName) {
        this.workProvinceName = workProvinceName;
    }

    /**
     * Returns 1 on a new object because of the field initializer.
     */
    public int getAuthType() {
        return authType;
    }

    /**
     * Accepts any int, including 0 or negative values; no check narrows the range.
     */
    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * Any int is stored, and nothing ties it to workCity or workProvince.
     */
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

    public int getTaxiStatus() {
        return taxiStatus;
    }

    public void setTaxiStatus(int taxiStatus) {
        this.taxiStatus = taxiStatus;
    }

    public String getIdHoldStatus() {
        return idHoldStatus;
    }

    public void setIdHoldStatus(String idHoldStatus) {
        this.idHoldStatus = idHoldStatus;
    }

    public int getTaxiCertificateStatus() {
        return taxiCertificateStatus;
    }

    public void setTaxiCertificateStatus(int taxiCertificateStatus) {
        this.taxiCertificateStatus = taxiCertificateStatus;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getSail() {
        return sail;
    }

    public void setSail(String sail) {
        this.sail = sail;
    }

    /**
     * Returns 0 both when unset and when explicitly set to 0.
     */
    public int getSailTime() {
        return sailTime;
    }

    public void setSailTime(int sailTime) {
        this.sailTime = sailTime;
    }

    /**
     * May return null. A statement such as int p = info.getTexiPass(); then throws
     * NullPointerException during unboxing, so callers needing a number must null-check first.
     */
    public Integer getTexiPass() {
        return texiPass;
    }

    /**
     * Passing null is allowed and returns the field to its unset state.
     */
    public void setTexiPass(Integer texiPass) {
        this.texiPass = texiPass;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Reads 0 on a new object; only setAuthStatus changes it.
     */
    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getBodyImg() {
        return bodyImg;
    }

    /**
     * Replacing the image value leaves bodyImgStatus unchanged, so a status set for the old value
     * stays attached to the new one.
     */
    public void setBodyImg(String bodyImg) {
        this.bodyImg = bodyImg;
    }

    public String getBodyImgStatus() {
        return bodyImgStatus;
    }

    public void setBodyImgStatus(String bodyImgStatus) {
        this.bodyImgStatus = bodyImgStatus;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarBrandStatus() {
        return carBrandStatus;
    }

    public void setCarBrandStatus(String carBrandStatus) {
        this.carBrandStatus = carBrandStatus;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarColorStatus() {
        return carColorStatus;
    }

    public void setCarColorStatus(String carColorStatus) {
        this.carColorStatus = carColorStatus;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarModelStatus() {
        return carModelStatus;
    }

    public void setCarModelStatus(String carModelStatus) {
        this.carModelStatus = carModelStatus;
    }

    public String getCarPlate() {
        return carPlate;
    }

    /**
     * Changing the plate does not reset carPlateStatus; both must be updated together when a new
     * value needs review.
     */
    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getCarPlateStatus() {
        return carPlateStatus;
    }

    public void setCarPlateStatus(String carPlateStatus) {
        this.carPlateStatus = carPlateStatus;
    }

    public String getCheckCarResult() {
        return checkCarResult;
    }

    public void setCheckCarResult(String checkCarResult) {
        this.checkCarResult = checkCarResult;
    }

    public String getCheckDriverResult() {
        return checkDriverResult;
    }

    public void setCheckDriverResult(String checkDriverResult) {
        this.checkDriverResult = checkDriverResult;
    }

    /**
     * Reads 0 until setCommSailPass runs, independently of getCommPass and getSailPass.
     */
    public int getCommSailPass() {
        return commSailPass;
    }

    public void setCommSailPass(int commSailPass) {
        this.commSailPass = commSailPass;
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

    public String getCommerceinsuranceStatus() {
        return commerceinsuranceStatus;
    }

    public void setCommerceinsuranceStatus(String commerceinsuranceStatus) {
        this.commerceinsuranceStatus = commerceinsuranceStatus;
    }

    /**
     * Returns an int here, whereas VehicleInfo's getter of the same name returns a String.
     */
    public int getCommerceinsuranceTime() {
        return commerceinsuranceTime;
    }

    public void setCommerceinsuranceTime(int commerceinsuranceTime) {
        this.commerceinsuranceTime = commerceinsuranceTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNameStatus() {
        return driverNameStatus;
    }

    public void setDriverNameStatus(String driverNameStatus) {
        this.driverNameStatus = driverNameStatus;
    }

    public String getIdBack() {
        return idBack;
    }

    public void setIdBack(String idBack) {
        this.idBack = idBack;
    }

    public String getIdBackStatus() {
        return idBackStatus;
    }

    public void setIdBackStatus(String idBackStatus) {
        this.idBackStatus = idBackStatus;
    }

    public String getIdFront() {
        return idFront;
    }

    public void setIdFront(String idFront) {
        this.idFront = idFront;
    }

    public String getIdFrontStatus() {
        return idFrontStatus;
    }

    public void setIdFrontStatus(String idFrontStatus) {
        this.idFrontStatus = idFrontStatus;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * Stores the new number without touching idNumberStatus, which keeps the status recorded for
     * any earlier number.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumberStatus() {
        return idNumberStatus;
    }

    public void setIdNumberStatus(String idNumberStatus) {
        this.idNumberStatus = idNumberStatus;
    }

    public String getLicense() {
        return license;
    }

    /**
     * Setting a new license value leaves licenseStatus as it was; the two are independent fields.
     */
    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicenseNumberStatus() {
        return licenseNumberStatus;
    }

    public void setLicenseNumberStatus(String licenseNumberStatus) {
        this.licenseNumberStatus = licenseNumberStatus;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public String getLicenseTime() {
        return licenseTime;
    }

    public void setLicenseTime(String licenseTime) {
        this.licenseTime = licenseTime;
    }

    public String getLicenseTimeStatus() {
        return licenseTimeStatus;
    }

    public void setLicenseTimeStatus(String licenseTimeStatus) {
        this.licenseTimeStatus = licenseTimeStatus;
    }

    public String getPermit() {
        return permit;
    }

    public void setPermit(String permit) {
        this.permit = permit;
    }

    public String getPermitStatus() {
        return permitStatus;
    }

    public void setPermitStatus(String permitStatus) {
        this.permitStatus = permitStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Reads 0 until set, like every other int field here.
     */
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

    public String getRegisterAtStatus() {
        return registerAtStatus;
    }

    public void setRegisterAtStatus(String registerAtStatus) {
        this.registerAtStatus = registerAtStatus;
    }

    public String getRegisterCity() {
        return registerCity;
    }

    public void setRegisterCity(String registerCity) {
        this.registerCity = registerCity;
    }

    /**
     * Returns null until setSaliStatus runs, because the field is a String with no initializer.
     */
    public String getSaliStatus() {
        return saliStatus;
    }

    public void setSaliStatus(String saliStatus) {
        this.saliStatus = saliStatus;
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

    /**
     * Stored separately from taxiCertificateStatus and from the String taxiCertificate; none of
     * the three setters affects the others.
     */
    public void setTaxiCertificatePass(int taxiCertificatePass) {
        this.taxiCertificatePass = taxiCertificatePass;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getValidTimeStatus() {
        return validTimeStatus;
    }

    public void setValidTimeStatus(String validTimeStatus) {
        this.validTimeStatus = validTimeStatus;
    }

    public String getVin() {
        return vin;
    }

    /**
     * A new vin leaves vinStatus holding whatever status was set for the previous value.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVinStatus() {
        return vinStatus;
    }

    /**
     * Accepts null, which makes getVinStatus report the unset state again.
     */
    public void setVinStatus(String vinStatus) {
        this.vinStatus = vinStatus;
    }
}
