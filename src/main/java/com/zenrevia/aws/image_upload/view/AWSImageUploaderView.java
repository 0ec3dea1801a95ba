/*
 * A custom ConstraintLayout that lets the user tap to pick or capture an image and then shows the
 * upload's progress. initialize must be given a Fragment or Activity and a request code; otherwise
 * a tap passes its checks but starts no chooser. A tap checks connectivity, then camera
 * permission, then storage permission, and only then delegates to CaptureImage. Upload progress
 * comes in as ImageData through onDataPublished, where the TransferState is mapped to a label, an
 * icon and the uploadInProgress flag. On completion the view loads the image and notifies the
 * ImageUploadFinished listener.
 */
package com.zenrevia.aws.image_upload.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.talmeria.camera_library2.models.DynamicViewInfo;
import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.bl.AWSImageViewController;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.model.ImageUploadResponse;
import com.zenrevia.aws.utility.CaptureImage;
import com.zenrevia.aws.utility.CheckPermission;
import com.zenrevia.aws.utility.ImageLoader;
import com.zenrevia.aws.utility.InternetCheck;
import com.zenrevia.s3imageuploadercomponent.R;

public class AWSImageUploaderView extends ConstraintLayout implements Subscriber<ImageData, Void> {

    private CaptureImage mCaptureImage;
    private ImageView imageView;
    private TextView addImageTextView;
    private ProgressBar progressBar;
    private Fragment fragment;
    private Activity activity;
    private int requestCode;
    /**
     * Set true by the start callback and by the WAITING_FOR_NETWORK and IN_PROGRESS states.
     * Cleared on completion and by setTryAgain and setNoConnection.
     */
    private boolean uploadInProgress;
    private ImageUploadingStart imageUploadingCallback;
    private ImageUploadFinished imageUploadFinished;
    private AWSImageViewController awsImageViewController;

    public boolean isUploadInProgress() {
        return uploadInProgress;
    }

    public void setUploadInProgress(boolean uploadInProgress) {
        this.uploadInProgress = uploadInProgress;
    }

    /**
     * Forwards to the CaptureImage created in initViews, so this works as soon as the view is
     * constructed, even before initialize.
     */
    public void setCameraAttribute(boolean enableCustomCamera, DynamicViewInfo dynamicViewInfo) {
        mCaptureImage.setCameraAttribute(enableCustomCamera, dynamicViewInfo);
    }

    public void setCameraAttribute(boolean enableCustomCamera, boolean hideGallery, DynamicViewInfo dynamicViewInfo) {
        mCaptureImage.setCameraAttribute(enableCustomCamera, hideGallery, dynamicViewInfo);
    }

    public CaptureImage getCaptureImage() {
        return mCaptureImage;
    }

    public TextView getAddImageTextView() {
        return addImageTextView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Called only when a transfer reaches COMPLETED, with the response's URL and its error flag.
     */
    public interface ImageUploadFinished {
        void imageUploadFinished(String imageUrl, Boolean error);
    }

    public void setImageUploadFinished(ImageUploadFinished imageUploadFinished) {
        this.imageUploadFinished = imageUploadFinished;
    }

    /**
     * The view's own implementation is built in initViews and handed out by
     * getImageUploadingStartCallBack, so the upload side can switch this view into its uploading
     * state.
     */
    public interface ImageUploadingStart {
        void imageUploadStart();
    }

    public ImageUploadingStart getImageUploadingStartCallBack() {
        return imageUploadingCallback;
    }

    public AWSImageViewController getAwsImageViewController() {
        return awsImageViewController;
    }

    public AWSImageUploaderView(Context context) {
        this(context, null);
    }

    public AWSImageUploaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each of the shorter constructors chains here, with a null AttributeSet and a defStyleAttr of
     * 0, so initViews runs exactly once for every construction path.
     */
    public AWSImageUploaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Fragment is checked first. An object of any other type is ignored, leaving both targets
     * unset. If a Fragment and an Activity are both registered over time, the click handler
     * prefers the fragment.
     */
    public void initialize(Object object, int requestCode) {
        if (object instanceof Fragment) {
            this.fragment = (Fragment) object;
        } else if (object instanceof Activity) {
            this.activity = (Activity) object;
        }

        this.requestCode = requestCode;
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the layout to this view, so the lookups below find its
        // child views.
        View view = LayoutInflater.from(context).inflate(R.layout.aws_imageview, this);
        awsImageViewController = new AWSImageViewController(this);
        mCaptureImage = new CaptureImage();
        imageView = view.findViewById(R.id.image);
        addImageTextView = view.findViewById(R.id.add_image);
        progressBar = view.findViewById(R.id.progressBar);

        ConstraintLayout constraintLayout = view.findViewById(R.id.parent_layout);
        // The checks run in a fixed order: connectivity (with dialog), then camera permission,
        // then storage permission. The first failure ends the click, and being offline also
        // switches the view to its no-connection state.
        constraintLayout.setOnClickListener(view1 -> {
            if (!checkInternet(true)) return;
            CheckPermission checkPermission = CheckPermission.getInstance();
            if (!checkPermission.checkCameraPermission(getActivity())) {
                return;
            }

            if (!checkPermission.checkStoragePermission(getActivity())) {
                return;
            }

            if (fragment != null) {
                mCaptureImage.chooseImage(fragment, requestCode);
            } else if (activity != null) {
                mCaptureImage.chooseImage(activity, requestCode);
            }

        });

        // Marks the upload as started and hides both the progress bar and the label. It then
        // checks connectivity without a dialog, so being offline immediately shows the
        // no-connection state and clears the flag again.
        imageUploadingCallback = () -> {
            setUploadInProgress(true);
            progressBar.setVisibility(INVISIBLE);
            addImageTextView.setVisibility(INVISIBLE);
            checkInternet(false);
        };

    }

    /**
     * Returns false and applies the no-connection state when offline. showDialog decides only
     * whether InternetCheck may show its dialog.
     */
    private boolean checkInternet(boolean showDialog) {
        InternetCheck internetCheck = InternetCheck.getInstance();
        if (!internetCheck.isOnline(getContext(), null, showDialog)) {
            setNoConnection();
            return false;
        }

        return true;
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity. For example, a view inflated
     * with a ContextThemeWrapper around an Activity gets back that Activity after one step. It
     * returns null for a context with no Activity in its chain, such as the application context.
     */
    private Activity getActivity() {
        Context context = getContext();

        if (context == null) {
            return null;
        }

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    @Override
    public void onDataPublished(ImageData imageData, Void unused) {
        // Data published while no Activity can be reached is dropped without any change to the
        // view.
        if (getActivity() == null) return;

        updateTransferStateView(imageData);
    }

    private void updateTransferStateView(ImageData imageData) {
        if (imageData == null || imageData.getImageUploadResponse() == null) {
            setTryAgain();
            return;
        }

        ImageUploadResponse imageUploadResponse = imageData.getImageUploadResponse();

        // A client-side SDK exception takes precedence over whatever transferState says and is
        // shown as lost connectivity.
        if (imageUploadResponse.exception instanceof AmazonClientException) {
            setNoConnection();
            return;
        }

        TransferState transferState = imageUploadResponse.transferState;

        // On completion, an image path in the Intent extra replaces the stored one before loading.
        // The listener receives the response's error flag as-is, so COMPLETED can still report
        // error true.
        if (TransferState.COMPLETED == transferState) {
            if (imageData.getData() != null) {
                String newImagePath = imageData.getData().getStringExtra("custom_camera_original_image_path");
                if (newImagePath != null && !newImagePath.isEmpty()) {
                    imageData.setImagePath(newImagePath);
                }
            }
            setUploadInProgress(false);
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(imageData.getImagePath(), imageUploadResponse.imageUrl, imageView, getContext());
            imageUploadFinished.imageUploadFinished(imageUploadResponse.imageUrl, imageData.getImageUploadResponse().error);
            progressBar.setVisibility(INVISIBLE);
            addImageTextView.setVisibility(INVISIBLE);
        } else if (TransferState.WAITING_FOR_NETWORK == transferState) {
            setUploadInProgress(true);
            addImageTextView.setVisibility(VISIBLE);
            addImageTextView.setText(getContext().getString(R.string.waiting_for_network));
            addImageTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        } else if (TransferState.IN_PROGRESS == transferState) {
            setUploadInProgress(true);
            addImageTextView.setVisibility(VISIBLE);
            addImageTextView.setText(getContext().getString(R.string.uploading));
            addImageTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        } else if (TransferState.PENDING_NETWORK_DISCONNECT == transferState) {
            setNoConnection();
        } else {
            setTryAgain();
        }
    }

    /**
     * Shows the red error icon and a red retry label, hides the progress bar and clears the
     * in-progress flag, so a later state change starts from a clean state.
     */
    private void setTryAgain() {
        progressBar.setVisibility(INVISIBLE);
        imageView.setImageResource(R.drawable.ic_error_outline_red);
        addImageTextView.setVisibility(VISIBLE);
        addImageTextView.setText(getContext().getString(R.string.try_again));
        addImageTextView.setTextColor(getContext().getResources().getColor(R.color.color_red));
        setUploadInProgress(false);
    }

    /**
     * Same layout changes as setTryAgain, but with the no-connection icon and title, and it
     * likewise clears the in-progress flag.
     */
    private void setNoConnection() {
        progressBar.setVisibility(INVISIBLE);
        imageView.setImageResource(R.drawable.ic_no_connection);
        addImageTextView.setVisibility(VISIBLE);
        addImageTextView.setText(getContext().getString(R.string.no_internet_title));
        addImageTextView.setTextColor(getContext().getResources().getColor(R.color.color_red));
        setUploadInProgress(false);
    }
}
