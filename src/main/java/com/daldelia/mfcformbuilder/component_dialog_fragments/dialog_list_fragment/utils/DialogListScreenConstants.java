/*
 * Holds the JSON keys and the offline query type and data type strings used by the dialog list
 * screen. Interface fields are implicitly public static final constants.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.utils;

/**
 * Constants for the dialog List Screen
 */

public interface DialogListScreenConstants {

    String JSON_TEXT = "text";

    String JSON_VALUE = "value";


    String OFFLINE_QUERY_EQUAL = "equal";

    String OFFLINE_QUERY_BETWEEN = "between";

    String OFFLINE_QUERY_ALL = "all";

    String OFFLINE_QUERY_DATA_TYPE_DATE = "date";

    String OFFLINE_QUERY_DATA_TYPE_STRING = "string";



}
