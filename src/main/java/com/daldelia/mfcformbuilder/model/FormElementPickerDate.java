/*
 * Describes a date form row: createInstance sets type 7, and the chainable setters record the
 * display format and whether future dates may be picked.
 */
package com.daldelia.mfcformbuilder.model;

/**
 * A date row (type 7): the picked date in its date format; future dates only when allowed.
 */
public class FormElementPickerDate extends FormElement<FormElementPickerDate> {
    private String dateFormat;
    /**
     * As a Java boolean field it starts false and stays false until setSelectFutureDate(true) is
     * called; that setter returns this for chaining.
     */
    private boolean selectFutureDate;

    public static FormElementPickerDate createInstance() {
        FormElementPickerDate element = new FormElementPickerDate();
        element.setType(7);
        return element;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public FormElementPickerDate setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    public boolean isSelectFutureDate() {
        return selectFutureDate;
    }

    public FormElementPickerDate setSelectFutureDate(boolean selectFutureDate) {
        this.selectFutureDate = selectFutureDate;
        return this;
    }
}
