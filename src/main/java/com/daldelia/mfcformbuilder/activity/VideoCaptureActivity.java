/*
 * Lets the user record one short video for a form item, or keep the one already saved, and returns
 * it with a remark to the form. onCreate reads the saved entry from the "selecteddata" extra into
 * videoUrl. openVideoCamera hands capture to CameraTransactionManager, and videoAdded replaces
 * videoUrl with the recorded local path. On Done, uploadVideo sends an http link straight to
 * prepareJson; otherwise it uploads the file through AWSVideoManager, whose progress and result
 * come back through onSetMax, onProgress, onSuccess and onFailure. prepareJson is the single exit
 * that reports to FormElementVideoViewHolder.mReloadListener and closes the activity.
 */
package com.daldelia.mfcformbuilder.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmeria.camera_library2.camera.CameraTransactionManager;
import com.talmeria.camera_library2.models.CaptureImageInfo;
import com.talmeria.camera_library2.models.DynamicViewInfo;
import com.talmeria.camera_library2.videocapture.interfaces.VideoCaptureCallback;
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.Interface.S3VideoUploadCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.InternetCheck;
import com.daldelia.mfcformbuilder.Utility.SpinnerManager;
import com.daldelia.mfcformbuilder.aws_media.AWSVideoManager;
import com.daldelia.mfcformbuilder.aws_media.S3TaskResult;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.viewholder.FormElementVideoViewHolder;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCaptureActivity extends BaseActivity implements S3VideoUploadCallBack,
        VideoCaptureCallback {

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Play hands videoUrl to the system player. This class makes the button visible only
            // after videoUrl has been set from saved data or from a recording.
            if (v.getId() == R.id.play_video) {
                    playVideo(videoUrl);
            } else if (v.getId() == R.id.record_video) {
                // CAMERA is requested with code 50 when it is missing. This class does not
                // override onRequestPermissionsResult, so after granting, the user taps Record
                // again to open the camera.
                if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoCaptureActivity.this,
                            new String[]{android.Manifest.permission.CAMERA},
                            50);
                } else {
                    openVideoCamera();
                }
            }
        }
    };

    private ImageView videoThumbImageView;
    private ImageButton playVideoImageButton;
    /**
     * Index of the form item being edited. prepareJson passes it back with the result so the
     * listener updates that item.
     */
    private int position;
    private Button mButtonDone;
    private EditText mRemarks;
    private String APIKEY;
    private String title;
    /**
     * A non-cancelable horizontal progress dialog shown during upload, whose bar is driven by
     * onSetMax and onProgress.
     */
    private ProgressDialog dialog;
    private String leadId;
    /**
     * Holds either an http link from previously saved data or a local file path from videoAdded.
     * uploadVideo tells them apart only by whether the text contains "http".
     */
    private String videoUrl = "";
    private final String TAG = VideoCaptureActivity.class.getSimpleName();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_with_remarks);
        mContext = this;

        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        // "itemposition" defaults to 0 when absent.
        APIKEY = getIntent().getExtras().getString("apikey", "");
        position = getIntent().getExtras().getInt("itemposition");
        String selectedVideoInfo = getIntent().getExtras().getString("selecteddata");
        leadId = getIntent().getExtras().getString("leadId");
        title = getIntent().getExtras().getString(MFCConstants.TITTLE, "");
        ProgressBar uploadingText = findViewById(R.id.uploading_text);
        uploadingText.setVisibility(View.GONE);
        dialog = new ProgressDialog(mContext);
        Log.i(TAG, "onCreate: Video URl " + MFCConstants.VIDEO_URL);
        dialog.setMessage("Uploading");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        initViews();
        videoUrl = "";

        // Saved data is JSON in the shape prepareJson writes: the first entry of "urls" becomes
        // videoUrl and "remark" fills the text box.
        if (selectedVideoInfo != null && !selectedVideoInfo.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(selectedVideoInfo);
                videoUrl = json.getJSONArray("urls").get(0).toString();
                playVideoImageButton.setVisibility(View.VISIBLE);
                // Glide decodes the frame at 1000 microseconds (1 ms) into the video as the
                // thumbnail.
                RequestOptions requestOptions = new RequestOptions()
                        .frame(1000);
                Glide.with(this).asBitmap()
                        .load(videoUrl)
                        .apply(requestOptions)
                        .into(videoThumbImageView);

                // These steps run in order inside one try. If "remark" is missing, the link, play
                // button and thumbnail are already set and only the remark stays empty. Any parse
                // failure is only printed.
                mRemarks.setText(json.getString("remark"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mButtonDone.setOnClickListener(v -> uploadVideo());

    }

    private void initViews() {
        ProgressBar progressBar = findViewById(R.id.content_loading);
        mButtonDone = findViewById(R.id.buttondone);
        videoThumbImageView = findViewById(R.id.thumbnail_image);
        playVideoImageButton = findViewById(R.id.play_video);
        ImageButton recordVideoImageButton = findViewById(R.id.record_video);
        mRemarks = findViewById(R.id.editremarks);
        playVideoImageButton.setOnClickListener(onClickListener);
        recordVideoImageButton.setOnClickListener(onClickListener);
        TextView titletxt = findViewById(R.id.titleViewTool);
        titletxt.setText(title);
    }

    /**
     * Returns InternetCheck's online result. Both dialog callbacks are empty, so this class takes
     * no action from the dialog buttons.
     */
    private boolean checkInternetConnection(Context context) {
        return InternetCheck.getInstance().isOnline(context, new InternetCheckCallBack() {
            @Override
            public void internetCheckedDialogNeutral() {

            }

            @Override
            public void internetCheckedDialogPositive() {

            }
        });
    }

    private void uploadVideo() {
        // When offline, Done simply returns and the activity stays open.
        if (!checkInternetConnection(VideoCaptureActivity.this)) {
            return;
        }
        // A link containing "http" is reported as is. For example, a saved link goes straight to
        // prepareJson, while a path from videoAdded is uploaded first.
        if (videoUrl.contains("http")) {
            prepareJson(videoUrl);
        } else {
            // The dialog is shown before the upload starts so the progress and result callbacks
            // can update and close it.
            dialog.show();
            AWSVideoManager manager = new AWSVideoManager(videoUrl, VideoCaptureActivity.this, leadId);
            manager.uploadVideo(videoUrl, mContext, leadId, APIKEY, VideoCaptureActivity.this);
        }
    }

    /**
     * Builds a single mandatory entry named by the form title and limited to a 30-second short
     * video. It then starts the library's video camera with this activity as the capture callback,
     * so the recording arrives in videoAdded.
     */
    private void openVideoCamera() {
        ArrayList<DynamicViewInfo> dynamicList = new ArrayList<>();
        DynamicViewInfo viewInfo = new DynamicViewInfo();
        viewInfo.setApiKey(APIKEY);
        viewInfo.setMandatory(true);
        viewInfo.setDisplayName(title);
        int maxVideoDuration = 30;
        viewInfo.setShortVideoDuration(maxVideoDuration);
        viewInfo.setShortVideoEnabled(true);

        dynamicList.add(viewInfo);

        // Position 0 matches the single entry in dynamicList. The back camera is used and
        // recordings go under the "Valuation_Video" folder name.
        CaptureImageInfo captureInfo = new CaptureImageInfo.Builder()
                .setImageDataList(dynamicList)
                .setPosition(0)
                .frontCameraRequired(false)
                .cameraFolderName("Valuation_Video")
                .build();

        captureInfo.setCaptureVideoCallback(this);

        CameraTransactionManager cameraTransactionManager = new CameraTransactionManager();
        cameraTransactionManager.invokeVideoCamera(captureInfo, this);
    }

    private String getOutputDirectory(Context context, String directoryName) {
        Context appContext = context.getApplicationContext();
        File mediaDir = context.getExternalMediaDirs()[0];
        File file = new File(mediaDir.getAbsolutePath() + directoryName);

        boolean status = file.mkdirs();

        if (!status) {
            Log.e(TAG, "getOutputDirectory: Directory creation failed");
        }

        String path = file.exists() ? file.getAbsolutePath() : appContext.getFilesDir().getAbsolutePath();
        return path;
    }

    /**
     * Builds {"urls":[url],"key":APIKEY,"remark":trimmed text}; e.g. url u and remark "  ok " give
     * {"urls":[u],"key":APIKEY,"remark":"ok"}. It hands this to the form for this position and
     * finishes. Both the direct path and the upload path end here.
     */
    public void prepareJson(String url) {
        SpinnerManager.hideSpinner(mContext);
        Log.i("video with remarks", "onClick: " + url);
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("urls", jsonArray.put(url));
            json.put("key", APIKEY);
            json.put("remark", mRemarks.getText().toString().trim());
        } catch (Exception e) {
            Log.e(TAG, "Prepare json: ", e);
        }
        // mReloadListener is static and must be set before Done is pressed, or this line throws
        // before finish runs.
        FormElementVideoViewHolder.mReloadListener.updateValue(position, json.toString());
        Log.i(TAG, "video Json: " + json.toString());
        finish();
    }

    /**
     * Sets the thumbnail for the video
     *
     * @param path : path to the file
     */
    private void setThumbnail(String path) {
        // Loads only paths that exist as local files, so an http link leaves the thumbnail from
        // onCreate unchanged. The placeholder shows while Glide decodes.
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            Log.i(TAG, "setThumbnail: " + path);
            if (file.exists()) {
                Glide.with(mContext)
                        .load(path)
                        .placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_personal_video_black_24dp))
                        .into(videoThumbImageView);

            }
        }
    }

    private void playVideo(String url) {
        try {
            Uri myUri = Uri.parse(url);
            Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
            mediaIntent.setDataAndType(myUri, "video/*");
            mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(mediaIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to find the video Player", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(S3TaskResult result) {
        Log.i(TAG, "onSuccess: " + result.getUploadedPath());
        // The shared static VIDEO_URL is emptied on every successful upload, both before and after
        // prepareJson.
        MFCConstants.VIDEO_URL = "";
        dialog.dismiss();
        // A null uploaded path ends the activity without updating the form item.
        if (result.getUploadedPath() != null) {
            prepareJson(result.getUploadedPath());
            MFCConstants.VIDEO_URL = "";
        } else {
            finish();
        }
    }

    @Override
    public void onProgress(Integer progress) {
        Log.i(TAG, "onProgress: " + progress);
        // Progress values are relative to the maximum set through onSetMax.
        dialog.setProgress(progress);
    }

    @Override
    public void onSetMax(int max) {
        Log.i(TAG, "onSetMax: " + max);
        dialog.setMax(max);
    }

    @Override
    public void onFailure(String error) {
        Log.i(TAG, "onFailure: " + error);
        // The activity stays open after a failure, so pressing Done again retries the upload with
        // the same videoUrl.
        dialog.cancel();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void videoAdded(CaptureImageInfo captureImageInfo) {
        // Takes the first captured item's path, matching the single entry built in
        // openVideoCamera. It replaces any saved link, so Done will upload this file.
        videoUrl = captureImageInfo.getImageList().get(0).getImagePath();
        setThumbnail(videoUrl);
        playVideoImageButton.setVisibility(View.VISIBLE);
    }
}
