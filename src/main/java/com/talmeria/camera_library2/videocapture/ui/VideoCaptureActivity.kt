/*
 * Full-screen host for video capture. It copies the shared capture info from the singleton into a
 * view model, then inflates the layout whose fragment reads it. It observes that info and passes
 * each later change to the info's own video callback. It skips the first delivery, which is only
 * the value it set itself. On each resume it hides the system bars after a short delay.
 */
package com.talmeria.camera_library2.videocapture.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel

class VideoCaptureActivity : AppCompatActivity() {
    private var imageDataViewModel: ImageDataViewModel? = null

    private var captureImageInfo: CaptureImageInfo? = null

    private var currentImageData: DynamicViewInfo? = null

    private var currentPosition: Int? = null
    private lateinit var container: FrameLayout

    // First time opening activity
    private var activityOpeningFirstTime = true

    companion object {
        /**
         * Bitmask for an immersive view: status bar hidden, bars dimmed, layout kept stable, and
         * bars shown by a swipe hide again by themselves.
         */
        const val FLAGS_FULLSCREEN = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        /**
         * Delay in milliseconds before onResume applies the flags.
         */
        private const val IMMERSIVE_FLAG_TIMEOUT = 500L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /** Get captureImageInfo object from singleton to  imageDataViewModel */

        val captureImageInfo = CaptureInfoSingleton.getInstance().getCaptureImageInfo()
        val imageDataViewModel by viewModels<ImageDataViewModel>()
        imageDataViewModel.setCaptureImageInfo(captureImageInfo)
        // The layout's nav host creates the video fragment, which reads the view model as it is
        // created, so the layout is set only now.
        setContentView(R.layout.activity_video_capture)
        container = findViewById<FrameLayout>(R.id.fragment_video_container)!!

        // LiveData hands its current value to a new observer once the activity starts, so the flag
        // turns that first call into a no-op and only later updates reach videoAdded. Errors
        // thrown by the callback are logged, not rethrown.
        imageDataViewModel.getCaptureImageInfo()?.observe(this) {
            try {
                if (!activityOpeningFirstTime) {
                    it?.captureVideoCallback?.videoAdded(it)

                } else {
                    activityOpeningFirstTime = false
                }

            } catch (e: Exception) {
                Log.e(VideoCaptureActivity::class.java.simpleName, e.message.toString())

            }
        }
        this.captureImageInfo = this.imageDataViewModel?.imageData?.value
        currentPosition = this.captureImageInfo?.position
        currentImageData = if (currentPosition != null) {
            this.captureImageInfo?.imageList?.get(currentPosition!!)
        } else
            null
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume rather than once, and posted on the container so it runs 500 ms
        // later on the main thread.
        container.postDelayed(
            { container.systemUiVisibility = FLAGS_FULLSCREEN }, IMMERSIVE_FLAG_TIMEOUT)
    }
}
