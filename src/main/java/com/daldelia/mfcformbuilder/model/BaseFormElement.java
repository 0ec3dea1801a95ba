/*
 * Holds every property that any element kind may use as protected fields, so subclasses write them
 * directly. The base class offers getters and a handful of setters, and of those only setType,
 * setValue and setEditable return the element for chaining. A property with no setter here keeps
 * its Java default, null or false, until a subclass sets it.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.datamodels.CompareWith;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.util.List;

/**
 * One element of a form. The type number picks the row the adapter builds for it and the tag finds
 * it again. The value is never null; an element starts valid, and its error flag reads true while
 * the value passes the element's checks.
 */
public class BaseFormElement {

    /**
     * Nothing here checks uniqueness, so two elements can share a tag.
     */
    protected int tag;
    protected int type;
    protected String title;
    /**
     * Starts empty, and setValue turns null into "", so only a subclass writing the field directly
     * could make it null.
     */
    protected String value = "";
    protected String hint;
    protected boolean required;
    protected boolean hidden;
    protected boolean valid = true;
    protected boolean error = true;
    protected String apikey;
    protected boolean editable = true;
    protected String leadId;
    protected boolean hideSkip;
    protected Action action;
    protected List<CompareWith> compareWithList;
    protected String parentAppName;
    protected String inputType;
    protected String validationRegex;
    protected String validationMessage;
    /**
     * Starts true, so validation applies unless a subclass turns it off.
     */
    protected boolean applyValidation = true;
    protected String dataKey;
    protected List<OptionsData> options;
    protected boolean noImage;
    protected DialogListParamsData dialogListDataParams;

    public int getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns BaseFormElement, and FormElement does not override it, so a chain continues at the
     * base type after this call.
     */
    public BaseFormElement setType(int type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public BaseFormElement setValue(String value) {
        // For example, setValue(null) stores "", so comparisons such as FormItemEditTextListener's
        // equals check never see null.
        this.value = value == null ? "" : value;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * The form JSON's default_hidden: the element starts hidden until a SHOW event.
     */
    public void setDefalutHidden(boolean defaultHidden) {
        // Writes the same field as setHidden, so whichever of the two runs last decides.
        this.hidden = defaultHidden;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getApikey() {
        return apikey;
    }

    public boolean isEditable() {
        return editable;
    }

    public BaseFormElement setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public String getLeadId() {
        return leadId;
    }

    public boolean isHideSkip() {
        return hideSkip;
    }

    public Action getAction() {
        return action;
    }

    public List<CompareWith> getCompareWithList() {
        return compareWithList;
    }

    public String getParentAppName() {
        return parentAppName;
    }

    public String getInputType() {
        return inputType;
    }

    public String getValidationRegex() {
        return validationRegex;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public boolean isApplyValidation() {
        return applyValidation;
    }

    public String getDataKey() {
        return dataKey;
    }

    /**
     * Returns void, unlike setValue, so it ends a setter chain.
     */
    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public List<OptionsData> getOptions() {
        return options;
    }

    public boolean isNoImage() {
        return noImage;
    }

    public DialogListParamsData getDialogListDataParams() {
        return dialogListDataParams;
    }
}
