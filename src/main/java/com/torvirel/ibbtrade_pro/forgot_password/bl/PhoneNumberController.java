/*
 * Requests an OTP for a mobile number and checks the number's format. callForgotPasswordApi posts
 * the number and publishes the parsed server body, or a 500 failure, to the subscriber registered
 * in the constructor. isValidNumber is a separate check that sends nothing.
 */
package com.torvirel.ibbtrade_pro.forgot_password.bl;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PhoneNumberController extends SimplePublisherImpl<ForgotPasswordResponse, Void> {

    /**
     * The regex allows an optional prefix, either +91, 91, 091 or 0091 followed by an optional
     * hyphen with spaces around it, or a single 0. After the prefix come a first digit of 6 to 9
     * and nine more digits. For example, 9876543210 and +91-9876543210 match, but 5876543210 fails
     * on its first digit.
     */
    private static final String PHONE_REGEX = "^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[6789]\\d{9}$";

    public PhoneNumberController(Subscriber<ForgotPasswordResponse, Void> subscriber) {
        register(subscriber);
    }

    /* method to forgot password request */
    public void callForgotPasswordApi(String phone) {
        final Gson gson = new Gson();
        final RetrofitServicePostInvoker retrofitServicePostInvoker = new RetrofitServicePostInvoker("https://api.service.example/");
        retrofitServicePostInvoker.invokePost("api/cpt_4w/request_otp", getRequest(phone), new HttpCallResponse() {
            @Override
            public void onResponse(JSONObject jObj) {
                // The server's status code is published unchanged; EnterPhoneNumber navigates only
                // when it is 200.
                final ForgotPasswordResponse forgotPasswordResponse = gson.fromJson(jObj.toString(),
                        ForgotPasswordResponse.class);
                publish(forgotPasswordResponse, null);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure becomes a 500 response with a generic message.
                final ForgotPasswordResponse errorResponse = new ForgotPasswordResponse();
                errorResponse.setStatusCode(500);
                errorResponse.setStatus("Failure");
                errorResponse.setMessage("Unknown error. Please try again");
                publish(errorResponse, null);
            }
        });
    }

    /**
     * A JSONException is only logged, and the possibly empty object is still sent.
     */
    private JSONObject getRequest(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            Timber.e(e);
        }

        return jsonObject;
    }

    public boolean isValidNumber(final String mobileNo) {
        final Pattern compile = Pattern.compile(PHONE_REGEX, Pattern.CASE_INSENSITIVE);
        // matches tests the whole input, so leading or trailing spaces make the number invalid.
        final Matcher matcher = compile.matcher(mobileNo);
        return matcher.matches();
    }
}
