/*
 * Describes a two-photo form row; createInstance returns an element whose type is already set to
 * 16.
 */
package com.daldelia.mfcformbuilder.model;

/**
 * A two-photo row (type 16); the value is the dialog's JSON with its urls.
 */
public class FormElementImages extends FormElement<FormElementImages> {

    public static FormElementImages createInstance() {
        FormElementImages element = new FormElementImages();
        element.setType(16);
        return element;
    }
}
