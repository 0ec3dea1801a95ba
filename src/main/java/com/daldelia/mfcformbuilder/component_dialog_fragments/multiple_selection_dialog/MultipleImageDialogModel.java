/*
 * Has no setters or constructor, so each list and string stays null unless deserialization fills
 * it. Images has no field for "key", so that part of the JSON is not kept.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog;

import java.util.List;

/**
 * The saved value of an options element, as MultipleSelectionDialog writes it:
 * {"value":[...],"remarks":"...","images":{"urls":[...],"key":"..."}}.
 */
class MultipleImageDialogModel {
    private List<String> value;
    private String remarks;
    private Images images;

    List<String> getValue() {
        return value;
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
