package com.torvirel.ibbtrade_pro.fragments;

/**
 * String keys that identify screen and field types used by fragments.
 */
public interface FragmentUIConstants {
    String ASSIGNED_LEADS = "assignLeads";
    String EDIT_TEXT = "edit_text";
    String OPTIONS = "options";
    String DROPDOWN = "dropdown";
    String DATE_AND_TIME = "datetime";
    String DIRECT_VALUATION = "directvaluation";

}
