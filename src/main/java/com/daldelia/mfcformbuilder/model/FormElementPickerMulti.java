/*
 * Describes an options form row; createInstance sets type 10, and a chainable flag records whether
 * only one option may be chosen.
 */
package com.daldelia.mfcformbuilder.model;

/**
 * An options row (type 10): the selection, remarks and photos, kept as JSON.
 */
public class FormElementPickerMulti extends FormElement<FormElementPickerMulti> {
    /**
     * Starts false, the Java default, until setSingleSelected(true) is called.
     */
    private boolean singleSelected;

    public static FormElementPickerMulti createInstance() {
        FormElementPickerMulti element = new FormElementPickerMulti();
        element.setType(10);
        return element;
    }

    public boolean isSingleSelected() {
        return singleSelected;
    }

    public FormElementPickerMulti setSingleSelected(boolean singleSelected) {
        this.singleSelected = singleSelected;
        return this;
    }
}
