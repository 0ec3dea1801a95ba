/*
 * Describes a photo-with-remarks form row; createInstance returns an element already carrying type
 * 14, with no fields of its own.
 */
package com.daldelia.mfcformbuilder.model;

/**
 * A photo with remarks (type 14); the value is the dialog's JSON.
 */
public class FormElementImageWithRemarks extends FormElement<FormElementImageWithRemarks> {

    public static FormElementImageWithRemarks createInstance() {
        FormElementImageWithRemarks element = new FormElementImageWithRemarks();
        element.setType(14);
        return element;
    }
}
