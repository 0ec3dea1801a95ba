/*
 * Holds one record parsed from JSON, with each field bound to its snake_case key through
 * @SerializedName and exposed through a plain getter and setter. Fields typed Object take whatever
 * JSON value arrives: a String, a Double, a map, a list or null, depending on the payload. int
 * fields keep 0 when their key is missing or null. One key, valuation_complete_date, is reachable
 * through two getter and setter pairs that share a single field.
 */
package com.torvirel.ibbtrade_pro.completed_leads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedLeadsData {

    @SerializedName("lead_id")
    @Expose
    private int leadId;
    /**
     * As an Object, a numeric JSON id is parsed by Gson's default Object handling into a Double,
     * so 12 reads back as 12.0 when turned into a string.
     */
    @SerializedName("auction_id")
    @Expose
    private Object auctionId;
    /**
     * Kept as a String, unlike the int ids in this class, so the text the server sends is stored
     * as is without being parsed.
     */
    @SerializedName("lead_cre_user_id")
    @Expose
    private String leadCreUserId;
    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("lead_cre_type")
    @Expose
    private String leadCreType;
    /**
     * Dates in this class are stored as raw strings; nothing here parses them or checks their
     * format.
     */
    @SerializedName("lead_cre_date")
    @Expose
    private String leadCreDate;
    /**
     * For int fields Gson accepts 7 or 7.0, but a fractional value such as 7.5 or non-numeric text
     * makes the whole record fail to parse.
     */
    @SerializedName("ic_id")
    @Expose
    private int icId;
    @SerializedName("last_modified_on")
    @Expose
    private String lastModifiedOn;
    @SerializedName("last_modified_by")
    @Expose
    private Object lastModifiedBy;
    @SerializedName("assigned_dealer_ids")
    @Expose
    private Object assignedDealerIds;
    @SerializedName("followup_date")
    @Expose
    private String followupDate;
    @SerializedName("lead_status")
    @Expose
    private String leadStatus;
    /**
     * An int holds at most 2147483647; a larger number in the payload makes parsing fail instead
     * of wrapping around.
     */
    @SerializedName("kilometer")
    @Expose
    private int kilometer;
    @SerializedName("total_owner")
    @Expose
    private int totalOwner;
    @SerializedName("vehicle_category")
    @Expose
    private String vehicleCategory;
    @SerializedName("tray_id")
    @Expose
    private int trayId;
    @SerializedName("cus_name")
    @Expose
    private String cusName;
    @SerializedName("cus_mobile")
    @Expose
    private String cusMobile;
    @SerializedName("cus_email")
    @Expose
    private String cusEmail;
    @SerializedName("cus_address")
    @Expose
    private String cusAddress;
    /**
     * Kept as an int, so a pincode sent as the string "012345" is parsed to 12345 and loses its
     * leading zero.
     */
    @SerializedName("cus_pincode")
    @Expose
    private int cusPincode;
    /**
     * address is a separate key from cus_address; both are stored and neither is derived from the
     * other.
     */
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * city and state hold int values while city_name and state_name hold text; this class does not
     * keep each pair in step.
     */
    @SerializedName("city")
    @Expose
    private int city;
    @SerializedName("state")
    @Expose
    private int state;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("veh_make")
    @Expose
    private String vehMake;
    @SerializedName("veh_model")
    @Expose
    private String vehModel;
    @SerializedName("veh_variant")
    @Expose
    private String vehVariant;
    @SerializedName("veh_year")
    @Expose
    private int vehYear;
    @SerializedName("veh_owner")
    @Expose
    private int vehOwner;
    @SerializedName("veh_reg_no")
    @Expose
    private String vehRegNo;
    /**
     * The JSON key is color while the field and accessors use vehColour; the field can be renamed
     * as long as the annotation value stays color.
     */
    @SerializedName("color")
    @Expose
    private String vehColour;
    /**
     * ibbPrice and cusExpectedPrice are ints, so a payload value of 450000.0 still parses, as its
     * fraction is zero, and reads back as 450000.
     */
    @SerializedName("ibb_price")
    @Expose
    private int ibbPrice;
    @SerializedName("veh_fuel")
    @Expose
    private String vehFuel;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("sub_source")
    @Expose
    private String subSource;
    @SerializedName("inspect_type")
    @Expose
    private String inspectType;
    @SerializedName("new_car_exe")
    @Expose
    private String newCarExe;
    @SerializedName("rejected_remarks")
    @Expose
    private String rejectedRemarks;
    /**
     * rejectReason is an Object while rejectedRemarks is a String, so only the latter can be used
     * as text without a type check.
     */
    @SerializedName("reject_reason")
    @Expose
    private Object rejectReason;
    @SerializedName("lead_history")
    @Expose
    private String leadHistory;
    @SerializedName("final_dealer_id")
    @Expose
    private Object finalDealerId;
    /**
     * finalDealPrice is an Object, unlike the int prices, so 500000 in the payload reads back here
     * as the Double 500000.0.
     */
    @SerializedName("final_deal_price")
    @Expose
    private Object finalDealPrice;
    @SerializedName("lead_sold_on")
    @Expose
    private Object leadSoldOn;
    @SerializedName("final_deal_remark")
    @Expose
    private Object finalDealRemark;
    @SerializedName("inspection_comp_date")
    @Expose
    private Object inspectionCompDate;
    /**
     * qcCompDate is a String while inspectionCompDate just above is an Object, so the two cannot
     * be handled the same way.
     */
    @SerializedName("qc_comp_date")
    @Expose
    private String qcCompDate;
    @SerializedName("cc_assigned_details")
    @Expose
    private String ccAssignedDetails;
    @SerializedName("reassigned_details")
    @Expose
    private String reassignedDetails;
    @SerializedName("communication_remark")
    @Expose
    private Object communicationRemark;
    @SerializedName("pdf_path")
    @Expose
    private String pdfPath;
    @SerializedName("pdf_time")
    @Expose
    private String pdfTime;
    /**
     * Like the other Object fields, priorityLead can hold a boolean, number, string or null,
     * depending on what the server sends.
     */
    @SerializedName("priority_lead")
    @Expose
    private Object priorityLead;
    @SerializedName("lead_edit_status")
    @Expose
    private String leadEditStatus;
    @SerializedName("cus_expected_price")
    @Expose
    private int cusExpectedPrice;
    @SerializedName("nego_remark")
    @Expose
    private Object negoRemark;
    @SerializedName("reject_status")
    @Expose
    private Object rejectStatus;
    @SerializedName("remark_followup")
    @Expose
    private String remarkFollowup;
    /**
     * migrateStatus is an int and reads 0 when the key is absent, which cannot be told apart from
     * a 0 that was actually sent.
     */
    @SerializedName("migrate_status")
    @Expose
    private int migrateStatus;
    @SerializedName("rto_images")
    @Expose
    private Object rtoImages;
    @SerializedName("payment_id")
    @Expose
    private Object paymentId;
    @SerializedName("delivery_note_image")
    @Expose
    private Object deliveryNoteImage;
    @SerializedName("lead_assigned_date")
    @Expose
    private String leadAssignedDate;
    @SerializedName("vehicle_park_address")
    @Expose
    private String vehicleParkAddress;
    @SerializedName("valuation_remarks")
    @Expose
    private String valuationRemarks;
    @SerializedName("valuator_assigned_visit_date")
    @Expose
    private String valuatorAssignedVisitDate;
    /**
     * Field name keeps the JSON key's spelling; getQcApproveTime and getValuation_complete_date
     * below both read this one field.
     */
    @SerializedName("valuation_complete_date")
    @Expose
    private String valuation_complete_date;  //QC Completed Time
    @SerializedName("registration_state")
    @Expose
    private String registrationState;
    @SerializedName("registration_city")
    @Expose
    private String registrationCity;
    @SerializedName("ncd_name")
    @Expose
    private String ncdName;

    /**
     * These two fields keep the JSON key's underscores, which carry through to their accessor
     * names below.
     */
    @SerializedName("sales_executive_name")
    @Expose
    private String sales_executive_name;

    @SerializedName("sales_executive_number")
    @Expose
    private String sales_executive_number;
    /**
     * Each getter in this class returns the stored value as it is, without copying, trimming or
     * defaulting it.
     */
    public int getLeadId() {
        return leadId;
    }

    /**
     * Each setter in this class stores its argument without checks, so a null String stays null
     * and any int is accepted.
     */
    public void setLeadId(int leadId) {
        this.leadId = leadId;
    }

    /**
     * Callers get the raw Object and must test its type, for example with instanceof Double,
     * before converting it.
     */
    public Object getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(Object auctionId) {
        this.auctionId = auctionId;
    }

    public String getLeadCreUserId() {
        return leadCreUserId;
    }

    public void setLeadCreUserId(String leadCreUserId) {
        this.leadCreUserId = leadCreUserId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getLeadCreType() {
        return leadCreType;
    }

    public void setLeadCreType(String leadCreType) {
        this.leadCreType = leadCreType;
    }

    public String getLeadCreDate() {
        return leadCreDate;
    }

    public void setLeadCreDate(String leadCreDate) {
        this.leadCreDate = leadCreDate;
    }

    public int getIcId() {
        return icId;
    }

    public void setIcId(int icId) {
        this.icId = icId;
    }

    public String getLastModifiedOn() {
        return lastModifiedOn;
    }

    public void setLastModifiedOn(String lastModifiedOn) {
        this.lastModifiedOn = lastModifiedOn;
    }

    public Object getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(Object lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public Object getAssignedDealerIds() {
        return assignedDealerIds;
    }

    public void setAssignedDealerIds(Object assignedDealerIds) {
        this.assignedDealerIds = assignedDealerIds;
    }

    public String getFollowupDate() {
        return followupDate;
    }

    public void setFollowupDate(String followupDate) {
        this.followupDate = followupDate;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    /**
     * Returns 0 both when the key was missing and when the server sent 0.
     */
    public int getKilometer() {
        return kilometer;
    }

    public void setKilometer(int kilometer) {
        this.kilometer = kilometer;
    }

    public int getTotalOwner() {
        return totalOwner;
    }

    public void setTotalOwner(int totalOwner) {
        this.totalOwner = totalOwner;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public int getTrayId() {
        return trayId;
    }

    public void setTrayId(int trayId) {
        this.trayId = trayId;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusMobile() {
        return cusMobile;
    }

    public void setCusMobile(String cusMobile) {
        this.cusMobile = cusMobile;
    }

    public String getCusEmail() {
        return cusEmail;
    }

    public void setCusEmail(String cusEmail) {
        this.cusEmail = cusEmail;
    }

    public String getCusAddress() {
        return cusAddress;
    }

    public void setCusAddress(String cusAddress) {
        this.cusAddress = cusAddress;
    }

    /**
     * Returns the parsed int, so any leading zero from the payload is already gone.
     */
    public int getCusPincode() {
        return cusPincode;
    }

    public void setCusPincode(int cusPincode) {
        this.cusPincode = cusPincode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getVehMake() {
        return vehMake;
    }

    public void setVehMake(String vehMake) {
        this.vehMake = vehMake;
    }

    public String getVehModel() {
        return vehModel;
    }

    public void setVehModel(String vehModel) {
        this.vehModel = vehModel;
    }

    public String getVehVariant() {
        return vehVariant;
    }

    public void setVehVariant(String vehVariant) {
        this.vehVariant = vehVariant;
    }

    public int getVehYear() {
        return vehYear;
    }

    public void setVehYear(int vehYear) {
        this.vehYear = vehYear;
    }

    public int getVehOwner() {
        return vehOwner;
    }

    public void setVehOwner(int vehOwner) {
        this.vehOwner = vehOwner;
    }

    public String getVehRegNo() {
        return vehRegNo;
    }

    public void setVehRegNo(String vehRegNo) {
        this.vehRegNo = vehRegNo;
    }

    /**
     * Returns the value parsed from the JSON key color.
     */
    public String getVehColour() {
        return vehColour;
    }

    public void setVehColour(String vehColour) {
        this.vehColour = vehColour;
    }

    /**
     * Returns 0 when ibb_price was missing or null in the JSON.
     */
    public int getIbbPrice() {
        return ibbPrice;
    }

    public void setIbbPrice(int ibbPrice) {
        this.ibbPrice = ibbPrice;
    }

    public String getVehFuel() {
        return vehFuel;
    }

    public void setVehFuel(String vehFuel) {
        this.vehFuel = vehFuel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSubSource() {
        return subSource;
    }

    public void setSubSource(String subSource) {
        this.subSource = subSource;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public String getNewCarExe() {
        return newCarExe;
    }

    public void setNewCarExe(String newCarExe) {
        this.newCarExe = newCarExe;
    }

    public String getRejectedRemarks() {
        return rejectedRemarks;
    }

    public void setRejectedRemarks(String rejectedRemarks) {
        this.rejectedRemarks = rejectedRemarks;
    }

    public Object getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(Object rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getLeadHistory() {
        return leadHistory;
    }

    public void setLeadHistory(String leadHistory) {
        this.leadHistory = leadHistory;
    }

    /**
     * Returns whatever type Gson chose; a number comes back as a Double, not an Integer.
     */
    public Object getFinalDealerId() {
        return finalDealerId;
    }

    public void setFinalDealerId(Object finalDealerId) {
        this.finalDealerId = finalDealerId;
    }

    /**
     * A numeric price comes back as a Double, so callers comparing it with the int prices must
     * convert it first.
     */
    public Object getFinalDealPrice() {
        return finalDealPrice;
    }

    public void setFinalDealPrice(Object finalDealPrice) {
        this.finalDealPrice = finalDealPrice;
    }

    public Object getLeadSoldOn() {
        return leadSoldOn;
    }

    public void setLeadSoldOn(Object leadSoldOn) {
        this.leadSoldOn = leadSoldOn;
    }

    public Object getFinalDealRemark() {
        return finalDealRemark;
    }

    public void setFinalDealRemark(Object finalDealRemark) {
        this.finalDealRemark = finalDealRemark;
    }

    public Object getInspectionCompDate() {
        return inspectionCompDate;
    }

    public void setInspectionCompDate(Object inspectionCompDate) {
        this.inspectionCompDate = inspectionCompDate;
    }

    /**
     * Returns the text from qc_comp_date, which is a separate key from valuation_complete_date.
     */
    public String getQcCompDate() {
        return qcCompDate;
    }

    public void setQcCompDate(String qcCompDate) {
        this.qcCompDate = qcCompDate;
    }

    public String getCcAssignedDetails() {
        return ccAssignedDetails;
    }

    public void setCcAssignedDetails(String ccAssignedDetails) {
        this.ccAssignedDetails = ccAssignedDetails;
    }

    public String getReassignedDetails() {
        return reassignedDetails;
    }

    public void setReassignedDetails(String reassignedDetails) {
        this.reassignedDetails = reassignedDetails;
    }

    public Object getCommunicationRemark() {
        return communicationRemark;
    }

    public void setCommunicationRemark(Object communicationRemark) {
        this.communicationRemark = communicationRemark;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getPdfTime() {
        return pdfTime;
    }

    public void setPdfTime(String pdfTime) {
        this.pdfTime = pdfTime;
    }

    public Object getPriorityLead() {
        return priorityLead;
    }

    public void setPriorityLead(Object priorityLead) {
        this.priorityLead = priorityLead;
    }

    public String getLeadEditStatus() {
        return leadEditStatus;
    }

    public void setLeadEditStatus(String leadEditStatus) {
        this.leadEditStatus = leadEditStatus;
    }

    /**
     * Reads the same field as getValuation_complete_date, so a value set through either setter is
     * seen by both getters.
     */
    public String getQcApproveTime() {
        return valuation_complete_date;
    }

    /**
     * Writes valuation_complete_date, replacing anything stored by setValuation_complete_date or
     * by parsing.
     */
    public void setQcApproveTime(String qcApproveTime) {
        this.valuation_complete_date = qcApproveTime;
    }

    public int getCusExpectedPrice() {
        return cusExpectedPrice;
    }

    public void setCusExpectedPrice(int cusExpectedPrice) {
        this.cusExpectedPrice = cusExpectedPrice;
    }

    public Object getNegoRemark() {
        return negoRemark;
    }

    public void setNegoRemark(Object negoRemark) {
        this.negoRemark = negoRemark;
    }

    public Object getRejectStatus() {
        return rejectStatus;
    }

    public void setRejectStatus(Object rejectStatus) {
        this.rejectStatus = rejectStatus;
    }

    public String getRemarkFollowup() {
        return remarkFollowup;
    }

    public void setRemarkFollowup(String remarkFollowup) {
        this.remarkFollowup = remarkFollowup;
    }

    public int getMigrateStatus() {
        return migrateStatus;
    }

    public void setMigrateStatus(int migrateStatus) {
        this.migrateStatus = migrateStatus;
    }

    /**
     * The returned Object can be a list or a map, depending on the JSON shape sent, so callers
     * must check it before iterating.
     */
    public Object getRtoImages() {
        return rtoImages;
    }

    public void setRtoImages(Object rtoImages) {
        this.rtoImages = rtoImages;
    }

    public Object getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Object paymentId) {
        this.paymentId = paymentId;
    }

    public Object getDeliveryNoteImage() {
        return deliveryNoteImage;
    }

    public void setDeliveryNoteImage(Object deliveryNoteImage) {
        this.deliveryNoteImage = deliveryNoteImage;
    }

    public String getLeadAssignedDate() {
        return leadAssignedDate;
    }

    public void setLeadAssignedDate(String leadAssignedDate) {
        this.leadAssignedDate = leadAssignedDate;
    }

    public String getVehicleParkAddress() {
        return vehicleParkAddress;
    }

    public void setVehicleParkAddress(String vehicleParkAddress) {
        this.vehicleParkAddress = vehicleParkAddress;
    }

    public String getValuationRemarks() {
        return valuationRemarks;
    }

    public void setValuationRemarks(String valuationRemarks) {
        this.valuationRemarks = valuationRemarks;
    }

    public String getValuatorAssignedVisitDate() {
        return valuatorAssignedVisitDate;
    }

    public void setValuatorAssignedVisitDate(String valuatorAssignedVisitDate) {
        this.valuatorAssignedVisitDate = valuatorAssignedVisitDate;
    }

    /**
     * Reads the same field as getQcApproveTime.
     */
    public String getValuation_complete_date() {
        return valuation_complete_date;
    }

    /**
     * Writes the field that getQcApproveTime also returns.
     */
    public void setValuation_complete_date(String valuation_complete_date) {
        this.valuation_complete_date = valuation_complete_date;
    }

    public String getRegistrationState() {
        return registrationState;
    }

    public void setRegistrationState(String registrationState) {
        this.registrationState = registrationState;
    }

    public String getRegistrationCity() {
        return registrationCity;
    }

    public void setRegistrationCity(String registrationCity) {
        this.registrationCity = registrationCity;
    }

    public String getNcdName() {
        return ncdName;
    }

    /**
     * final applies only to the parameter inside the setter and has no effect on callers.
     */
    public void setNcdName(final String ncdName) {
        this.ncdName = ncdName;
    }

    public String getSales_executive_name() {
        return sales_executive_name;
    }

    public void setSales_executive_name(final String sales_executive_name) {
        this.sales_executive_name = sales_executive_name;
    }

    /**
     * Returns the number as text, so any leading zeros or symbols in it are kept.
     */
    public String getSales_executive_number() {
        return sales_executive_number;
    }

    public void setSales_executive_number(final String sales_executive_number) {
        this.sales_executive_number = sales_executive_number;
    }
}
