/*
 * Shows a dialog where the user answers one form item, either with a single choice on radio
 * buttons or with several choices on checkboxes, and can attach up to four uploaded images and a
 * remark. onCreateView calls init, which reads the fragment arguments, builds the option views
 * and, if saved JSON is present, sends it through MultipleImageDialogInitController so that
 * onDataPublished restores the choices, images and remark. Picked images arrive through
 * onActivityResult or imageCaptured, both of which go to awsImageInitRequest, and finished uploads
 * reach imageUploaded, which stores each URL by request code. done turns the choices, remark and
 * URLs into JSON, passes it to the ReloadListener for the item position, then dismisses the dialog
 * and notifies the OnSubmitCallBack. Options flagged "all OK" hide the image and remark area and
 * clear the other checked options.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.bl.InitializeAwsImageView;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;
import com.zenrevia.aws.utility.CustomCameraImageCaptureCallback;
import com.daldelia.mfcformbuilder.Interface.OnSubmitCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.ImageLoader;
import com.daldelia.mfcformbuilder.component_dialog_fragments.BaseDialogFragment;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.listener.ReloadListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipleSelectionDialog extends BaseDialogFragment implements Subscriber<MultipleImageDialogModel, Void>,
        View.OnClickListener, InitializeAwsImageView.ImageUploadedCallback,
        CustomCameraImageCaptureCallback {
    public static final String TAG = "MultipleSelectionDialog";
    private AWSImageUploaderView awsImageOne;
    private AWSImageUploaderView awsImageTwo;
    private AWSImageUploaderView awsImageThree;
    private AWSImageUploaderView awsImageFour;
    private LinearLayout mCheckBoxContainer;
    private EditText mRemarks;
    private int position;
    private List<OptionsData> optionsDataList;
    private boolean isSingleSelected;
    private String API_KEY;
    private String leadId;
    private boolean noImage;

    /**
     * Slot URLs come either from restored data in fillImages or from finished uploads in
     * imageUploaded; done sends them on through prepareImageUrl, and an "all OK" answer clears
     * them.
     */
    private String imageUrlOne;
    private String imageUrlTwo;
    private String imageUrlThree;
    private String imageUrlFour;

    /**
     * Each request code does three jobs: it keys the view in awsImageUploaderViewSparseArray, it
     * goes into the S3 upload path, and it tells imageUploaded which URL field to fill.
     */
    private final int IMAGE_ONE_REQUEST_CODE = 1;
    private final int IMAGE_TWO_REQUEST_CODE = 2;
    private final int IMAGE_THREE_REQUEST_CODE = 3;
    private final int IMAGE_FOUR_REQUEST_CODE = 4;
    private String parentAppName;
    private boolean isGalleryEnabled;
    private InitializeAwsImageView initializeAwsImageView;
    /**
     * Built only when noImage is false; awsImageInitRequest drops image results while this is
     * null.
     */
    private SparseArray<AWSImageUploaderView> awsImageUploaderViewSparseArray;
    private OnSubmitCallBack mOnSubmitCallBack;
    private boolean isRequired;
    private boolean hideSkip;
    private ReloadListener mReloadListener;

    /**
     * The no-argument constructor lets the framework recreate the fragment, but a recreated
     * instance has no callbacks, so done then shows the unable-to-save toast.
     */
    public MultipleSelectionDialog() {
    }

    /**
     * The lint warning about non-default fragment constructors is suppressed because the callbacks
     * are passed in directly instead of through arguments.
     */
    @SuppressLint("ValidFragment")
    public MultipleSelectionDialog(OnSubmitCallBack callBack, ReloadListener reloadListener) {
        mOnSubmitCallBack = callBack;
        mReloadListener = reloadListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.multiselection_view, container, false);
        init(view);

        return view;
    }

    /**
     * If there is no root view or no host activity, this returns early and leaves every view field
     * unset.
     */
    private void init(View rootView) {
        if (rootView == null) {
            return;
        }
        String optionsData = null;
        String toplabel = null;

        if (getActivity() == null) {
            return;
        }
        // With this set, the dialog can only be closed through its done, cancel or skip buttons.
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            API_KEY = bundle.getString("apikey", "");
            // An argument bundle without "itemposition" gives position 0, so the answer would be
            // written to the first item.
            position = bundle.getInt("itemposition");
            leadId = bundle.getString("leadId", "");
            isSingleSelected = bundle.getBoolean("single_selected", false);
            noImage = bundle.getBoolean("no_image", false);
            parentAppName = bundle.getString("PARENT_APP_NAME");
            isGalleryEnabled = bundle.getBoolean("is_gallery_enabled", false);
            isRequired = bundle.getBoolean("mandatory");
            toplabel = bundle.getString("toplabel");
            Log.i(TAG, "init: lead_id" + leadId);
            optionsData = bundle.getString("selecteddata");
            // This is an unchecked cast. A null list means no options are drawn, and a null list
            // in single-choice mode leaves no RadioGroup for done to read.
            optionsDataList = (List<OptionsData>) bundle.getSerializable("optiondata");
            TextView titleViewTool = rootView.findViewById(R.id.titleViewTool);
            if (toplabel != null) {
                titleViewTool.setText(CommonMethods.setAsteriskIfMandatory(toplabel, isRequired));
            }

        }
        // The order matters: initView must set mCheckBoxContainer and the image views before
        // options are drawn or hidden, and restoring must come last because the fill methods
        // search the drawn children.
        initView(rootView);
        drawOptions();
        // The image and remark area starts hidden and only appears once an option that is not "all
        // OK" is checked.
        hideViews();
        if (optionsData != null && !optionsData.isEmpty()) {
            MultipleImageDialogInitController initController = new MultipleImageDialogInitController(this);
            initController.publishLoadImage(optionsData);
        }
    }

    private void drawOptions() {
        if (isSingleSelected) {
            drawRadioButton();
        } else {
            drawCheckBoxes();
        }
    }

    /**
     * The image-standardisation preference is applied to all four uploaders, whether or not images
     * are enabled.
     */
    private void initView(View rootView) {
        AppSharedPreference sharedPreferences = AppSharedPreference.getInstance();
        boolean isImageStandardisationEnabled =
                sharedPreferences.loadBooleanPreference("image_standardisation_enabled", getContext());

        awsImageOne = rootView.findViewById(R.id.awsimage_one);
        awsImageOne.setCameraAttribute(isImageStandardisationEnabled, null);
        awsImageTwo = rootView.findViewById(R.id.awsimage_two);
        awsImageTwo.setCameraAttribute(isImageStandardisationEnabled, null);
        awsImageThree = rootView.findViewById(R.id.awsimage_three);
        awsImageThree.setCameraAttribute(isImageStandardisationEnabled, null);
        awsImageFour = rootView.findViewById(R.id.awsimage_four);
        awsImageFour.setCameraAttribute(isImageStandardisationEnabled, null);

        // Only when images are enabled are the uploaders linked to this fragment and given their
        // request codes, so with noImage set they stay inert.
        if (!noImage) {
            initializeAwsImageView = InitializeAwsImageView.getInstance();
            initializeAwsImageView.initImages(initImageArray(), this);
            awsImageOne.initialize(this, IMAGE_ONE_REQUEST_CODE);
            awsImageTwo.initialize(this, IMAGE_TWO_REQUEST_CODE);
            awsImageThree.initialize(this, IMAGE_THREE_REQUEST_CODE);
            awsImageFour.initialize(this, IMAGE_FOUR_REQUEST_CODE);
        }

        mCheckBoxContainer = rootView.findViewById(R.id.optionitems);
        rootView.findViewById(R.id.button_done).setOnClickListener(this);
        rootView.findViewById(R.id.cancel_button).setOnClickListener(this);
        Button skipButton=rootView.findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);
        // A mandatory item cannot be skipped, so the skip button is removed from the layout.
        if (isRequired || hideSkip) {
            skipButton.setVisibility(View.GONE);
        }
        mRemarks = rootView.findViewById(R.id.editremarks);
    }

    /**
     * Request codes 1 to 4 are used as keys so that a result's request code finds its own uploader
     * view again.
     */
    private SparseArray<AWSImageUploaderView> initImageArray() {
        awsImageUploaderViewSparseArray = new SparseArray<>();
        awsImageUploaderViewSparseArray.put(IMAGE_ONE_REQUEST_CODE, awsImageOne);
        awsImageUploaderViewSparseArray.put(IMAGE_TWO_REQUEST_CODE, awsImageTwo);
        awsImageUploaderViewSparseArray.put(IMAGE_THREE_REQUEST_CODE, awsImageThree);
        awsImageUploaderViewSparseArray.put(IMAGE_FOUR_REQUEST_CODE, awsImageFour);
        return awsImageUploaderViewSparseArray;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the slot keeps whatever image it already had.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        awsImageInitRequest(requestCode, resultCode, data);
    }

    private void awsImageInitRequest(int requestCode, int resultCode, Intent data) {
        // The path includes the request code, so each of the four slots uploads to its own path
        // for the same lead.
        String s3ImagePath = CommonMethods.createS3UploadImagePath(parentAppName, API_KEY, leadId, requestCode);
        if (awsImageUploaderViewSparseArray != null) {
            AWSImageUploaderView awsImageUploaderView = null;
            awsImageUploaderView = awsImageUploaderViewSparseArray.get(requestCode);
            initializeAwsImageView.onImageReceived(requestCode, resultCode, data,
                    awsImageUploaderView, s3ImagePath,
                    CommonMethods.initAWSCredentials(getContext()),
                    getActivity(), this);
        }
    }

    /**
     * The restore follows the same mode that drawOptions used, so the matching kind of child view
     * is searched.
     */
    private void fillOptions(List<String> optionsData) {
        if (isSingleSelected) {
            fillRadioBoxOptionsData(optionsData);
        } else {
            fillCheckBoxOptionsData(optionsData);
        }

    }

    /**
     * Saved values are matched against each checkbox's trimmed label, and every match is checked.
     */
    private void fillCheckBoxOptionsData(List<String> optionsData) {
        int childCount = mCheckBoxContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mCheckBoxContainer.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                String text = checkBox.getText().toString().trim();
                // setChecked fires handleCheckBoxListener, so restoring any value that is not "all
                // OK" also shows the image and remark area.
                if (optionsData.contains(text)) {
                    checkBox.setChecked(true);
                }
            }
        }

    }

    /**
     * Each checkbox carries its OptionsData as a tag; the listener and done read isAllOk from that
     * tag.
     */
    private void drawCheckBoxes() {
        if (optionsDataList == null) {
            return;
        }
        for (int i = 0; i < optionsDataList.size(); i++) {
            OptionsData data = optionsDataList.get(i);
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setTextColor(getResources().getColor(R.color.colorFormMasterElementTextValue));
            checkBox.setText(data.getText());
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            checkBox.setPadding(5, 10, 0, 10);
            checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            checkBox.setOnCheckedChangeListener(handleCheckBoxListener(checkBox));
            checkBox.setTag(optionsDataList.get(i));
            mCheckBoxContainer.addView(checkBox);
        }
    }

    private void fillRadioBoxOptionsData(List<String> optionsData) {
        int childCount = mCheckBoxContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mCheckBoxContainer.getChildAt(i);
            if (view instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) view;
                radioGroup.setPadding(5, 10, 0, 10);
                int radioGroupChildCount = radioGroup.getChildCount();
                for (int i1 = 0; i1 < radioGroupChildCount; i1++) {
                    // The group's child index is used as an index into optionsDataList, which
                    // relies on drawRadioButton adding exactly one button per list entry in the
                    // same order. For example, with options A, B and C and saved value ["B"], the
                    // loop checks the button at index 1, whose id is 101.
                    if (optionsData.contains(optionsDataList.get(i1).getText())) {
                        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i1);
                        radioButton.setChecked(true);
                        // Only one radio button can be checked, so the search stops at the first
                        // match.
                        return;
                    }
                }
            }
        }

    }

    /**
     * All options go into one RadioGroup, which becomes the container's only child; done later
     * reads it back as child 0.
     */
    private void drawRadioButton() {
        if (optionsDataList == null) {
            return;
        }
        final RadioButton[] rb = new RadioButton[optionsDataList.size()];

        RadioGroup rg = new RadioGroup(getActivity());
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < optionsDataList.size(); i++) {
            OptionsData options = optionsDataList.get(i);
            rg.setOrientation(RadioGroup.VERTICAL);
            rb[i] = new RadioButton(getActivity());
            rb[i].setText(options.getText());
            // Ids are offset by 100 so that each button has its own id for the group listener; for
            // example, the third option gets id 102.
            rb[i].setId(i + 100);
            rb[i].setTag(optionsDataList.get(i));
            rg.addView(rb[i]);
        }
        // The visibility of the image area follows the "all OK" flag of whichever button is now
        // checked, including buttons checked by fillRadioBoxOptionsData.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            boolean isChecked = radioButton.isChecked();
            OptionsData data = (OptionsData) radioButton.getTag();
            if (isChecked) {
                if (data.isAllOk()) {
                    hideViews();
                } else {
                    showViews();
                }
            }

        });

        mCheckBoxContainer.addView(rg);
    }

    /**
     * The listener acts only when a box becomes checked; unchecking a box changes neither
     * visibility nor the other boxes.
     */
    private CompoundButton.OnCheckedChangeListener handleCheckBoxListener(final CheckBox checkBox) {
        return (buttonView, b) -> {
            if (b) {
                int childCount = mCheckBoxContainer.getChildCount();
                OptionsData optionsData = (OptionsData) checkBox.getTag();
                boolean allOk = optionsData.isAllOk();
                if (allOk) {
                    // "All OK" excludes every other option
                    hideViews();
                    for (int i = 0; i < childCount; i++) {
                        View view = mCheckBoxContainer.getChildAt(i);
                        if (view instanceof CheckBox && !checkBox.equals(view)) {
                            CheckBox childCheckBox = (CheckBox) view;
                            childCheckBox.setChecked(false);
                        }
                    }
                } else {
                    // Checking an ordinary option clears every "all OK" box. Those
                    // setChecked(false) calls fire this listener with b false, which does nothing,
                    // so there is no chain of re-checks.
                    showViews();
                    for (int i = 0; i < childCount; i++) {
                        View view = mCheckBoxContainer.getChildAt(i);
                        if (view instanceof CheckBox) {
                            CheckBox childCheckBox = (CheckBox) view;
                            OptionsData optionsDataChild = (OptionsData) childCheckBox.getTag();
                            if (optionsDataChild.isAllOk()) {
                                childCheckBox.setChecked(false);
                            }
                        }
                    }
                }
            }


        };
    }

    /**
     * The remark field is hidden together with the four image slots.
     */
    private void hideViews() {
        awsImageOne.setVisibility(View.GONE);
        awsImageTwo.setVisibility(View.GONE);
        awsImageThree.setVisibility(View.GONE);
        awsImageFour.setVisibility(View.GONE);
        mRemarks.setVisibility(View.GONE);
    }

    /**
     * With noImage set, this does nothing, so the remark field also stays hidden in that mode.
     */
    private void showViews() {
        if (!noImage) {
            awsImageOne.setVisibility(View.VISIBLE);
            awsImageTwo.setVisibility(View.VISIBLE);
            awsImageThree.setVisibility(View.VISIBLE);
            awsImageFour.setVisibility(View.VISIBLE);
            mRemarks.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty slots are skipped, so the array is compacted. For example, if only slots one and three
     * hold URLs, the result is ["url1","url3"], and restoring it later places url3 in slot two.
     */
    private JSONArray prepareImageUrl() {
        JSONArray imageUrlArray = new JSONArray();
        if (imageUrlOne != null && !imageUrlOne.isEmpty()) {
            imageUrlArray.put(imageUrlOne);
        }
        if (imageUrlTwo != null && !imageUrlTwo.isEmpty()) {
            imageUrlArray.put(imageUrlTwo);
        }
        if (imageUrlThree != null && !imageUrlThree.isEmpty()) {
            imageUrlArray.put(imageUrlThree);
        }
        if (imageUrlFour != null && !imageUrlFour.isEmpty()) {
            imageUrlArray.put(imageUrlFour);
        }
        return imageUrlArray;
    }

    /**
     * URLs are assigned to slots in list order and anything after the fourth is ignored. The URL
     * fields are set too, so restored images are submitted again unchanged if the user doesn't
     * touch them.
     */
    private void fillImages(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            int counter = i + 1;
            if (counter == 1) {
                loadImage(awsImageOne, urls.get(i));
                imageUrlOne = urls.get(i);
            }
            if (counter == 2) {
                loadImage(awsImageTwo, urls.get(i));
                imageUrlTwo = urls.get(i);
            }
            if (counter == 3) {
                loadImage(awsImageThree, urls.get(i));
                imageUrlThree = urls.get(i);
            }
            if (counter == 4) {
                loadImage(awsImageFour, urls.get(i));
                imageUrlFour = urls.get(i);
            }
        }
    }

    private void loadImage(AWSImageUploaderView awsImageUploaderView, String imageUrl) {
        ImageLoader.getInstance().loadImage(imageUrl, awsImageUploaderView.getImageView(), getContext());
        // The "add image" prompt is made invisible rather than gone, so the slot keeps its size.
        awsImageUploaderView.getAddImageTextView().setVisibility(View.INVISIBLE);
    }

    /**
     * After this, prepareImageUrl returns an empty array.
     */
    private void resetAllImageUrl() {
        imageUrlOne = null;
        imageUrlTwo = null;
        imageUrlThree = null;
        imageUrlFour = null;
    }

    /**
     * The saved value has the shape {"value":[labels], "remarks":text, "images":{"urls":[urls],
     * "key":API_KEY}}.
     */
    private void done() {

        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();
        boolean allOk = false;


        if (isSingleSelected) {
            // Single-choice mode saves the trimmed label of the first checked button and ignores
            // the rest.
            RadioGroup radioGroup = (RadioGroup) mCheckBoxContainer.getChildAt(0);
            int checkBoxCheckBox = radioGroup.getChildCount();
            for (int i = 0; i < checkBoxCheckBox; i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                if (radioButton.isChecked()) {
                    jsonArray.put(radioButton.getText()
                            .toString().trim());
                    break;
                }
            }
        } else {
            int checkBoxCheckBox = mCheckBoxContainer.getChildCount();
            for (int i = 0; i < checkBoxCheckBox; i++) {
                View view = mCheckBoxContainer.getChildAt(i);
                if (view instanceof CheckBox) {
                    CheckBox childCheckBox = (CheckBox) view;
                    if (childCheckBox.isChecked()) {
                        // In multi-choice mode, allOk ends up as the flag of the last checked box
                        // in container order.
                        allOk = ((OptionsData) childCheckBox.getTag()).isAllOk();
                        jsonArray.put(childCheckBox.getText().toString().trim());
                    }
                    OptionsData optionsData = ((OptionsData) childCheckBox.getTag());
                    // A checked "all OK" box clears all four image URLs, so that answer is saved
                    // with an empty URL array.
                    if (childCheckBox.isChecked() && optionsData != null && optionsData.isAllOk()) {
                        resetAllImageUrl();
                    }
                }

            }
        }
        Log.i(TAG, "done: all ok flag" + allOk);
        // An "all OK" answer needs no images, so pending uploads don't block it
        if ((!awsImageOne.isUploadInProgress() && !awsImageTwo.isUploadInProgress() && !awsImageThree.isUploadInProgress()
                && !awsImageFour.isUploadInProgress()) || allOk) {

            // If nothing is selected, a toast asks for at least one item and the dialog stays
            // open.
            if (jsonArray.length() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select_one_item), Toast.LENGTH_SHORT).show();
            } else {
                try {

                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject = new JSONObject();

                    JSONArray jsonArrayUrls = prepareImageUrl();
                    jsonObject2.put("urls", jsonArrayUrls);
                    jsonObject2.put("key",API_KEY);

                    jsonObject.put("value", jsonArray);
                    jsonObject.put("remarks", mRemarks.getText()
                            .toString().trim());
                    jsonObject.put("images",jsonObject2);

                    // The listener receives the item position read from the arguments together
                    // with the whole JSON string.
                    if (mReloadListener != null) {
                        mReloadListener.updateValue(position, jsonObject.toString());
                    } else {
                        Toast.makeText(getContext(), getString(R.string.unable_to_save_data),
                                Toast.LENGTH_LONG).show();
                    }
                    // The dialog is dismissed and onDestroyView is called here, which also clears
                    // the argument bundle.
                    if (getDialog() != null) {
                        getDialog().dismiss();
                        onDestroyView();
                    }
                    // OnSubmitCallBack is notified even when there was no ReloadListener and the
                    // value was not saved.
                    if (mOnSubmitCallBack != null) {
                        mOnSubmitCallBack.onSubmit();
                    }
                    Log.i("middle", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (((awsImageOne.isUploadInProgress() || awsImageTwo.isUploadInProgress() || awsImageThree.isUploadInProgress()
                || awsImageFour.isUploadInProgress()))) {
            Toast.makeText(getContext(), "Uploading Image Please wait", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clearing the arguments means any later init on this instance finds no options, no saved data
     * and default flags.
     */
    @Override
    public void onDestroyView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View switchView) {
        int id = switchView.getId();
        if (id == R.id.button_done) {
            done();
        } else if (id == R.id.cancel_button) {
            if (isVisible()) {
                dismiss();
            }
        } else if (id == R.id.skipButton) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (mOnSubmitCallBack != null) {
                mOnSubmitCallBack.onSubmit();
            }
        }

    }


    /**
     * A null model, which comes from blank saved data, leaves the dialog in its freshly drawn
     * state.
     */
    @Override
    public void onDataPublished(MultipleImageDialogModel multipleImageDialogModel, Void aVoid) {
        if (multipleImageDialogModel == null) {
            return;
        }
        // Options are restored before images and remark; checking them can make the image area
        // visible through the option listeners.
        fillOptions(multipleImageDialogModel.getValue());
        fillImages(multipleImageDialogModel.getImages().getUrls());
        mRemarks.setText(multipleImageDialogModel.getRemarks());
    }

    /**
     * Photos from the custom camera go through the same upload path as activity results and are
     * treated as successful.
     */
    @Override
    public void imageCaptured(Intent data, int requestCode) {
        awsImageInitRequest(requestCode, Activity.RESULT_OK, data);

    }

    /**
     * Called when an upload finishes; it records the S3 URL for the slot that matches the request
     * code.
     */
    @Override
    public void imageUploaded(ImageData imageData) {
        boolean uploadError = imageData.isImageUploadError();
        int requestCode = imageData.getRequestCode();
        String s3ImageUrl = imageData.getS3ImageUrl();

        // A failed upload leaves that slot's earlier URL in place, and request codes other than 1
        // to 4 are ignored.
        if (!uploadError) {
            if (requestCode == IMAGE_ONE_REQUEST_CODE) {
                imageUrlOne = s3ImageUrl;
            } else if (requestCode == IMAGE_TWO_REQUEST_CODE) {
                imageUrlTwo = s3ImageUrl;
            } else if (requestCode == IMAGE_THREE_REQUEST_CODE) {
                imageUrlThree = s3ImageUrl;
            } else if (requestCode == IMAGE_FOUR_REQUEST_CODE) {
                imageUrlFour = s3ImageUrl;
            }
        }
    }
}
