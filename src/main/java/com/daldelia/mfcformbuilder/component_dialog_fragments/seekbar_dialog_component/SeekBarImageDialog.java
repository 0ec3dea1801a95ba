/*
 * Collects one form answer made of checked options, a 0 to 100 seekbar reading, up to four
 * uploaded images and a remark, and returns it as a JSON string. init reads the fragment
 * arguments, builds the views and checkboxes, and when earlier data is passed, hands it to a
 * SeekBarImageDialogInitController, which parses it and publishes it back to onDataPublished to
 * refill the inputs. Picked or captured images arrive through onActivityResult or imageCaptured
 * and are routed by request code to the matching uploader. imageUploaded stores each returned S3
 * URL in its slot, and onClick on done assembles everything for the ReloadListener at the stored
 * item position.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.xw.repo.BubbleSeekBar;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeekBarImageDialog extends BaseDialogFragment implements
        View.OnClickListener, Subscriber<SeekBarImageDialogModel, Void>
        , InitializeAwsImageView.ImageUploadedCallback,
        CustomCameraImageCaptureCallback {
    public static final String TAG = "SeekBarImageDialog";


    /**
     * Both callbacks stay null when the no-argument constructor is used, and onClick checks each
     * for null before calling it.
     */
    private OnSubmitCallBack mOnSubmitCallBack;
    private ReloadListener mReloadListener;
    private InitializeAwsImageView initializeAwsImageView;
    private String API_KEY, parentAppName, leadId;
    private int position;
    /**
     * Each request code is used three ways: as the key of an uploader in the sparse array, as the
     * slot number in imageUploaded, and as part of the S3 upload path.
     */
    private final int IMAGE_ONE_REQUEST_CODE = 1;
    private final int IMAGE_TWO_REQUEST_CODE = 2;
    private final int IMAGE_THREE_REQUEST_CODE = 3;
    private final int IMAGE_FOUR_REQUEST_CODE = 4;
    private int imageCounter = 0;
    private AWSImageUploaderView awsImageOne, awsImageTwo, awsImageThree, awsImageFour;
    /**
     * Built only when images are enabled, so it stays null under no_image and awsImageInitRequest
     * then does nothing.
     */
    private SparseArray<AWSImageUploaderView> awsImageUploaderViewSparseArray;
    /**
     * One URL per slot, set either from loaded data or after a successful upload. prepareImageUrl
     * reads these at submit time.
     */
    private String imageUrlOne, imageUrlTwo, imageUrlThree, imageUrlFour;


    private EditText mRemarks;
    private List<OptionsData> checkboxOptions;
    /**
     * noImage hides the image slots and remarks for the life of the dialog, and showViews respects
     * it.
     */
    private boolean noImage, isRequired, hideSkip;
    private LinearLayout mCheckBoxContainer;
    private BubbleSeekBar mBbubbleSeekBar;


    public SeekBarImageDialog(OnSubmitCallBack onSubmitCallBack, ReloadListener reloadListener) {
        mOnSubmitCallBack = onSubmitCallBack;
        mReloadListener = reloadListener;
    }


    public SeekBarImageDialog() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mfc_seekbar, container, false);
        init(view);
        return view;
    }

    /**
     * The order of steps matters. The arguments must be read before initViews, which depends on
     * noImage, isRequired and hideSkip. initViews must run before drawCheckBoxes, because it
     * assigns mCheckBoxContainer. Loading saved data comes last because fillOptionsData needs the
     * checkboxes to exist. If the view or activity is null, the method returns with nothing set
     * up.
     */
    private void init(View view) {
        if (view == null) return;
        if (getActivity() == null) return;
        setCancelable(false);
        Bundle bundle = getArguments();
        String selectedData = null;
        if (bundle != null) {
            API_KEY = bundle.getString("apikey", "");
            position = bundle.getInt("itemposition");
            leadId = bundle.getString("leadId", "");
            noImage = bundle.getBoolean("no_image", false);
            String topLabel = bundle.getString("toplabel");
            selectedData = bundle.getString("selecteddata");
            // The arguments are expected to hold a List of OptionsData under "optiondata". If it
            // is absent, no checkboxes are drawn.
            checkboxOptions = (List<OptionsData>) bundle.getSerializable("optiondata");
            parentAppName = bundle.getString("PARENT_APP_NAME");
            isRequired = bundle.getBoolean("mandatory");
            hideSkip = bundle.getBoolean("hide_skip");
            if (topLabel != null) {
                TextView titleTextView = view.findViewById(R.id.titleViewTool);
                titleTextView.setText(CommonMethods.setAsteriskIfMandatory(topLabel, isRequired));
            }

        }
        initViews(view);
        drawCheckBoxes();


        // A blank or missing selection skips loading, so a new answer starts empty.
        if (null != selectedData && !selectedData.isEmpty()) {
            new SeekBarImageDialogInitController(this).publishLoadData(selectedData);
        }


    }

    /**
     * The views are keyed by request code so that an activity result, which carries only the code,
     * can find its uploader.
     */
    private SparseArray<AWSImageUploaderView> initImageArray() {
        awsImageUploaderViewSparseArray = new SparseArray<>();
        awsImageUploaderViewSparseArray.put(IMAGE_ONE_REQUEST_CODE, awsImageOne);
        awsImageUploaderViewSparseArray.put(IMAGE_TWO_REQUEST_CODE, awsImageTwo);
        awsImageUploaderViewSparseArray.put(IMAGE_THREE_REQUEST_CODE, awsImageThree);
        awsImageUploaderViewSparseArray.put(IMAGE_FOUR_REQUEST_CODE, awsImageFour);
        return awsImageUploaderViewSparseArray;
    }

    /**
     * Adds one checkbox per option, in list order. Each checkbox is tagged with its OptionsData so
     * that the listener can test isAllOk.
     */
    private void drawCheckBoxes() {

        if (null == checkboxOptions) return;
        for (int i = 0; i < checkboxOptions.size(); i++) {
            OptionsData optionsData = checkboxOptions.get(i);
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setTextColor(getResources().getColor(R.color.colorFormMasterElementTextValue));
            checkBox.setText(optionsData.getText());
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            checkBox.setPadding(5, 10, 0, 10);
            checkBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            checkBox.setOnCheckedChangeListener(handleCheckBoxListener(checkBox));
            checkBox.setTag(checkboxOptions.get(i));
            mCheckBoxContainer.addView(checkBox);
        }
    }

    // An "all ok" option hides the image and remark inputs and clears the other options;
    // any other option brings them back and clears the "all ok" ones.
    private CompoundButton.OnCheckedChangeListener handleCheckBoxListener(CheckBox checkBox) {
        return (buttonView, isChecked) -> {

            // Unchecking a box does nothing here, so the visibility of the images and remarks
            // stays as it was.
            if (isChecked) {
                int count = mCheckBoxContainer.getChildCount();
                if (((OptionsData) checkBox.getTag()).isAllOk()) {
                    hideViews();
                    for (int i = 0; i < count; i++) {
                        View child = mCheckBoxContainer.getChildAt(i);
                        if (child instanceof CheckBox) {
                            CheckBox loopingInstance = (CheckBox) child;
                            if (((OptionsData) loopingInstance.getTag()).isAllOk()) {
                                // setChecked on another box fires that box's own listener if its
                                // state changes. Checking another all-ok box re-enters this branch
                                // and simply repeats the hide.
                                loopingInstance.setChecked(true);
                            } else {
                                loopingInstance.setChecked(false);
                            }
                        }
                    }
                } else {
                    showViews();
                    for (int i = 0; i < count; i++) {
                        View child = mCheckBoxContainer.getChildAt(i);
                        if (child instanceof CheckBox) {
                            CheckBox loopingInstance = (CheckBox) child;
                            if (((OptionsData) loopingInstance.getTag()).isAllOk()) {
                                // Unchecking fires the listener with isChecked false, which
                                // returns without effect, so this does not recurse.
                                loopingInstance.setChecked(false);
                            }
                        }
                    }
                }
            }
        };
    }

    private void hideViews() {
        awsImageOne.setVisibility(View.GONE);
        awsImageTwo.setVisibility(View.GONE);
        awsImageThree.setVisibility(View.GONE);
        awsImageFour.setVisibility(View.GONE);
        mRemarks.setVisibility(View.GONE);
    }

    /**
     * Does nothing under noImage, so choosing an option cannot reveal slots that were never
     * initialized.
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
     * Saved labels are matched against each checkbox's trimmed text. For example, a saved ["A"]
     * checks the box labelled "A". Each check fires the listener, so a saved all-ok choice hides
     * the image and remark views again. Only the first seekbar value is applied.
     */
    private void fillOptionsData(List<String> valueArray, List<Integer> bubbleValueArray) {
        int count = mCheckBoxContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mCheckBoxContainer.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox loopingInstance = (CheckBox) child;
                if (valueArray.contains(loopingInstance.getText().toString().trim())) {
                    loopingInstance.setChecked(true);
                }
            }
        }

        if (bubbleValueArray != null && bubbleValueArray.size() > 0) {
            mBbubbleSeekBar.setProgress(bubbleValueArray.get(0));
        }

    }


    private void initViews(View view) {
        // The image standardisation preference is passed to the camera of every slot.
        boolean ImageStandardisation = AppSharedPreference.getInstance().loadBooleanPreference("image_standardisation_enabled", getContext());
        awsImageOne = (AWSImageUploaderView) view.findViewById(R.id.awsimage_one);
        awsImageOne.setCameraAttribute(ImageStandardisation, null);
        awsImageTwo = (AWSImageUploaderView) view.findViewById(R.id.awsimage_two);
        awsImageTwo.setCameraAttribute(ImageStandardisation, null);
        awsImageThree = (AWSImageUploaderView) view.findViewById(R.id.awsimage_three);
        awsImageThree.setCameraAttribute(ImageStandardisation, null);
        awsImageFour = (AWSImageUploaderView) view.findViewById(R.id.awsimage_four);
        awsImageFour.setCameraAttribute(ImageStandardisation, null);
        mRemarks = (EditText) view.findViewById(R.id.editremarks);


        // Registers all four slots with the shared upload helper and binds each slot to its
        // request code. Under noImage, the helper and the sparse array are left unset.
        if (!noImage) {
            initializeAwsImageView = InitializeAwsImageView.getInstance();
            initializeAwsImageView.initImages(
                    initImageArray(), this);

            awsImageOne.initialize(this, IMAGE_ONE_REQUEST_CODE);
            awsImageTwo.initialize(this, IMAGE_TWO_REQUEST_CODE);
            awsImageThree.initialize(this, IMAGE_THREE_REQUEST_CODE);
            awsImageFour.initialize(this, IMAGE_FOUR_REQUEST_CODE);
        } else {
            hideViews();
        }

        Button doneButton = (Button) view.findViewById(R.id.button_done);
        mCheckBoxContainer = view.findViewById(R.id.optionitems);
        doneButton.setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);

        Button skipButton = (Button) view.findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);
        // A mandatory field, or the hide_skip flag, removes the option to skip.
        if (isRequired || hideSkip)
            skipButton.setVisibility(View.GONE);

        mBbubbleSeekBar = view.findViewById(R.id.bubbleSeekbar);
        // The seekbar runs from 0 to 100 in 10 sections and is set to move by section, so its
        // readings step by tens: 0, 10, and so on up to 100.
        mBbubbleSeekBar.getConfigBuilder()
                .min(0)
                .max(100)
                .sectionCount(10)
                .sectionTextSize(15)
                .showThumbText()
                .thumbTextSize(15)
                .bubbleTextSize(20)
                .sectionCount(10)
                .hideBubble()
                .seekBySection()
                .thumbRadius(10)
                .secondTrackColor(getResources().getColor(R.color.light_orange))
                .trackColor(getResources().getColor(R.color.GreyColor))
                .sectionTextColor(getResources().getColor(R.color.orange))
                .thumbColor(getResources().getColor(R.color.Blue))
                .sectionTextPosition(0)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String status = new StringBuilder().append("Result Code: ").append(resultCode)
                .append(" data: ").append(data).toString();
        // Cancelled or failed picks are dropped, so the slot keeps its current image and URL.
        if (resultCode == Activity.RESULT_OK) {
            awsImageInitRequest(requestCode, resultCode, data);
        }
    }

    private void awsImageInitRequest(int requestCode, int resultCode, Intent data) {
        // The upload path includes the request code, so each slot uploads to its own location for
        // the same app, key and lead.
        String S3UploadImagePath = CommonMethods.createS3UploadImagePath(
                parentAppName, API_KEY, leadId, requestCode);
        if (null != awsImageUploaderViewSparseArray) {
            AWSImageUploaderView currentUploader = awsImageUploaderViewSparseArray.get(requestCode);
            initializeAwsImageView.onImageReceived(requestCode, resultCode, data, currentUploader, S3UploadImagePath,
                    CommonMethods.initAWSCredentials(getContext()), getActivity(), this);
        }

    }

    /**
     * List index i goes to slot i + 1, and any entries after the fourth are ignored. Storing the
     * URLs means that resubmitting keeps them without a new upload. For example, two URLs fill
     * slots one and two, and slots three and four stay empty.
     */
    private void fillImages(List<String> images) {
        if (images == null) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            int imageCount = i + 1;
            if (imageCount == 1) {
                loadImage(awsImageOne, images.get(i));
                imageUrlOne = images.get(i);
            }
            if (imageCount == 2) {
                loadImage(awsImageTwo, images.get(i));
                imageUrlTwo = images.get(i);
            }
            if (imageCount == 3) {
                loadImage(awsImageThree, images.get(i));
                imageUrlThree = images.get(i);
            }
            if (imageCount == 4) {
                loadImage(awsImageFour, images.get(i));
                imageUrlFour = images.get(i);
            }
        }
    }

    private void loadImage(AWSImageUploaderView awsImage, String url) {
        ImageLoader.getInstance().loadImage(url, awsImage.getImageView(), getContext());
        // INVISIBLE hides the "add image" prompt while keeping its layout space, so the loaded
        // picture shows in place.
        awsImage.getAddImageTextView().setVisibility(View.INVISIBLE);
    }

    /**
     * Null or empty slots are skipped, so the array is packed. If only slots one and three hold
     * URLs, the result has two entries, and reloading puts them in slots one and two.
     */
    private JSONArray prepareImageUrl() {
        JSONArray jArray = new JSONArray();
        if (imageUrlOne != null && !imageUrlOne.isEmpty())
            jArray.put(imageUrlOne);
        if (imageUrlTwo != null && !imageUrlTwo.isEmpty())
            jArray.put(imageUrlTwo);
        if (imageUrlThree != null && !imageUrlThree.isEmpty())
            jArray.put(imageUrlThree);
        if (imageUrlFour != null && !imageUrlFour.isEmpty())
            jArray.put(imageUrlFour);
        return jArray;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_done) {
            // Submission is blocked while any upload is still running, because its URL would not
            // yet be in its slot.
            if (awsImageOne.isUploadInProgress() || awsImageTwo.isUploadInProgress() ||
                    awsImageThree.isUploadInProgress() || awsImageFour.isUploadInProgress()) {
                Toast.makeText(getContext(), "Uploading Image Please wait", Toast.LENGTH_SHORT).show();
                return;
            }

            JSONArray jArray = new JSONArray();
            int childCount = mCheckBoxContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mCheckBoxContainer.getChildAt(i);
                if (child instanceof CheckBox) {
                    CheckBox loopingInstance = (CheckBox) child;
                    if (loopingInstance.isChecked()) {
                        jArray.put(loopingInstance.getText().toString());
                    }
                }
            }

            // An answer needs at least one checked option or a nonzero seekbar reading. Since 0 is
            // also the minimum, a reading of 0 counts as no reading and is left out of tyre_value.
            if (jArray.length() == 0 && mBbubbleSeekBar.getProgress() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select_one_item), Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                JSONArray jArrayBubble = new JSONArray();
                if (mBbubbleSeekBar.getProgress() != 0) {
                    jArrayBubble.put(mBbubbleSeekBar.getProgress());
                }

                // The result has the shape {"value": [checked labels], "tyre_value": [reading] or
                // [], "remarks": text, "images": {"urls": [...], "key": API_KEY}}.
                JSONObject jImages = new JSONObject();
                JSONObject result = new JSONObject();
                jImages.put("urls", prepareImageUrl());
                jImages.put("key", API_KEY);
                result.put("value", jArray);
                result.put("tyre_value", jArrayBubble);
                result.put("remarks", mRemarks.getText().toString().trim());
                result.put("images", jImages);

                // Without a listener, the answer is not stored, yet the dialog still closes and
                // onSubmit still fires.
                if (mReloadListener != null) {
                    mReloadListener.updateValue(position, result.toString());
                } else
                    Toast.makeText(getContext(), getString(R.string.unable_to_save_data), Toast.LENGTH_LONG).show();


                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                if (mOnSubmitCallBack != null) {
                    mOnSubmitCallBack.onSubmit();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.cancel_button) {
            // Cancel closes the dialog without storing anything and without calling onSubmit.
            dismiss();
        } else if (v.getId() == R.id.skipButton) {
            // Skip closes the dialog and reports submission without writing any value.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (mOnSubmitCallBack != null) {
                mOnSubmitCallBack.onSubmit();

            }
        }
    }

    @Override
    public void onDataPublished(SeekBarImageDialogModel data, Void aVoid) {
        // Null arrives when the saved text was blank, so there is nothing to fill.
        if (null == data) {
            return;
        }
        fillOptionsData(data.getValue(), data.getTyreValue());
        fillImages(data.getImages().getUrls());
        mRemarks.setText(data.getRemarks());
    }

    @Override
    public void imageCaptured(Intent intent, int requestCode) {
        // A camera capture is treated as a successful result and follows the same path as a picked
        // image.
        awsImageInitRequest(requestCode, Activity.RESULT_OK, intent);
    }

    @Override
    public void imageUploaded(ImageData imageData) {
        String s3ImageUrl = imageData.getS3ImageUrl();
        boolean imageUploadError = imageData.isImageUploadError();
        int requestCode = imageData.getRequestCode();
        // A failed upload leaves the slot's earlier URL in place, and an unknown request code is
        // ignored.
        if (!imageUploadError) {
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
