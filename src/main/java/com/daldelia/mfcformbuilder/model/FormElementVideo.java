/*
 * Describes a video form row; createInstance returns an element whose type is already set to 18.
 */
package com.daldelia.mfcformbuilder.model;

/**
 * A video row (type 18); the value is the JSON with the uploaded video's urls.
 */
public class FormElementVideo extends FormElement<FormElementVideo> {

    public static FormElementVideo createInstance() {
        FormElementVideo element = new FormElementVideo();
        element.setType(18);
        return element;
    }
}
