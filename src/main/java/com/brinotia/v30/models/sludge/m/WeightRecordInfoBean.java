/*
 * Holds one weight record as plain mutable String fields with getters and setters and no other
 * logic. The fields have the same names and order as WeightRecordBean.DataBean.RowsBean. Unlike
 * that class, it does not implement Parcelable, so it cannot be put into a Bundle or Intent as a
 * Parcelable. Copying between the two types must be done field by field through the accessors.
 */
package com.brinotia.v30.models.sludge.m;

public class WeightRecordInfoBean {

    /**
     * Every field starts null, and no getter substitutes a default. Code reading a value must
     * expect null for anything never set.
     */
    private String weiId;
    private String szSerialNumber;
    private String szCardCode;
    private String szVehicleCode;
    private String szCargoName;
    private String szCargoSpecific;
    private String szFromCompany;
    private String szToCompany;
    private String szDescri;
    private String szDriverName;
    private String szFirstTime;
    private String szCreateTime;
    private String szCreator;
    private String szScaleName;
    private String szWeightUnit;
    private String szClassNo;
    private String szImageName;
    private String itype;
    private String imodel;
    /**
     * The fields from ddeductWeight to dtotal are text like the others. Nothing here parses or
     * checks them, so a caller turning them into numbers must handle null, empty or malformed
     * strings itself.
     */
    private String ddeductWeight;
    private String dgrossWeight;
    private String dtare;
    private String dnetWeight;
    private String dprice;
    private String dtotal;

    public String getWeiId() {
        return weiId;
    }

    /**
     * None of the setters validate: any string, including null or empty, is stored exactly as
     * given.
     */
    public void setWeiId(String weiId) {
        this.weiId = weiId;
    }

    public String getSzSerialNumber() {
        return szSerialNumber;
    }

    public void setSzSerialNumber(String szSerialNumber) {
        this.szSerialNumber = szSerialNumber;
    }

    public String getSzCardCode() {
        return szCardCode;
    }

    public void setSzCardCode(String szCardCode) {
        this.szCardCode = szCardCode;
    }

    public String getSzVehicleCode() {
        return szVehicleCode;
    }

    public void setSzVehicleCode(String szVehicleCode) {
        this.szVehicleCode = szVehicleCode;
    }

    public String getSzCargoName() {
        return szCargoName;
    }

    public void setSzCargoName(String szCargoName) {
        this.szCargoName = szCargoName;
    }

    public String getSzCargoSpecific() {
        return szCargoSpecific;
    }

    public void setSzCargoSpecific(String szCargoSpecific) {
        this.szCargoSpecific = szCargoSpecific;
    }

    public String getSzFromCompany() {
        return szFromCompany;
    }

    public void setSzFromCompany(String szFromCompany) {
        this.szFromCompany = szFromCompany;
    }

    public String getSzToCompany() {
        return szToCompany;
    }

    public void setSzToCompany(String szToCompany) {
        this.szToCompany = szToCompany;
    }

    public String getSzDescri() {
        return szDescri;
    }

    public void setSzDescri(String szDescri) {
        this.szDescri = szDescri;
    }

    public String getSzDriverName() {
        return szDriverName;
    }

    public void setSzDriverName(String szDriverName) {
        this.szDriverName = szDriverName;
    }

    public String getSzFirstTime() {
        return szFirstTime;
    }

    public void setSzFirstTime(String szFirstTime) {
        this.szFirstTime = szFirstTime;
    }

    /**
     * The creation time stays a string. Nothing here parses it, so sorting or comparing records by
     * it follows text order, not time order.
     */
    public String getSzCreateTime() {
        return szCreateTime;
    }

    public void setSzCreateTime(String szCreateTime) {
        this.szCreateTime = szCreateTime;
    }

    public String getSzCreator() {
        return szCreator;
    }

    public void setSzCreator(String szCreator) {
        this.szCreator = szCreator;
    }

    public String getSzScaleName() {
        return szScaleName;
    }

    public void setSzScaleName(String szScaleName) {
        this.szScaleName = szScaleName;
    }

    public String getSzWeightUnit() {
        return szWeightUnit;
    }

    public void setSzWeightUnit(String szWeightUnit) {
        this.szWeightUnit = szWeightUnit;
    }

    public String getSzClassNo() {
        return szClassNo;
    }

    public void setSzClassNo(String szClassNo) {
        this.szClassNo = szClassNo;
    }

    public String getSzImageName() {
        return szImageName;
    }

    public void setSzImageName(String szImageName) {
        this.szImageName = szImageName;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getImodel() {
        return imodel;
    }

    public void setImodel(String imodel) {
        this.imodel = imodel;
    }

    public String getDdeductWeight() {
        return ddeductWeight;
    }

    public void setDdeductWeight(String ddeductWeight) {
        this.ddeductWeight = ddeductWeight;
    }

    public String getDgrossWeight() {
        return dgrossWeight;
    }

    public void setDgrossWeight(String dgrossWeight) {
        this.dgrossWeight = dgrossWeight;
    }

    public String getDtare() {
        return dtare;
    }

    public void setDtare(String dtare) {
        this.dtare = dtare;
    }

    public String getDnetWeight() {
        return dnetWeight;
    }

    public void setDnetWeight(String dnetWeight) {
        this.dnetWeight = dnetWeight;
    }

    public String getDprice() {
        return dprice;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }

    public String getDtotal() {
        return dtotal;
    }

    public void setDtotal(String dtotal) {
        this.dtotal = dtotal;
    }
}
