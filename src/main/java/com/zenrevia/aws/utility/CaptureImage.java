/*
 * Lets a host Activity or Fragment get an image either from the camera library's capture screen or
 * from a gallery app. Unless the picker is hidden, a dialog offers both choices. The host, the
 * request code and the camera settings are kept in fields, because the library hands the result
 * back later through imageAdded. That method wraps the paths in an Intent and passes it to the
 * host's CustomCameraImageCaptureCallback. Gallery picks come back instead through the host's own
 * activity-result handling under the same request code. setCameraAttribute has to run before
 * chooseImage for the settings to apply.
 */
package com.zenrevia.aws.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talmeria.camera_library2.camera.CameraTransactionManager;
import com.talmeria.camera_library2.interfaces.ImageCaptureCallback;
import com.talmeria.camera_library2.models.CaptureImageInfo;
import com.talmeria.camera_library2.models.DynamicViewInfo;
import com.zenrevia.s3imageuploadercomponent.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the library's ImageCaptureCallback, so one instance is both the launcher and the
 * receiver of a capture.
 */
public class CaptureImage implements ImageCaptureCallback {

    /**
     * Host that imageAdded reports to; the fragment wins when both are set. Every call to
     * chooseImage overwrites this pair, so a second call made before a capture finishes sends that
     * capture's result to the newer host.
     */
    private Activity mActivity;
    private Fragment mFragment;

    /**
     * Stored only so it can be handed back unchanged to imageCaptured.
     */
    int requestCode;

    //Customise camera flag
    private boolean imageStandardisation;
    /**
     * When true, chooseImage opens the camera at once and never shows the camera/gallery dialog.
     */
    private boolean hideImagePicker;

    // Customise camera and time text on image view ( Object of DynamicViewInfo Class)
    private DynamicViewInfo mDynamicViewInfo;

    /***
     * Key Name for image standardisation state in intent data
     */
    public static final String IMAGE_STANDARDISATION_ENABLED = "image_standardisation_enable";
    /**
     * Extra that carries the original capture path; the compressed path travels as the Intent's
     * data instead.
     */
    public static final String CUSTOM_CAMERA_ORIGINAL_IMAGE_PATH = "custom_camera_original_image_path";

    /**
     * Does nothing for a null activity; otherwise the hide-picker flag decides between launching
     * the camera directly and showing the dialog.
     */
    public void chooseImage(final Activity activity, int requestCode) {
        if (activity == null) return;
        if (isHideImagePicker()) {
            initCamera(activity, null, requestCode);
        } else {
            showDialog(activity, null, requestCode);
        }
    }

    public void chooseImage(Fragment fragment, int requestCode) {
        if (fragment == null)
            return;

        if (isHideImagePicker()) {
            initCamera(null, fragment, requestCode);
        } else {
            showDialog(null, fragment, requestCode);
        }
    }

    public boolean isImageStandardisationEnabled() {
        return imageStandardisation;
    }

    /**
     * Private, so the flag can only be changed through the setCameraAttribute overloads.
     */
    private void enableImageStandardisation(boolean enableCustomCamera) {
        this.imageStandardisation = enableCustomCamera;
    }

    public boolean isHideImagePicker() {
        return hideImagePicker;
    }

    public void setHideImagePicker(boolean hideImagePicker) {
        this.hideImagePicker = hideImagePicker;
    }

    /**
     * Sets the standardisation flag, the picker visibility and the view settings together; a null
     * dynamicViewInfo makes initCustomCamera build a default one.
     */
    public void setCameraAttribute(boolean enableCustomCamera, boolean hideImagePicker, DynamicViewInfo dynamicViewInfo) {
        enableImageStandardisation(enableCustomCamera);
        setHideImagePicker(hideImagePicker);
        this.mDynamicViewInfo = dynamicViewInfo;
    }

    /**
     * Leaves hideImagePicker as it was and sets only the other two values.
     */
    public void setCameraAttribute(boolean enableCustomCamera, DynamicViewInfo dynamicViewInfo) {
        enableImageStandardisation(enableCustomCamera);
        this.mDynamicViewInfo = dynamicViewInfo;
    }

    private DynamicViewInfo getCustomCameraAttributes() {
        return mDynamicViewInfo;
    }


    /**
     * Builds the dialog, wires the camera row and then the gallery row, and shows it; it returns
     * silently when no activity can be resolved.
     */
    private void showDialog(Activity act, Fragment fragment, int requestCode) {

        final Activity activity = getActivity(act, fragment);
        if (activity == null) return;

        Dialog dialog = getDialog(activity);
        initCamera(dialog, activity, fragment, requestCode);
        initGallery(dialog, activity, fragment, requestCode);
        dialog.show();
    }

    public File file;

    private Dialog getDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.camera);
        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * An explicit activity always wins; the fragment's activity is used only when act is null, and
     * may itself be null for a detached fragment.
     */
    private Activity getActivity(Activity act, Fragment fragment) {
        if (act == null && fragment != null) {
            return fragment.getActivity();
        } else
            return act;
    }

    /**
     * Records the host before the null check, so the fields are updated even when no activity is
     * found and the camera is not opened.
     */
    private void initCamera(Activity act, Fragment fragment, int requestCode) {
        final Activity activity = getActivity(act, fragment);
        mFragment = fragment;
        mActivity = act;
        this.requestCode = requestCode;

        if (activity == null) return;

        // Marks the camera as the current source in the shared OptionGalleryCamera singleton
        // before launching.
        OptionGalleryCamera.getInstance().setWhichImage(OptionGalleryCamera.ImageSource.CAMERA);
        initCustomCamera(activity, isImageStandardisationEnabled());
    }

    /**
     * Records the host as soon as the dialog is built, so a gallery choice made from the same
     * dialog also replaces the stored host and request code.
     */
    private void initCamera(Dialog dialog, Activity act, Fragment fragment, int requestCode) {
        LinearLayout layout1 = dialog.findViewById(R.id.select_camera);
        final Activity activity = getActivity(act, fragment);
        mFragment = fragment;
        mActivity = act;
        this.requestCode = requestCode;

        if (activity == null)
            return;

        // The camera opens only on tap, using the standardisation flag as it stands at that
        // moment; the dialog is closed afterwards.
        layout1.setOnClickListener(view -> {
            OptionGalleryCamera.getInstance().setWhichImage(OptionGalleryCamera.ImageSource.CAMERA);
            initCustomCamera(activity, isImageStandardisationEnabled());
            dialog.dismiss();
        });
    }

    /**
     * Returns the package of the first system app whose label equals "Camera", ignoring case, or
     * null when none matches.
     */
    @SuppressWarnings("unused")
    private String cameraPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        String packageName = null;
        for (int i = 0; i < list.size(); i++) {
            if ((list.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                if (list.get(i).loadLabel(packageManager).toString().equalsIgnoreCase("Camera")) {
                    packageName = list.get(i).packageName;
                    break;
                }

            }
        }
        return packageName;
    }

    /**
     * Wraps one DynamicViewInfo in a list at position 0, configures a single non-continuous
     * capture, and starts the library with this object as the callback.
     */
    private void initCustomCamera(Activity activity, boolean imageStandardisationEnable) {

        //  ------Input data ------------------------
        ArrayList<DynamicViewInfo> inputData = new ArrayList<>();
        DynamicViewInfo dynamicViewInfo = getCustomCameraAttributes();
        // Without settings from setCameraAttribute, a default entry is built with the rear camera.
        if (dynamicViewInfo == null) {
            dynamicViewInfo = new DynamicViewInfo();
            dynamicViewInfo.setApiKey("2021");
            dynamicViewInfo.setOpenFrontCamera(false);
        }
        inputData.add(dynamicViewInfo);

        // The default-camera flag is the inverse of standardisation, and the gallery, coordinates
        // and time text are all hidden on the capture screen.
        CaptureImageInfo captureImageInfo = new CaptureImageInfo.Builder()
                .setImageDataList(inputData)
                .setPosition(0)
                .continuousCamera(false)
                .hideImageLatLon(true)
                .hideImageTimeText(true)
                .hideGallery(true)
                .setDefaultCamera(!imageStandardisationEnable)
                .frontCameraRequired(false)
                .cameraFolderName("IBB_VALUATION_PRO_CAMERA")
                .build();

        captureImageInfo.setCaptureImageCallback(this);
        new CameraTransactionManager().invokeCamera(captureImageInfo, activity);
    }

    /**
     * The result comes back through the host's onActivityResult with requestCode, not through
     * imageAdded.
     */
    private void initGallery(Dialog dialog, final Activity activity, final Fragment fragment, final int requestCode) {
        LinearLayout layout = dialog.findViewById(R.id.select_gallery);
        layout.setOnClickListener(view -> {

            OptionGalleryCamera.getInstance().setWhichImage(OptionGalleryCamera.ImageSource.GALLERY);

            Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
            pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (pickPhoto.resolveActivity(activity.getPackageManager()) != null) {
                // The fragment starts the picker only while it is added and attached, so that its
                // own result handler receives the pick; otherwise the activity starts it.
                if (fragment != null && fragment.isAdded() && fragment.getActivity() != null)
                    fragment.startActivityForResult(pickPhoto, requestCode);
                else
                    activity.startActivityForResult(pickPhoto, requestCode);
            } else {
                // Shown when no installed app can handle ACTION_GET_CONTENT for images; the dialog
                // is still dismissed.
                Toast.makeText(activity, "No gallery App found", Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        });
    }

    /**
     * Gives read and write access to mCapturedImageURI to every app that resolves the intent as a
     * default activity, and returns early if any argument is null.
     */
    private void cameraRequirement(Intent intent, Uri mCapturedImageURI, Activity activity) {
        if (activity == null)
            return;

        if (intent == null)
            return;

        if (mCapturedImageURI == null)
            return;

        List<ResolveInfo> resolvedIntentActivities = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
            String packageName = resolvedIntentInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, mCapturedImageURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * Library callback. It logs and returns on an empty list, a null first item or an empty
     * compressed path; only the first image is used.
     */
    @Override
    public void imageAdded(CaptureImageInfo captureImageInfo) {

        if (captureImageInfo.getImageList() == null || captureImageInfo.getImageList().isEmpty()) {
            Log.i("Custom Camera: ", "Image Captured CaptureImageInfo Image List NULL");
            return;
        }

        DynamicViewInfo imageCaptured = captureImageInfo.getImageList().get(0);

        if (imageCaptured == null) {
            Log.i("Custom Camera: ", "Image ImagePath NULL");
            return;
        }
        String imagePath = imageCaptured.getImagePath(); // get Compressed Image Path

        if (imagePath == null || imagePath.isEmpty()) {
            Log.i("Custom Camera: ", "Image ImagePath NULL");
            return;
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra(IMAGE_STANDARDISATION_ENABLED, isImageStandardisationEnabled());
        returnIntent.putExtra(CUSTOM_CAMERA_ORIGINAL_IMAGE_PATH, imageCaptured.getOriginalImagePath());// Original image
        // The compressed path goes in as the data URI, next to the standardisation flag and the
        // original path as extras.
        returnIntent.setData(Uri.parse(imagePath));

        Log.i("Custom Cam Compressed:", imagePath);
        Log.i("Custom Cam Original:", imageCaptured.getOriginalImagePath() + "");

        // A host that doesn't implement CustomCameraImageCaptureCallback causes a
        // ClassCastException, which is logged, and the image is dropped.
        try {
            if (this.mFragment != null)
                ((CustomCameraImageCaptureCallback) this.mFragment).imageCaptured(returnIntent, requestCode);
            else
                ((CustomCameraImageCaptureCallback) this.mActivity).imageCaptured(returnIntent, requestCode);

        } catch (ClassCastException e) {
            Log.e("Custom Camera : ", "Please implement CustomCameraImageCaptureCallback interface in Activity/Fragment");
            e.printStackTrace();
        }
    }
}
