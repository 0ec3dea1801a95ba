/*
 * Hosts the audio capture screen. It loads the shared CaptureImageInfo from CaptureInfoSingleton
 * into ImageDataViewModel before inflating the layout. It then observes the view model, so that a
 * later republished value reaches that value's captureAudioCallback; one such value is the one the
 * audio fragment posts after recording. The first value the observer receives is not forwarded. On
 * each resume it switches the container to fullscreen immersive mode after a delay.
 */
package com.talmeria.camera_library2.audiocapture.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel

class AudioCaptureActivity : AppCompatActivity() {

    protected var imageDataViewModel: ImageDataViewModel? = null
    protected var currentImageData: DynamicViewInfo? = null
    private lateinit var container: FrameLayout
    protected var captureImageInfo: CaptureImageInfo? = null
    protected var currentPosition: Int? = null
    private var activityOpeningFirstTime = true

    companion object {
        /**
         * Low profile, hidden status bar, stable layout and sticky immersive mode, combined as one
         * View.systemUiVisibility value.
         */
        const val FLAGS_FULLSCREEN =
            View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        private const val IMMERSIVE_FLAG_TIMEOUT = 500L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val captureImageInfo = CaptureInfoSingleton.getInstance().getCaptureImageInfo()
        // The viewModels delegate scopes this instance to the activity, so it survives
        // configuration changes.
        val imageDataViewModel: ImageDataViewModel by viewModels()
        imageDataViewModel.setCaptureImageInfo(captureImageInfo)
        // The layout's nav host creates the audio fragment, which reads the view model as it is
        // created, so the layout is set only now.
        setContentView(R.layout.activity_audio_capture)
        container = findViewById<FrameLayout>(R.id.fragment_audio_container)!!
        imageDataViewModel.getCaptureImageInfo().observe(this, object : Observer<CaptureImageInfo?> {
            override fun onChanged(imageData: CaptureImageInfo?) {
                // The first value delivered only clears activityOpeningFirstTime; every later
                // non-null value is handed to its own captureAudioCallback, when one is set.
                if (!activityOpeningFirstTime) {
                    if (imageData != null) {
                        imageData.captureAudioCallback?.audioCaptured(imageData)
                    }
                } else {
                    activityOpeningFirstTime = false
                }
            }
        })

        this.captureImageInfo = this.imageDataViewModel?.imageData?.value
        currentPosition = this.captureImageInfo?.position
        // Picks the imageList entry at currentPosition; stays null when the position, the info or
        // the list is null.
        currentImageData = currentPosition?.let { this.captureImageInfo?.imageList?.get(it) }
    }

    override fun onResume() {
        super.onResume()
        // Apply the fullscreen flags after a short delay
        container.postDelayed(
            { container.systemUiVisibility = FLAGS_FULLSCREEN },
            IMMERSIVE_FLAG_TIMEOUT
        )
    }
}
