/*
 * Checks an OTP and requests a new one for a mobile number, reporting each outcome to the
 * subscriber registered at construction. submitOtp posts mobile and otp and publishes the server
 * body as Gson parses it. callForgotPasswordApi posts only the mobile number and publishes a
 * response it builds from status_code and message. A transport failure on either path publishes a
 * 500 response. Both calls publish to the same subscriber, which must tell them apart from the
 * message and status in the response.
 */
package com.torvirel.ibbtrade_pro.forgot_password.bl;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OtpValidationController extends SimplePublisherImpl<ForgotPasswordResponse, Void> {
    public OtpValidationController(Subscriber<ForgotPasswordResponse, Void> subscriber) {
        register(subscriber);
    }

    public void submitOtp(String mobileNumber, String otp) {
        final Gson gson = new Gson();
        RetrofitServicePostInvoker retrofitServicePostInvoker = new RetrofitServicePostInvoker("https://api.service.example/");
        retrofitServicePostInvoker.invokePost("api/cpt_4w/validate_otp", getRequest(mobileNumber, otp), new HttpCallResponse() {
            @Override
            public void onResponse(final JSONObject jObj) {
                // The parsed body is published as is, so a wrong OTP arrives as whatever non-200
                // status the server sends.
                final ForgotPasswordResponse forgotPasswordResponse = gson.fromJson(jObj.toString(), ForgotPasswordResponse.class);
                publish(forgotPasswordResponse, null);
            }

            @Override
            public void onFailure(Throwable t) {
                // A network or transport failure is reported with status code 500 and a generic
                // message.
                final ForgotPasswordResponse errorResponse = new ForgotPasswordResponse();
                errorResponse.setStatusCode(500);
                errorResponse.setStatus("Failure");
                errorResponse.setMessage("Unknown error. Please try again");
                publish(errorResponse, null);
            }
        });
    }

    private JSONObject getRequest(String mobileNumber, String otp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobileNumber);
            jsonObject.put("otp", otp);
        } catch (JSONException e) {
            Timber.e(e);
        }

        return jsonObject;
    }

    /**
     * Resends the OTP; a body whose status_code is not 200 is reported with the server's message.
     */
    public void callForgotPasswordApi(String phone) {
        RetrofitServicePostInvoker retrofitServicePostInvoker = new RetrofitServicePostInvoker("https://api.service.example/");
        retrofitServicePostInvoker.invokePost("api/cpt_4w/request_otp", getOtpRequest(phone), new HttpCallResponse() {
            @Override
            public void onResponse(JSONObject jObj) {
                // optInt returns 0 when status_code is missing or not numeric, so such a body
                // counts as a failure and is published with status code 0.
                if (jObj.optInt("status_code") != 200) {
                    final ForgotPasswordResponse errorResponse = new ForgotPasswordResponse();
                    errorResponse.setStatusCode(jObj.optInt("status_code"));
                    errorResponse.setStatus("Failure");
                    // If the body has no message, optString falls back to the generic retry text.
                    errorResponse.setMessage(jObj.optString("message", "Unknown error. Please try again"));
                    publish(errorResponse, null);
                    return;
                }
                // The success message is fixed text. EnterOtp recognises a resend by comparing the
                // message, ignoring case, with its otp_requested_successfully string, so this text
                // must stay equal to that resource.
                final ForgotPasswordResponse forgotPasswordResponse = new ForgotPasswordResponse();
                forgotPasswordResponse.setStatusCode(200);
                forgotPasswordResponse.setStatus("Success");
                forgotPasswordResponse.setMessage("OTP requested successfully");
                publish(forgotPasswordResponse, null);
            }

            @Override
            public void onFailure(Throwable t) {
                final ForgotPasswordResponse errorResponse = new ForgotPasswordResponse();
                errorResponse.setStatusCode(500);
                errorResponse.setStatus("Failure");
                errorResponse.setMessage("Unknown error. Please try again");
                publish(errorResponse, null);
            }
        });
    }
    /**
     * The body holds only the mobile key, the same shape PhoneNumberController sends to the same
     * endpoint.
     */
    private JSONObject getOtpRequest(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            Timber.e(e);
        }

        return jsonObject;
    }
}
