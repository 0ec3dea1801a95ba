/*
 * Describes a dropdown form row; createInstance returns an element whose type is already set to 9.
 */
package com.daldelia.mfcformbuilder.model;

/**
 * A dropdown row (type 9): one of the options.
 */
public class FormElementPickerSingle extends FormElement<FormElementPickerSingle> {

    public static FormElementPickerSingle createInstance() {
        FormElementPickerSingle element = new FormElementPickerSingle();
        element.setType(9);
        return element;
    }
}
