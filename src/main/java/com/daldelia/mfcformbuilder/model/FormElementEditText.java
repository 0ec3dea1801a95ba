/*
 * Describes a free-text form row; createInstance returns an element whose type is already set to
 * 34.
 */
package com.daldelia.mfcformbuilder.model;

/**
 * A free-text row (type 34), checked against its regex as the user types.
 */
public class FormElementEditText extends FormElement<FormElementEditText> {

    public static FormElementEditText createInstance() {
        FormElementEditText element = new FormElementEditText();
        element.setType(34);
        return element;
    }
}
