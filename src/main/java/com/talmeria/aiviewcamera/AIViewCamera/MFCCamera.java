/*
 * Builds the Intent that starts CameraAPI1Activity, storing the entry list, start position and
 * mode flags under the extra keys that activity reads, then starts it for a result from the given
 * activity.
 */
package com.talmeria.aiviewcamera.AIViewCamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.List;

import model.MfcImageData;

public final class MFCCamera {

    private Context mContext;

    public MFCCamera(Context context) {
        this.mContext = context;
    }

    public final void openMfcSingleCamera(List<MfcImageData> list, int position, boolean isDefaultCam, boolean isContinuous, int reQuestCodeRequired, Activity activity, String fileDirectory, boolean isFrontCameraRequired) {
        // mContext only supplies the Intent's package.
        Intent intentCameraOne = new Intent(mContext, CameraAPI1Activity.class);
        intentCameraOne.putExtra("ScreenName", (Serializable) list);
        intentCameraOne.putExtra("Placeholderposition", position);
        // Key spellings such as "deafultCamera" must match CameraAPI1Activity's lookups exactly,
        // or the flag reads back as false.
        intentCameraOne.putExtra("deafultCamera", isDefaultCam);
        intentCameraOne.putExtra("fileDirectory", fileDirectory);
        intentCameraOne.putExtra("continuouscam", isContinuous);
        intentCameraOne.putExtra("isSelfiCameraRequired", isFrontCameraRequired);
        // CameraAPI1Activity returns its data by broadcast rather than setResult.
        activity.startActivityForResult(intentCameraOne, reQuestCodeRequired);
    }

}
