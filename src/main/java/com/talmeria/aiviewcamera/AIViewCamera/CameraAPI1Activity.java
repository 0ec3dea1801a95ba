/*
 * Runs a photo capture screen for a list of MfcImageData entries passed in the launching Intent.
 * It either hands off to the system camera app or drives an MFCCam2 preview on a TextureView.
 * onCreate reads the extras: the list, the start position, the mode flags and the file directory.
 * Each captured image goes to ImageSaver, whose success callback replaces the current list entry
 * with a copy carrying the path and timestamp. In continuous mode it then advances clickedPosition
 * and resets the camera for the next entry; otherwise it broadcasts the list under action
 * "imageInfo" and finishes.
 */
package com.talmeria.aiviewcamera.AIViewCamera;

import CamAPI2.Cam2CallBack;
import CamAPI2.MFCCam2;

import InterFaces.ImageSavedListener;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import bl.ImageSaver;

import com.talmeria.aiviewcamera.AIViewCamera.Utils.Helper;
import com.talmeria.aiviewcamera.AIViewCamera.Utils.PreferenceManager;
import com.talmeria.aiviewcamera.R;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import model.MfcImageData;

import org.json.JSONArray;

/**
 * Receives save completion through ImageSavedListener and camera events from MFCCam2 through
 * Cam2CallBack.
 */
public class CameraAPI1Activity extends Activity implements ImageSavedListener, Cam2CallBack {

    private static final String TAG = CameraAPI1Activity.class.getSimpleName();
    /**
     * Set in initialiseViews to the Configuration orientation value; static, so the last written
     * value is seen by every instance.
     */
    public static int intScreenPos = 1;
    /**
     * Static, so the toggle state survives across activity instances; it is only flipped on the
     * pre-Lollipop capture path.
     */
    private static Boolean captureIconToggled = false;
    public static JSONArray images = new JSONArray();
    private Button buttonClick, buttonFlash, btnFront;
    private LinearLayout capturePlaceHolder;
    private TextView tvName;
    private TextureView mTextureView;
    private ImageView stencilImage;
    private SurfaceView surfacePreview;
    /**
     * Stays null if the Intent has no "ScreenName" extra; the getters below catch the resulting
     * exception and return empty strings.
     */
    public List<MfcImageData> list;
    private boolean isContinuousCam;
    private boolean isFrontCamRequired;
    private String labelToShow = "";
    private String apiKey = "";
    private String mandatory = "";
    private String stencilName = "";
    public File defaultCameraPhotoFile;
    /**
     * Index into list of the entry being captured; stays 0 when the "Placeholderposition" extra is
     * absent.
     */
    private int clickedPosition;
    /**
     * Blocks repeated takePicture calls until resetCamera clears it after a save.
     */
    private boolean isCapturing;
    private MFCCam2 mfcCam2;
    /**
     * Starts empty, so the first front-button press never matches index 0 and selects the first
     * camera in the list.
     */
    private String camAPI2Id = "";
    private PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any setContentView, which configureCustomCamera
        // calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Must exist before getFileDirectory, which writes through it.
        preferenceManager = new PreferenceManager(this);
        getFileDirectory();
        getCameraInfo();
        getImageData();
        getClickedPosition();
        isCapturing = false;
        // getAPIKey reads list and clickedPosition, so getImageData and getClickedPosition must
        // run before it.
        apiKey = getAPIKey();
        if (isDefaultCamera()) {
            captureDefaultCameraImage();
        } else {
            configureCustomCamera();
        }
    }

    public void captureDefaultCameraImage() {
        // mkdir creates only the last directory level, directly under the external storage root.
        File defaultCameraImagesDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        if (!defaultCameraImagesDirectory.exists())
            defaultCameraImagesDirectory.mkdir();
        // Fixed name, so each default-camera capture overwrites the previous file.
        defaultCameraPhotoFile = new File(defaultCameraImagesDirectory, "AutoTest.jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".provider"; FileProvider requires a provider
        // declared with exactly that authority.
        Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext()
                .getPackageName() + ".provider", defaultCameraPhotoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                photoURI);
        // Request code 200 is the value onActivityResult checks.
        startActivityForResult(cameraIntent, 200);
    }

    @Override
    public void onBackPressed() {
        // Broadcasts the list as it stands, including entries that have no image yet.
        sendResults(list);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Releases the camera whenever the screen leaves the foreground; onResume builds a new
        // MFCCam2.
        if (mfcCam2 != null) {
            mfcCam2.close();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a "Selfie" entry the main thread sleeps 500 ms, then a simulated tap on btnFront
        // runs openFrontCameraAPI2; any exception is only logged.
        if (apiKey.equalsIgnoreCase("Selfie")) {
            try {
                Thread.sleep(500);
                btnFront.performClick();
            } catch (Exception ex) {
                Log.i(TAG, "onResume: " + ex.getMessage());
            }
        }
        // Custom mode on Lollipop and above swaps the SurfaceView for the TextureView and reopens
        // the camera.
        if (!isDefaultCamera() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            surfacePreview.setVisibility(View.GONE);
            mTextureView.setVisibility(View.VISIBLE);
            configureMFCCamera2();
        }
    }

    private void configureCustomCamera() {
        setContentView(R.layout.camera_api1_activity);
        initialiseViews();
        labelToShow = getDisplayName(clickedPosition);
        stencilName = getStencilName(clickedPosition);
        mandatory = getMandatory(clickedPosition);
        // Only the exact, case-sensitive value "yes" adds the mandatory star, rendered as HTML.
        if (mandatory.equals("yes")) {
            tvName.setText(Html.fromHtml(Helper.addMandatoryStar(labelToShow)));
        } else {
            tvName.setText(labelToShow);
        }
        // An empty stencil name hides the overlay instead of applying a drawable.
        if (!"".equals(stencilName)) {
            applyStencilImage(stencilName);
        } else {
            stencilImage.setVisibility(View.GONE);
        }
    }

    private void configureMFCCamera2() {
        // Closes any earlier instance first so two MFCCam2 objects do not hold the camera at once.
        if (mfcCam2 != null) {
            mfcCam2.close();
        }
        mfcCam2 = new MFCCam2(this);
        // Routes onCameraReady, onPicture, onError and onCameraDisconnected back to this activity.
        mfcCam2.setCameraCallback(this);
        String camId = getCamId(apiKey);
        mfcCam2.selectCamera(camId);
        mfcCam2.open(1, mTextureView);
    }

    /**
     * Reuses the existing MFCCam2 but reselects the camera from the apiKey of the new entry.
     */
    private void resetCamera2() {
        mfcCam2.close();
        String camId = getCamId(apiKey);
        mfcCam2.selectCamera(camId);
        mfcCam2.open(1, mTextureView);
        // Shows the capture layout again after onPicture hid it in continuous mode.
        if (isContinuousCam) {
            enableCaptureButton();
        }
    }

    private void openFrontCameraAPI2() {
        mfcCam2.close();
        // Alternates between the first two camera ids: with ids A and B, camAPI2Id goes "" to A,
        // then B, then A.
        if (camAPI2Id.equalsIgnoreCase((String) mfcCam2.getCamerasList().get(0))) {
            camAPI2Id = (String) mfcCam2.getCamerasList().get(1);
        } else {
            camAPI2Id = (String) mfcCam2.getCamerasList().get(0);
        }
        mfcCam2.selectCamera(camAPI2Id);
        mfcCam2.open(1, mTextureView);
    }

    private void getImageData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("ScreenName")) {
                // Unchecked cast; the list is whatever Serializable the caller stored under
                // "ScreenName".
                list = (List<MfcImageData>) bundle.getSerializable("ScreenName");
            }
        }
    }

    /**
     * Flags whose keys are missing keep their default false.
     */
    private void getCameraInfo() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("continuouscam")) {
                isContinuousCam = bundle.getBoolean("continuouscam");
            }
            if (bundle.containsKey("isSelfiCameraRequired")) {
                isFrontCamRequired = bundle.getBoolean("isSelfiCameraRequired");
            }
        }
    }

    private void getClickedPosition() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("Placeholderposition")) {
                clickedPosition = bundle.getInt("Placeholderposition");
            }
        }
    }

    private boolean isDefaultCamera() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The key is spelled "deafultCamera" and must match the launcher's key; an absent key
            // yields false.
            return bundle.getBoolean("deafultCamera");
        }
        return false;
    }

    private void getFileDirectory() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Bundle.getString returns null for a missing key, so null is saved in that case.
            preferenceManager.SaveString("fileDirectory", bundle.getString("fileDirectory"));
        }
    }

    private void initialiseViews() {
        buttonClick = findViewById(R.id.btnCapture);
        buttonFlash = findViewById(R.id.btnFlash);
        btnFront = findViewById(R.id.btnFront);
        surfacePreview = findViewById(R.id.surfaceView);
        capturePlaceHolder = findViewById(R.id.cameraLayout);
        tvName = findViewById(R.id.tvName);
        stencilImage = findViewById(R.id.stencileimage);
        mTextureView = findViewById(R.id.texture_view);
        buttonFlash.setVisibility(View.VISIBLE);
        intScreenPos = getResources().getConfiguration().orientation;
        findViewById(R.id.llCamOption).setVisibility(View.VISIBLE);
        findViewById(R.id.btnAutoFouse).setVisibility(View.GONE);
        findViewById(R.id.CAMERA_ZOOM_CONTROLS).setVisibility(View.INVISIBLE);
        if (isFrontCamRequired) {
            btnFront.setVisibility(View.VISIBLE);
        } else {
            btnFront.setVisibility(View.GONE);
        }
        // On Lollipop and above, a Handler on the main thread waits 100 ms, then takes one picture
        // and sets isCapturing so later taps do nothing.
        buttonClick.setOnClickListener(view -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                new Handler().postDelayed(() -> {
                    if (!isCapturing) {
                        mfcCam2.takePicture();
                        isCapturing = true;
                    }
                }, 100);
            } else {
                // Below Lollipop a tap only swaps the button icon; no picture is taken.
                toggleCaptureButtonIcon();
            }
        });
        buttonFlash.setOnClickListener(view -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mfcCam2.switchFlash(buttonFlash);
            }
        });
        btnFront.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                openFrontCameraAPI2();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i(TAG, "onActivityResult: ");
        // run() is called directly, so the saved file is processed on the main thread before this
        // method returns.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            try {
                new ImageSaver(apiKey, this, null, true, defaultCameraPhotoFile, this).run();
            } catch (Exception e) {
                Log.e(TAG, "In CameraAPI1Activity::onActivityResult  " + e.getMessage());
            }
        }
        // Cancelling the system camera closes this screen without broadcasting any result.
        if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED) {
            try {
                finish();
            } catch (Exception e) {
                Log.e(TAG, "In CameraAPI1Activity::onActivityResult  " + e.getMessage());
            }
        }
    }

    private void toggleCaptureButtonIcon() {
        // Alternates the capture button between the two drawables on each call.
        if (captureIconToggled == false) {
            captureIconToggled = true;
            buttonClick.setBackground(this.getResources().getDrawable(R.drawable.camera));
        } else {
            captureIconToggled = false;
            buttonClick.setBackground(this.getResources().getDrawable(R.drawable.dcamera));
        }
    }

    @Override
    protected void onDestroy() {
        if (mfcCam2 != null) {
            mfcCam2.close();
        }
        super.onDestroy();
        // Forces portrait after the activity has been torn down.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.i(TAG, "onDestroy: ");
    }


    /**
     * Each getter returns "" when list is null or clickedPos is out of range, because the
     * exception is caught and only logged.
     */
    public String getMandatory(int clickedPos) {
        String mandatory = "";
        try {
            mandatory = list.get(clickedPos).getMandatory();
        } catch (Exception e) {
            Log.i(TAG, "getMandatory: " + e.getMessage());
        }
        return mandatory;
    }

    public String getDisplayName(int clickedPos) {
        String displayName = "";
        try {
            displayName = list.get(clickedPos).getDisplayName();
        } catch (Exception e) {
            Log.i(TAG, "getDisplayName: " + e.getMessage());
        }
        return displayName;
    }

    public String getStencilName(int clickedPos) {
        String name = "";
        try {
            name = list.get(clickedPos).getStencilName();
        } catch (Exception e) {
            Log.i(TAG, "name: " + e.getMessage());
        }
        return name;
    }

    public String getAPIKey() {
        String key = "";
        try {
            // Uses the clickedPosition field rather than a parameter, so it follows the entry
            // being advanced to.
            key = list.get(clickedPosition).getApiKey();
        } catch (Exception e) {
            Log.e(TAG, "getAPIKey: " + e.getMessage());
        }
        return key;
    }

    @Override
    public void onImageSavedSuccess(String filePath, final String TIMESTAMP) {
        Log.i("image path", "ImagePath" + filePath);
        updateImagePath(filePath, TIMESTAMP);
        if (isContinuousCam) {
            // Example: with three entries, position 2 is last, so the list is broadcast and the
            // screen closes; position 0 becomes 1 and the camera resets.
            if (clickedPosition == list.size() - 1) {
                sendResults(list);
                finish();
            } else {
                clickedPosition += 1;
                labelToShow = getDisplayName(clickedPosition);
                stencilName = getStencilName(clickedPosition);
                resetCamera();
            }
        } else {
            sendResults(list);
            finish();
        }
    }

    private void resetCamera() {
        // Restores the default capture icon for the next entry.
        buttonClick.setBackground(this.getResources().getDrawable(R.drawable.dcamera));
        labelToShow = getDisplayName(clickedPosition);
        stencilName = getStencilName(clickedPosition);
        // Refreshes apiKey so resetCamera2 picks the camera for the new entry.
        apiKey = getAPIKey();
        mandatory = getMandatory(clickedPosition);
        if (!stencilName.equalsIgnoreCase("")) {
            applyStencilImage(stencilName);
        } else {
            stencilImage.setVisibility(View.GONE);
        }
        if (mandatory.equals("yes")) {
            tvName.setText(Html.fromHtml(Helper.addMandatoryStar(labelToShow)));
        } else {
            tvName.setText(labelToShow);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resetCamera2();
        }
        // Cleared last, after the camera reopens, so the next tap can capture again.
        isCapturing = false;
    }

    @Override
    public void onCameraReady() {
        // Requests high-quality chromatic aberration correction before the preview starts.
        mfcCam2.setCaptureSetting(CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE, CameraMetadata.COLOR_CORRECTION_ABERRATION_MODE_HIGH_QUALITY);
        this.mfcCam2.startPreview();
    }

    @Override
    public void onPicture(Image image) {
        try {
            if (isContinuousCam) {
                // Hides the capture controls while the image is saved; resetCamera2 shows them
                // again.
                disableCaptureButton();
            }
            new ImageSaver(apiKey, this, image, false, null, this).run();
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onError(String errorMsg) {
        Log.e(TAG, errorMsg);
    }

    @Override
    public void onCameraDisconnected() {
        Log.e(TAG, "Camera disconnected");
    }

    private void sendResults(List<MfcImageData> arrayList) {
        // Receivers registered for action "imageInfo" get the whole list and the final position.
        Intent mfcImageDataInIntent = new Intent("imageInfo");
        mfcImageDataInIntent.putExtra("result", (Serializable) arrayList);
        mfcImageDataInIntent.putExtra("Placeholderposition", clickedPosition);
        sendBroadcast(mfcImageDataInIntent);
    }

    private void updateImagePath(String filePath, final String TIMESTAMP) {
        // A new object copies four fields and adds the timestamp and path; removing and re-adding
        // at the same index keeps list size and order.
        MfcImageData imageData = list.get(clickedPosition);
        MfcImageData mfcImageData = new MfcImageData();
        mfcImageData.setApiKey(imageData.getApiKey());
        mfcImageData.setDisplayName(imageData.getDisplayName());
        mfcImageData.setMandatory(imageData.getMandatory());
        mfcImageData.setStencilName(imageData.getStencilName());
        mfcImageData.setTimestamp(TIMESTAMP);
        mfcImageData.setImagePath(filePath);
        list.remove(clickedPosition);
        list.add(clickedPosition, mfcImageData);
    }

    private void disableCaptureButton() {
        capturePlaceHolder.setVisibility(View.INVISIBLE);
    }

    private void enableCaptureButton() {
        capturePlaceHolder.setVisibility(View.VISIBLE);
    }

    /**
     * "Selfie" takes camera index 0 and any other key takes index 1. If the list has fewer
     * entries, the catch falls back to index 0.
     */
    private String getCamId(String apiKey) {
        try {
            if (apiKey.equalsIgnoreCase("Selfie")) {
                return (String) mfcCam2.getCamerasList().get(0);
            } else {
                return (String) mfcCam2.getCamerasList().get(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return (String) mfcCam2.getCamerasList().get(0);
        }
    }

    /**
     * Only four names set a drawable; any other non-empty name leaves the view visible with its
     * existing background.
     */
    private void applyStencilImage(String stencilName) {
        stencilImage.setVisibility(View.VISIBLE);
        if (stencilName.equalsIgnoreCase("ic_hatch_back_hb_front")) {
            stencilImage.setBackgroundResource(R.drawable.ic_hatch_back_hb_front);
        }
        if (stencilName.equalsIgnoreCase("ic_hatch_back_hb_back")) {
            stencilImage.setBackgroundResource(R.drawable.ic_hatch_back_hb_back);
        }
        if (stencilName.equalsIgnoreCase("ic_hatch_back_hbleft_side")) {
            stencilImage.setBackgroundResource(R.drawable.ic_hatch_back_hbleft_side);
        }
        if (stencilName.equalsIgnoreCase("ic_hatch_back_hbright_side")) {
            stencilImage.setBackgroundResource(R.drawable.ic_hatch_back_hbright_side);
        }
    }
}
