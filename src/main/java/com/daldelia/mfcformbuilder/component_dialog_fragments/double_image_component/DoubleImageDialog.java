/*
 * Shows a dialog that cannot be cancelled by tapping outside it, where the user captures and
 * uploads up to two images and then submits their URLs back to the form. On creation it reads its
 * arguments and wires two uploader views keyed by request codes 1 and 2. If a previous value
 * exists, it feeds that value through DoubleImageDialogInitController, which calls back
 * onDataPublished to preload the images. Capture results arrive through onActivityResult or
 * imageCaptured, and both are routed to awsImageInitRequest. Finished uploads come back to
 * imageUploaded, which stores the URL for that slot, and submit sends a JSON object of urls and
 * key to the ReloadListener at the item position.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.double_image_component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.bl.InitializeAwsImageView;
import com.zenrevia.aws.image_upload.model.AWSCredentialData;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;
import com.zenrevia.aws.utility.CustomCameraImageCaptureCallback;
import com.daldelia.mfcformbuilder.Interface.OnSubmitCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.ImageLoader;
import com.daldelia.mfcformbuilder.component_dialog_fragments.BaseDialogFragment;
import com.daldelia.mfcformbuilder.listener.ReloadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the subscriber of the init controller, the click handler for its three buttons, the
 * upload callback and the custom camera callback, so every result returns to this one instance.
 */
public class DoubleImageDialog extends BaseDialogFragment
        implements Subscriber<DoubleImageDialogModel, Void>,
        View.OnClickListener, InitializeAwsImageView.ImageUploadedCallback, CustomCameraImageCaptureCallback {
    public static final String TAG = "DoubleImageDialog";
    /**
     * Request codes double as slot keys: they index the uploader views in the sparse array, go
     * into the upload path, and pick which URL field an upload fills.
     */
    private final int IMAGE_ONE_REQUEST_CODE = 1;
    private final int IMAGE_TWO_REQUEST_CODE = 2;
    private AWSImageUploaderView awsImageOne;
    private AWSImageUploaderView awsImageTwo;
    private boolean hideSkip;
    private SparseArray<AWSImageUploaderView> awsImageUploaderViewSparseArray;
    private InitializeAwsImageView initializeAwsImageView;
    private String API_KEY;
    private int position;
    private OnSubmitCallBack mOnSubmitCallBack;
    private ReloadListener mReloadListener;
    /**
     * Hold the uploaded URL for each slot; they are set from preloaded data or from successful
     * uploads, and read on submit.
     */
    private String imageUrlOne, imageUrlTwo;
    private AWSCredentialData awsCredentialData;
    private String leadId;
    private AppSharedPreference mAppSharedPreference;
    private String parentAppName;

    public DoubleImageDialog() {
    }

    /**
     * With the no-argument constructor both listeners stay null, so submit shows an error toast
     * instead of saving and no onSubmit is called.
     */
    public DoubleImageDialog(OnSubmitCallBack onSubmitCallBack, ReloadListener reloadListener) {
        this.mOnSubmitCallBack = onSubmitCallBack;
        this.mReloadListener = reloadListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.double_image_view, container);
        initViews(view);
        return view;
    }

    private void initAWSCredentials() {
        // load AWS credentials
        String apiKey = mAppSharedPreference.loadStringPreference("api_key", getContext());
        String awsSecret = mAppSharedPreference.loadStringPreference("aws_secret", getContext());
        String awsBucketName = mAppSharedPreference.loadStringPreference("aws_bucket_name", getContext());
        String zoneUrl = mAppSharedPreference.loadStringPreference("zone_url", getContext());
        String region = mAppSharedPreference.loadStringPreference("region", getContext());

        awsCredentialData = new AWSCredentialData(apiKey, awsSecret, awsBucketName, zoneUrl, region);
    }

    private void initViews(View view) {
        if (view == null) {
            return;
        }
        // Without an activity nothing is wired, so the views, the sparse array and the credentials
        // all stay unset.
        if (getActivity() == null) return;

        mAppSharedPreference = AppSharedPreference.getInstance();
        setCancelable(false);
        initializeAwsImageView = InitializeAwsImageView.getInstance();
        View cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        Button submitButton = view.findViewById(R.id.buttondone);
        submitButton.setOnClickListener(this);
        Button skipButton = view.findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);
        // The same stored flag is applied to both uploader views.
        boolean useCustomCamera = mAppSharedPreference.loadBooleanPreference("image_standardisation_enabled", getContext());
        awsImageOne = view.findViewById(R.id.awsimage_one);
        awsImageOne.setCameraAttribute(useCustomCamera, null);
        awsImageTwo = view.findViewById(R.id.awsimage_two);
        awsImageTwo.setCameraAttribute(useCustomCamera, null);
        awsImageOne.initialize(this, IMAGE_ONE_REQUEST_CODE);
        awsImageTwo.initialize(this, IMAGE_TWO_REQUEST_CODE);

        // Registers both views with the shared uploader under their request codes; initImageArray
        // also fills the field that awsImageInitRequest later looks views up in.
        initializeAwsImageView.initImages(initImageArray(), this);
        String selectedData = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            API_KEY = bundle.getString("apikey", "");
            position = bundle.getInt("itemposition");
            leadId = bundle.getString("leadId", "");
            String top_label = bundle.getString("toplabel");
            selectedData = bundle.getString("selecteddata");
            parentAppName = bundle.getString("PARENT_APP_NAME");
            boolean mandatory = bundle.getBoolean("mandatory");
            hideSkip = bundle.getBoolean("hide_skip");

            Log.i(TAG, "initViews: lead_id" + leadId);
            // Skip stays visible only when the field is neither mandatory nor flagged hide_skip.
            if (mandatory || hideSkip) {
                skipButton.setVisibility(View.GONE); //hide button
            }

            if (top_label != null) {
                TextView titleView = view.findViewById(R.id.titleid);
                titleView.setText(CommonMethods.setAsteriskIfMandatory(top_label, mandatory));
            }

        }
        // A saved value, shaped like the submit output {"urls":[...]}, is parsed by the controller
        // and published to onDataPublished to preload the images; malformed JSON is only printed.
        if (selectedData != null && !selectedData.equalsIgnoreCase("")) {
            DoubleImageDialogInitController imageDialogInitController = new DoubleImageDialogInitController(this);
            try {
                imageDialogInitController.publishLoadImage(new JSONObject(selectedData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // These credentials are what awsImageInitRequest hands to the uploader for every image.
        initAWSCredentials();

    }

    private SparseArray<AWSImageUploaderView> initImageArray() {
        awsImageUploaderViewSparseArray = new SparseArray<>();
        awsImageUploaderViewSparseArray.put(IMAGE_ONE_REQUEST_CODE, awsImageOne);
        awsImageUploaderViewSparseArray.put(IMAGE_TWO_REQUEST_CODE, awsImageTwo);
        return awsImageUploaderViewSparseArray;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are dropped, leaving the slot as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        awsImageInitRequest(requestCode, resultCode, data);
    }

    private void awsImageInitRequest(int requestCode, int resultCode, Intent data) {
        // The request code is passed in along with the app name, key and lead id, so each slot's
        // upload path is built from its own code.
        String uploadImagePath = CommonMethods.createS3UploadImagePath(parentAppName, API_KEY, leadId, requestCode);
        // The field is null when initViews returned early; otherwise the lookup by request code
        // picks the view that receives the image.
        if (awsImageUploaderViewSparseArray != null) {
            AWSImageUploaderView awsImageUploaderView = awsImageUploaderViewSparseArray.get(requestCode);
            initializeAwsImageView.onImageReceived(requestCode, resultCode, data, awsImageUploaderView, uploadImagePath,
                    awsCredentialData, getActivity(), this);
        }
    }

    /**
     * Skips null or empty slots, so with only image two uploaded the array has one entry, e.g.
     * ["url2"].
     */
    private JSONArray prepareImageUrl() {
        JSONArray jsonArray = new JSONArray();
        if (imageUrlOne != null && !imageUrlOne.isEmpty())
            jsonArray.put(imageUrlOne);

        if (imageUrlTwo != null && !imageUrlTwo.isEmpty())
            jsonArray.put(imageUrlTwo);

        return jsonArray;
    }

    @Override
    public void onDataPublished(DoubleImageDialogModel data, Void token) {
        // The controller publishes null when the saved value has an empty urls array.
        if (data == null) {
            return;
        }

        imageUrlOne = data.getImageUrlOne();
        if (imageUrlOne != null) {
            ImageLoader.getInstance().loadImage(imageUrlOne, awsImageOne.getImageView(), getContext());
        }
        imageUrlTwo = data.getImageUrlTwo();
        if (imageUrlTwo != null) {
            ImageLoader.getInstance().loadImage(imageUrlTwo, awsImageTwo.getImageView(), getContext());
        }
        // The add-image hint is hidden on both views whenever data arrives, even if only one URL
        // was present.
        awsImageOne.getAddImageTextView().setVisibility(View.INVISIBLE);
        awsImageTwo.getAddImageTextView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.buttondone) {
            // Submit is refused while either uploader is busy, since the URL for that slot is not
            // set until imageUploaded runs.
            if (awsImageOne.isUploadInProgress() || awsImageTwo.isUploadInProgress()) {
                Toast.makeText(getContext(), "Uploading Image Please wait", Toast.LENGTH_SHORT).show();
                return;
            }
            // At least one image URL is required to submit.
            if (prepareImageUrl().length() == 0) {
                Toast.makeText(getContext(), "Please Upload image", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // The saved value looks like {"urls":["url1","url2"],"key":API_KEY}, the same urls
                // shape that parseImage reads back.
                jsonObject.put("urls", prepareImageUrl());
                jsonObject.put("key", API_KEY);
                if (mReloadListener != null) {
                    mReloadListener.updateValue(position, jsonObject.toString());
                } else {
                    Toast.makeText(getContext(), getString(R.string.unable_to_save_data), Toast.LENGTH_LONG).show();
                }
                // The dialog closes whether or not the value was saved, and then the submit
                // callback runs.
                if (getDialog() != null)
                    getDialog().dismiss();
                if (mOnSubmitCallBack != null) {
                    mOnSubmitCallBack.onSubmit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.cancel_button) {
            // Cancel closes without saving and without calling onSubmit.
            dismiss();
        } else if (id == R.id.skipButton) {
            // Skip closes and moves on through onSubmit without calling updateValue.
            if (getDialog() != null)
                getDialog().dismiss();
            if (mOnSubmitCallBack != null) {
                mOnSubmitCallBack.onSubmit();
            }
        }
    }

    @Override
    public void imageCaptured(Intent data, int requestCode) {
        // Custom camera captures carry no result code, so RESULT_OK is supplied to reuse the
        // normal upload path.
        awsImageInitRequest(requestCode, Activity.RESULT_OK, data);

    }

    @Override
    public void imageUploaded(ImageData imageData) {
        String imageLocation = imageData.getS3ImageUrl();
        boolean isError = imageData.isImageUploadError();
        int requestCode = imageData.getRequestCode();
        // A failed upload keeps the slot's previous URL; request codes other than 1 and 2 are
        // ignored.
        if (!isError) {
            if (requestCode == IMAGE_ONE_REQUEST_CODE) {
                imageUrlOne = imageLocation;
            } else if (requestCode == IMAGE_TWO_REQUEST_CODE) {
                imageUrlTwo = imageLocation;
            }
        }
    }
}
