/*
 * Holds the argument keys and shared values passed between form components and their dialogs.
 */
package com.daldelia.mfcformbuilder.constants;

/**
 * constants required for FormBuilder Class
 */
public class MFCConstants {
    // used to differentiate api
    public static final String API_KEY = "apikey";
    // used to differentiate position of view in Recyclerview
    public static final String ITEM_POSITION = "itemposition";

    /**
     * LEAD_ID, PARENT_APP_NAME and API_KEY are read by the image dialog and passed into building
     * the S3 upload path.
     */
    public static final String LEAD_ID = "leadId";
    public static final String PARENT_APP_NAME = "PARENT_APP_NAME";
    public static final String NO_IMAGE = "no_image";

    //youtube.dialog.intent.constants
    public static final String MMMV_TYPE = "mmvtype";
    /**
     * Carries the saved JSON value that the image dialog restores on opening.
     */
    public static final String SELECTED_VALUE = "selecteddata";
    /**
     * Unlike the final keys around them, TITTLE, URL, HTTP_STATUS_CODE_NOT_FOUND, VIDEO_URL,
     * PREVIOUS_VIDEO and AWS_URL are mutable statics, so any code can reassign them for the whole
     * app.
     */
    public static String TITTLE = "tittle";
    public static String URL = "";
    public static final String ACTION = "action";
    public static int HTTP_STATUS_CODE_NOT_FOUND = -1;
    public static String VIDEO_URL = "";
    public static final String TITLE_IMAGES_TOP = "toplabel";
    public static final String SINGLE_SELECTED = "single_selected";
    public static final String LIST_OPTIONS = "optiondata";
    /**
     * When true, MANDATORY adds an asterisk to the image dialog title, and either it or HIDE_SKIP
     * hides the Skip button.
     */
    public static final String MANDATORY = "mandatory";
    public static final int IMAGE_WIDTH_HEIGHT = 200;
    public static final String IMAGE_HIDDEN = "imagestatus";
    public static final String HIDE_SKIP = "hide_skip";
    public static String PREVIOUS_VIDEO = "";
    public static String AWS_URL = "";
    public static final String POSITION = "position";
    public static final String IS_GALLERY_ENABLED = "is_gallery_enabled";
}
