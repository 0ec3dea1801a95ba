/*
 * Uses the self-type T, so the unchecked (T) this cast hands back the concrete class: a class X
 * extends FormElement<X> gets X back from every setter. A subclass that names some other class as
 * T compiles, but fails with ClassCastException where the result is used as that T. setValue and
 * setEditable narrow the base return type and still run the base logic.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;

import java.util.List;

/**
 * The setters the element classes share. Each returns the element's own class, so a caller can
 * chain them from createInstance(); the spellings are the ones the callers use.
 */
@SuppressWarnings("unchecked")
public abstract class FormElement<T extends FormElement<T>> extends BaseFormElement {

    public T setTag(int tag) {
        this.tag = tag;
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    @Override
    public T setValue(String value) {
        // Goes through the base so null still becomes "".
        super.setValue(value);
        return (T) this;
    }

    public T setHint(String hint) {
        this.hint = hint;
        return (T) this;
    }

    public T setRequired(boolean required) {
        this.required = required;
        return (T) this;
    }

    @Override
    public T setEditable(boolean editable) {
        super.setEditable(editable);
        return (T) this;
    }

    public T setApikey(String apikey) {
        this.apikey = apikey;
        return (T) this;
    }

    /**
     * setapikey and setApiKey forward to setApikey, so all three spellings write the same field.
     */
    public T setapikey(String apikey) {
        return setApikey(apikey);
    }

    public T setApiKey(String apikey) {
        return setApikey(apikey);
    }

    public T setLeadId(String leadId) {
        this.leadId = leadId;
        return (T) this;
    }

    /**
     * Both spellings forward to setLeadId and write the same field.
     */
    public T setLead_id(String leadId) {
        return setLeadId(leadId);
    }

    public T setLeadID(String leadId) {
        return setLeadId(leadId);
    }

    public T setAction(Action action) {
        this.action = action;
        return (T) this;
    }

    /**
     * Forwards to setAction; both names write the same field.
     */
    public T setActions(Action action) {
        return setAction(action);
    }

    public T setInputType(String inputType) {
        this.inputType = inputType;
        return (T) this;
    }

    public T setValidationRegex(String validationRegex) {
        this.validationRegex = validationRegex;
        return (T) this;
    }

    public T setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
        return (T) this;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through
     * getOptions.
     */
    public T setOptions(List<OptionsData> options) {
        this.options = options;
        return (T) this;
    }

    public T setNoImage(boolean noImage) {
        this.noImage = noImage;
        return (T) this;
    }

    public T setDialogListDataParams(DialogListParamsData dialogListDataParams) {
        this.dialogListDataParams = dialogListDataParams;
        return (T) this;
    }
}
