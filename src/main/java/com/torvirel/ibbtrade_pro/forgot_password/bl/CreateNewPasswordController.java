/*
 * Sends a password reset for a mobile number and hands the outcome to a subscriber. The
 * constructor registers that subscriber. createPassword builds a JSON body and posts it. It then
 * publishes either the server body parsed by Gson or a locally built failure with status code 500.
 * alertMessage shows the result in a dialog whose only button closes the calling activity.
 */
package com.torvirel.ibbtrade_pro.forgot_password.bl;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.forgot_password.model.ForgotPasswordResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CreateNewPasswordController extends SimplePublisherImpl<ForgotPasswordResponse, Void> {
    public CreateNewPasswordController(final Subscriber<ForgotPasswordResponse, Void> subscriber) {
        register(subscriber);
    }

    public void createPassword(String mobNumber, String password) {
        final Gson gson = new Gson();
        RetrofitServicePostInvoker retrofitServicePostInvoker =
                new RetrofitServicePostInvoker("https://api.service.example/");
        // The result never comes back as a return value; it reaches the subscriber only through
        // one of the two callbacks below.
        retrofitServicePostInvoker.invokePost("api/cpt_4w/reset_password", getRequest(mobNumber, password),
                new HttpCallResponse() {
                    @Override
                    public void onResponse(JSONObject jObj) {
                        Timber.d(jObj.toString());
                        // The server's status_code and message pass through unchanged, so the
                        // subscriber decides success from the parsed status code.
                        final ForgotPasswordResponse forgotPasswordResponse = gson.fromJson(jObj.toString(),
                                ForgotPasswordResponse.class);
                        publish(forgotPasswordResponse, null);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure has no server body, so it is published with status
                        // code 500 and a generic message, and the subscriber treats it like a
                        // server error.
                        final ForgotPasswordResponse errorResponse = new ForgotPasswordResponse();
                        errorResponse.setStatusCode(500);
                        errorResponse.setStatus("Failure");
                        errorResponse.setMessage("Unknown error. Please try again");
                        publish(errorResponse, null);
                    }
                });
    }

    /**
     * The body carries the keys mobile and password. A JSONException is only logged, and the
     * object built so far is still returned and sent.
     */
    private JSONObject getRequest(String mobNumber, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobNumber);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            Timber.e(e);
        }

        return jsonObject;
    }

    public void alertMessage(final Activity context, final String strMsg) {
        // A null activity shows no dialog and has no other effect.
        if (context == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.app_name));
        builder.setIcon(R.drawable.logoo);
        builder.setMessage(strMsg);
        builder.setCancelable(false);

        // Because the dialog cannot be cancelled, pressing OK is the only way out, and it finishes
        // the activity, which ends the flow.
        builder.setNegativeButton(context.getString(R.string.ok),
                (dialog, which) -> context.finish());

        builder.create();
        builder.show();
    }
}
