package com.talmeria.camera_library2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talmeria.camera_library2.databinding.CameraLibraryActivityMainBinding
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel

/**
 * Delay in milliseconds before onResume re-applies the system UI flags, so they are set after the
 * window has settled.
 */
private const val IMMERSIVE_FLAG_TIMEOUT = 500L
/**
 * Intent action of the local broadcast that relays volume-down presses; receivers read the key
 * code from KEY_EVENT_EXTRA.
 */
const val KEY_EVENT_ACTION = "key_event_action"
const val KEY_EVENT_EXTRA = "key_event_extra"

class CameraLibraryMainActivity : AppCompatActivity() {

    protected var imageDataViewModel: ImageDataViewModel? = null
    protected var captureImageInfo: CaptureImageInfo? = null
    protected var currentImageData: DynamicViewInfo? = null
    protected var currentPosition: Int? = null

    private var activityOpeningFirstTime: Boolean = true

    private lateinit var binding: CameraLibraryActivityMainBinding

    private lateinit var container: FrameLayout

    companion object {
        private const val TAG = "CameraLibMainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is seeded from the process-wide singleton, so this activity and whoever
        // filled the singleton share one CaptureImageInfo.
        val sharedCaptureInfo = CaptureInfoSingleton.getInstance().getCaptureImageInfo()
        val viewModel: ImageDataViewModel by viewModels()
        viewModel.setCaptureImageInfo(sharedCaptureInfo)
        // The layout's nav host creates the camera fragment, which reads the view model as it is
        // created, so the layout is set only now.
        binding =
            DataBindingUtil.setContentView(this, R.layout.camera_library_activity_main)
        container = binding.camFragmentContainer

        // The first emission is the initial value; later ones mean an image was added
        viewModel.getCaptureImageInfo().observe(
            this
        ) { captureImageInfo ->
            if (!activityOpeningFirstTime) {
                // Any emission after the first hands the info to its callback and closes the
                // activity, so each further change ends this screen.
                captureImageInfo?.captureImageCallback?.imageAdded(captureImageInfo)
                finish()
            } else {
                activityOpeningFirstTime = false
            }
        }
        // imageDataViewModel is never assigned in this class, so this chain yields null unless it
        // is set elsewhere, leaving the position and current image null.
        captureImageInfo = imageDataViewModel?.imageData?.value
        currentPosition = captureImageInfo?.position

        // Runs only when a position exists; an index outside imageList throws here during
        // onCreate.
        currentImageData = currentPosition?.let { captureImageInfo?.imageList?.get(it) }
    }

    /**
     * A null flag counts as not portrait and locks the screen to landscape.
     */
    private fun setScreenOrientation(isPortrait: Boolean?) {
        if (isPortrait == true) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /** Relays volume-down key presses via local broadcast */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) = when (keyCode) {
        KeyEvent.KEYCODE_VOLUME_DOWN -> {
            Intent(KEY_EVENT_ACTION).apply { putExtra(KEY_EVENT_EXTRA, keyCode) }
                .also { LocalBroadcastManager.getInstance(this).sendBroadcast(it) }
            // Returning true consumes the key, so the system volume does not change while this
            // activity has focus.
            true
        }
        else -> super.onKeyDown(keyCode, event)
    }

    /** Enables full immersive mode */
    private fun hideSystemUI() {
        // Get rid of status bar on modern devices
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide navigation bars
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Hide the status bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }

    /** Re-applies immersive mode whenever the window gains focus */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Set up the full screen immersive experience
        if (hasFocus) {
            // Focus returns after dialogs or the system bars being shown, which clears these
            // flags; re-applying keeps the screen full.
            hideSystemUI()
        }

    }

    /** Re-applies the immersive flags shortly after the activity resumes */
    override fun onResume() {
        super.onResume()
        // Posted on the container, so it runs only while the view is attached; it sets sticky
        // immersive flags on the container, not on the decor view.
        container.postDelayed({
            @Suppress("DEPRECATION")
            container.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        }, IMMERSIVE_FLAG_TIMEOUT)
    }
}
