/*
 * Holds one entry of the count payload, which Gson fills from JSON using the serialized names
 * below. It carries the assigned lead ids, the assigned and completed counts as strings, and an
 * image standardisation flag. The getters and setters only pass values through.
 */
package com.torvirel.ibbtrade_pro.home_screen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountData {

    /**
     * Stays null when the JSON has no assigned_leads key, so readers must check it before
     * iterating.
     */
    @SerializedName("assigned_leads")
    @Expose
    private List<Integer> assignedLeads = null;
    @SerializedName("assigned_count")
    @Expose
    private String assignedCount;
    @SerializedName("completed_count")
    @Expose
    private String completedCount;

    /**
     * Being a primitive boolean, this reads as false when the key is absent.
     */
    @SerializedName("image_standardisation_enable")
    @Expose
    private boolean image_standardisation_enable;


    public String getAssignedCount() {
        return assignedCount;
    }

    public void setAssignedCount(final String assignedCount) {
        this.assignedCount = assignedCount;
    }

    public String getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(final String completedCount) {
        this.completedCount = completedCount;
    }

    public List<Integer> getAssignedLeads() {
        return assignedLeads;
    }

    public void setAssignedLeads(final List<Integer> assignedLeads) {
        this.assignedLeads = assignedLeads;
    }

    public boolean isImage_standardisation_enable() {
        return image_standardisation_enable;
    }

    public void setImage_standardisation_enable(boolean image_standardisation_enable) {
        this.image_standardisation_enable = image_standardisation_enable;
    }
}
