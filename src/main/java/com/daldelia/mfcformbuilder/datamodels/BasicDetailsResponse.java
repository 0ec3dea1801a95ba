/*
 * Gson-mapped description of one form field as it arrives in a JSON response: its label and
 * display type, selectable options, dependencies, API bindings, validation rule and message, date
 * settings, cross-field comparison rules and an attached event-bus Action. Each field is bound to
 * a JSON key by @SerializedName, so a Java name can differ from its key, as data_params becomes
 * dropDownDataParams. The class holds no logic, only plain reads and writes, and several
 * properties have two accessor pairs over one shared field.
 */
package com.daldelia.mfcformbuilder.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.util.List;

public class BasicDetailsResponse {

    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("display_type")
    @Expose
    private String displayType;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("data_source")
    @Expose
    private String dataSource;
    @SerializedName("options")
    @Expose
    private List<OptionsData> options = null;
    /**
     * The JSON key no_image is stored here as imageHidden and read back through isImageHidden.
     */
    @SerializedName("no_image")
    @Expose
    private boolean imageHidden;
    @SerializedName("depends_on")
    private List<DependsOn> dependsOn = null;
    @SerializedName("api")
    @Expose
    private List<ApiData> api = null;
    @SerializedName("mandatory")
    @Expose
    private boolean mandatory;
    @SerializedName("default_hidden")
    @Expose
    private boolean defaultHidden;
    /**
     * Reached through two accessor pairs, getValidation_regex/setValidation_regex and
     * getValidationRegex/setValidationRegex, which touch this one field, so a write through either
     * name is seen by the other; validation_message and input_type work the same way.
     */
    @SerializedName("validation_regex")
    @Expose
    private String validation_regex;
    @SerializedName("validation_message")
    @Expose
    private String validation_message;
    @SerializedName("input_type")
    @Expose
    private String input_type;

    @SerializedName("action")
    @Expose
    private Action action = null;

    /**
     * The key is camelCase, unlike the snake_case keys around it, so the JSON must spell it
     * exactly singleSelection.
     */
    @SerializedName("singleSelection")
    @Expose
    private String singleSelection = null;

    @SerializedName("picker_hint")
    @Expose
    private String picker_hint = null;
    /**
     * Bound to the key data_params rather than the field name; renaming the field is harmless, but
     * changing this annotation stops existing responses from filling it.
     */
    @SerializedName(value = "data_params")
    @Expose
    private DialogListParamsData dropDownDataParams = null;

    @SerializedName("api_key")
    @Expose
    private String apiKey;
    @SerializedName("date_format")
    @Expose
    private String dateFormat;
    @SerializedName("select_future_date")
    @Expose
    private boolean selectFutureDate;
    /**
     * Comparison rules against other fields, each naming the other field by its api_key; null when
     * the response has no compare_with key.
     */
    @SerializedName("compare_with")
    @Expose
    private List<CompareWith> compareWith;

    /**
     * Starts as true so a response without an editable key leaves the field editable; Gson runs
     * the implicit no-argument constructor, which keeps this initialiser, while the other booleans
     * stay false when their keys are absent.
     */
    @SerializedName("editable")
    @Expose
    private boolean editable = true;

    public boolean isImageHidden() {
        return imageHidden;
    }

    public void setImageHidden(boolean imageHidden) {
        this.imageHidden = imageHidden;
    }

    public DialogListParamsData getDropDownDataParams() {
        return dropDownDataParams;
    }

    public void setDropDownDataParams(DialogListParamsData dropDownDataParams) {
        this.dropDownDataParams = dropDownDataParams;
    }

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

    public String getInput_type() {
        return input_type;
    }

    public void setInput_type(String input_type) {
        this.input_type = input_type;
    }

    public String getSingleSelection() {
        return singleSelection;
    }

    public void setSingleSelection(String singleSelection) {
        this.singleSelection = singleSelection;
    }

    /**
     * isMandatory and getMandatory both return this same field; setMandatory updates what both
     * report.
     */
    public boolean isMandatory() {
        return mandatory;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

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

    public List<ApiData> getApi() {
        return api;
    }

    public void setApi(List<ApiData> api) {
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

    public String getValidationRegex() {
        return validation_regex;
    }

    public void setValidationRegex(String regex) {
        this.validation_regex = regex;
    }

    public String getValidationMessage() {
        return validation_message;
    }

    public void setValidationMessage(String message) {
        this.validation_message = message;
    }

    public String getInputType() {
        return input_type;
    }

    public void setInputType(String input) {
        this.input_type = input;
    }

    public String getPicker_hint() {
        return picker_hint;
    }

    public void setPicker_hint(String picker_hint) {
        this.picker_hint = picker_hint;
    }

    public String getData() {
        return data;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public boolean isSelectFutureDate() {
        return selectFutureDate;
    }

    public void setSelectFutureDate(boolean selectFutureDate) {
        this.selectFutureDate = selectFutureDate;
    }

    public List<CompareWith> getCompareWith() {
        return compareWith;
    }

    public void setCompareWith(List<CompareWith> compareWith) {
        this.compareWith = compareWith;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
