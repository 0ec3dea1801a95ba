/*
 * Parses the saved answer JSON into a SeekBarImageDialogModel with Gson and publishes it to the
 * single subscriber registered at construction. Blank input publishes null, which
 * SeekBarImageDialog.onDataPublished ignores.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component;

import com.google.gson.Gson;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;

class SeekBarImageDialogInitController extends SimplePublisherImpl<SeekBarImageDialogModel, Void> {

    SeekBarImageDialogInitController(Subscriber<SeekBarImageDialogModel, Void> subscriber) {
        register(subscriber);
    }

    private SeekBarImageDialogModel parseImage(String selectedData) {
        if (selectedData == null || selectedData.trim().length() == 0) return null;
        Gson gson = new Gson();
        return gson.fromJson(selectedData, SeekBarImageDialogModel.class);

    }

    void publishLoadData(String selectedData) {
        publish(parseImage(selectedData), null);
    }
}
