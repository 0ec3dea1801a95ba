/*
 * Read-only and filled by Gson from the keys in @SerializedName. Because leadId is an int, a
 * non-numeric lead_id makes parsing fail, and a missing one reads as 0. A missing string field
 * reads as null.
 */
package com.torvirel.ibbtrade_pro.live_open_leads.model;

import com.google.gson.annotations.SerializedName;

/**
 * One open lead that no valuator has accepted yet, as api/cpt_4w/unaccepted_open_leads lists it.
 */
public class LiveLeadsData {

    @SerializedName("lead_id")
    private int leadId;
    @SerializedName("cus_name")
    private String cusName;
    @SerializedName("cus_address")
    private String cusAddress;
    @SerializedName("veh_make")
    private String vehMake;
    @SerializedName("veh_model")
    private String vehModel;

    public int getLeadId() {
        return leadId;
    }

    public String getCusName() {
        return cusName;
    }

    public String getCusAddress() {
        return cusAddress;
    }

    public String getVehMake() {
        return vehMake;
    }

    public String getVehModel() {
        return vehModel;
    }
}
