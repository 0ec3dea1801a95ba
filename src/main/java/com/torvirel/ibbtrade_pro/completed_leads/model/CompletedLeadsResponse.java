/*
 * Carries a list of CompletedLeadsData with a status code, a message, a count and three caller-set
 * flags named for initial, before and after calls. Every field is filled through setters, and the
 * class does no parsing or checks of its own.
 */
package com.torvirel.ibbtrade_pro.completed_leads.model;

import java.util.List;

public class CompletedLeadsResponse {

    private int statusCode;
    private String message;
    private int count;
    /**
     * The list reference is stored as given and stays null until setCompletedLeadsData is called.
     */
    private List<CompletedLeadsData> mCompletedLeadsData;

    /**
     * All three start false and are independent, so setting one does not clear the other two.
     */
    private boolean isInitialCall,isBeforeCall,isAfterCall;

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

    /**
     * Returns the stored reference, null if no list was ever set.
     */
    public List<CompletedLeadsData> getCompletedLeadsData() {
        return mCompletedLeadsData;
    }

    public void setCompletedLeadsData(List<CompletedLeadsData> mCompletedLeadsData) {
        this.mCompletedLeadsData = mCompletedLeadsData;
    }

    public boolean isInitialCall() {
        return isInitialCall;
    }

    public void setInitialCall(boolean initialCall) {
        isInitialCall = initialCall;
    }

    public boolean isBeforeCall() {
        return isBeforeCall;
    }

    public void setBeforeCall(boolean beforeCall) {
        isBeforeCall = beforeCall;
    }

    public boolean isAfterCall() {
        return isAfterCall;
    }

    public void setAfterCall(boolean afterCall) {
        isAfterCall = afterCall;
    }

    /**
     * count is stored apart from the list and is not derived from its size.
     */
    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
    }
}
