/*
 * Describes a slider form row; createInstance returns an element already carrying type 23, with no
 * fields of its own.
 */
package com.daldelia.mfcformbuilder.model;

/**
 * A slider row (type 23): options, a 0-100 seek bar, remarks and photos, kept as JSON.
 */
public class FormElementSlider extends FormElement<FormElementSlider> {

    public static FormElementSlider createInstance() {
        FormElementSlider element = new FormElementSlider();
        element.setType(23);
        return element;
    }
}
