/*
 * Turns the API's list of field descriptions into form-builder elements for a RecyclerView,
 * filling in any values saved earlier. getInstance fixes the lead id once, and buildUI passes it
 * to the element types that accept it. For each description, buildUI first looks up the saved
 * value, image or video from the prefilled JSON, then chooses an element class by display type and
 * configures it. Output keeps input order, but a description with an unhandled display type yields
 * no element.
 */
package com.torvirel.ibbtrade_pro.fragment_utility;

import com.torvirel.ibbtrade_pro.models.UIJsonResponse;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementEditText;
import com.daldelia.mfcformbuilder.model.FormElementImageWithRemarks;
import com.daldelia.mfcformbuilder.model.FormElementPickerDate;
import com.daldelia.mfcformbuilder.model.FormElementPickerMulti;
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle;
import com.daldelia.mfcformbuilder.model.FormElementSlider;
import com.daldelia.mfcformbuilder.model.FormElementVideo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * <p>
 * This class will help to generate UI elements in recyclerView
 * </p>
 */

@SuppressWarnings("unused")
public class FragmentUiBuilder {
    /**
     * Set only through getInstance; it is logged and copied onto picker, image, slider and video
     * elements.
     */
    private String lead_id;

    // offset added to the item index to form each element's tag
    private final static int TAG_VAL = 10;

    private FragmentUiBuilder() {
        // empty constructor
    }

    /**
     * A new builder per call, so different leads never share one lead id.
     */
    public static FragmentUiBuilder getInstance(final String leads_id) {
        FragmentUiBuilder builder = new FragmentUiBuilder();
        builder.lead_id = leads_id;
        return builder;
    }

    /**
     * @param prefilledData previously saved values, may be null
     * @param uiJson list of values json return from api call
     * @return list of UiComponents to display in recyclerview
     */
    public List<BaseFormElement> buildUI(final JSONObject prefilledData, final List<UIJsonResponse> uiJson) {
        List<BaseFormElement> templateList = new ArrayList<>();
        Timber.i("lead_id %s", lead_id);
        // Tags use the input index rather than the output position: the third description (i = 2)
        // gets tag 12 even if an earlier description was skipped.
        for (int i = 0; i < uiJson.size(); i++) {
            UIJsonResponse data = uiJson.get(i);
            // Both values start out empty for each field, so with null prefilledData every element
            // starts blank.
            String selectedValue = "";
            String selectedImagePath = "";

            if (prefilledData != null) {
                try {
                    // Entries are matched by "key" ignoring case. If several match, the last one
                    // wins, and the whole matching JSON object, not just a path, is stored as its
                    // string form.
                    JSONArray imageArray = prefilledData.getJSONArray("images");
                    for (int j = 0; j < imageArray.length(); j++) {
                        JSONObject object = imageArray.getJSONObject(j);
                        if (object.getString("key").equalsIgnoreCase(data.getApiKey())) {
                            selectedImagePath = object.toString();
                        }
                    }
                } catch (JSONException e) {
                    // If there is no "images" array or an entry is malformed, the image value
                    // becomes a single space rather than an empty string.
                    selectedImagePath = " ";
                    e.printStackTrace();
                }

                try {
                    // checking if it is video
                    if (data.getDisplayType().equalsIgnoreCase("video")) {
                        // For a video field, the first item of the "video" array replaces any
                        // image match; a missing or empty array leaves the value empty.
                        selectedImagePath = ((JSONArray) prefilledData.get("video")).get(0).toString();
                    }
                } catch (JSONException e) {
                    selectedImagePath = "";
                    e.printStackTrace();
                }

                try {
                    // The saved value is found by the field's API key; if the key is absent, the
                    // exception is logged and the value stays empty.
                    selectedValue = prefilledData.getString(data.getApiKey());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Matching here is case-sensitive against UIConstants, unlike the video check above.
            // Types such as textarea or singleimage have no case and are dropped.
            switch (data.getDisplayType()) {
                case UIConstants.TEXT:
                    // Text fields take the saved value. setInputType is called twice, the second
                    // time with the field's own input type from the API.
                    FormElementEditText elementEditText = FormElementEditText.createInstance()
                            .setTitle(data.getDisplayName())
                            .setRequired(data.getMandatory())
                            .setValue(selectedValue)
                            .setInputType(UIConstants.TEXT)
                            .setValidationRegex(data.getValidation_regex())
                            .setInputType(data.getInput_type())
                            .setTag(TAG_VAL + i);
                    elementEditText.setActions(data.getAction());
                    templateList.add(elementEditText);
                    break;
                case UIConstants.OPTIONS:
                    // Multi-choice pickers also carry the single-selection and no-image flags from
                    // the description.
                    FormElementPickerMulti pickerMulti = FormElementPickerMulti.createInstance()
                            .setTitle(data.getDisplayName())
                            .setapikey(data.getApiKey())
                            .setRequired(data.getMandatory())
                            .setOptions(data.getOptions())
                            .setValue(selectedValue)
                            .setTag(TAG_VAL + i)
                            .setLead_id(lead_id);
                    pickerMulti.setActions(data.getAction());
                    pickerMulti.setLeadId(lead_id);
                    pickerMulti.setSingleSelected(data.isSingleSelection());
                    pickerMulti.setNoImage(data.isNoImage());
                    templateList.add(pickerMulti);
                    break;
                case UIConstants.DROP_DOWN:
                    // Dropdowns show the "--select--" hint until a value is chosen.
                    FormElementPickerSingle pickerSingle = FormElementPickerSingle.createInstance()
                            .setTitle(data.getDisplayName())
                            .setRequired(data.getMandatory())
                            .setOptions(data.getOptions())
                            .setHint("--select--")
                            .setValue(selectedValue)
                            .setTag(TAG_VAL + i);
                    pickerSingle.setLeadId(lead_id);
                    pickerSingle.setAction(data.getAction());
                    templateList.add(pickerSingle);
                    break;
                case UIConstants.IMAGE:
                    // Image elements take selectedImagePath, which holds the matched JSON entry's
                    // text, a single space, or empty, rather than selectedValue.
                    FormElementImageWithRemarks imageWithRemarks = FormElementImageWithRemarks.createInstance()
                            .setTitle(data.getDisplayName())
                            .setRequired(data.getMandatory())
                            .setapikey(data.getApiKey())
                            .setValue(selectedImagePath)
                            .setLeadId(lead_id)
                            .setTag(TAG_VAL + i);
                    imageWithRemarks.setLeadId(lead_id);
                    imageWithRemarks.setActions(data.getAction());
                    templateList.add(imageWithRemarks);
                    break;
                case UIConstants.DATE_AND_TIME:
                    // Date pickers use a 24-hour date-and-time pattern, and a prefilled value
                    // would need to follow the same pattern.
                    templateList.add(FormElementPickerDate.createInstance()
                            .setTitle(data.getDisplayName())
                            .setapikey(data.getApiKey())
                            .setRequired(data.getMandatory())
                            .setValue(selectedValue)
                            .setHint("Select date")
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .setTag(TAG_VAL + i));
                    break;
                case UIConstants.SLIDER:
                    FormElementSlider slider = FormElementSlider.createInstance()
                            .setTitle(data.getDisplayName())
                            .setapikey(data.getApiKey())
                            .setOptions(data.getOptions())
                            .setTag(TAG_VAL + i)
                            .setValue(selectedValue)
                            .setLeadId(lead_id)
                            .setRequired(data.getMandatory());
                    slider.setNoImage(data.isNoImage());
                    slider.setActions(data.getAction());
                    templateList.add(slider);
                    break;
                case UIConstants.VIDEO:
                    // Video elements take selectedImagePath, which holds the first "video" entry
                    // when one was found.
                    FormElementVideo formElementVideo = FormElementVideo.createInstance()
                            .setTitle(data.getDisplayName())
                            .setRequired(data.getMandatory())
                            .setValue(selectedImagePath)
                            .setapikey(data.getApiKey())
                            .setLeadId(lead_id)
                            .setTag(TAG_VAL + i);
                    formElementVideo.setLeadId(lead_id);
                    templateList.add(formElementVideo);
                    break;
            }
        }
        return templateList;
    }
}
