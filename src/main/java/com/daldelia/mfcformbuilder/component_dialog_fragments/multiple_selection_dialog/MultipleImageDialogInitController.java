/*
 * Parses a JSON string of previously saved answers into a MultipleImageDialogModel with Gson and
 * publishes the result to the subscriber registered in the constructor.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog;

import com.google.gson.Gson;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

class MultipleImageDialogInitController extends SimplePublisherImpl<MultipleImageDialogModel,Void> {

    MultipleImageDialogInitController(Subscriber<MultipleImageDialogModel,Void> subscriber){
        this.register(subscriber);
    }

    private MultipleImageDialogModel parseImage(String jsonData) {
        // Null or whitespace-only input is published as null without parsing, so subscribers must
        // accept a null model.
        if(jsonData == null || jsonData.trim().length() == 0){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonData,MultipleImageDialogModel.class);
    }

    void publishLoadImage(String value) {
        MultipleImageDialogModel multiImageDialogModel = parseImage(value);
        this.publish(multiImageDialogModel,null);
    }
}
