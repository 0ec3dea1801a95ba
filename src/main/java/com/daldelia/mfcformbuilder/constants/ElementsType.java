package com.daldelia.mfcformbuilder.constants;

/**
 * contains the elements type(String) values that are used in the xml tree
 */
public interface ElementsType {
    // Dialog Listing
    String DIALOG_LIST = "dialog_list";
}
