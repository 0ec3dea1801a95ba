/*
 * Relative endpoint paths that callers pass as endPoint to the invoker, resolved against the base
 * URL, which always ends in a slash. Login and version check use the cpt_2w prefix, and the others
 * use cpt_4w.
 */
package com.torvirel.ibbtrade_pro.retrofit;

public interface URLManager {
    // CREATE LEAD
    String CREATE_LEAD = "api/cpt_4w/createandassignleads";
    String REQUEST_OTP = "api/cpt_4w/request_otp";
    String VALIDATE_OTP = "api/cpt_4w/validate_otp";
    String LEAD_LISTING_API = "api/cpt_4w/getLeadListing";
    String LOGIN_URL = "api/cpt_2w/userlogin";
    String RESET_PASSWORD = "api/cpt_4w/reset_password";
    String MASTER_DATA_URL = "api/cpt_4w/getMasterData";
    String UPDATE_VALUATION_STATUS = "api/cpt_4w/update_status";
    String SUBMIT_VALUATION = "api/cpt_4w/completevaluation";
    String CHANGE_PASSWORD = "api/cpt_4w/changepassword";
    String VERSION_CHECK = "api/cpt_2w/version_check";
    String ACCEPT_OPEN_LEAD = "api/cpt_4w/valuator_lead_accept";
    String REJECT_LEAD = "api/cpt_4w/reject_lead";
    String LIVE_OPEN_LEADS_URL = "api/cpt_4w/unaccepted_open_leads";
    String RESCHEDULE_LEAD = "api/cpt_4w/reschedule_lead";
    /**
     * Unlike the other entries, this is an absolute store page address, not a path relative to the
     * base URL.
     */
    String WEB_VIEW_URL = "https://play.google.com/store/apps/details?id=com.google.android.webview";
}
