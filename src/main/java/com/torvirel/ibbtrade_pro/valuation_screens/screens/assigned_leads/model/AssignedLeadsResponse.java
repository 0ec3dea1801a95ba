/*
 * Holds the result of one page load as the paging data source hands it to the screen. The data
 * source copies the message, status code, filtered leads and server totals into it from the parsed
 * AssignedResponse, sets a flag for which load produced it, and posts it on the EventBus. A
 * network failure produces one with only status code 500 and a message, which leaves the list null
 * and all counts and flags at their defaults.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.assigned_leads.model;

import com.torvirel.ibbtrade_pro.models.adapters.AssignedLeadsData;

import java.util.List;

public class AssignedLeadsResponse {
    private int statusCode;
    private String message;
    /**
     * Holds the leads left after locally pending ones are removed, so its size can be below the
     * page size. It is null when the server sent no list.
     */
    private List<AssignedLeadsData> assignedResponseList;
    /**
     * Copied from the server's "total" field, so it counts leads across all pages, not the size of
     * this list.
     */
    private int count;
    private int todaysTotal;
    private int totalNotContacted;
    private int totalUpcoming;

    /**
     * In the data source, the flags are set only after a paging callback has received the list,
     * and at most one of them is set per event.
     */
    private boolean isInitialCall;
    private boolean isBeforeCall;
    private boolean isAfterCall;

    public AssignedLeadsResponse() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public List<AssignedLeadsData> getAssignedResponseList() {
        return assignedResponseList;
    }

    public void setAssignedResponseList(final List<AssignedLeadsData> assignedResponseList) {
        this.assignedResponseList = assignedResponseList;
    }

    public boolean isInitialCall() {
        return isInitialCall;
    }

    public void setInitialCall(final boolean initialCall) {
        isInitialCall = initialCall;
    }

    public boolean isBeforeCall() {
        return isBeforeCall;
    }

    public void setBeforeCall(final boolean beforeCall) {
        isBeforeCall = beforeCall;
    }

    public boolean isAfterCall() {
        return isAfterCall;
    }

    public void setAfterCall(final boolean afterCall) {
        isAfterCall = afterCall;
    }

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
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

    public void setTodaysTotal(final int todaysTotal) {
        this.todaysTotal = todaysTotal;
    }

    public void setTotalNotContacted(final int totalNotContacted) {
        this.totalNotContacted = totalNotContacted;
    }

    public void setTotalUpcoming(final int totalUpcoming) {
        this.totalUpcoming = totalUpcoming;
    }
}
