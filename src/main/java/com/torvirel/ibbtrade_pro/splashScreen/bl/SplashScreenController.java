/*
 * Sends a version-check request and passes the result to one registered subscriber through the
 * publisher base class. The constructor registers the subscriber, and getVersionStatus then posts
 * the body that getRequest builds. Each callback branch ends in one publish call. A null result
 * publishes null, a JSON result is parsed into a ServerResponse, and a failure publishes a newly
 * built ServerResponse.
 */
package com.torvirel.ibbtrade_pro.splashScreen.bl;

import com.google.gson.Gson;
import com.torvirel.ibbtrade_pro.models.ServerResponse;
import com.torvirel.ibbtrade_pro.retrofit.HttpCallResponse;
import com.torvirel.ibbtrade_pro.retrofit.RetrofitServicePostInvoker;
import com.torvirel.ibbtrade_pro.splashScreen.model.VersionCheckModel;
import com.torvirel.ibbtrade_pro.utility.Constants;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

import org.json.JSONObject;

import timber.log.Timber;

public class SplashScreenController extends SimplePublisherImpl<ServerResponse, Void> {

    /**
     * One Gson instance both builds the request body and parses the reply.
     */
    private Gson mGson;

    /**
     * The subscriber is registered here, before any request can be sent, so it cannot miss the
     * published result.
     */
    public SplashScreenController(Subscriber<ServerResponse, Void> subscriber) {
        mGson = new Gson();
        register(subscriber);
    }

    public void getVersionStatus() {

        new RetrofitServicePostInvoker("https://valuation-apis.example/").invokePost("api/cpt_2w/version_check",
                getRequest(), new HttpCallResponse() {
                    @Override
                    public void onResponse(final JSONObject resultObj) {

                        // A null result is published as null rather than dropped, so the
                        // subscriber is still called.
                        if (resultObj == null) {
                            SplashScreenController.this.publish(null, null);
                        } else {
                            Timber.i("Version check response: %s", resultObj);
                            ServerResponse response = mGson.fromJson(resultObj.toString(), ServerResponse.class);
                            SplashScreenController.this.publish(response, null);
                        }

                    }

                    @Override
                    public void onFailure(final Throwable t) {

                        ServerResponse serverResponse = new ServerResponse();
                        serverResponse.setStatusCode(200);
                        SplashScreenController.this.publish(serverResponse, null);

                    }

                });
    }

    /**
     * Serialises a VersionCheckModel with Gson and reads that text back as a JSONObject. If
     * anything throws, the empty JSONObject created first is returned, and the request goes out
     * with no fields.
     */
    private JSONObject getRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            VersionCheckModel versionCheckModel = new VersionCheckModel(Constants.APP_NAME_API,
                    48, Constants.DEVICE_TYPE);
            jsonObject = new JSONObject(mGson.toJson(versionCheckModel, VersionCheckModel.class));
        } catch (Exception e) {
            Timber.e(e);
        }
        return jsonObject;
    }
}
