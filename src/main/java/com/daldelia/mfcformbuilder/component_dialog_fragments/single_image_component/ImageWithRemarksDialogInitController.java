/*
 * Turns a stored JSON value into an ImageWithRemarksModel and publishes it to the subscriber
 * registered in the constructor; this is how ImageWithRemarksDialog refills its image and remark.
 * A JSONException from parseImage leaves publishLoadImage before anything is published.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.single_image_component;

import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;
import com.daldelia.mfcformbuilder.constants.JsonConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageWithRemarksDialogInitController extends SimplePublisherImpl<ImageWithRemarksModel, Void> {

    ImageWithRemarksDialogInitController(Subscriber<ImageWithRemarksModel, Void> subscriber) {
        register(subscriber);
    }

    private ImageWithRemarksModel parseImage(JSONObject imageObject) throws JSONException {
        ImageWithRemarksModel model = new ImageWithRemarksModel();
        if (imageObject == null || imageObject.toString().trim().length() == 0) return null;
        JSONArray imageUrl = imageObject.getJSONArray(JsonConstants.URL);
        if (imageUrl == null || imageUrl.length() <= 0) return null;
        // Only the first URL of the array is kept, and a missing "urls" or "remark" key throws
        // JSONException.
        model.setImageUrlOne(imageUrl.getString(0));
        model.setRemarks(imageObject.getString(JsonConstants.REMARK));
        return model;
    }

    void publishLoadImage(JSONObject jsonObject) throws JSONException {
        ImageWithRemarksModel imageWithRemarksModel = parseImage(jsonObject);
        // A null model is still published, so the subscriber must handle null.
        publish(imageWithRemarksModel, null);
    }
}
