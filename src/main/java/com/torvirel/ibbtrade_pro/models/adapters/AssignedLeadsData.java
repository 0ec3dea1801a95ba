/*
 * Holds one assigned-lead record as Gson reads it from JSON or writes it back. Each field carries
 * a @SerializedName key, so the JSON key decides what matches, not the Java field name. Data gets
 * in three ways: Gson reflection, which fills the fields directly and skips the setters; the long
 * positional constructor; or the individual setters. Nothing here validates, parses or derives a
 * value, so each getter returns exactly what was last stored. Values whose JSON type varies are
 * typed Object, counts and prices are int, dates stay as raw strings, and valuation_complete_date
 * can be reached through two getter/setter pairs.
 */
package com.torvirel.ibbtrade_pro.models.adapters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignedLeadsData {

    /**
     * A primitive int, so a "lead_id" key that is absent or null leaves 0 instead of failing, and
     * 0 cannot be told apart from a real id of 0. Gson also accepts a quoted number such as "1042"
     * here. A non-numeric string or a fraction such as 12.5 makes the whole parse throw
     * JsonSyntaxException.
     */
    @SerializedName("lead_id")
    @Expose
    private int leadId;
    /**
     * Typed Object, so Gson stores whatever the JSON holds: null, a String, a Boolean, a Double
     * for any number (42 arrives as 42.0), a List for an array or a Map for an object. Casting it
     * straight to Integer throws ClassCastException, so check instanceof Number and then call
     * intValue().
     */
    @SerializedName("auction_id")
    @Expose
    private Object auctionId;
    /**
     * Filled by the constructor from its parameter named lead_created_by. As a String it also
     * takes a bare JSON number in text form, so 17 is stored as "17".
     */
    @SerializedName("lead_cre_user_id")
    @Expose
    private String leadCreUserId;
    /**
     * Kept as text, so callers must compare it with equals rather than ==. Leading zeros or spaces
     * in the JSON value are kept unchanged.
     */
    @SerializedName("client_id")
    @Expose
    private String clientId;
    /**
     * Free text as received; no set of allowed values is checked, so code comparing it against
     * constants must handle null and unexpected strings.
     */
    @SerializedName("lead_cre_type")
    @Expose
    private String leadCreType;
    /**
     * Stored as the raw JSON string with no date parsing, so its format is whatever the server
     * sends. Any ordering or arithmetic needs a parser in the caller, and sorting these strings
     * gives date order only if the format sorts lexically.
     */
    @SerializedName("lead_cre_date")
    @Expose
    private String leadCreDate;
    /**
     * Primitive int like leadId, so absent or null reads as 0. Gson omits null reference fields by
     * default, but it still writes int fields that were never set, so this goes out as 0.
     */
    @SerializedName("ic_id")
    @Expose
    private int icId;
    @SerializedName("last_modified_on")
    @Expose
    private String lastModifiedOn;
    /**
     * Object-typed like auctionId: the same key may arrive as null, a number or a string, and the
     * getter hands back that runtime type unchanged.
     */
    @SerializedName("last_modified_by")
    @Expose
    private Object lastModifiedBy;
    /**
     * Because this is Object, a JSON array here becomes a List whose numeric elements are Double
     * (an array holding 3 and 7 reads as [3.0, 7.0]), while a JSON string stays a String. Callers
     * must branch on the runtime type before iterating.
     */
    @SerializedName("assigned_dealer_ids")
    @Expose
    private Object assignedDealerIds;
    /**
     * Raw date string from "followup_date". followUpSlot is read from its own "followup_slot" key,
     * and the positional constructor does not set it.
     */
    @SerializedName("followup_date")
    @Expose
    private String followupDate;
    /**
     * A reference type with no default, so it is null when the key is absent; compare it as
     * "value".equals(getLeadStatus()) so a null status does not throw.
     */
    @SerializedName("lead_status")
    @Expose
    private String leadStatus;
    /**
     * Read with Gson's int handling, so a value above 2147483647 or a decimal such as 45000.5
     * fails the whole parse instead of being truncated.
     */
    @SerializedName("kilometer")
    @Expose
    private int kilometer;
    /**
     * Read from "total_owner"; vehOwner is a separate field from "veh_owner", and nothing here
     * keeps the two consistent.
     */
    @SerializedName("total_owner")
    @Expose
    private int totalOwner;
    @SerializedName("vehicle_category")
    @Expose
    private String vehicleCategory;
    /**
     * Primitive int defaulting to 0 when absent, like the other int ids here.
     */
    @SerializedName("tray_id")
    @Expose
    private int trayId;
    @SerializedName("cus_name")
    @Expose
    private String cusName;
    /**
     * As a String this keeps leading zeros and a + prefix; a ten-digit value such as 9000000000
     * would not fit the int range that cusPincode uses.
     */
    @SerializedName("cus_mobile")
    @Expose
    private String cusMobile;
    @SerializedName("cus_email")
    @Expose
    private String cusEmail;
    /**
     * Separate from address ("address") and vehicleParkAddress; each comes from its own key, and
     * none is filled from another.
     */
    @SerializedName("cus_address")
    @Expose
    private String cusAddress;
    /**
     * An int, so a quoted "012345" is read as 12345 and the leading zero is lost. An empty string
     * in the JSON makes the parse throw instead of giving 0.
     */
    @SerializedName("cus_pincode")
    @Expose
    private int cusPincode;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Numeric code from "city". The readable name is held separately in cityName, and nothing ties
     * the two together, so setting one leaves the other unchanged.
     */
    @SerializedName("city")
    @Expose
    private int city;
    /**
     * Numeric code paired with stateName in the same way as city with cityName. It is distinct
     * from registrationState, which comes from another key and is text.
     */
    @SerializedName("state")
    @Expose
    private int state;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    /**
     * Make, model and variant are three independent strings; no field combines them, so a display
     * label must be built by the caller, with nulls handled.
     */
    @SerializedName("veh_make")
    @Expose
    private String vehMake;
    @SerializedName("veh_model")
    @Expose
    private String vehModel;
    @SerializedName("veh_variant")
    @Expose
    private String vehVariant;
    /**
     * Defaults to 0 when absent, so a test such as vehYear > 0 separates a supplied year from an
     * absent one only if the server never sends 0.
     */
    @SerializedName("veh_year")
    @Expose
    private int vehYear;
    /**
     * Read from "veh_owner", separate from totalOwner.
     */
    @SerializedName("veh_owner")
    @Expose
    private int vehOwner;
    @SerializedName("veh_reg_no")
    @Expose
    private String vehRegNo;
    /**
     * The JSON key is "color" while the field uses vehColour and the constructor parameter
     * veh_colour. Renaming the field leaves the JSON key alone, but editing the annotation stops
     * it matching the server's JSON. Two fields bound to the same key make Gson throw
     * IllegalArgumentException when it builds the adapter.
     */
    @SerializedName("color")
    @Expose
    private String vehColour;
    /**
     * An int, so prices are whole units capped at 2147483647. A price sent with decimals, such as
     * 350000.50, makes Gson throw instead of rounding.
     */
    @SerializedName("ibb_price")
    @Expose
    private int ibbPrice;
    @SerializedName("veh_fuel")
    @Expose
    private String vehFuel;
    /**
     * Plain strings for "source" and "sub_source"; no relation between them is checked.
     */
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
    /**
     * rejectedRemarks is a String while the nearby rejectReason and rejectStatus are Object, so
     * the three can come back with different runtime types for similar-looking JSON.
     */
    @SerializedName("rejected_remarks")
    @Expose
    private String rejectedRemarks;
    @SerializedName("reject_reason")
    @Expose
    private Object rejectReason;
    /**
     * Held as one string. If the server sends an array or object under "lead_history", Gson fails
     * the parse with JsonSyntaxException, because a String field cannot take a non-primitive JSON
     * value. The same holds for ccAssignedDetails and reassignedDetails.
     */
    @SerializedName("lead_history")
    @Expose
    private String leadHistory;
    @SerializedName("final_dealer_id")
    @Expose
    private Object finalDealerId;
    /**
     * Unlike ibbPrice and cusExpectedPrice, this price is Object: a numeric value arrives as a
     * Double (250000 becomes 250000.0) and a quoted one as a String. Calling toString on a number
     * gives the trailing .0.
     */
    @SerializedName("final_deal_price")
    @Expose
    private Object finalDealPrice;
    /**
     * Object-typed date; it may be null, a String or another JSON type, so callers must check the
     * type before treating it as text.
     */
    @SerializedName("lead_sold_on")
    @Expose
    private Object leadSoldOn;
    @SerializedName("final_deal_remark")
    @Expose
    private Object finalDealRemark;
    /**
     * Object here, while the similar qcCompDate is a String, so completion dates are not handled
     * the same way; this one needs a type check before use.
     */
    @SerializedName("inspection_comp_date")
    @Expose
    private Object inspectionCompDate;
    @SerializedName("qc_comp_date")
    @Expose
    private String qcCompDate;
    /**
     * A single String, even though the name suggests structured data; any inner format must be
     * parsed by the caller.
     */
    @SerializedName("cc_assigned_details")
    @Expose
    private String ccAssignedDetails;
    @SerializedName("reassigned_details")
    @Expose
    private String reassignedDetails;
    @SerializedName("communication_remark")
    @Expose
    private Object communicationRemark;
    /**
     * pdfPath and pdfTime are independent strings; neither is checked against the other or against
     * the file system.
     */
    @SerializedName("pdf_path")
    @Expose
    private String pdfPath;
    @SerializedName("pdf_time")
    @Expose
    private String pdfTime;
    /**
     * A JSON true/false arrives as Boolean, 1/0 as Double 1.0/0.0, and "1" as String. A test such
     * as Boolean.TRUE.equals(getPriorityLead()) is false for the numeric and string forms.
     */
    @SerializedName("priority_lead")
    @Expose
    private Object priorityLead;
    @SerializedName("lead_edit_status")
    @Expose
    private String leadEditStatus;
    /**
     * Read from "valuation_complete_date". Two accessor pairs use this field,
     * getQcApproveTime/setQcApproveTime and getValuation_complete_date/setValuation_complete_date,
     * and the constructor fills it from its qc_approve_time parameter. Writing through either
     * setter changes what both getters return.
     */
    @SerializedName("valuation_complete_date")
    @Expose
    private String valuation_complete_date;
    /**
     * An int with the same whole-number and range limits as ibbPrice; absent reads as 0.
     */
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
     * Primitive int; absent or null reads as 0.
     */
    @SerializedName("migrate_status")
    @Expose
    private int migrateStatus;
    /**
     * Object, so a JSON array of image entries becomes a List and a single string stays a String;
     * callers must check which before iterating.
     */
    @SerializedName("rto_images")
    @Expose
    private Object rtoImages;
    @SerializedName("payment_id")
    @Expose
    private Object paymentId;
    @SerializedName("delivery_note_image")
    @Expose
    private Object deliveryNoteImage;
    /**
     * Read from "lead_assigned_date"; assignedOn comes from a separate "assigned_on" key, and
     * nothing keeps the two in step.
     */
    @SerializedName("lead_assigned_date")
    @Expose
    private String leadAssignedDate;
    @SerializedName("vehicle_park_address")
    @Expose
    private String vehicleParkAddress;
    @SerializedName("valuation_remarks")
    @Expose
    private String valuationRemarks;
    /**
     * Raw date string; like the other dates it is never parsed here.
     */
    @SerializedName("valuator_assigned_visit_date")
    @Expose
    private String valuatorAssignedVisitDate;

    /**
     * This field and the six after it (registrationCity, ncdName, sales_executive_name,
     * sales_executive_number, assignedOn, followUpSlot) are not parameters of the positional
     * constructor. An instance built with that constructor holds null for them until a setter or
     * Gson fills them.
     */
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
     * The field names here keep the snake_case of the JSON key, unlike most fields; Gson still
     * matches by the annotation, and the accessors follow the field name, as in
     * getSales_executive_name.
     */
    @SerializedName("sales_executive_name")
    @Expose
    private String sales_executive_name;
    /**
     * Text, so a contact number keeps a leading zero or + exactly as received.
     */
    @SerializedName("sales_executive_number")
    @Expose
    private String sales_executive_number;

    @SerializedName("assigned_on")
    @Expose
    private String assignedOn;

    @SerializedName("followup_slot")
    @Expose
    private String followUpSlot;

    /**
     * No args constructor for use in serialization
     *
     */
    public AssignedLeadsData() {
    }

    /**
     * Assigns each argument to its field in declaration order with no checks, so a null String or
     * Object argument leaves that field null. The arguments are positional and many share a type,
     * so swapping two adjacent String or int arguments still compiles and stores values in the
     * wrong fields. Some parameter names differ from their fields: lead_created_by sets
     * leadCreUserId, and qc_approve_time sets valuation_complete_date.
     */
    public AssignedLeadsData(int lead_id, Object auction_id, String lead_created_by, String clientId, String leadCreType, String lead_cre_date, int ic_id, String lastModifiedOn, Object lastModifiedBy, Object assignedDealerIds, String followupDate, String leadStatus, int kilometer, int totalOwner, String vehicleCategory, int trayId, String cus_name, String cus_mobile, String cusEmail, String cus_address, int cus_pincode, String address, int city, int state, String cityName, String stateName, String veh_make, String veh_model, String veh_variant, int veh_year, int veh_owner, String veh_reg_no, String veh_colour, int ibb_price, String veh_fuel, String source, String subSource, String inspect_type, String newCarExe, String rejected_remarks, Object reject_reason, String leadHistory, Object finalDealerId, Object finalDealPrice, Object leadSoldOn, Object finalDealRemark, Object inspectionCompDate, String qcCompDate, String cc_assigned_details, String reassignedDetails, Object communicationRemark, String pdfPath, String pdfTime, Object priorityLead, String leadEditStatus, String qc_approve_time, int cus_expected_price, Object negoRemark, Object rejectStatus, String remarkFollowup, int migrate_status, Object rtoImages, Object paymentId, Object deliveryNoteImage, String leadAssignedDate, String vehicleParkAddress, String valuationRemarks, String valuatorAssignedVisitDate) {
        // Runs Object's constructor, which the compiler would insert anyway; it does not touch any
        // field.
        super();
        this.leadId = lead_id;
        this.auctionId = auction_id;
        this.leadCreUserId = lead_created_by;
        this.clientId = clientId;
        this.leadCreType = leadCreType;
        this.leadCreDate = lead_cre_date;
        this.icId = ic_id;
        this.lastModifiedOn = lastModifiedOn;
        this.lastModifiedBy = lastModifiedBy;
        this.assignedDealerIds = assignedDealerIds;
        this.followupDate = followupDate;
        this.leadStatus = leadStatus;
        this.kilometer = kilometer;
        this.totalOwner = totalOwner;
        this.vehicleCategory = vehicleCategory;
        this.trayId = trayId;
        this.cusName = cus_name;
        this.cusMobile = cus_mobile;
        this.cusEmail = cusEmail;
        this.cusAddress = cus_address;
        this.cusPincode = cus_pincode;
        this.address = address;
        this.city = city;
        this.state = state;
        this.cityName = cityName;
        this.stateName = stateName;
        this.vehMake = veh_make;
        this.vehModel = veh_model;
        this.vehVariant = veh_variant;
        this.vehYear = veh_year;
        this.vehOwner = veh_owner;
        this.vehRegNo = veh_reg_no;
        // Stores the veh_colour argument in the field that Gson writes under the "color" key.
        this.vehColour = veh_colour;
        this.ibbPrice = ibb_price;
        this.vehFuel = veh_fuel;
        this.source = source;
        this.subSource = subSource;
        this.inspectType = inspect_type;
        this.newCarExe = newCarExe;
        this.rejectedRemarks = rejected_remarks;
        this.rejectReason = reject_reason;
        this.leadHistory = leadHistory;
        this.finalDealerId = finalDealerId;
        this.finalDealPrice = finalDealPrice;
        this.leadSoldOn = leadSoldOn;
        this.finalDealRemark = finalDealRemark;
        this.inspectionCompDate = inspectionCompDate;
        this.qcCompDate = qcCompDate;
        this.ccAssignedDetails = cc_assigned_details;
        this.reassignedDetails = reassignedDetails;
        this.communicationRemark = communicationRemark;
        this.pdfPath = pdfPath;
        this.pdfTime = pdfTime;
        this.priorityLead = priorityLead;
        this.leadEditStatus = leadEditStatus;
        // The value passed as qc_approve_time is written by Gson under the
        // "valuation_complete_date" key.
        this.valuation_complete_date = qc_approve_time;
        this.cusExpectedPrice = cus_expected_price;
        this.negoRemark = negoRemark;
        this.rejectStatus = rejectStatus;
        this.remarkFollowup = remarkFollowup;
        this.migrateStatus = migrate_status;
        this.rtoImages = rtoImages;
        this.paymentId = paymentId;
        this.deliveryNoteImage = deliveryNoteImage;
        this.leadAssignedDate = leadAssignedDate;
        this.vehicleParkAddress = vehicleParkAddress;
        this.valuationRemarks = valuationRemarks;
        // The constructor ends here, so the seven fields declared after valuatorAssignedVisitDate
        // keep their null default.
        this.valuatorAssignedVisitDate = valuatorAssignedVisitDate;
    }

    /**
     *
     * @return
     * The leadId
     */
    public int getLeadId() {
        // Returns 0 both when the JSON held no id and when the instance came from the no-args
        // constructor and was never set.
        return leadId;
    }

    /**
     *
     * @param leadId
     * The lead_id
     */
    public void setLeadId(int leadId) {
        this.leadId = leadId;
    }

    /**
     *
     * @return
     * The auctionId
     */
    public Object getAuctionId() {
        // Returns the same reference Gson or a setter stored, so changing a returned List or Map
        // changes this instance's state.
        return auctionId;
    }

    /**
     *
     * @param auctionId
     * The auction_id
     */
    public void setAuctionId(Object auctionId) {
        // Accepts any type. Gson later serializes the stored value by its runtime type, so an
        // Integer 42 is written as 42 while a Double read from JSON is written as 42.0.
        this.auctionId = auctionId;
    }

    /**
     *
     * @return
     * The leadCreUserId
     */
    public String getLeadCreUserId() {
        return leadCreUserId;
    }

    /**
     *
     * @param leadCreUserId
     * The lead_cre_user_id
     */
    public void setLeadCreUserId(String leadCreUserId) {
        this.leadCreUserId = leadCreUserId;
    }

    /**
     *
     * @return
     * The clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     *
     * @param clientId
     * The client_id
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     *
     * @return
     * The leadCreType
     */
    public String getLeadCreType() {
        return leadCreType;
    }

    /**
     *
     * @param leadCreType
     * The lead_cre_type
     */
    public void setLeadCreType(String leadCreType) {
        this.leadCreType = leadCreType;
    }

    /**
     *
     * @return
     * The leadCreDate
     */
    public String getLeadCreDate() {
        return leadCreDate;
    }

    /**
     *
     * @param leadCreDate
     * The lead_cre_date
     */
    public void setLeadCreDate(String leadCreDate) {
        this.leadCreDate = leadCreDate;
    }

    /**
     *
     * @return
     * The icId
     */
    public int getIcId() {
        return icId;
    }

    /**
     *
     * @param icId
     * The ic_id
     */
    public void setIcId(int icId) {
        this.icId = icId;
    }

    /**
     *
     * @return
     * The lastModifiedOn
     */
    public String getLastModifiedOn() {
        return lastModifiedOn;
    }

    /**
     *
     * @param lastModifiedOn
     * The last_modified_on
     */
    public void setLastModifiedOn(String lastModifiedOn) {
        this.lastModifiedOn = lastModifiedOn;
    }

    /**
     *
     * @return
     * The lastModifiedBy
     */
    public Object getLastModifiedBy() {
        return lastModifiedBy;
    }

    /**
     *
     * @param lastModifiedBy
     * The last_modified_by
     */
    public void setLastModifiedBy(Object lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     *
     * @return
     * The assignedDealerIds
     */
    public Object getAssignedDealerIds() {
        // When the JSON held an array this is the live List, so adding or removing elements
        // changes what this instance serializes next.
        return assignedDealerIds;
    }

    /**
     *
     * @param assignedDealerIds
     * The assigned_dealer_ids
     */
    public void setAssignedDealerIds(Object assignedDealerIds) {
        this.assignedDealerIds = assignedDealerIds;
    }

    /**
     *
     * @return
     * The followupDate
     */
    public String getFollowupDate() {
        return followupDate;
    }

    /**
     *
     * @param followupDate
     * The followup_date
     */
    public void setFollowupDate(String followupDate) {
        this.followupDate = followupDate;
    }

    /**
     *
     * @return
     * The leadStatus
     */
    public String getLeadStatus() {
        // May return null; see the field note on comparing it.
        return leadStatus;
    }

    /**
     *
     * @param leadStatus
     * The lead_status
     */
    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    /**
     *
     * @return
     * The kilometer
     */
    public int getKilometer() {
        return kilometer;
    }

    /**
     *
     * @param kilometer
     * The kilometer
     */
    public void setKilometer(int kilometer) {
        this.kilometer = kilometer;
    }

    /**
     *
     * @return
     * The totalOwner
     */
    public int getTotalOwner() {
        return totalOwner;
    }

    /**
     *
     * @param totalOwner
     * The total_owner
     */
    public void setTotalOwner(int totalOwner) {
        this.totalOwner = totalOwner;
    }

    /**
     *
     * @return
     * The vehicleCategory
     */
    public String getVehicleCategory() {
        return vehicleCategory;
    }

    /**
     *
     * @param vehicleCategory
     * The vehicle_category
     */
    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    /**
     *
     * @return
     * The trayId
     */
    public int getTrayId() {
        return trayId;
    }

    /**
     *
     * @param trayId
     * The tray_id
     */
    public void setTrayId(int trayId) {
        this.trayId = trayId;
    }

    /**
     *
     * @return
     * The cusName
     */
    public String getCusName() {
        return cusName;
    }

    /**
     *
     * @param cusName
     * The cus_name
     */
    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    /**
     *
     * @return
     * The cusMobile
     */
    public String getCusMobile() {
        // Returns null when the key was absent or JSON null, and "" when the server sent an empty
        // string, so callers must handle both.
        return cusMobile;
    }

    /**
     *
     * @param cusMobile
     * The cus_mobile
     */
    public void setCusMobile(String cusMobile) {
        this.cusMobile = cusMobile;
    }

    /**
     *
     * @return
     * The cusEmail
     */
    public String getCusEmail() {
        return cusEmail;
    }

    /**
     *
     * @param cusEmail
     * The cus_email
     */
    public void setCusEmail(String cusEmail) {
        this.cusEmail = cusEmail;
    }

    /**
     *
     * @return
     * The cusAddress
     */
    public String getCusAddress() {
        return cusAddress;
    }

    /**
     *
     * @param cusAddress
     * The cus_address
     */
    public void setCusAddress(String cusAddress) {
        this.cusAddress = cusAddress;
    }

    /**
     *
     * @return
     * The cusPincode
     */
    public int getCusPincode() {
        return cusPincode;
    }

    /**
     *
     * @param cusPincode
     * The cus_pincode
     */
    public void setCusPincode(int cusPincode) {
        this.cusPincode = cusPincode;
    }

    /**
     *
     * @return
     * The address
     */
    public String getAddress() {
        return address;
    }

    /**
     *
     * @param address
     * The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     *
     * @return
     * The city
     */
    public int getCity() {
        return city;
    }

    /**
     *
     * @param city
     * The city
     */
    public void setCity(int city) {
        // Changes only the numeric code; cityName keeps its old text.
        this.city = city;
    }

    /**
     *
     * @return
     * The state
     */
    public int getState() {
        return state;
    }

    /**
     *
     * @param state
     * The state
     */
    public void setState(int state) {
        // Changes only the numeric code; stateName is left as it was.
        this.state = state;
    }

    /**
     *
     * @return
     * The cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     *
     * @param cityName
     * The city_name
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     *
     * @return
     * The stateName
     */
    public String getStateName() {
        return stateName;
    }

    /**
     *
     * @param stateName
     * The state_name
     */
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     *
     * @return
     * The vehMake
     */
    public String getVehMake() {
        return vehMake;
    }

    /**
     *
     * @param vehMake
     * The veh_make
     */
    public void setVehMake(String vehMake) {
        this.vehMake = vehMake;
    }

    /**
     *
     * @return
     * The vehModel
     */
    public String getVehModel() {
        return vehModel;
    }

    /**
     *
     * @param vehModel
     * The veh_model
     */
    public void setVehModel(String vehModel) {
        this.vehModel = vehModel;
    }

    /**
     *
     * @return
     * The vehVariant
     */
    public String getVehVariant() {
        return vehVariant;
    }

    /**
     *
     * @param vehVariant
     * The veh_variant
     */
    public void setVehVariant(String vehVariant) {
        this.vehVariant = vehVariant;
    }

    /**
     *
     * @return
     * The vehYear
     */
    public int getVehYear() {
        return vehYear;
    }

    /**
     *
     * @param vehYear
     * The veh_year
     */
    public void setVehYear(int vehYear) {
        this.vehYear = vehYear;
    }

    /**
     *
     * @return
     * The vehOwner
     */
    public int getVehOwner() {
        return vehOwner;
    }

    /**
     *
     * @param vehOwner
     * The veh_owner
     */
    public void setVehOwner(int vehOwner) {
        this.vehOwner = vehOwner;
    }

    /**
     *
     * @return
     * The vehRegNo
     */
    public String getVehRegNo() {
        return vehRegNo;
    }

    /**
     *
     * @param vehRegNo
     * The veh_reg_no
     */
    public void setVehRegNo(String vehRegNo) {
        this.vehRegNo = vehRegNo;
    }

    /**
     *
     * @return
     * The vehColour
     */
    public String getVehColour() {
        // Returns the value that Gson read from "color".
        return vehColour;
    }

    /**
     *
     * @param vehColour
     * The color
     */
    public void setVehColour(String vehColour) {
        this.vehColour = vehColour;
    }

    /**
     *
     * @return
     * The ibbPrice
     */
    public int getIbbPrice() {
        return ibbPrice;
    }

    /**
     *
     * @param ibbPrice
     * The ibb_price
     */
    public void setIbbPrice(int ibbPrice) {
        this.ibbPrice = ibbPrice;
    }

    /**
     *
     * @return
     * The vehFuel
     */
    public String getVehFuel() {
        return vehFuel;
    }

    /**
     *
     * @param vehFuel
     * The veh_fuel
     */
    public void setVehFuel(String vehFuel) {
        this.vehFuel = vehFuel;
    }

    /**
     *
     * @return
     * The source
     */
    public String getSource() {
        return source;
    }

    /**
     *
     * @param source
     * The source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     *
     * @return
     * The subSource
     */
    public String getSubSource() {
        return subSource;
    }

    /**
     *
     * @param subSource
     * The sub_source
     */
    public void setSubSource(String subSource) {
        this.subSource = subSource;
    }

    /**
     *
     * @return
     * The inspectType
     */
    public String getInspectType() {
        return inspectType;
    }

    /**
     *
     * @param inspectType
     * The inspect_type
     */
    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    /**
     *
     * @return
     * The newCarExe
     */
    public String getNewCarExe() {
        return newCarExe;
    }

    /**
     *
     * @param newCarExe
     * The new_car_exe
     */
    public void setNewCarExe(String newCarExe) {
        this.newCarExe = newCarExe;
    }

    /**
     *
     * @return
     * The rejectedRemarks
     */
    public String getRejectedRemarks() {
        return rejectedRemarks;
    }

    /**
     *
     * @param rejectedRemarks
     * The rejected_remarks
     */
    public void setRejectedRemarks(String rejectedRemarks) {
        this.rejectedRemarks = rejectedRemarks;
    }

    /**
     *
     * @return
     * The rejectReason
     */
    public Object getRejectReason() {
        return rejectReason;
    }

    /**
     *
     * @param rejectReason
     * The reject_reason
     */
    public void setRejectReason(Object rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     *
     * @return
     * The leadHistory
     */
    public String getLeadHistory() {
        return leadHistory;
    }

    /**
     *
     * @param leadHistory
     * The lead_history
     */
    public void setLeadHistory(String leadHistory) {
        this.leadHistory = leadHistory;
    }

    /**
     *
     * @return
     * The finalDealerId
     */
    public Object getFinalDealerId() {
        return finalDealerId;
    }

    /**
     *
     * @param finalDealerId
     * The final_dealer_id
     */
    public void setFinalDealerId(Object finalDealerId) {
        this.finalDealerId = finalDealerId;
    }

    /**
     *
     * @return
     * The finalDealPrice
     */
    public Object getFinalDealPrice() {
        // Callers needing a number should test instanceof Number and then call doubleValue() or
        // intValue(); a String form needs its own parsing.
        return finalDealPrice;
    }

    /**
     *
     * @param finalDealPrice
     * The final_deal_price
     */
    public void setFinalDealPrice(Object finalDealPrice) {
        this.finalDealPrice = finalDealPrice;
    }

    /**
     *
     * @return
     * The leadSoldOn
     */
    public Object getLeadSoldOn() {
        return leadSoldOn;
    }

    /**
     *
     * @param leadSoldOn
     * The lead_sold_on
     */
    public void setLeadSoldOn(Object leadSoldOn) {
        this.leadSoldOn = leadSoldOn;
    }

    /**
     *
     * @return
     * The finalDealRemark
     */
    public Object getFinalDealRemark() {
        return finalDealRemark;
    }

    /**
     *
     * @param finalDealRemark
     * The final_deal_remark
     */
    public void setFinalDealRemark(Object finalDealRemark) {
        this.finalDealRemark = finalDealRemark;
    }

    /**
     *
     * @return
     * The inspectionCompDate
     */
    public Object getInspectionCompDate() {
        return inspectionCompDate;
    }

    /**
     *
     * @param inspectionCompDate
     * The inspection_comp_date
     */
    public void setInspectionCompDate(Object inspectionCompDate) {
        this.inspectionCompDate = inspectionCompDate;
    }

    /**
     *
     * @return
     * The qcCompDate
     */
    public String getQcCompDate() {
        return qcCompDate;
    }

    /**
     *
     * @param qcCompDate
     * The qc_comp_date
     */
    public void setQcCompDate(String qcCompDate) {
        this.qcCompDate = qcCompDate;
    }

    /**
     *
     * @return
     * The ccAssignedDetails
     */
    public String getCcAssignedDetails() {
        return ccAssignedDetails;
    }

    /**
     *
     * @param ccAssignedDetails
     * The cc_assigned_details
     */
    public void setCcAssignedDetails(String ccAssignedDetails) {
        this.ccAssignedDetails = ccAssignedDetails;
    }

    /**
     *
     * @return
     * The reassignedDetails
     */
    public String getReassignedDetails() {
        return reassignedDetails;
    }

    /**
     *
     * @param reassignedDetails
     * The reassigned_details
     */
    public void setReassignedDetails(String reassignedDetails) {
        this.reassignedDetails = reassignedDetails;
    }

    /**
     *
     * @return
     * The communicationRemark
     */
    public Object getCommunicationRemark() {
        return communicationRemark;
    }

    /**
     *
     * @param communicationRemark
     * The communication_remark
     */
    public void setCommunicationRemark(Object communicationRemark) {
        this.communicationRemark = communicationRemark;
    }

    /**
     *
     * @return
     * The pdfPath
     */
    public String getPdfPath() {
        return pdfPath;
    }

    /**
     *
     * @param pdfPath
     * The pdf_path
     */
    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    /**
     *
     * @return
     * The pdfTime
     */
    public String getPdfTime() {
        return pdfTime;
    }

    /**
     *
     * @param pdfTime
     * The pdf_time
     */
    public void setPdfTime(String pdfTime) {
        this.pdfTime = pdfTime;
    }

    /**
     *
     * @return
     * The priorityLead
     */
    public Object getPriorityLead() {
        // Returns whichever of Boolean, Double, String, List, Map or null was stored, with no
        // conversion.
        return priorityLead;
    }

    /**
     *
     * @param priorityLead
     * The priority_lead
     */
    public void setPriorityLead(Object priorityLead) {
        this.priorityLead = priorityLead;
    }

    /**
     *
     * @return
     * The leadEditStatus
     */
    public String getLeadEditStatus() {
        return leadEditStatus;
    }

    /**
     *
     * @param leadEditStatus
     * The lead_edit_status
     */
    public void setLeadEditStatus(String leadEditStatus) {
        this.leadEditStatus = leadEditStatus;
    }

    /**
     *
     * @return
     * The valuation_complete_date
     */
    public String getQcApproveTime() {
        // Reads the valuation_complete_date field, the same value getValuation_complete_date
        // returns.
        return valuation_complete_date;
    }

    /**
     *
     * @param qcApproveTime
     * The valuation_complete_date
     */
    public void setQcApproveTime(String qcApproveTime) {
        // Overwrites the value that getValuation_complete_date also returns; there is no separate
        // storage under this name.
        this.valuation_complete_date = qcApproveTime;
    }

    /**
     *
     * @return
     * The cusExpectedPrice
     */
    public int getCusExpectedPrice() {
        return cusExpectedPrice;
    }

    /**
     *
     * @param cusExpectedPrice
     * The cus_expected_price
     */
    public void setCusExpectedPrice(int cusExpectedPrice) {
        this.cusExpectedPrice = cusExpectedPrice;
    }

    /**
     *
     * @return
     * The negoRemark
     */
    public Object getNegoRemark() {
        return negoRemark;
    }

    /**
     *
     * @param negoRemark
     * The nego_remark
     */
    public void setNegoRemark(Object negoRemark) {
        this.negoRemark = negoRemark;
    }

    /**
     *
     * @return
     * The rejectStatus
     */
    public Object getRejectStatus() {
        return rejectStatus;
    }

    /**
     *
     * @param rejectStatus
     * The reject_status
     */
    public void setRejectStatus(Object rejectStatus) {
        this.rejectStatus = rejectStatus;
    }

    /**
     *
     * @return
     * The remarkFollowup
     */
    public String getRemarkFollowup() {
        return remarkFollowup;
    }

    /**
     *
     * @param remarkFollowup
     * The remark_followup
     */
    public void setRemarkFollowup(String remarkFollowup) {
        this.remarkFollowup = remarkFollowup;
    }

    /**
     *
     * @return
     * The migrateStatus
     */
    public int getMigrateStatus() {
        return migrateStatus;
    }

    /**
     *
     * @param migrateStatus
     * The migrate_status
     */
    public void setMigrateStatus(int migrateStatus) {
        this.migrateStatus = migrateStatus;
    }

    /**
     *
     * @return
     * The rtoImages
     */
    public Object getRtoImages() {
        return rtoImages;
    }

    /**
     *
     * @param rtoImages
     * The rto_images
     */
    public void setRtoImages(Object rtoImages) {
        // Whatever is stored is written back under "rto_images" by its runtime type, so a List
        // goes out as a JSON array and a String as a JSON string.
        this.rtoImages = rtoImages;
    }

    /**
     *
     * @return
     * The paymentId
     */
    public Object getPaymentId() {
        return paymentId;
    }

    /**
     *
     * @param paymentId
     * The payment_id
     */
    public void setPaymentId(Object paymentId) {
        this.paymentId = paymentId;
    }

    /**
     *
     * @return
     * The deliveryNoteImage
     */
    public Object getDeliveryNoteImage() {
        return deliveryNoteImage;
    }

    /**
     *
     * @param deliveryNoteImage
     * The delivery_note_image
     */
    public void setDeliveryNoteImage(Object deliveryNoteImage) {
        // Same Object handling as rtoImages: the runtime type of the stored value decides the JSON
        // shape.
        this.deliveryNoteImage = deliveryNoteImage;
    }

    /**
     *
     * @return
     * The leadAssignedDate
     */
    public String getLeadAssignedDate() {
        return leadAssignedDate;
    }

    /**
     *
     * @param leadAssignedDate
     * The lead_assigned_date
     */
    public void setLeadAssignedDate(String leadAssignedDate) {
        this.leadAssignedDate = leadAssignedDate;
    }

    /**
     *
     * @return
     * The vehicleParkAddress
     */
    public String getVehicleParkAddress() {
        return vehicleParkAddress;
    }

    /**
     *
     * @param vehicleParkAddress
     * The vehicle_park_address
     */
    public void setVehicleParkAddress(String vehicleParkAddress) {
        this.vehicleParkAddress = vehicleParkAddress;
    }

    /**
     *
     * @return
     * The valuationRemarks
     */
    public String getValuationRemarks() {
        return valuationRemarks;
    }

    /**
     *
     * @param valuationRemarks
     * The valuation_remarks
     */
    public void setValuationRemarks(String valuationRemarks) {
        this.valuationRemarks = valuationRemarks;
    }

    /**
     *
     * @return
     * The valuatorAssignedVisitDate
     */
    public String getValuatorAssignedVisitDate() {
        return valuatorAssignedVisitDate;
    }

    /**
     *
     * @param valuatorAssignedVisitDate
     * The valuator_assigned_visit_date
     */
    public void setValuatorAssignedVisitDate(String valuatorAssignedVisitDate) {
        this.valuatorAssignedVisitDate = valuatorAssignedVisitDate;
    }

    public String getValuation_complete_date() {
        // Same value as getQcApproveTime, since both read one field.
        return valuation_complete_date;
    }

    public void setValuation_complete_date(String valuation_complete_date) {
        // Same field as setQcApproveTime, so whichever of the two setters runs last decides the
        // stored value.
        this.valuation_complete_date = valuation_complete_date;
    }

    public String getRegistrationState() {
        return registrationState;
    }

    public void setRegistrationState(String registrationState) {
        // The only way besides Gson to set this value, because the positional constructor takes no
        // parameter for it.
        this.registrationState = registrationState;
    }

    public String getRegistrationCity() {
        return registrationCity;
    }

    public void setRegistrationCity(String registrationCity) {
        // Like registrationState, this is reached only through this setter or Gson.
        this.registrationCity = registrationCity;
    }

    public String getNcdName() {
        return ncdName;
    }

    public void setNcdName(final String ncdName) {
        // The final modifier only stops the parameter being reassigned inside the method; callers
        // see no difference.
        this.ncdName = ncdName;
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
        // Stores the text as given; no format or length is checked.
        this.sales_executive_number = sales_executive_number;
    }

    public String getAssignedOn() {
        return assignedOn;
    }

    public void setAssignedOn(final String assignedOn) {
        // Independent of leadAssignedDate; updating one leaves the other as it was.
        this.assignedOn = assignedOn;
    }

    public String getFollowUpSlot() {
        return followUpSlot;
    }

    public void setFollowUpSlot(String followUpSlot) {
        // Independent of followupDate: setting a slot does not change the stored date string, and
        // the reverse holds too.
        this.followUpSlot = followUpSlot;
    }
}
