/*
 * A plain container of fourteen String fields with accessors and no logic. Nothing validates,
 * trims or converts what a setter receives, so each value is kept exactly as given and is null
 * until its setter runs. Numeric-looking values such as year and odometer stay as text, so any
 * arithmetic or sorting on them must parse first. The class defines no equals or hashCode, so two
 * rows with the same leadId are still distinct objects in lists and sets. Adding a field means
 * adding its accessors by hand; nothing here copies values from a lead automatically.
 */
package com.torvirel.ibbtrade_pro.models.adapters;

/**
 * One row of the pending leads list: a lead saved on the device and not yet submitted, read from
 * its stored basic details and offline data.
 */
public class PendingLeadData {

    /**
     * The lead id is kept as a String here, whereas LiveLeadsData holds it as an int.
     */
    private String leadId;
    private String address;
    private String date;
    private String carName;
    private String varient;
    private String model;
    private String year;
    private String odometer;
    private String valuationCity;
    private String regno;
    private String cityName;
    private String sales_executive_name;
    private String sales_executive_number;
    private String ncdName;

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getVarient() {
        return varient;
    }

    public void setVarient(String varient) {
        this.varient = varient;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getValuationCity() {
        return valuationCity;
    }

    public void setValuationCity(String valuationCity) {
        this.valuationCity = valuationCity;
    }

    public String getRegno() {
        return regno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSales_executive_name() {
        return sales_executive_name;
    }

    public void setSales_executive_name(String sales_executive_name) {
        this.sales_executive_name = sales_executive_name;
    }

    public String getSales_executive_number() {
        return sales_executive_number;
    }

    public void setSales_executive_number(String sales_executive_number) {
        this.sales_executive_number = sales_executive_number;
    }

    public void setNcdName(String ncdName) {
        this.ncdName = ncdName;
    }
}
