/*
 * Shared constants for the valuation screens: the form tag offset, a YES literal, two date
 * patterns, and the key names for lead, customer, vehicle and sales fields.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.utility;

public interface ValuationScreenConstants {

    /**
     * Tag of the first form element; subtracting it from an element's tag gives its list position.
     */
    int TAG_VAL = 10;
    String YES = "YES";
    String STATUS_CODE = "status_code";

    /**
     * Keys for customer details, followed by the vehicle, registration, valuation and dealership
     * keys.
     */
    String CUSTOMER_NAME = "customer_name";
    String CUSTOMER_MOBILE = "customer_mobile";
    String CUSTOMER_EMAIL = "customer_email";
    String CUSTOMER_ADDRESS = "customer_address";
    String MAKE = "make";
    String MODEL = "model";
    String VARIANT = "variant";
    String REGISTERED_STATE = "registered_state";
    /**
     * Four-digit year, month, day, then a 24-hour time with seconds.
     */
    String YEAR_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    String VALUATION_CITY = "valuation_city";
    /**
     * A 12-hour time with an AM/PM marker, followed by the day, abbreviated month name and year.
     */
    String DATE_FORMAT = "hh:mm aa dd MMM yyyy";
    String LEAD_CREATION_TIME = "lead_create_time";
    String REGISTERED_CITY = "registered_city";
    String REGISTERED_NUMBER = "registered_number";
    String MANUFACTURING_YEAR = "manufacturing_year";
    String COLOR = "color";
    String FUEL = "fuel";
    String ODOMETER_READING = "odometer_reading";
    String INSPECTION_TYPE = "inspection_type";
    String OWNERSHIP_NUMBER = "ownership_number";
    String RC_OWNER = "rc_owner";
    String CUSTOMER_EXPECTED_PRICE = "customer_expected_price";
    String NEW_CAR_DEALERSHIP = "new_car_dealership";
    String NEW_CAR_SALES_EXECUTIVE = "new_car_sales_executive";
    String SALES_EXECUTIVE_NAME = "sales_executive_name";
    String SALES_EXECUTIVE_NUMBER = "sales_executive_number";
    String NEW_CAR_EXECUTIVE = "new_car_executive";
    String NCD_NAME = "ncd_name";
    String VALUATION_STATE = "valuation_state";
    String BASIC_REMARKS = "basic_remarks";
    String IBB_PRICE = "ibb_price";
    String SOURCE = "source";
}
