/*
 * Runs the video capture screen. onCreate sends the user to the permissions screen when any
 * permission is missing; onViewCreated wires the record button and binds a CameraX preview and a
 * Recorder-backed VideoCapture to the view's lifecycle. A first tap starts a recording with audio
 * and a countdown. A second tap or the end of the countdown stops it, and the recorder's Finalize
 * event then calls saveVideo unless back was pressed. recording, countDownTimer and
 * discardRecording are the shared state, all touched on the main thread.
 */
package com.talmeria.camera_library2.videocapture.ui

import android.annotation.SuppressLint
import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.os.CountDownTimer
import android.util.Log
import android.util.Range
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.databinding.FragmentVideoBinding
import com.talmeria.camera_library2.fragments.BaseFragment
import com.talmeria.camera_library2.fragments.PermissionsFragment
import com.talmeria.camera_library2.videocapture.utils.VideoCamConstant
import java.io.File
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Date

/**
 * Records one video with CameraX into the output directory (from Android Q through MediaStore under
 * Movies/<outputDirectory>/, the path then being the content URI string, as the audio screen does), for the current entry's
 * shortVideoDuration (MAX_CAPTURE_DURATION when unset), then stores its path on the entry and
 * hands the info back through the shared view model; VideoCaptureActivity passes it on to
 * VideoCaptureCallback.videoAdded. Back leaves without a video.
 */
class VideoFragment : BaseFragment<FragmentVideoBinding>(R.layout.fragment_video) {
    /**
     * Set only once camera binding succeeds; until then startRecording returns without doing
     * anything.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Non-null while a recording runs; the record button uses it to choose between start and stop.
     */
    private var recording: Recording? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by back before stopping, so the Finalize event skips saveVideo.
     */
    private var discardRecording = false

    companion object {
        private const val TAG = "VideoFragment"
        private const val VIDEO_EXTENSION = ".mp4"
        /**
         * Formats the countdown's seconds with two digits, so 5 becomes 05.
         */
        private val DECIMAL_FORMAT = DecimalFormat("00")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once per screen: the permissions screen asks for what is missing and comes back here.
        if (!PermissionsFragment.hasPermissions(requireContext())) {
            NavHostFragment.findNavController(this).navigate(VideoFragmentDirections.actionVideoToPermissions())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fabRecordVideo.setOnClickListener {
            if (recording == null) startRecording() else stopRecording()
        }
        setUpCamera()
    }

    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The provider future completes later; its listener runs on the main executor, so binding
        // and view access happen on the main thread.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                val recorder = Recorder.Builder()
                    .setTargetVideoEncodingBitRate(VideoCamConstant.DEFAULT_BIT_RATE)
                    .build()
                // A frame rate range whose start and end are equal asks for a fixed rate.
                val capture = VideoCapture.Builder(recorder)
                    .setTargetFrameRate(Range(VideoCamConstant.DEFAULT_FRAME_RATE, VideoCamConstant.DEFAULT_FRAME_RATE))
                    .build()
                // The front camera is chosen only when the current entry explicitly says true; a
                // null entry falls back to the back camera.
                val cameraSelector = if (currentImageData?.openFrontCamera == true)
                    CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                // Clears use cases left from an earlier bind before binding these two.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, capture)
                preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                videoCapture = capture
            } catch (e: Exception) {
                // On failure videoCapture stays null, so the record button has no effect.
                Log.e(TAG, "Use case binding failed", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * onCreate routes to the permissions screen when RECORD_AUDIO or any other required permission
     * is missing.
     */
    @SuppressLint("MissingPermission")
    private fun startRecording() {
        val capture = videoCapture ?: return
        // The current time in milliseconds, written as digits, names the file.
        val videoFileName = System.currentTimeMillis().toString()
        val pendingRecording: PendingRecording
        // From Q onward the video goes through MediaStore; below Q it is written straight to a
        // File in outputDirectory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, videoFileName + VIDEO_EXTENSION)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + outputDirectory + "/"
            )
            val outputOptions = MediaStoreOutputOptions.Builder(
                requireContext().contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            ).setContentValues(contentValues).build()
            pendingRecording = capture.output.prepareRecording(requireContext(), outputOptions)
        } else {
            val videoFile = createFile(outputDirectory, videoFileName)
            pendingRecording = capture.output.prepareRecording(requireContext(), FileOutputOptions.Builder(videoFile).build())
        }
        // start returns the live Recording at once; the listener gets its events later on the main
        // executor.
        recording = pendingRecording
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(requireContext())) { event ->
                if (event is VideoRecordEvent.Finalize) {
                    // Only the final event is handled, and after back the finished video is not
                    // handed on.
                    if (event.hasError()) {
                        Log.e(TAG, "Video capture failed: " + event.error)
                    } else if (!discardRecording) {
                        val uri = event.outputResults.outputUri
                        saveVideo(if (uri.scheme == "content") uri.toString() else uri.path!!)
                    }
                }
            }
        // The timer starts together with the recording and is its only automatic stop.
        countDownTimer = createTimer().also { it.start() }
    }

    private fun stopRecording() {
        // Cancelling first means a tap-stop leaves no timer running.
        countDownTimer?.cancel()
        recording?.stop()
        // Clearing recording lets the next tap start a new one, while the stopped file still
        // finalizes through the event listener.
        recording = null
    }

    private fun createTimer(): CountDownTimer {
        val shortVideoDuration = currentImageData?.shortVideoDuration
        // A null or zero duration falls back to MAX_CAPTURE_DURATION; for example 15 gives a timer
        // of 15 intervals of COUNT_DOWN_INTERVAL ms.
        val duration = if (shortVideoDuration != null && shortVideoDuration != 0) {
            shortVideoDuration.toLong()
        } else {
            VideoCamConstant.MAX_CAPTURE_DURATION.toLong()
        }
        return object : CountDownTimer(
            duration * VideoCamConstant.COUNT_DOWN_INTERVAL, VideoCamConstant.COUNT_DOWN_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole intervals left, rounded down, after a fixed 00: prefix; for example
                // 9.7 intervals left shows 00:09.
                binding.textCountDown.text =
                    "00:" + DECIMAL_FORMAT.format(millisUntilFinished / VideoCamConstant.COUNT_DOWN_INTERVAL)
            }

            override fun onFinish() {
                // When time runs out, the recording stops the same way as on a second tap, and
                // saveVideo follows from the Finalize event.
                stopRecording()
            }
        }
    }

    /**
     * The recorder's finished file: stored on the current entry, handed back through the view
     * model, and the screen closes.
     */
    fun saveVideo(videoPath: String) {
        currentImageData?.imagePath = videoPath
        // The timestamp uses the device locale's default date and time format.
        currentImageData?.timestamp = DateFormat.getDateTimeInstance().format(Date())
        imageDataViewModel?.setCaptureImageInfo(captureImageInfo)
        // The view model is updated before finishing, so the result is in place when the activity
        // closes.
        activity?.finish()
    }

    private fun createFile(baseFolder: File?, timeStamp: String) =
        File(baseFolder, timeStamp + VIDEO_EXTENSION)

    override fun onBackPressed() {
        // The flag is raised before the stop, so the Finalize event that follows sees it.
        discardRecording = true
        stopRecording()
        // Finishes without waiting for the recorder to finalize.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Cancelling here keeps onTick from writing to the binding after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
