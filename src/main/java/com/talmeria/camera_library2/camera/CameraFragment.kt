/*
 * Runs a CameraX screen that shows a preview, captures photos and records metadata for each image
 * described by currentImageData and captureImageInfo. onViewCreated loads the saved flash, grid,
 * HDR and bokeh settings and registers the display, volume-key and angle receivers. Once the view
 * finder is laid out, it builds the controls and calls setUpCamera, which gets the provider and
 * hands off to bindCameraUseCases. Touches on the controls go to onTouch; a shutter press runs
 * takePicture (GPS check, optional countdown) and then captureImage, whose saved callback leads
 * through saveImage to updateImageDataViewModel. That last step fills currentImageData and then
 * either moves on to the next image and rebinds, or publishes captureImageInfo to
 * imageDataViewModel.
 */
package com.talmeria.camera_library2.camera

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.location.Location
import android.media.AudioManager
import android.media.MediaActionSound
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.widget.ImageButton

import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.extensions.BokehImageCaptureExtender
import androidx.camera.extensions.HdrImageCaptureExtender
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talmeria.camera_library2.CameraTimer
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.databinding.CameraUiContainerBinding
import com.talmeria.camera_library2.dialog.SampleImagePagerDialog
import com.talmeria.camera_library2.extensions.circularClose
import com.talmeria.camera_library2.extensions.circularReveal
import com.talmeria.camera_library2.extensions.fitSystemWindows
import com.talmeria.camera_library2.extensions.onWindowInsets
import com.talmeria.camera_library2.extensions.setBottomMargin
import com.talmeria.camera_library2.extensions.setEndMargin
import com.talmeria.camera_library2.extensions.setTopMargin
import com.talmeria.camera_library2.extensions.simulateClick
import com.talmeria.camera_library2.extensions.toggleButton
import com.talmeria.camera_library2.fragments.BaseFragment
import com.talmeria.camera_library2.interfaces.CameraLocationUpdated
import com.talmeria.camera_library2.service.DeviceAngleService
import com.talmeria.camera_library2.utils.CameraLocationTracker
import com.talmeria.camera_library2.utils.CheckLocationEnable
import com.talmeria.camera_library2.utils.ImageHelper
import com.talmeria.camera_library2.utils.ImageUtility
import com.talmeria.camera_library2.utils.SharedPrefsManager

import java.io.File
import java.io.FileFilter
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.io.copyTo
import kotlin.io.extension
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Main fragment for this app. Implements all camera operations including:
 * - Viewfinder
 * - Photo taking
 * - Image analysis
 */
class CameraFragment : BaseFragment<CameraUiContainerBinding>(R.layout.camera_ui_container),
    View.OnTouchListener {
    /**
     * Single background thread that runs the analyzer and the capture callbacks. It is created in
     * onViewCreated before any use case is bound, and shut down in onDestroyView.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Set asynchronously in setUpCamera. It stays null until then, so hasBackCamera and
     * hasFrontCamera report false before the provider arrives.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    /**
     * Result of the last bindToLifecycle call; the pinch-zoom listener reads and drives its zoom
     * state.
     */
    private var camera: Camera? = null
    private lateinit var prefs: SharedPrefsManager
    /**
     * Holds the user's flash choice. It is read from prefs in onViewCreated, written back in
     * closeFlashAndSelect, and mapped through getFlashMode when building ImageCapture. The
     * observable callback is empty, so it behaves like a plain var.
     */
    private var cameraFlashMode: Int by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, _ ->
    }
    private var hasGrid = false
    private var hasHdr = false
    private var hasBokeh = false
    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    /**
     * Stays -1 until the view finder's post in onViewCreated records its display. displayListener
     * only reacts to changes on that display.
     */
    private var displayId = -1
    /**
     * Null until setUpCamera picks a lens. bindCameraUseCases then overwrites it from
     * currentImageData.openFrontCamera, and createImageOutputFileOptions reads it to decide
     * whether to mirror.
     */
    private var lensFacing: Int? = null
    private var cameraInfo: CameraInfo? = null
    internal var cameraControl: CameraControl? = null
    internal var textToSpeechEngine: TextToSpeech? = null
    /**
     * Only assigned below Android Q, where the capture is written to a plain file. saveImage later
     * copies it and records its path.
     */
    private var originalPhotoFile: File? = null
    private lateinit var volDownBroadcastManager: LocalBroadcastManager
    /**
     * Latest fix pushed by cameraLocationTracker's callback. It may still be null when a photo is
     * saved, and then no GPS fields are written.
     */
    private var mLocation: Location? = null
    private var cameraLocationTracker: CameraLocationTracker? = null
    private var degreeServiceIntent: Intent? = null
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * Last angle received by degreeBroadcastReceiver, stored as imageCaptureAngle on each saved
     * image.
     */
    private var angleWithDirection: Double? = null

    /**
     * Each time the screen comes back, it checks GPS, restarts the device-angle listener (after a
     * 500 ms delay) and resumes location updates. onPause reverses the last two.
     */
    override fun onResume() {
        super.onResume()
        CheckLocationEnable().isGPSEnable(requireContext(), null)
        updateDeviceAngleServiceForSensors(false)
        cameraLocationTracker?.startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        updateDeviceAngleServiceForSensors(true)
        cameraLocationTracker?.stopLocationUpdates()
    }


    /**
     * Teardown happens in this order: stop angle broadcasts, shut down the executor, unbind all
     * use cases, unregister the volume and display receivers, and release the speech engine and
     * orientation listener. Each of these was registered or created in onViewCreated or
     * bindCameraUseCases.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(degreeBroadcastReceiver)
        super.onDestroyView()
        // Shut down our background executor.
        cameraExecutor.shutdown()

        // Unbind use cases before leaving the screen.
        cameraProvider?.unbindAll()

        volDownBroadcastManager.unregisterReceiver(volumeDownReceiver)

        // Unregister the broadcast receivers and listeners
        displayManager.unregisterDisplayListener(displayListener)
        textToSpeechEngine?.stop()
        textToSpeechEngine?.shutdown()

        //ORIENTATION
        orientationEventListener?.disable()
    }

    /**
     * Back works in layers: an open timer panel closes first, then an open flash panel. Only when
     * neither is visible is captureImageInfo published to the view model and the activity
     * finished.
     */
    override fun onBackPressed() {
        // Close the timer or flash options if they are showing, otherwise leave the camera
        if (binding.layoutTimerOptions.isVisible) binding.layoutTimerOptions.circularClose(
            binding.buttonTimer
        )
        else if (binding.layoutFlashOptions.isVisible) binding.layoutFlashOptions.circularClose(
            binding.buttonFlash
        )
        else {
            updateImageDataViewModel()
            requireActivity().finish()
        }
    }

    /**
     * Listens on the local broadcast action registered in initVolumeDownBroadcastManager. The key
     * code arrives as the "key_event_extra" int extra, and a missing extra falls back to
     * KEYCODE_UNKNOWN, which matches no branch.
     */
    private val volumeDownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("key_event_extra", KeyEvent.KEYCODE_UNKNOWN)) {
                // When the volume down button is pressed, simulate a shutter button click
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    // The capture button is disabled while a photo is being saved or while the
                    // device is held in a disallowed orientation, so volume-down can only trigger
                    // a capture when the on-screen shutter could.
                    if (requireView().findViewById<ImageButton>(R.id.camera_capture_button)!!.isEnabled) {
                        val shutter = binding.cameraCaptureButton
                        shutter.simulateClick()
                        imageCapture?.let { takePicture(it) }
                    }
                }
            }
        }

    }

    /**
     * We need a display listener for orientation changes that do not trigger a configuration
     * change, for example if we choose to override config change in manifest or for 180-degree
     * orientation changes.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Only capture and analysis get the new rotation; the preview is not updated here. Changes
        // on other displays, or while the view or its display is null, do nothing and return Unit.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@CameraFragment.displayId && view.display != null) {
                Log.d(TAG, "Rotation changed: ${view.display.rotation}")
                imageCapture?.targetRotation = view.display.rotation
                imageAnalyzer?.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    /**
     * Can be called from the IO coroutine in updateGalleryUi or from the capture callback thread,
     * so the Glide work is posted to the button to run on its UI thread. It is skipped when the
     * fragment has no context or is not visible.
     */
    private fun setGalleryThumbnail(uri: Uri) {
        if (context != null && isVisible) {

            // Reference of the view that holds the gallery thumbnail
            binding.photoViewButton.post {

                // Remove thumbnail padding
                try {
                    binding.photoViewButton.setPadding(resources.getDimension(R.dimen.stroke_small).toInt())

                    // Load thumbnail into circular button using Glide
                    Glide.with(binding.photoViewButton).load(uri).apply(RequestOptions.circleCropTransform())
                        .into(binding.photoViewButton)

                } catch (e: Exception) {
                    Log.e(TAG, "setGalleryThumbnail() - binding.photoViewButton.post :: ${e.message}")
                }
            }
        }
    }

    /**
     * Pinch-to-zoom: the new ratio is the current zoom ratio times the gesture's scale factor. For
     * example, a ratio of 2.0 and a factor of 1.1 request 2.2. If the camera or its zoom state is
     * not available yet, nothing is set.
     */
    private val listener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            camera?.cameraInfo?.zoomState?.value?.zoomRatio?.times(detector.scaleFactor)
                ?.let { scale ->
                    camera?.cameraControl?.setZoomRatio(scale)
                }
            return true
        }
    }

    /**
     * The tracker only stores each update in mLocation. Updates start and stop in onResume and
     * onPause, not here.
     */
    private fun initLocationTracker() {
        cameraLocationTracker = CameraLocationTracker(requireContext(), object : CameraLocationUpdated {
            override fun locationUpdated(location: Location?) {
                mLocation = location
            }
        })
    }

    /**
     * The receiver is registered with the application-local broadcast manager for
     * "key_event_action". The manager is kept in a field so that onDestroyView can unregister the
     * same receiver.
     */
    private fun initVolumeDownBroadcastManager(view: View) {
        view.let {
            volDownBroadcastManager = LocalBroadcastManager.getInstance(it.context)
            val filter = IntentFilter().apply { addAction("key_event_action") }
            volDownBroadcastManager.registerReceiver(volumeDownReceiver, filter)
        }
    }

    /**
     * The intent object is only built here. Angle values arrive through the local broadcast action
     * registered below, and that receiver is unregistered at the start of onDestroyView.
     */
    private fun initDeviceAngleListener() {
        degreeServiceIntent = Intent(requireContext(), DeviceAngleService::class.java)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            degreeBroadcastReceiver, IntentFilter("com.talmeria.camera_library2.service.ON_SENSOR_CHANGED")
        )
    }

    /**
     * The order matters. Prefs are read before initViews and bindCameraUseCases, which use
     * hasGrid, hasHdr, hasBokeh and cameraFlashMode, and the executor exists before the analyzer
     * is attached. Camera setup waits for viewFinder.post, so the view has a display to read the
     * id, metrics and rotation from.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLocationTracker()
        prefs = SharedPrefsManager.newInstance(requireContext())
        cameraFlashMode = prefs.getInt(KEY_FLASH, ImageCapture.FLASH_MODE_OFF)
        hasGrid = prefs.getBoolean(KEY_GRID, false)
        hasHdr = prefs.getBoolean(KEY_HDR, false)
        hasBokeh = prefs.getBoolean(KEY_BOKEH, false)
        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()
        initVolumeDownBroadcastManager(view)
        // Every time the orientation of device changes, update rotation for use cases
        displayManager.registerDisplayListener(displayListener, null)

        // Keeps the display listener tied to the view finder's window: it is registered when the
        // view attaches and removed when it detaches, but only while its display is present and
        // valid.
        binding.viewFinder.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                try {
                    if (binding.viewFinder.display != null && binding.viewFinder.display.isValid)
                        displayManager.registerDisplayListener(displayListener, null)
                } catch (e: NullPointerException) {
                    Log.e(TAG, "Exception in binding.viewFinder.onViewAttachedToWindow{} :: ${e.message} ")
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                try {
                    if (binding.viewFinder.display != null && binding.viewFinder.display.isValid)
                        displayManager.unregisterDisplayListener(displayListener)
                } catch (e: NullPointerException) {
                    Log.e(TAG, "Exception in binding.viewFinder.onViewDetachedFromWindow{} :: ${e.message} ")
                }
            }
        })

        // Wait for the views to be properly laid out
        binding.viewFinder.post {
            // Any failure while building the UI or setting up the camera is logged here and not
            // rethrown, so the screen stays up without a bound camera.
            try {
                // Keep track of the display in which this view is attached
                if (binding.viewFinder.display != null && binding.viewFinder.display.isValid)
                    displayId = binding.viewFinder.display.displayId

                // Build UI controls
                initViews()

                // Show the latest photo on the gallery button
                updateGalleryUi()

                // Set up the camera and bind use cases
                setUpCamera()
            } catch (e: Exception) {
                Log.e(TAG, "Exception in binding.viewFinder.post{} :: ${e.message} ")
            }
        }
        initDeviceAngleListener()
    }

    /**
     * Routes every control, and the view finder, to this fragment's onTouch. The camera switch
     * button is left out here; frontCameraRequired attaches it only when front capture is allowed.
     * The gallery button is hidden when captureImageInfo asks for it.
     */
    private fun initViews() {
        binding.buttonGrid.setImageResource(if (hasGrid) R.drawable.ic_grid_on else R.drawable.ic_grid_off)
        binding.groupGridLines.visibility = if (hasGrid) View.VISIBLE else View.GONE

        adjustInsets()
        val imageCaptureInfo = captureImageInfo
        if (imageCaptureInfo?.hideGallery == true) view?.findViewById<ImageButton>(R.id.photo_view_button)?.visibility =
            View.GONE
        view?.findViewById<ImageButton>(R.id.camera_capture_button)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.photo_view_button)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonTimer)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonGrid)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonBokeh)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonFlash)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonHdr)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonTimerOff)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonTimer3)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonTimer10)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonFlashOff)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonFlashAuto)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.buttonFlashOn)?.setOnTouchListener(this)
        view?.findViewById<ImageButton>(R.id.sample_image_button)?.setOnTouchListener(this)
        view?.findViewById<PreviewView>(R.id.view_finder)?.setOnTouchListener(this)
    }

    //ORIENTATION
    private fun handleDeviceOrientation() {
        try {
            // isPortrait decides the rule. 0 means any orientation is allowed, so the shutter is
            // simply enabled with the landscape hint. Any other value, including null, installs an
            // OrientationEventListener that enables or disables the shutter as the device turns.
            when (currentImageData?.isPortrait) {
                0 -> {
                    binding.infoTextView.text = getString(R.string.capture_in_landscape)
                    binding.cameraCaptureButton.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_shutter)
                    binding.cameraCaptureButton.isEnabled = true
                }
                else -> {
                    // Any earlier listener is disabled before it is replaced, because this method
                    // runs on every rebind.
                    orientationEventListener?.let {
                        it.disable()
                        orientationEventListener = null
                    }
                    // isPortrait(): 1 allows portrait only, 2 allows landscape only
                    orientationEventListener = object : OrientationEventListener(
                        requireContext()
                    ) {
                        override fun onOrientationChanged(orientation: Int) {
                            // Sensor callbacks can arrive after the fragment is removed; returning
                            // early keeps binding and getString from being touched then.
                            if (!isAdded) return
                            Log.i("orientation", orientation.toString())
                            binding.infoTextView.visibility = View.VISIBLE
                            // Angles are in degrees, 0 to 359. Bands near 0, 180 and 360 count as
                            // portrait, bands near 90 and 270 count as landscape, and angles
                            // between bands (for example 55 or 240) fall to the hold-properly
                            // branch and disable the shutter.
                            if ((orientation in 0..50) || (orientation in 180..230) || (orientation in 320..370)) {//Portrait
                                if (currentImageData?.isPortrait != 2) {
                                    binding.infoTextView.text = getString(R.string.capture_in_portrait)
                                    binding.cameraCaptureButton.background =
                                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_shutter)
                                    binding.cameraCaptureButton.isEnabled = true
                                } else {
                                    binding.infoTextView.text = getString(R.string.capture_in_landscape)
                                    binding.cameraCaptureButton.background =
                                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_camere_disable)
                                    binding.cameraCaptureButton.isEnabled = false
                                }
                            } else if ((orientation in 60..100) || (orientation in 250..290)) {//Landscape
                                // In landscape the shutter is disabled only when isPortrait is 1.
                                // For example, an angle of 80 with isPortrait 2 enables it with
                                // the landscape hint.
                                if (currentImageData?.isPortrait != 1) {
                                    binding.infoTextView.text = getString(R.string.capture_in_landscape)
                                    binding.cameraCaptureButton.background =
                                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_shutter)
                                    binding.cameraCaptureButton.isEnabled = true
                                } else {
                                    binding.infoTextView.text = getString(R.string.capture_in_portrait)
                                    binding.cameraCaptureButton.background =
                                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_camere_disable)
                                    binding.cameraCaptureButton.isEnabled = false
                                }
                            } else if (orientation == ORIENTATION_UNKNOWN) {//Orientation unknown, e.g. device lying flat
                                // An unknown angle (device lying flat) is treated like landscape:
                                // the shutter is allowed unless only portrait is permitted.
                                if (currentImageData?.isPortrait != 1) {
                                    binding.infoTextView.text = getString(R.string.capture_in_landscape)
                                    binding.cameraCaptureButton.background =
                                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_shutter)
                                    binding.cameraCaptureButton.isEnabled = true
                                } else {
                                    binding.infoTextView.text = getString(R.string.capture_in_portrait)
                                    binding.cameraCaptureButton.background =
                                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_camere_disable)
                                    binding.cameraCaptureButton.isEnabled = false
                                }
                            } else {
                                binding.infoTextView.text = getString(R.string.hold_camera_properly)
                                binding.cameraCaptureButton.background =
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_camere_disable)
                                binding.cameraCaptureButton.isEnabled = false
                            }
                        }
                    }
                    // On devices without a usable orientation sensor the listener is never
                    // enabled, and the shutter keeps its current state.
                    if (orientationEventListener!!.canDetectOrientation()) {
                        orientationEventListener?.enable()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the preview draw under the system bars while the controls stay clear of them. The
     * capture button is lifted by the bottom inset in portrait or moved in by the right inset in
     * landscape, and the timer button is pushed down by the top inset.
     */
    private fun adjustInsets() {
        binding.viewFinder.fitSystemWindows()
        binding.cameraCaptureButton.onWindowInsets { view, windowInsets ->
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setBottomMargin(windowInsets.systemWindowInsetBottom)
            } else {
                view.setEndMargin(windowInsets.systemWindowInsetRight)
            }
        }
        binding.buttonTimer.onWindowInsets { view, windowInsets ->
            view.setTopMargin(windowInsets.systemWindowInsetTop)
        }
    }

    /**
     * Configuration changes handled by the fragment only refresh the gallery thumbnail and the
     * switch button; use cases are rebound elsewhere.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateGalleryUi()
        updateCameraSwitchButton()
    }


    /**
     * The provider arrives asynchronously; the listener runs on the main executor, so it can touch
     * views and bind to this fragment's lifecycle. The lens is back if present, else front. With
     * neither, the thrown exception is caught and printed and nothing is bound.
     */
    private fun setUpCamera() {
        if (!this.isAdded) return
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            try {
                // CameraProvider
                cameraProvider = cameraProviderFuture.get()
                // Select lensFacing depending on the available cameras
                lensFacing = when {
                    hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                    hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                    else -> throw IllegalStateException("Back and front camera are unavailable")
                }
                // Enable or disable switching between cameras
                updateCameraSwitchButton()

                // Build and bind the camera use cases
                bindCameraUseCases()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** Declare and bind preview, capture and analysis use cases */
    private fun bindCameraUseCases() {
        // Rebuilds and rebinds all use cases. It is called after setup, after a camera, HDR or
        // bokeh toggle, and when continuous capture moves on to the next image. It also refreshes
        // the stencil, sample, switch-button, speech and orientation UI for currentImageData.
        if (!isAdded) return

        checkPermission()
        CheckLocationEnable().isGPSEnable(requireContext(), null)

        // Get screen metrics used to setup camera for full screen resolution
        val metrics = DisplayMetrics().also {
            // This return leaves bindCameraUseCases itself, not only the also block, so an
            // attached but invalid display aborts the whole rebind.
            if (binding.viewFinder.display != null && !binding.viewFinder.display.isValid) return
            binding.viewFinder.display?.getRealMetrics(it)
        }

        // Picks 4:3 or 16:9 from the screen's real pixel size; see aspectRatio for a worked
        // example.
        val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)

        // When the view finder has no display, rotation is null and all three use cases below stay
        // null. The non-null assertions in the binding try then throw, and the catch logs the
        // error.
        val rotation = binding.viewFinder.display?.rotation

        // CameraSelector
        lensFacing = if (currentImageData?.openFrontCamera == true)
            // The lens comes from currentImageData each time, so the choice made in setUpCamera is
            // replaced here; toggleCamera changes openFrontCamera and rebinds.
            CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing!!).build()

        // Preview
        preview = rotation?.let {
            Preview.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation)
                .build()
        }

        // ImageCapture
        val builder = ImageCapture.Builder()
        // Both extenders modify the same builder, so they must run before builder.build() below.
        // Enabling one takes effect only on an ImageCapture built afterwards.
        initHDR(builder, cameraSelector)
        initBokeh(builder, cameraSelector)
        imageCapture = rotation?.let {
            builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation)
                .setFlashMode(getFlashMode()).build()
        }

        // ImageAnalysis
        imageAnalyzer = rotation?.let {
            ImageAnalysis.Builder().setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation).build().also {
                    // The analyzer runs on cameraExecutor and only logs each frame's average luma.
                    it.setAnalyzer(
                        cameraExecutor,
                        LuminosityAnalyzer { luma ->
                            Log.d(TAG, "Average luminosity: $luma")
                        }
                    )
                }
        }

        // These copy whatever camera is currently held, which is the one from the previous bind,
        // because the new bind happens further down.
        cameraInfo = camera?.cameraInfo
        cameraControl = camera?.cameraControl

        initScaleGestureDetector()
        updateStencilUI(
            currentImageData?.displayName, currentImageData?.mandatory
        )
        handleSampleImageButtonVisibility()
        frontCameraRequired()
        playAudio()

        //ORIENTATION
        handleDeviceOrientation()
        // Must unbind the use-cases before rebinding them
        cameraProvider?.unbindAll()

        try {
            // The front lens, or no lens, binds only preview and capture. The back lens also binds
            // the luminosity analyzer.
            if (lensFacing == null || lensFacing != CameraSelector.LENS_FACING_BACK) {
                camera = cameraProvider?.bindToLifecycle(
                    this, cameraSelector, preview!!, imageCapture!!
                )
            } else {
                camera = cameraProvider?.bindToLifecycle(
                    this, cameraSelector, preview!!, imageCapture!!, imageAnalyzer!!
                )
            }
            //ORIENTATION
            handleDeviceOrientation()
            // The surface provider is attached after binding, so frames start flowing into the
            // view finder once the camera is bound.
            preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)

        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    /**
     * With frontCameraRequired true, the switch button gets the touch listener and can toggle
     * lenses. Otherwise it only shows the camera_off icon and never receives this fragment's
     * listener.
     */
    private fun frontCameraRequired() {
        if (imageDataViewModel?.getCaptureImageInfo()?.value?.frontCameraRequired == true) {
            view?.findViewById<ImageButton>(R.id.camera_switch_button)
                ?.setOnTouchListener(this)
        } else {
            view?.findViewById<ImageButton>(R.id.camera_switch_button)
                ?.setImageResource(R.drawable.camera_off)
        }
    }

    /**
     * Init HDR available if the extension is available
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun initHDR(
        imageCaptureBuilder: ImageCapture.Builder,
        cameraSelector: CameraSelector
    ) {
        // Create the HDR extender according to its use case
        val hdrImageCaptureExtender = HdrImageCaptureExtender.create(imageCaptureBuilder)

        // When HDR is not available for the selected lens, its button is hidden. When it is
        // available, it is only enabled if the saved hasHdr flag is set.
        if (!hdrImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
            // Hide the HDR button if unavailable
            binding.buttonHdr.visibility = View.GONE
        } else {
            // If available, retrieve the last used mode (On / Off)
            if (hasHdr) {
                hdrImageCaptureExtender.enableExtension(cameraSelector)
            }
        }
    }

    /**
     * Init Bokeh available if the extension is available
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun initBokeh(
        imageCaptureBuilder: ImageCapture.Builder,
        cameraSelector: CameraSelector
    ) {
        // Create the Bokeh extender according to its use case
        val bokehImageCaptureExtender = BokehImageCaptureExtender.create(imageCaptureBuilder)

        // Same rule as HDR: hidden when unavailable for this lens, enabled only when hasBokeh was
        // saved as on.
        if (!bokehImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
            // Hide the Bokeh button if unavailable
            binding.buttonBokeh.visibility = View.GONE
        } else {
            // If available, retrieve the last used mode (On / Off)
            if (hasBokeh) {
                bokehImageCaptureExtender.enableExtension(cameraSelector)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initScaleGestureDetector() {
        // A new detector is made on every rebind. The touch listener below replaces the one set in
        // initViews, so the view finder ends up with the most recently installed listener.
        if (isDetached) return
        val scaleGestureDetector = ScaleGestureDetector(
            requireContext(), listener
        )
        view!!.findViewById<PreviewView>(R.id.view_finder)?.run {
            // Attach the pinch-to-zoom handling once the view has been measured
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The global-layout listener removes itself on the first pass with a non-zero
                    // size, so the touch listener is installed once per call.
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setOnTouchListener { v, event ->
                            scaleGestureDetector.onTouchEvent(event)
                            // The scale detector sees every event first; the event is then passed
                            // to onTouch, which consumes it.
                            this@CameraFragment.onTouch(v, event)
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs after the view is posted so it has a context. Any previous engine is shut down before a
     * new one is made. Once it reports SUCCESS it speaks the current image's displayName;
     * QUEUE_FLUSH drops anything still queued, and TAG is the utterance id.
     */
    private fun playAudio() {
        view?.post {
            if (!isAdded) return@post
            // Read the name of the current image aloud
            textToSpeechEngine?.shutdown()
            textToSpeechEngine = TextToSpeech(requireContext()) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeechEngine?.speak(
                        currentImageData?.displayName, TextToSpeech.QUEUE_FLUSH, null, TAG
                    )
                }
            }
        }
    }

    /**
     *  [androidx.camera.core.ImageAnalysisConfig] requires enum value of
     *  [androidx.camera.core.AspectRatio]. Currently it has values of 4:3 & 16:9.
     *
     *  Detecting the most suitable ratio for dimensions provided in [width] x [height]
     *  by calculating the aspect ratio.
     *
     *  @param width - preview width
     *  @param height - preview height
     *  @return suitable aspect ratio
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // The longer side is divided by the shorter one, so orientation does not matter. For
        // example, 1080 x 2340 gives 2.167, which is 0.833 from 4:3 and 0.389 from 16:9, so 16:9
        // is chosen. 1200 x 1600 gives 1.333 and picks 4:3. Ties go to 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /** Opens the gallery for the output directory if it contains any files */
    private fun openPreview() {
        // Navigation happens only when the directory can be listed and has at least one entry;
        // otherwise the tap does nothing.
        if (outputDirectory?.absolutePath != null) {
            outputDirectory?.listFiles()?.let {
                if (it.isNotEmpty()) {
                    val currentImageFolderPath = outputDirectory?.absolutePath
                    Navigation.findNavController(requireActivity(), R.id.cam_fragment_container)
                        .navigate(
                            CameraFragmentDirections.actionCameraToGallery(currentImageFolderPath!!)
                        )
                }
            }
        }
    }

    /** Shows the most recent photo of the output directory on the gallery button */
    private fun updateGalleryUi() {
        // Listing runs on the IO dispatcher. maxOrNull compares Files by path, so among
        // timestamp-prefixed names of equal length the most recent one is picked. Only names
        // ending in PHOTO_EXTENSION count, and an empty or missing directory leaves the thumbnail
        // unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            outputDirectory?.let {
                it.listFiles(FileFilter { file -> file.name.endsWith(PHOTO_EXTENSION) })?.maxOrNull()?.let { uri ->
                    setGalleryThumbnail(Uri.fromFile(uri))
                }
            }
        }
    }

    /**
     * The shutter click is skipped when the notification stream volume is 0, so a muted device
     * stays silent.
     */
    private fun cameraShutterSound() {
        view?.post {
            val sound = MediaActionSound()
            activity?.getSystemService(Context.AUDIO_SERVICE)?.let {
                val audio = it as AudioManager
                val volume: Int = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
                if (volume != 0) sound.play(MediaActionSound.SHUTTER_CLICK)
            }
        }
    }

    /** Enabled or disabled a button to switch cameras depending on the available cameras */
    private fun updateCameraSwitchButton() {
        try {
            // Switching is enabled only when both lenses exist; before the provider is set, both
            // checks return false.
            binding.cameraSwitchButton.isEnabled = hasBackCamera() && hasFrontCamera()

        } catch (exception: CameraInfoUnavailableException) {
            binding.cameraSwitchButton.isEnabled = false
        }
    }

    /** Returns true if the device has an available back camera. False otherwise */
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /** Returns true if the device has an available front camera. False otherwise */
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /** Display the progress bar & a message while an image is being saved */
    private fun showImageProcessing() {
        // Posted to the UI thread. Disabling the capture button prevents a second capture, from
        // touch or volume key, while a save is in progress.
        view?.post {
            binding.progressLayout.visibility = View.VISIBLE
            binding.cameraCaptureButton.isEnabled = false
        }
    }

    /** Remove the progress bar & the message once an image has been saved */
    private fun hideImageProcessing() {
        // Called from the capture callbacks on cameraExecutor, so the view changes are posted to
        // the UI thread.
        view?.post {
            binding.progressLayout.visibility = View.INVISIBLE
            binding.cameraCaptureButton.isEnabled = true
        }
    }

    /** Method used to create [ImageCapture.OutputFileOptions] depending on SDK version */
    private fun createImageOutputFileOptions(): ImageCapture.OutputFileOptions {
        // The millisecond timestamp starts the file name. saveImage takes a fresh timestamp, so
        // the copy's name does not share it.
        val timeStamp = System.currentTimeMillis().toString()
        val outputOptionsBuilder: ImageCapture.OutputFileOptions.Builder
        val metadata = ImageCapture.Metadata().apply {
            // Mirror image when using the front camera
            isReversedHorizontal = lensFacing != null && lensFacing == CameraSelector.LENS_FACING_FRONT
        }
        // From Q on, the capture is inserted into MediaStore as "<millis>_<apiKey>_original" of
        // type image/jpeg under DCIM plus the string form of outputDirectory. Before Q it is
        // written to a File from createFile, and that File is remembered in originalPhotoFile for
        // saveImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Using MediaStore because MediaStore is designed to make it easy
            // to share images between all apps.
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp + "_" + currentImageData?.apiKey + "_original")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/${outputDirectory}/")
            }
            outputOptionsBuilder = ImageCapture.OutputFileOptions.Builder(
                requireContext().contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            ).setMetadata(metadata)
        } else {
            // Below Q the image is written to a file in the output directory
            val file = createFile(outputDirectory, currentImageData?.apiKey, true, timeStamp)
            originalPhotoFile = file
            outputOptionsBuilder = ImageCapture.OutputFileOptions.Builder(
                originalPhotoFile!!
            ).setMetadata(metadata)
        }
        return outputOptionsBuilder.build()
    }

    /**
     * Shows progress and plays the shutter sound before the capture starts. The saved or error
     * callback arrives on cameraExecutor; errors only hide the progress, and success goes on to
     * saveImage.
     */
    private fun captureImage(imageCapture: ImageCapture) {
        showImageProcessing()
        cameraShutterSound()
        try {
            val outputOptions = createImageOutputFileOptions()

            imageCapture.takePicture(
                outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                        hideImageProcessing()
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        saveImage(output)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Flash the screen to show that a photo was taken
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and later, the UI is flashed white: after 100 ms the foreground becomes white,
            // and it is cleared 50 ms later.
            binding.cameraUiContainer.postDelayed({
                binding.cameraUiContainer.foreground = ColorDrawable(Color.WHITE)
                binding.cameraUiContainer.postDelayed({ binding.cameraUiContainer.foreground = null }, 50L)
            }, 100)
        }
    }

    /**
     * Runs on cameraExecutor once CameraX has written the original. It records the original Uri,
     * prepares a Uri for the copy, refreshes the thumbnail and hands both Uris to
     * updateImageDataViewModel. Any exception is logged, and in that case the progress overlay is
     * not hidden here.
     */
    fun saveImage(output: ImageCapture.OutputFileResults) {
        try {
            if (isDetached) {
                Log.e(TAG, "Exception in onImageSaved() - CameraFragment is not attached on imageSaved")
                return
            }
            val timeStamp = System.currentTimeMillis().toString()

            var savedUri: Uri? = null
            var copiedUri: Uri? = null
            // From Q on, savedUri is CameraX's MediaStore entry, and copiedUri is a new row in the
            // external_primary images collection named "<millis>_<apiKey>" in the same folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savedUri = output.savedUri

                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME,timeStamp + "_" + currentImageData?.apiKey)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/${outputDirectory}/")

                val collection = MediaStore.Images.Media.getContentUri("external_primary")

                copiedUri = requireActivity().contentResolver.insert(collection, values)

            } else {
                try {
                    // Before Q, output.savedUri may be null for file output, so the remembered
                    // file is used instead. The file is then passed to the media scanner with a
                    // MIME type derived from its extension.
                    savedUri = output.savedUri ?: Uri.fromFile(originalPhotoFile)
                    val fileExtension = savedUri?.toFile()?.extension
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                    MediaScannerConnection.scanFile(
                        requireContext(),
                        arrayOf(savedUri?.toFile()?.absolutePath),
                        arrayOf(mimeType)
                    ) { _, _ -> }
                } catch (e: Exception) {
                    Log.e(TAG, "Exception in onImageSaved() - MediaScannerConnection.scanFile() :: ${e.message}")
                }

                // The copy is named without "_original", so with apiKey "k" and timestamp T it
                // becomes T_k.jpg beside T'_k_original.jpg. Kotlin's copyTo without overwrite
                // throws if that name already exists, which the outer catch logs.
                val copiedPhotoFile = createFile(outputDirectory, currentImageData?.apiKey, false, timeStamp)
                copiedUri = Uri.parse(copiedPhotoFile.absolutePath)

                // Keep the original file path
                currentImageData?.originalImagePath = originalPhotoFile?.absolutePath
                originalPhotoFile?.copyTo(copiedPhotoFile)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                savedUri?.let { setGalleryThumbnail(it) }

            // Implicit broadcasts are ignored on API level 24+
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                requireActivity().sendBroadcast(Intent("android.hardware.action.NEW_PICTURE", savedUri))
            }

            // toString of a null Uri gives the text "null", so both arguments are always non-null
            // Strings.
            updateImageDataViewModel(copiedUri.toString(), savedUri.toString())
            hideImageProcessing()
        } catch (e: Exception) {
            Log.e(TAG, "Exception in onImageSaved() :: ${e.message}")
        }
    }

    /**
     * A null or blank stencil name hides both the label and the image. Otherwise the label shows
     * the name, as HTML with the star added by ImageHelper when mandatory is true, and the stencil
     * image is applied from currentImageData.stencilName.
     */
    private fun updateStencilUI(stencilName: String?, mandatory: Boolean?) {
        if (stencilName.isNullOrBlank()) {
            binding.stencilTextView.visibility = View.INVISIBLE
            binding.stencilImageView.visibility = View.INVISIBLE
            return
        }

        binding.stencilTextView.visibility = View.VISIBLE

        val imageHelper = ImageHelper()

        if (mandatory!!) {
            val stencilNameHtml = imageHelper.addMandatoryStar(stencilName)
            binding.stencilTextView.text = if (stencilNameHtml != null) {
                HtmlCompat.fromHtml(stencilNameHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                null
            }
        } else {
            binding.stencilTextView.text = stencilName
        }

        imageHelper.applyStencilImage(currentImageData?.stencilName, binding.stencilImageView)
    }

    /**
     * Posted to the UI thread. It stamps currentImageData with the copied path, GPS text and
     * values, date-time string, location, angle and the hide/watermark options from
     * captureImageInfo, then passes it to ImageUtility.compressImage. After that it either moves
     * on to the next image or publishes the results.
     */
    private fun updateImageDataViewModel(copiedImagePath: String, originalImagePath: String) {
        if (context != null) {
            view?.post {
                currentImageData?.imagePath = copiedImagePath

                // Get GPS output
                val decimalFormat = DecimalFormat("#.00####")

                // Given the first null check, this reduces to "a location exists and its latitude
                // is not 0.0"; otherwise the GPS fields are left untouched.
                if (mLocation != null && (mLocation?.latitude != 0.0 || mLocation == null)) {
                    if (currentImageData != null) {
                        currentImageData!!.latLonString = (
                            "GPS  -  " + decimalFormat.format(mLocation?.latitude)
                                    + "  ,  " + decimalFormat.format(mLocation?.longitude)
                        )
                    }
                    if (currentImageData != null) {
                        currentImageData!!.longitude = mLocation?.longitude
                    }
                    if (currentImageData != null) {
                        currentImageData?.latitude = mLocation?.latitude
                    }
                }

                // Get timestamp output
                val dateFormat = DateFormat.getDateTimeInstance()
                val date = Date()
                val timeStamp = dateFormat.format(date)

                if (currentImageData != null) {
                    currentImageData!!.timeStampString = timeStamp
                }

                currentImageData?.originalImagePath = originalImagePath
                currentImageData?.timestamp = timeStamp
                currentImageData?.location = mLocation
                currentImageData?.imageCaptureAngle = angleWithDirection
                currentImageData?.hideImageTimeText = captureImageInfo?.hideImageTimeText
                currentImageData?.hideImageLatLon = captureImageInfo?.hideImageLatLon
                currentImageData?.watermarkBitmap = captureImageInfo?.watermarkBitmap
                currentImageData?.imageCaptureAngle = angleWithDirection

                val imageUtility = ImageUtility()
                imageUtility.compressImage(context,currentImageData)

                // Continuous capture: move on to the next image of the list
                if (captureImageInfo?.continuousCamera == true) {
                    val position = captureImageInfo?.position
                    val imageList = captureImageInfo?.imageList
                    if (position != null && imageList != null && position < imageList.size - 1) {
                        updateData(position + 1)
                        bindCameraUseCases()
                    } else {
                        updateImageDataViewModel()
                    }
                } else {
                    updateImageDataViewModel()
                }
            }
        }
    }

    /**
     * Pushes the whole captureImageInfo to the shared view model; this is how results leave the
     * fragment, both on back press and when capture finishes.
     */
    private fun updateImageDataViewModel() {
        imageDataViewModel?.setCaptureImageInfo(captureImageInfo)
    }

    // Toggle handlers

    fun toggleCamera() {
        // The button's state starts from whether the back lens is active. The callback inverts its
        // flag into openFrontCamera, and bindCameraUseCases reads that to choose the lens.
        binding.cameraSwitchButton.toggleButton(
            lensFacing == CameraSelector.LENS_FACING_BACK, 180f,
            R.drawable.ic_outline_camera_rear, R.drawable.ic_outline_camera_front
        ) {
            currentImageData?.openFrontCamera = !it
            bindCameraUseCases()
        }
    }

    private fun selectTimer() = binding.layoutTimerOptions.circularReveal(binding.buttonTimer)


    /**
     * Read by takePicture to size the countdown; it changes only after the timer panel's close
     * animation ends.
     */
    private var selectedTimer = CameraTimer.OFF
    private fun closeTimerAndSelect(desiredTimer: CameraTimer) =
        binding.layoutTimerOptions.circularClose(binding.buttonTimer) {
            binding.buttonTimer.setImageResource(
                when (desiredTimer) {
                    CameraTimer.S3 -> {
                        selectedTimer = desiredTimer
                        R.drawable.ic_timer_3
                    }
                    CameraTimer.S10 -> {
                        selectedTimer = desiredTimer
                        R.drawable.ic_timer_10
                    }
                    else -> {
                        selectedTimer = CameraTimer.OFF
                        R.drawable.ic_timer_off
                    }
                }
            )
        }

    private fun selectFlash() = binding.layoutFlashOptions.circularReveal(binding.buttonFlash)

    /**
     * Any unknown value maps to FLASH_MODE_OFF. The choice is saved to prefs and applied to the
     * live ImageCapture without rebinding.
     */
    private fun closeFlashAndSelect(desiredFlash: Int) =
        binding.layoutFlashOptions.circularClose(binding.buttonFlash) {
            cameraFlashMode = when (desiredFlash) {
                ImageCapture.FLASH_MODE_AUTO -> {
                    ImageCapture.FLASH_MODE_AUTO
                }
                ImageCapture.FLASH_MODE_ON -> {
                    ImageCapture.FLASH_MODE_ON
                }
                else -> {
                    ImageCapture.FLASH_MODE_OFF
                }
            }
            prefs.putInt(KEY_FLASH, cameraFlashMode)
            imageCapture?.flashMode = getFlashMode()
        }

    /**
     * Grid state is saved to prefs and only toggles the overlay's visibility; the camera is not
     * rebound.
     */
    private fun toggleGrid() = binding.buttonGrid.toggleButton(
        hasGrid, 180f, R.drawable.ic_grid_off, R.drawable.ic_grid_on
    ) {
        hasGrid = it
        prefs.putBoolean(KEY_GRID, hasGrid)
        binding.groupGridLines.visibility = if (hasGrid) View.VISIBLE else View.GONE
    }

    /**
     * Bokeh and HDR are applied while ImageCapture is built, so changing either saves the flag and
     * rebinds everything.
     */
    private fun toggleBokeh() = binding.buttonBokeh.toggleButton(
        hasBokeh, 180f, R.drawable.ic_bokeh_off, R.drawable.ic_bokeh_on
    ) {
        hasBokeh = it
        prefs.putBoolean(KEY_BOKEH, hasBokeh)
        bindCameraUseCases()
    }

    private fun toggleHdr() = binding.buttonHdr.toggleButton(
        hasHdr, 360f, R.drawable.ic_hdr_off, R.drawable.ic_hdr_on
    ) {
        hasHdr = it
        prefs.putBoolean(KEY_HDR, hasHdr)
        bindCameraUseCases()
    }

    /**
     * Normalises cameraFlashMode to one of the three ImageCapture flash constants, with any other
     * stored int treated as off.
     */
    private fun getFlashMode(): Int {
        return when (cameraFlashMode) {
            ImageCapture.FLASH_MODE_AUTO -> {
                ImageCapture.FLASH_MODE_AUTO
            }
            ImageCapture.FLASH_MODE_ON -> {
                ImageCapture.FLASH_MODE_ON
            }
            else -> {
                ImageCapture.FLASH_MODE_OFF
            }
        }
    }

    private fun openSampleImages() {
        val sampleImagePagerDialog = SampleImagePagerDialog()
        sampleImagePagerDialog.show(childFragmentManager, "SampleImagePagerDialog")
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its space when the image has no samples.
     */
    private fun handleSampleImageButtonVisibility() {
        val sampleImages = currentImageData?.sampleImages
        binding.sampleImageButton.visibility = if (sampleImages.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Runs on the main dispatcher within the fragment's lifecycle scope, so a pending countdown is
     * cancelled when that lifecycle ends. Capture is refused when GPS is off. S3 shows 3, 2, 1 at
     * one-second steps before capturing; OFF captures at once.
     */
    fun takePicture(imageCapture: ImageCapture) = lifecycleScope.launch(Dispatchers.Main) {

        if (!CheckLocationEnable().isGPSEnable(requireContext(), null)) return@launch

        val startCount = when (selectedTimer) {
            CameraTimer.S3 -> 3
            CameraTimer.S10 -> 10
            else -> 0
        }

        for (i in startCount downTo 1) {
            binding.textCountDown.text = i.toString()
            delay(1000)
        }

        binding.textCountDown.text = ""
        binding.cameraCaptureButton.simulateClick()
        captureImage(imageCapture)
    }

    /**
     * Acts only on ACTION_UP, dispatching by view id. Returning true consumes every event, so the
     * views' own touch handling (pressed state, click listeners) does not run, and all control
     * actions go through here.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if (event?.action == MotionEvent.ACTION_UP) {
            when (v?.id) {
                R.id.camera_capture_button -> imageCapture?.let { takePicture(it) }
                R.id.camera_switch_button -> toggleCamera()
                R.id.photo_view_button -> openPreview()
                R.id.buttonTimer -> selectTimer()
                R.id.buttonGrid -> toggleGrid()
                R.id.buttonBokeh -> toggleBokeh()
                R.id.buttonFlash -> selectFlash()
                R.id.buttonHdr -> toggleHdr()
                R.id.buttonTimerOff -> closeTimerAndSelect(CameraTimer.OFF)
                R.id.buttonTimer3 -> closeTimerAndSelect(CameraTimer.S3)
                R.id.buttonTimer10 -> closeTimerAndSelect(CameraTimer.S10)
                R.id.buttonFlashOff -> closeFlashAndSelect(ImageCapture.FLASH_MODE_OFF)
                R.id.buttonFlashAuto -> closeFlashAndSelect(ImageCapture.FLASH_MODE_AUTO)
                R.id.buttonFlashOn -> closeFlashAndSelect(ImageCapture.FLASH_MODE_ON)
                R.id.sample_image_button -> openSampleImages()
            }
        }
        return true
    }

    /**
     * Computes each frame's average luma from the first plane's bytes and reports it to the
     * registered listeners. Along the way it keeps an estimate of the frame rate over the most
     * recent frames.
     */
    private class LuminosityAnalyzer(listener: ((Double) -> Unit)? = null) : ImageAnalysis.Analyzer {
        var framesPerSecond: Double = -1.0
            private set
        private var lastAnalyzedTimestamp = 0L
        private val frameRateWindow = 8
        /**
         * New timestamps are pushed to the front. The trim below holds the deque to at most
         * frameRateWindow - 1 entries, so the front is the newest and the back the oldest.
         */
        private val frameTimestamps = ArrayDeque<Long>(5)
        private val listeners = ArrayList<(Double) -> Unit>().apply { listener?.let { add(it) } }

        /**
         * Used to add listeners that will be called with each luma computed
         */
        fun onFrameAnalyzed(listener: (Double) -> Unit) = listeners.add(listener)

        /**
         * Copies the whole buffer into a byte array
         */
        private fun ByteBuffer.toByteArray(): ByteArray {
            // Rewinding first reads the whole plane from position 0, whatever position an earlier
            // reader left behind.
            rewind()
            return ByteArray(remaining())
                .also {
                    get(it)
                }
        }

        override fun analyze(image: ImageProxy) {
            // Each ImageProxy must be closed for CameraX to deliver the next frame, so frames are
            // closed even when nobody listens.
            if (listeners.isEmpty()) {
                image.close()
                return
            }
            val currentTime = System.currentTimeMillis()
            frameTimestamps.push(currentTime)

            while (frameTimestamps.size >= frameRateWindow) frameTimestamps.removeLast()

            val timestampFirst = frameTimestamps.peekFirst() ?: currentTime
            val timestampLast = frameTimestamps.peekLast() ?: currentTime
            // The rate is the number of frames over the newest-to-oldest time span. For example, 7
            // stamps spanning 300 ms give 300 / 7 ≈ 42.9 ms per frame, about 23.3 fps.
            framesPerSecond =
                1.0 / ((timestampFirst - timestampLast) /
                        frameTimestamps.size.coerceAtLeast(1).toDouble()) * 1000.0
            lastAnalyzedTimestamp = frameTimestamps.first

            val buffer = image.planes[0].buffer
            val data = buffer.toByteArray()
            // Bytes are signed in Kotlin, so masking with 0xFF turns them into 0 to 255 before
            // averaging.
            val pixels = data.map { it.toInt() and 0xFF }
            val luma = pixels.average()
            listeners.forEach { it(luma) }
            image.close()
        }
    }

    /**
     * Stores the "angle" double extra from each sensor broadcast, with 0.0 when the extra is
     * missing; the value is copied into currentImageData when a photo is saved.
     */
    private val degreeBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            angleWithDirection = intent.getDoubleExtra("angle", 0.0)
        }
    }

    /**
     * Starting or stopping the angle listener is deferred by 500 ms on the calling thread's
     * looper. It does nothing when DeviceAngleService has no instance.
     */
    private fun updateDeviceAngleServiceForSensors(unRegisterSensor: Boolean) {
        Handler().postDelayed({
            if (unRegisterSensor) {
                DeviceAngleService.getInstance()?.stopAngleListener()
            } else {
                DeviceAngleService.getInstance()?.startAngleListener(context)
            }
        }, 500)
    }

    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        private const val TAG = "CameraFragment"

        /**
         * Used both for naming files and for filtering the gallery thumbnail in updateGalleryUi.
         */
        const val PHOTO_EXTENSION = ".jpg"

        // Helper function used to create a timestamped file
        private fun createFile(baseFolder: File?, apiKey: String?, isOriginalImage: Boolean, timeStamp: String) =
            File(
                baseFolder,
                timeStamp + "_" + apiKey + ( if (isOriginalImage) { "_original" }else { "" } )+ PHOTO_EXTENSION
            )

        /**
         * Preference keys for the four persisted settings, read in onViewCreated and written by
         * the flash, grid, HDR and bokeh handlers.
         */
        const val KEY_FLASH = "sPrefFlashCamera"
        const val KEY_GRID = "sPrefGridCamera"
        const val KEY_HDR = "sPrefHDR"
        const val KEY_BOKEH = "sPrefBOKEH"
    }

}
