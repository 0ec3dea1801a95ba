/*
 * Shows a form item's saved video with a remark, lets the user record a new one in
 * VideoCaptureActivityForAutoInspect, and on Done reports a JSON result to
 * FormElementVideoViewHolder.mReloadListener. The current recording lives in the static
 * MFCConstants.VIDEO_URL, with PREVIOUS_VIDEO kept as a fallback. This class reads VIDEO_URL but
 * only ever copies saved or previous values into it or clears it. savedVideoUrl holds the link
 * from the "selecteddata" extra until Record or a returned recording clears it. uploadVideo keeps
 * a saved link as it is; otherwise it uploads VIDEO_URL through AWSVideoManager, whose callbacks
 * drive the progress dialog and end in prepareJson.
 */
package com.daldelia.mfcformbuilder.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.Interface.S3VideoUploadCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.InternetCheck;
import com.daldelia.mfcformbuilder.Utility.SpinnerManager;
import com.daldelia.mfcformbuilder.aws_media.AWSVideoManager;
import com.daldelia.mfcformbuilder.aws_media.S3TaskResult;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.videoAppSpecific.VideoCaptureActivityForAutoInspect;
import com.daldelia.mfcformbuilder.viewholder.FormElementVideoViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import videoCapture.VideoCaptureConstants;

public class VideoWithRemarksActivity extends BaseActivity implements S3VideoUploadCallBack {


    /**
     * A non-cancelable horizontal progress dialog, fed by onSetMax and onProgress during upload.
     */
    ProgressDialog dialog;
    String TAG = VideoWithRemarksActivity.class.getSimpleName();
    Context mContext = this;
    ProgressBar progressBar;
    TextView titletxt;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Play picks a source in this order: the saved link when VIDEO_URL is empty, else
            // VIDEO_URL if it is recorded, else the saved link, else PREVIOUS_VIDEO. For example,
            // if VIDEO_URL names a zero-byte file, there is no saved link, and PREVIOUS_VIDEO is a
            // non-empty file, PREVIOUS_VIDEO is played.
            if (v.getId() == R.id.play_video) {
                if (MFCConstants.VIDEO_URL.equalsIgnoreCase("")) {
                    playVideo(savedVideoUrl);
                } else {
                    if (videoIsRecorded(MFCConstants.VIDEO_URL)){
                        playVideo(MFCConstants.VIDEO_URL);
                    }else if (!videoIsRecorded(MFCConstants.VIDEO_URL)&&!savedVideoUrl.equalsIgnoreCase("")){
                        playVideo(savedVideoUrl);
                    }else if (!videoIsRecorded(MFCConstants.VIDEO_URL)&&!MFCConstants.PREVIOUS_VIDEO.equalsIgnoreCase("") &&videoIsRecorded(MFCConstants.PREVIOUS_VIDEO)){
                        playVideo(MFCConstants.PREVIOUS_VIDEO);
                    }else {
                        Toast.makeText(getApplicationContext(),"please record the video to play",Toast.LENGTH_SHORT).show();
                    }


                }
            } else if (v.getId() == R.id.record_video) {
                // The saved link is dropped as soon as Record is tapped, even when the permission
                // request below stops the launch. After that, Done needs a recording in VIDEO_URL.
                savedVideoUrl = "";
                // Request code 50 falls through to super in onRequestPermissionsResult, so
                // granting does not start recording and the user taps Record again.
                if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoWithRemarksActivity.this, new String[]{android.Manifest.permission.CAMERA}, 50);
                } else {
                        // The current recording is copied to PREVIOUS_VIDEO so onActivityResult
                        // can restore it if capture returns no data.
                        if (MFCConstants.VIDEO_URL != null && !MFCConstants.VIDEO_URL.isEmpty()) {
                            MFCConstants.PREVIOUS_VIDEO = MFCConstants.VIDEO_URL;
                        }

                        Intent intent = new Intent(VideoWithRemarksActivity.this, VideoCaptureActivityForAutoInspect.class);
                        intent.putExtra("lead", leadId);
                        // The lead id goes to the capture screen under "lead". onActivityResult
                        // handles the return without checking the request code.
                        startActivityForResult(intent, VideoCaptureConstants.VIDEO_ACTIVITY_REQUEST_CODE);
                }
            }
        }
    };
    /**
     * Index of the form item. prepareJson passes it back so that item is updated.
     */
    private int position;
    private EditText mRemarks;
    private String APIKEY;
    private String title;
    private String mUserSelectedData, leadId;
    private ProgressBar muploading;
    private ImageView videoThumbImageView;
    private Uri fileUri;
    private ImageButton playVideoImageButton, recordVideoImageButton;
    private Button mButtonDone;
    /**
     * Link from saved data; an empty value means no saved video, and the checks treat empty and
     * null alike.
     */
    private String savedVideoUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_with_remarks);
        // getExtras() is used directly, so the launching intent must carry extras. "itemposition"
        // defaults to 0.
        APIKEY = getIntent().getExtras().getString("apikey", "");
        position = getIntent().getExtras().getInt("itemposition");
        mUserSelectedData = getIntent().getExtras().getString("selecteddata");
        leadId = getIntent().getExtras().getString("leadId");
        title = getIntent().getExtras().getString(MFCConstants.TITTLE, "");
        muploading = findViewById(R.id.uploading_text);
        muploading.setVisibility(View.GONE);
        dialog = new ProgressDialog(mContext);
        Log.i(TAG, "onCreate: Video URl " + MFCConstants.VIDEO_URL);
        dialog.setMessage("Uploading");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        initViews();
        savedVideoUrl = "";

        // The saved JSON has the shape prepareJson writes, and its first "urls" entry becomes
        // savedVideoUrl. The steps run in order in one try, so a missing "remark" leaves the link
        // and thumbnail set but the text box empty.
        if (mUserSelectedData != null && !mUserSelectedData.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(mUserSelectedData);

                savedVideoUrl = json.getJSONArray("urls").get(0).toString();
                playVideoImageButton.setVisibility(View.VISIBLE);

                // Glide takes the frame at 1000 microseconds as the thumbnail, which covers remote
                // links that setThumbnail skips.
                RequestOptions requestOptions = new RequestOptions()
                        .frame(1000);
                Glide.with(this).asBitmap()
                        .load(savedVideoUrl)
                        .apply(requestOptions)
                        .into(videoThumbImageView);

                mRemarks.setText(json.getString("remark"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mButtonDone.setOnClickListener(v -> uploadVideo());

    }

    @Override
    public void onSuccess(S3TaskResult result) {
        Log.i(TAG, "onSuccess: " + result.getUploadedPath());
        // VIDEO_URL is cleared on every successful upload, both before and after prepareJson. A
        // null uploaded path closes the activity without updating the form.
        MFCConstants.VIDEO_URL = "";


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
        // A failure leaves the activity open, so Done can retry the upload.
        dialog.cancel();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    private boolean checkInternetConnection(Context context) {

        // The result is InternetCheck's online test. Both dialog callbacks are empty, and when
        // offline Done just returns.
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
        if (!checkInternetConnection(VideoWithRemarksActivity.this)) {
            return;
        }

        Log.i(TAG, "uploadVideo: " + MFCConstants.URL);
        // With neither a recording nor a saved link, the user is told to record and the activity
        // stays open.
        if (MFCConstants.VIDEO_URL.trim().equalsIgnoreCase("")
                && savedVideoUrl.isEmpty()) {
            Toast.makeText(mContext, "Please record the Video", Toast.LENGTH_LONG).show();

        } else if (MFCConstants.VIDEO_URL!=null){
            // An empty VIDEO_URL reaches here only with a saved link, which is kept.
            if (((savedVideoUrl != null && !savedVideoUrl.equalsIgnoreCase("")))) {
                if (savedVideoUrl != null && !savedVideoUrl.equalsIgnoreCase("")) {
                    prepareJson(savedVideoUrl);
                } else {
                    finish();
                }
            }else{
                // Reached when VIDEO_URL is set and no saved link remains, for example after
                // Record or a returned recording cleared savedVideoUrl. The file is uploaded, and
                // onSuccess or onFailure ends the flow.
                dialog.show();
                AWSVideoManager manager = new AWSVideoManager(MFCConstants.VIDEO_URL, VideoWithRemarksActivity.this, leadId);
                manager.uploadVideo(MFCConstants.VIDEO_URL, mContext, leadId, APIKEY, VideoWithRemarksActivity.this);
            }

        } else if ((savedVideoUrl != null && !savedVideoUrl.equalsIgnoreCase(""))) {
            if (savedVideoUrl != null && !savedVideoUrl.equalsIgnoreCase("")) {
                prepareJson(savedVideoUrl);
            } else {
                finish();
            }
        } else {
            dialog.show();
            AWSVideoManager manager = new AWSVideoManager(MFCConstants.VIDEO_URL, VideoWithRemarksActivity.this, leadId);
            manager.uploadVideo(MFCConstants.VIDEO_URL, mContext, leadId, APIKEY, VideoWithRemarksActivity.this);
        }

    }

    /**
     * Builds {"urls":[url],"key":APIKEY,"remark":trimmed text}, so a remark of "  ok " is stored
     * as "ok". It reports the result for this position and finishes. Both the kept-link path and
     * the upload path end here.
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
            Log.e("video upload", "uploadVideo: ", e);
        }
        // mReloadListener is static and must be set when Done is pressed, or this line throws
        // before finish runs.
        FormElementVideoViewHolder.mReloadListener.updateValue(position, json.toString());
        Log.i("json", "video Json: " + json.toString());
        finish();
    }

    private void initViews() {
        progressBar = findViewById(R.id.content_loading);
        mButtonDone = findViewById(R.id.buttondone);
        videoThumbImageView = findViewById(R.id.thumbnail_image);
        playVideoImageButton = findViewById(R.id.play_video);
        recordVideoImageButton = findViewById(R.id.record_video);
        mRemarks = findViewById(R.id.editremarks);
        playVideoImageButton.setOnClickListener(onClickListener);
        recordVideoImageButton.setOnClickListener(onClickListener);
        titletxt = findViewById(R.id.titleViewTool);
        titletxt.setText(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From API 23, each start checks camera, storage read, audio and storage write, then asks
        // for all missing ones in one request with code 111. Because this runs on every start,
        // returning from the capture screen asks again for any permission still denied.
        if (Build.VERSION.SDK_INT >= 23) {
            int CameraPermissionCheck = checkSelfPermission(android.Manifest.permission.CAMERA);
            int AudioPermissionCheck = checkSelfPermission(android.Manifest.permission.RECORD_AUDIO);
            int FileWritePermissionCheck = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int FileReadPermissionCheck = checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);

            List<String> permissions = new ArrayList<String>();
            if (CameraPermissionCheck != PackageManager.PERMISSION_GRANTED)
                permissions.add(android.Manifest.permission.CAMERA);
            if (FileReadPermissionCheck != PackageManager.PERMISSION_GRANTED)
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (AudioPermissionCheck != PackageManager.PERMISSION_GRANTED)
                permissions.add(android.Manifest.permission.RECORD_AUDIO);
            if (FileWritePermissionCheck != PackageManager.PERMISSION_GRANTED)
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!permissions.isEmpty())
                requestPermissions(permissions.toArray(new String[permissions.size()]), 111);
        }
    }

    private boolean videoIsRecorded(String path){
        // Any text containing "http" counts as recorded without further checks. A local path
        // counts only if File.length() is non-zero, and length() is also 0 for a missing file, so
        // a missing or empty file is not recorded.
        if (path.contains("http")){
            return true;
        }
        if (new File(path).length()==0){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 111 from onStart only logs each result. Every other code, including 50 from Record,
        // goes to super.
        switch (requestCode) {
            case 111:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Permissions --> Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            Log.i(TAG, "onActivityResult: data "+data);
            Log.i(TAG, "onActivityResult: prev video "+MFCConstants.PREVIOUS_VIDEO);
            // No data means capture returned without a recording. VIDEO_URL is then restored from
            // the saved link, or else from the PREVIOUS_VIDEO stored when Record was tapped.
            if (data == null) {
                if (savedVideoUrl != null && !savedVideoUrl.isEmpty()) {
                    MFCConstants.VIDEO_URL = savedVideoUrl;
                    playVideoImageButton.setVisibility(View.VISIBLE);
                }else if (MFCConstants.PREVIOUS_VIDEO!=null && !MFCConstants.PREVIOUS_VIDEO.isEmpty()) {
                    MFCConstants.VIDEO_URL = MFCConstants.PREVIOUS_VIDEO;
                    playVideoImageButton.setVisibility(View.VISIBLE);
                }
            } else if (data != null) {
                // With data, the recording in VIDEO_URL gets a thumbnail and the saved link is
                // cleared, so Done uploads the new file.
                setThumbnail(MFCConstants.VIDEO_URL);
                playVideoImageButton.setVisibility(View.VISIBLE);
                savedVideoUrl = "";
            } else {
                MFCConstants.VIDEO_URL = MFCConstants.PREVIOUS_VIDEO;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // onResume also runs after onActivityResult, refreshing the thumbnail from VIDEO_URL first
        // and the saved link second. setThumbnail ignores links, so remote thumbnails come only
        // from onCreate.
        super.onResume();
        if (MFCConstants.VIDEO_URL != null && !MFCConstants.VIDEO_URL.isEmpty()) {
            setThumbnail(MFCConstants.VIDEO_URL);
        } else if (savedVideoUrl != null && !savedVideoUrl.isEmpty()) {
            setThumbnail(savedVideoUrl);
        }
    }

    /**
     * Sets the thumbnail for the video
     *
     * @param path : path to the file
     */
    private void setThumbnail(String path) {
        // Only an existing local file is loaded, and the placeholder shows while Glide decodes it.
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

    private JSONArray prepareImageUrl() {

        JSONArray jsonArray = new JSONArray();
        if (savedVideoUrl != null && savedVideoUrl.equalsIgnoreCase("")) {
            jsonArray.put(savedVideoUrl);
        }
        return jsonArray;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity first. VIDEO_URL is then emptied so the static does not
        // carry this recording into the next screen, while PREVIOUS_VIDEO is left as it is.
        MFCConstants.VIDEO_URL = "";
    }


}
