/*
 * Turns a saved JSON value into a DoubleImageDialogModel and publishes it to the subscriber
 * registered at construction, which is how the dialog preloads earlier images. Only the first two
 * entries of the urls array are used.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.double_image_component;

import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DoubleImageDialogInitController extends SimplePublisherImpl<DoubleImageDialogModel, Void> {

    DoubleImageDialogInitController(Subscriber<DoubleImageDialogModel, Void> subscriber) {
        register(subscriber);
    }

    /**
     * Returns null for a null object or an empty urls array; a missing urls key makes getJSONArray
     * throw JSONException to the caller. For example, {"urls":["a"]} yields one="a" and two=null.
     */
    private DoubleImageDialogModel parseImage(JSONObject jsonObject) throws JSONException {
        DoubleImageDialogModel imageDialogModel = null;
        if (jsonObject == null || jsonObject.toString().trim().length() == 0) {
            return null;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("urls");
        if (jsonArray != null && jsonArray.length() > 0) {
            imageDialogModel = new DoubleImageDialogModel();
            imageDialogModel.setImageUrlOne(jsonArray.getString(0));
            if (jsonArray.length() >= 2) {
                imageDialogModel.setImageUrlTwo(jsonArray.getString(1));
            }
        }
        return imageDialogModel;
    }

    void publishLoadImage(JSONObject jsonObject) throws JSONException {
        DoubleImageDialogModel imageDialogModel = parseImage(jsonObject);
        // The model is published even when it is null, and the token is always null.
        publish(imageDialogModel, null);
    }
}
