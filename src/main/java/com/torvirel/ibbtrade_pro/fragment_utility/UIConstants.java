package com.torvirel.ibbtrade_pro.fragment_utility;

/**
 * @apiNote specify all the constant at here that has to be used through out the app
 */

public interface UIConstants {
    /**
     * These values must match the display type strings sent in the UI JSON.
     */
    String TEXT = "text";
    String TEXT_AREA = "textarea";
    String NUMBER_MOBILE = "numbermobile";
    String TEXT_EMAIL = "textemail";
    /**
     * Has the same value as DATE_TIME, so either constant matches the same field.
     */
    String DATE_AND_TIME = "datetime";
    String EDIT_TEXT = "edit_text";
    String VIDEO = "video";
    String OPTIONS = "options";
    String DROP_DOWN = "dropdown";
    String SINGLE_IMAGE = "singleimage";
    String IMAGE = "image";
    String SLIDER = "slider";
    String MONTHS = "months";
    String DATE_TIME = "datetime";
}
