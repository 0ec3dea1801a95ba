package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment;

/**
 * Use this callback if you want to get result of any api call which is use in component dialog_list
 * Only JSON response and response HTTP Code both are giving by this callback.
 * The JSON response is given as a String so that need to parse on your side to get data.
 * */
public interface DialogListAPICallback {

    /**
    * This method will return final JSONString of api called by this dialog list component
    *
    * @param responseJSONString : (String) it's a JSON in string formate, need to parse according to your logic,
    *                           you need to parse this in your logic with the help of lib like Gson, or whichever you are prefar.
    *
    *                           Note:
    *                           This callback will return you as it is data, No work has been done by the library on this data.
    * */
    void responseJSONString(String responseJSONString);

    /**
     * This method will return HTTP ResponseCode after final request has been done to the server.
     *
     * @param responseCode : (int) http response code
     * Error codes:
     *  100-199 - Informational responses
     *  200-299 - Success responses
     *  300-399 - Redirection responses
     *  400-499 - Client error responses
     *  500-599 - Server error responses
     * */
    void responseHTTPCode(int responseCode);
}
