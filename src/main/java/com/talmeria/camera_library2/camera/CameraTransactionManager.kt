/*
 * Routes a capture request to one of four screens. It saves the given CaptureImageInfo into
 * CaptureInfoSingleton, then starts either the still-camera activity (default or library, chosen
 * by defaultCamera), the video activity or the audio activity. Each public method stores the info
 * before calling startActivity, and no data travels on the Intent itself.
 */
package com.talmeria.camera_library2.camera

import android.content.Context
import android.content.Intent
import com.talmeria.camera_library2.CameraLibraryDefaultCameraActivity
import com.talmeria.camera_library2.CameraLibraryMainActivity
import com.talmeria.camera_library2.audiocapture.ui.AudioCaptureActivity
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.videocapture.ui.VideoCaptureActivity

class CameraTransactionManager {
    private var mCaptureImageInfoSingleton: CaptureInfoSingleton? = null

    fun invokeCamera(captureImageInfo: CaptureImageInfo,context: Context) {
        mCaptureImageInfoSingleton = CaptureInfoSingleton.getInstance()
        mCaptureImageInfoSingleton?.setCaptureImageInfo(captureImageInfo)
        // The flag is read back from the singleton. A null defaultCamera makes !! throw
        // NullPointerException, and then no activity starts.
        if(mCaptureImageInfoSingleton?.getCaptureImageInfo()?.defaultCamera!!) {
            startDefaultCamera(context)
        }else{
            startLibraryCamera(context)
        }
    }

    private fun startLibraryCamera(context:Context) {
        // No extras or flags are added, so the Context has to be able to start an activity as
        // given, such as an Activity.
        val intent= Intent(context, CameraLibraryMainActivity::class.java)
        context.startActivity(intent)
    }

    private fun startDefaultCamera(context:Context) {
        val intent= Intent(context, CameraLibraryDefaultCameraActivity::class.java)
        context.startActivity(intent)
    }

    fun invokeVideoCamera(captureImageInfo: CaptureImageInfo, context: Context) {
        mCaptureImageInfoSingleton = CaptureInfoSingleton.getInstance()
        mCaptureImageInfoSingleton?.setCaptureImageInfo(captureImageInfo)
        val intent= Intent(context, VideoCaptureActivity::class.java)
        context.startActivity(intent)
    }

    fun invokeAudioCapture(captureImageInfo: CaptureImageInfo, context: Context) {
        mCaptureImageInfoSingleton = CaptureInfoSingleton.getInstance()
        mCaptureImageInfoSingleton?.setCaptureImageInfo(captureImageInfo)
        val intent= Intent(context, AudioCaptureActivity::class.java)
        context.startActivity(intent)
    }

}
