/*
 * Shows a dialog that cannot be cancelled, in which the user gets a single image uploaded to S3,
 * adds a remark and saves both as a JSON string. initViews reads the fragment arguments. When a
 * saved value is present, initViews hands it to ImageWithRemarksDialogInitController, which parses
 * it and publishes a model back to onDataPublished to refill the image and the remark. Camera and
 * activity results go through awsImageInitRequest to InitializeAwsImageView, whose upload callback
 * imageUploaded stores the S3 URL. Done turns that URL, the API key and the remark into JSON and
 * passes it to the ReloadListener under the item position.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.single_image_component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.daldelia.mfcformbuilder.constants.AppSharedPreferenceConstants;
import com.daldelia.mfcformbuilder.constants.JsonConstants;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.listener.ReloadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageWithRemarksDialog extends BaseDialogFragment implements Subscriber<ImageWithRemarksModel, Void>, View.OnClickListener, InitializeAwsImageView.ImageUploadedCallback, CustomCameraImageCaptureCallback {

    public static final String TAG = "ImageWithRemarksDialog";
    /**
     * Request code under which the only uploader view is stored in the sparse array; it is also
     * part of the S3 path, and imageUploaded accepts only results carrying it.
     */
    private final int IMAGE_ONE_REQUEST_CODE = 1;
    private OnSubmitCallBack mOnSubmitCallBack;
    private EditText mRemarks;

    /**
     * S3 URL of the image, set either from the restored value or by a successful upload; Done does
     * nothing while it is null or empty.
     */
    private String imageUrlOne;
    private String API_KEY;
    /**
     * Row index from the arguments, handed back to the ReloadListener so the caller knows which
     * item to update.
     */
    private int position;
    private ReloadListener mReloadListener;
    private String leadId;
    private String parentAppName;

    private AWSImageUploaderView awsImageOne;

    private SparseArray<AWSImageUploaderView> awsImageUploaderViewSparseArray;
    private InitializeAwsImageView initializeAwsImageView;
    private boolean isRequired;
    private boolean hideSkip;

    /**
     * No listeners are set here, so Done shows only the unable-to-save toast and Skip closes
     * without calling back.
     */
    public ImageWithRemarksDialog() {

    }

    public ImageWithRemarksDialog(OnSubmitCallBack onSubmitCallBack, ReloadListener updateRemarks) {
        mOnSubmitCallBack = onSubmitCallBack;
        mReloadListener = updateRemarks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_with_remarks_view, container);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Without an attached activity the views stay unbound and no arguments are read.
        if (getActivity() == null) {
            return;
        }
        // Back presses and outside taps cannot close the dialog; only Done, Cancel or Skip do.
        setCancelable(false);
        initializeAwsImageView = InitializeAwsImageView.getInstance();
        awsImageOne = view.findViewById(R.id.awsimage_one);
        boolean isImageCompressionEnabled = AppSharedPreference.getInstance().loadBooleanPreference(AppSharedPreferenceConstants.IMAGE_STANDARDISATION_ENABLED, getContext());
        awsImageOne.setCameraAttribute(isImageCompressionEnabled, null);
        // awsImageOne must already be bound, because initImageArray stores that reference under
        // request code 1.
        initializeAwsImageView.initImages(initImageArray(), this);
        Button buttonDone = view.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        Button skipButton = view.findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);
        mRemarks = view.findViewById(R.id.editremarks);

        TextView titleText = view.findViewById(R.id.titleViewTool);
        Bundle arguments = getArguments();
        String selectedImages = null;
        if (arguments != null) {
            API_KEY = arguments.getString(MFCConstants.API_KEY, "");
            position = arguments.getInt(MFCConstants.ITEM_POSITION);
            leadId = arguments.getString(MFCConstants.LEAD_ID, "");
            parentAppName = arguments.getString(MFCConstants.PARENT_APP_NAME);
            selectedImages = arguments.getString(MFCConstants.SELECTED_VALUE);
            isRequired = arguments.getBoolean(MFCConstants.MANDATORY);
            hideSkip = arguments.getBoolean(MFCConstants.HIDE_SKIP);
            String titleLabel = arguments.getString(MFCConstants.TITLE_IMAGES_TOP);
            if (titleLabel != null) {
                titleText.setText(CommonMethods.setAsteriskIfMandatory(titleLabel, isRequired));
            }
            // A mandatory field or the hide flag removes Skip, so the user can only save an image
            // or cancel.
            if (isRequired || hideSkip) {
                skipButton.setVisibility(View.GONE);
            }
        }
        // A stored value such as {"urls":["a.jpg"],"remark":"scratch"} is parsed and published
        // back to onDataPublished, filling the image and remark; malformed JSON or a missing key
        // is only logged, and the dialog opens empty.
        if (selectedImages != null && !selectedImages.equalsIgnoreCase("")) {
            ImageWithRemarksDialogInitController dialogInitController = new ImageWithRemarksDialogInitController(this);
            try {
                dialogInitController.publishLoadImage(new JSONObject(selectedImages));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private SparseArray<AWSImageUploaderView> initImageArray() {
        awsImageUploaderViewSparseArray = new SparseArray<>();
        awsImageUploaderViewSparseArray.put(IMAGE_ONE_REQUEST_CODE, awsImageOne);
        return awsImageUploaderViewSparseArray;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an image chosen earlier stays in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        awsImageInitRequest(requestCode, resultCode, data);
    }

    private void awsImageInitRequest(int requestCode, int resultCode, Intent data) {
        String amazonS3UploadImagePath = CommonMethods.createS3UploadImagePath(parentAppName, API_KEY, leadId, requestCode);
        if (awsImageUploaderViewSparseArray != null) {
            // SparseArray.get yields null for any code other than 1, since only that slot is
            // registered.
            AWSImageUploaderView imageUploaderView = awsImageUploaderViewSparseArray.get(requestCode);
            initializeAwsImageView.onImageReceived(requestCode, resultCode, data, imageUploaderView, amazonS3UploadImagePath, CommonMethods.initAWSCredentials(getContext()), getActivity(), this);
        }
    }

    /**
     * Yields an array with at most one URL; a null or empty URL gives an empty array.
     */
    private JSONArray prepareImageUrl() {
        JSONArray jsonArray = new JSONArray();
        if (imageUrlOne != null && !imageUrlOne.isEmpty()) {
            jsonArray.put(imageUrlOne);
        }
        return jsonArray;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_done) {
            // Saving waits for a running upload, so imageUrlOne is not read before imageUploaded
            // sets it.
            boolean imageUploadInProgress = awsImageOne.isUploadInProgress();
            if (imageUploadInProgress) {
                Toast.makeText(getContext(), "Uploading Image Please wait", Toast.LENGTH_SHORT).show();
                return;
            }
            // With no image, Done returns silently and the dialog stays open.
            if (imageUrlOne == null || imageUrlOne.equalsIgnoreCase("")) {
                return;
            }
            try {
                // Builds, for example, {"urls":["<url>"],"key":"<api key>","remark":"<trimmed
                // text>"} using the JsonConstants keys.
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = prepareImageUrl();
                jsonObject.put(JsonConstants.URL, jsonArray);
                jsonObject.put(JsonConstants.KEY, API_KEY);
                jsonObject.put(JsonConstants.REMARK, mRemarks.getText().toString().trim());
                if (mReloadListener != null) {
                    mReloadListener.updateValue(position, jsonObject.toString());
                }else {
                    Toast.makeText(getContext(), getString(R.string.unable_to_save_data), Toast.LENGTH_LONG).show();
                }
                // The dialog is dismissed even when no listener stored the value, and onSubmit
                // runs after the dismiss.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                if (mOnSubmitCallBack != null) {
                    mOnSubmitCallBack.onSubmit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.cancel_button) {
            // Cancel closes without saving and without onSubmit, unlike Skip.
            dismiss();
        } else if (view.getId() == R.id.skipButton) {
            // Skip stores nothing but still calls onSubmit, so the caller is notified the same way
            // as after Done.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (mOnSubmitCallBack != null) {
                mOnSubmitCallBack.onSubmit();
            }
        }
    }

    @Override
    public void onDataPublished(ImageWithRemarksModel imageWithRemarksModel, Void aVoid) {
        // parseImage yields null when the URL array is empty, and that null is published as it is,
        // so it must be ignored here.
        if (imageWithRemarksModel == null) {
            return;
        }
        imageUrlOne = imageWithRemarksModel.getImageUrlOne();
        if (imageUrlOne != null && !imageUrlOne.isEmpty()) {
            ImageLoader.getInstance().loadImage(imageUrlOne, awsImageOne.getImageView(), getContext());
        }
        if (imageWithRemarksModel.getRemarks() != null && !imageWithRemarksModel.getRemarks().isEmpty()) {
            mRemarks.setText(imageWithRemarksModel.getRemarks());
        }
        // The add-image prompt is hidden whenever a model arrives, even if its URL string is
        // empty.
        awsImageOne.getAddImageTextView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void imageCaptured(Intent data, int requestCode) {
        // Camera captures take the same path as a successful activity result.
        awsImageInitRequest(requestCode, Activity.RESULT_OK, data);
    }


    @Override
    public void imageUploaded(ImageData imageData) {
        String s3ImageUrl = imageData.getS3ImageUrl();
        boolean imageUploadError = imageData.isImageUploadError();
        int requestCode = imageData.getRequestCode();

        // A failed upload leaves imageUrlOne unchanged, so Done still uses the earlier URL or
        // stays blocked.
        if (!imageUploadError) {
            if (requestCode == IMAGE_ONE_REQUEST_CODE) {
                imageUrlOne = s3ImageUrl;
            }
        }
    }
}
