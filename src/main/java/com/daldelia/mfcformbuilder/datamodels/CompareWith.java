/*
 * One cross-field comparison rule, holding the other field's key, a condition string and the
 * message to show. With no @SerializedName, Gson's default naming reads them from keys spelled
 * like the fields.
 */
package com.daldelia.mfcformbuilder.datamodels;

import com.google.gson.annotations.Expose;

public class CompareWith {

    @Expose
    String api_key;
    @Expose
    String condition;
    @Expose
    String validation_message;

    public String getApiKey() {
        return api_key;
    }

    public void setApiKey(String apiKey) {
        api_key = apiKey;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getValidation_message() {
        return validation_message;
    }

    public void setValidation_message(String validation_message) {
        this.validation_message = validation_message;
    }

}
