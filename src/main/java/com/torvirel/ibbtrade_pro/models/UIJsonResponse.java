/*
 * Gson model of one form-field definition read from a UI JSON: its API key, input and display
 * types, validation pattern and message, option and API lists, dependencies, visibility and
 * mandatory flags, and an attached Action. Fields are matched by their @SerializedName keys, so
 * their scattered declaration order does not matter. A key absent from the JSON leaves its field
 * at the Java default: null for the strings, lists and action, false for the booleans. Each field
 * is read and written only through plain getters and setters.
 */
package com.torvirel.ibbtrade_pro.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvirel.ibbtrade_pro.models.basicdetails.DependsOn;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.util.List;

public class UIJsonResponse {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    /**
     * Kept as a raw pattern string; validation_message is its paired text.
     */
    @Expose
    @SerializedName("validation_regex")
    private String validation_regex;

    @Expose
    @SerializedName("validation_message")
    private String validation_message;

    /**
     * null, not empty, when the JSON has no "api" key; the same holds for "options" and
     * "depends_on", so callers need a null check before iterating.
     */
    @Expose
    @SerializedName("api")
    private List<CommonData> api;

    @Expose
    @SerializedName("options")
    private List<OptionsData> options;

    @Expose
    @SerializedName("depends_on")
    private List<DependsOn> dependsOn;

    /**
     * Accessors for input_type, which is declared further down and is separate from display_type.
     */
    public String getInput_type() {
        return input_type;
    }

    public void setInput_type(String input_type) {
        this.input_type = input_type;
    }

    @Expose
    @SerializedName("input_type")
    private String input_type;

    @Expose
    @SerializedName("display_type")
    private String displayType;

    public String getValidation_regex() {
        return validation_regex;
    }

    public void setValidation_regex(String validation_regex) {
        this.validation_regex = validation_regex;
    }

    public String getValidation_message() {
        return validation_message;
    }

    public void setValidation_message(String validation_message) {
        this.validation_message = validation_message;
    }

    /**
     * false unless the JSON sets "single_selection" to true.
     */
    public boolean isSingleSelection() {
        return singleSelection;
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public boolean isNoImage() {
        return noImage;
    }

    public void setNoImage(boolean noImage) {
        this.noImage = noImage;
    }

    @Expose
    @SerializedName("no_image")
    private boolean noImage;

    /**
     * Returns the same field as getMandatory below; both accessor names exist.
     */
    public boolean isMandatory() {
        return mandatory;
    }

    @Expose
    @SerializedName("single_selection")
    private boolean singleSelection;

    @Expose
    @SerializedName("mandatory")
    private boolean mandatory;

    @Expose
    @SerializedName("data_source")
    private String dataSource;


    @Expose
    @SerializedName("display_name")
    private String displayName;

    /**
     * Absent "default_hidden" means the field starts visible (false).
     */
    @Expose
    @SerializedName("default_hidden")
    private boolean defaultHidden;

    /**
     * Gson overwrites this initial null only when the JSON carries an "action" key.
     */
    @Expose
    @SerializedName("action")
    private Action action = null;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public List<OptionsData> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsData> options) {
        this.options = options;
    }

    public List<CommonData> getApi() {
        return api;
    }

    public void setApi(List<CommonData> api) {
        this.api = api;
    }

    public List<DependsOn> getDependsOn() {
        return dependsOn;
    }

    public void setDependsOn(List<DependsOn> dependsOn) {
        this.dependsOn = dependsOn;
    }

    public boolean isDefaultHidden() {
        return defaultHidden;
    }

    public void setDefaultHidden(boolean defaultHidden) {
        this.defaultHidden = defaultHidden;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
