/*
 * Has no setters, so fields absent from the JSON stay null, and Images has no field for "key", so
 * that entry is not kept.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The saved value of a slider element, as SeekBarImageDialog writes it:
 * {"value":[...],"tyre_value":[n],"remarks":"...","images":{"urls":[...],"key":"..."}}.
 */
class SeekBarImageDialogModel {
    private List<String> value;
    /**
     * The JSON name tyre_value differs from the Java field, so Gson's SerializedName maps one onto
     * the other.
     */
    @SerializedName("tyre_value")
    private List<Integer> tyreValue;
    private String remarks;
    private Images images;

    List<String> getValue() {
        return value;
    }

    List<Integer> getTyreValue() {
        return tyreValue;
    }

    Images getImages() {
        return images;
    }

    String getRemarks() {
        return remarks;
    }

    static class Images {
        private List<String> urls;

        List<String> getUrls() {
            return urls;
        }
    }
}
