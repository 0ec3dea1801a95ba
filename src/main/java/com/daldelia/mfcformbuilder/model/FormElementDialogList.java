/*
 * Describes a dialog-list form row: createInstance tags it with type 37, and the setters store the
 * screen name, the picker hint and the callback the list screen uses, all to be read back by
 * whatever renders the row.
 */
package com.daldelia.mfcformbuilder.model;

import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.DialogListAPICallback;

/**
 * A list row (type 37) that opens DialogListScreen, which loads its items online or filters
 * the offline rows.
 */
public class FormElementDialogList extends FormElement<FormElementDialogList> {
    private String screenName;
    private String pickerHint;
    private DialogListAPICallback dialogListAPICallback;

    public static FormElementDialogList createInstance() {
        FormElementDialogList element = new FormElementDialogList();
        element.setType(37);
        return element;
    }

    public FormElementDialogList setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public String getPickerHint() {
        return pickerHint;
    }

    public FormElementDialogList setPickerHint(String pickerHint) {
        this.pickerHint = pickerHint;
        return this;
    }

    public DialogListAPICallback getDialogListAPICallback() {
        return dialogListAPICallback;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot join a fluent chain and must
     * be called as its own statement.
     */
    public void setDialogListAPICallback(DialogListAPICallback dialogListAPICallback) {
        this.dialogListAPICallback = dialogListAPICallback;
    }
}
