/*
 * Step-one screen that loads a list of image entries from a JSON asset into a three-column grid
 * and opens the camera either on a tapped entry or from the start of the list. The asset name
 * comes from the fragment arguments, or stays "pi4w". Results come back as a broadcast carrying
 * the updated list, which refills the grid through the adapter; the receiver registered on the
 * activity in initView is unregistered in onDestroy. onCreateView fixes the order: views and
 * receiver first, then the adapter, then its click listener and the permission request.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talmeria.aiviewcamera.AIViewCamera.Adapters.ImageResponse;
import com.talmeria.aiviewcamera.AIViewCamera.Adapters.MFCImageAdapter;
import com.talmeria.aiviewcamera.AIViewCamera.MFCCamera;
import com.talmeria.aiviewcamera.AIViewCamera.Utils.CamConstant;
import com.talmeria.aiviewcamera.AIViewCamera.Utils.ImagesJson;
import com.talmeria.aiviewcamera.R;

import java.util.List;

import model.MfcImageData;

import org.json.JSONObject;

public class MFCStepOne extends Fragment implements MFCImageAdapter.ItemClickListener {
    /**
     * Argument key whose string value names the JSON asset to load, without the .json suffix.
     */
    public static final String KEY_SCREENNAME = "steponescreenjsonname";
    private View mView;
    private MFCStepOne mfcStepOne;
    private ImageView mContinuousCam;
    /**
     * Same list object the adapter was built with until a broadcast assigns the received list
     * here; both camera calls pass this field.
     */
    public List<MfcImageData> list;
    private ImageView cameraBoxi4w;
    private RecyclerView mGridview;
    public MFCImageAdapter mGridAdapter;
    private ImagesJson imagesJson;
    private Button mNext;
    private Activity mActivity;
    private MFCCamera mMfcam;
    private String screenName = "pi4w";
    private SharedPreferences mPreferences;
    private Context mContext;
    private LinearLayout llVideo;
    public TextView tvVideo;
    public ImageView ivVideo;
    public ImageView ivTickVideo;
    private int clickedimage = 0;
    private String imagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.mfc_valuation_stepone, container, false);
        // initView must run first: it sets mActivity and finds mGridview, both used by loadImages
        // below.
        initView(mView);
        Bundle args = getArguments();
        mfcStepOne = this;
        mMfcam = new MFCCamera(getActivity());
        if (args != null) {
            if (args.containsKey(KEY_SCREENNAME)) {
                screenName = args.getString(KEY_SCREENNAME);
            }
        }
        loadImages(screenName, mActivity);
        // Relies on loadImages having built mGridAdapter; the listener sends grid taps to
        // onItemClick.
        mGridAdapter.setClickListener(this);
        checkPermissions(getActivity());
        cameraBoxi4w.setOnClickListener(v -> {
            String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MFCIMAGES";
            // The camera box starts at position 0 with the two flags the other way round from
            // onItemClick; files go to an MFCIMAGES folder under external storage.
            mMfcam.openMfcSingleCamera(list, 0, false, true, CamConstant.REQUEST_CODE, getActivity(), imagePath, true);
        });
        return mView;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Matches CamConstant.ACTION_IMAGE_DETAILS, the only action in the filter,
                // ignoring case.
                if (action != null && action.equalsIgnoreCase("imageInfo")) {
                    // The extra under CamConstant.RESULT becomes the list used for later camera
                    // calls, and its items are copied into the adapter's list, which is cleared
                    // first.
                    list = (List<MfcImageData>) intent.getSerializableExtra(CamConstant.RESULT);
                    mGridAdapter.addAllAndUpdate(list);
                }
            }
        }
    };

    private void initView(View view) {
        mActivity = getActivity();
        mContext = getContext();
        mPreferences = mActivity.getSharedPreferences("mypre", Context.MODE_PRIVATE);
        imagesJson = new ImagesJson();
        mContinuousCam = view.findViewById(R.id.cameraBoxi4w);
        mGridview = view.findViewById(R.id.gridviewimg);
        mNext = view.findViewById(R.id.buttonSteponeNext);
        llVideo = view.findViewById(R.id.llVideo);
        tvVideo = view.findViewById(R.id.tvVideo);
        ivVideo = view.findViewById(R.id.ivSelectVideo);
        ivTickVideo = view.findViewById(R.id.ivTickVideo);
        cameraBoxi4w = view.findViewById(R.id.cameraBoxi4w);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CamConstant.ACTION_IMAGE_DETAILS);
        // Registered on the activity, not the fragment, so it must be unregistered in onDestroy;
        // NOT_EXPORTED limits delivery to this app. The platform takes that flag from API 33 (the
        // androidx core that links here, 1.6.0, has no ContextCompat.registerReceiver).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; mActivity is the same activity used there.
        mActivity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Remembers the tapped position and opens the camera on that entry of list.
        clickedimage = position;
        String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MFCIMAGES";
        mMfcam.openMfcSingleCamera(list, clickedimage, true, false, CamConstant.REQUEST_CODE, getActivity(), imagePath, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult called", "onActivityResult called");
    }

    /**
     * Parses the asset into ImageResponse and builds the adapter on its list, laid out three items
     * per row. Any failure is only printed, leaving list and mGridAdapter as they were.
     */
    private void loadImages(String filename, Context mContext) {
        JSONObject json;
        try {
            json = imagesJson.getImagesList(mContext, filename);
            final ImageResponse productResponse = new Gson().fromJson(json.toString(), ImageResponse.class);
            list = productResponse.getImages();
            mGridAdapter = new MFCImageAdapter(mContext, list);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            mGridview.setLayoutManager(gridLayoutManager);
            mGridview.setAdapter(mGridAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void checkPermissions(Context context) {
        String permission_camera = Manifest.permission.CAMERA;
        String permission_write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String permission_loc = Manifest.permission.ACCESS_FINE_LOCATION;

        // 0 is the granted result; if any of camera, storage write or fine location is missing,
        // all three are requested together with request code 1.
        if (ContextCompat.checkSelfPermission(context, permission_camera) != 0 || ContextCompat.checkSelfPermission(context, permission_write) != 0 || ContextCompat.checkSelfPermission(context, permission_loc) != 0) {
            ActivityCompat.requestPermissions(mActivity, new String[]{permission_camera, permission_write, permission_loc}, 1);
        }
    }

    /**
     * Builds a new entry copying the old one's api key, name and mandatory flag with the new path,
     * then swaps it in at that position so the row redraws.
     */
    private void updateImagePath(String imagePath, int postion) {
        MfcImageData data1 = mGridAdapter.getItem(postion);
        MfcImageData data = new MfcImageData();
        data.setApiKey(data1.getApiKey());
        data.setDisplayName(data1.getDisplayName());
        data.setMandatory(data1.getMandatory());
        data.setImagePath(imagePath);
        mGridAdapter.removeAndUpdate(postion, data);
    }

}
