/*
 * Maps the lead-listing JSON body, as in the example below, through Gson field annotations: each
 * key named in @SerializedName fills the field beside it. The data source then reads the getters
 * to fill an AssignedLeadsResponse. It parses with a plain Gson instance, which ignores @Expose,
 * so every annotated field is read. Keys missing from the body leave the ints at 0 and the list
 * null.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;

import java.util.List;

/**
 * Example Response
 *  {
 *   "status_code": 1,
 *   "status": "Total 16  leads assigned",
 *   "total": 16,
 *   "total_todays": 1,
 *   "total_notcontacted": 0,
 *   "total_upcoming": 0,
 *   "data": [
 *     {
 *       "assigned_to": 54,
 *       "end_date": "2022-09-06",
 *       "end_time": "12:00",
 *       "mobile_number": "",
 *       "channel_partner_id": "113848",
 *       "channel_partner_email": "",
 *       "city": "Pune",
 *       "lead_id": "12346",
 *       "lead_status": "reschedule",
 *       "status": "assigned",
 *       "status_type": "upcoming",
 *       "stock_type": " ",
 *       "committed_price": "82000",
 *       "placed_on": "2022-09-06 09:48:12",
 *       "time_slot": "10:00-12:00 am",
 *       "thirdPartyId": "000005",
 *       "dealer_type": "Used",
 *       "car_brand": "Maruti",
 *       "car_model": "0-800",
 *       "car_model_variant": "AC BS II",
 *       "reschedule_date": "2022-09-08",
 *       "reschedule_time": "10:00",
 *       "vehicle_type": "2 Wheeler",
 *       "num_of_attempts": 8,
 *       "year_of_manufacturing": "2014",
 *       "registration_year": "2014"
 *     },......
 *     ]
 *   }
 */

public class AssignedResponse {

    /**
     * Each element of the "data" array becomes one AssignedLeadsData. The data source later
     * removes locally pending leads from this same list in place.
     */
    @SerializedName("data")
    @Expose
    private List<AssignedLeadsData> data = null;

    /**
     * Counts all assigned leads on the server, like the example's 16, not the length of this
     * page's data.
     */
    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Read into the AssignedLeadsResponse sent to the screen unchanged; on a network failure the
     * data source sets 500 there instead.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode;

    @Expose
    @SerializedName("total_todays")
    private int todaysTotal;

    @Expose
    @SerializedName("total_notcontacted")
    private int totalNotContacted;

    @Expose
    @SerializedName("total_upcoming")
    private int totalUpcoming;

    public AssignedResponse() {
    }

    /**
     * Sets only four fields. The today, not-contacted and upcoming totals stay 0, because they
     * have no setters and are filled only when Gson parses a body.
     */
    public AssignedResponse(List<AssignedLeadsData> data, int total, String status, int statusCode) {
        super();
        this.data = data;
        this.total = total;
        this.status = status;
        this.statusCode = statusCode;
    }

    public List<AssignedLeadsData> getData() {
        return data;
    }

    public void setData(List<AssignedLeadsData> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getTodaysTotal() {
        return todaysTotal;
    }

    public int getTotalNotContacted() {
        return totalNotContacted;
    }

    public int getTotalUpcoming() {
        return totalUpcoming;
    }
}
