/*
 * Holds JSON key names and comparison operator tokens as public string constants.
 */
package com.daldelia.mfcformbuilder.constants;

/**
 * informs about keys used to convert JSON data in local DB
 */
public class JsonConstants {
    public static final String REMARKS = "remarks";
    public static final String IMAGES = "images";

    /**
     * The dialog writes the image list under this key and the controller reads it back from it, so
     * both depend on it.
     */
    public static final String URL = "urls";
    public static final String KEY = "key";
    /**
     * The singular key is the one the image dialog writes and the controller reads; REMARKS is a
     * separate key.
     */
    public static final String REMARK = "remark";

    public static final String STRING_ARRAY = "string_array";
    public static final String JSON_OBJECT_ARRAY = "json_object_array";

    public static final String JSON_HTTP_CODE_KEY = "http_status_code_key";


    public static final String UNEVEN_WEAR = "Uneven Wear";
    public static final String VALUE = "value";

    public static final String TYRE_VALUE = "tyre_value";
    public static final String PUBLISH_FILTER = "publish_filter";


    public static final String COMPARE_CONDITION_EQUALS = "==";
    public static final String COMPARE_CONDITION_NOT_EQUALS = "!=";
    /**
     * Less-than and greater-than use doubled symbols, unlike the two-character tokens for the
     * inclusive forms.
     */
    public static final String COMPARE_CONDITION_LESS_THAN = "<<";
    public static final String COMPARE_CONDITION_GREATER_THAN = ">>";
    public static final String COMPARE_CONDITION_GREATER_THAN_EQUALS = ">=";
    public static final String COMPARE_CONDITION_LESS_THAN_EQUALS = "<=";

}
