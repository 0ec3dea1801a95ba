/*
 * Filled one field at a time through setters, with no defaults besides Java's. An untouched
 * instance has a null response, code 0 and every flag false, so isSuccess() reads false.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model;

/**
 * The outcome of one dialog-list load: the raw response text and how to read it.
 */
public class DialogListResponseData {
    /**
     * Kept as unparsed text; isDataReadyToUse tells whether it is the list itself or an object
     * wrapping the list.
     */
    private String response;
    private boolean success;
    private boolean dataReadyToUse;
    /**
     * Set independently of success, so a code can be stored with either outcome.
     */
    private int responseCode;
    /**
     * Can be true while success is false, which separates "nothing to query yet" from a failed
     * request.
     */
    private boolean queryParameterNotSelected;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * True when the response is the bare list rather than an object holding it.
     */
    public boolean isDataReadyToUse() {
        return dataReadyToUse;
    }

    public void setDataReadyToUse(boolean dataReadyToUse) {
        this.dataReadyToUse = dataReadyToUse;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * True when a field the online query depends on has no value yet.
     */
    public boolean isQueryParameterNotSelected() {
        return queryParameterNotSelected;
    }

    public void setQueryParameterNotSelected(boolean queryParameterNotSelected) {
        this.queryParameterNotSelected = queryParameterNotSelected;
    }
}
