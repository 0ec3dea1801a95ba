/*
 * Records microphone audio as AAC in an MPEG-4 container, named after the current epoch millis
 * with an .mp3 extension. On Android Q and later the file is a MediaStore entry written through a
 * file descriptor; on earlier versions it is a plain file in outputDirectory. A recorder is
 * configured when the view is created, and the record button prepares and starts it along with a
 * countdown. When the countdown ends, the recording is stopped and the file path and a timestamp
 * go into currentImageData. captureImageInfo is then republished to the view model and the
 * activity is finished. Back press stops and closes without storing the path.
 */
package com.talmeria.camera_library2.audiocapture.ui

import android.annotation.SuppressLint
import android.content.ContentValues
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.databinding.FragmentAudioBinding
import com.talmeria.camera_library2.fragments.BaseFragment
import com.talmeria.camera_library2.utils.CheckLocationEnable
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioFragment : BaseFragment<FragmentAudioBinding>(R.layout.fragment_audio) {
    private var mediaRecorder: MediaRecorder? = null

    private var isCountDownStopped = true
    /**
     * Guards start and stop. onPause also clears it, after which timer ticks stop updating the
     * text and onFinish does nothing.
     */
    private var isRecording = false
    /**
     * Holds a content URI string on Q and later, or an absolute file path before Q;
     * createMediaRecorder sets it before any recording can start.
     */
    private lateinit var audioFilePath: String

    private lateinit var audioFile: File

    companion object {
        const val COUNT_DOWN_INTERVAL: Long = 1000
        private const val TAG = "AudioFragment"
        /**
         * Pads to two digits, e.g. 5 becomes "05".
         */
        private val DECIMAL_FORMAT = DecimalFormat("00")
    }


    /**
     * E.g. timestamp "1234" gives a file named "1234.mp3" inside baseFolder.
     */
    private fun createFile(baseFolder: File?, timeStamp: String): File {
        val file = "$timeStamp.mp3"
        return File(baseFolder, file)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        setUpAudio()
    }

    override fun onPermissionGranted() {

    }

    private fun setUpAudio() {
        bindCameraUseCases()
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {
        checkPermission()
        // Configures the first recorder up front, so the first button press only has to prepare
        // and start it.
        createMediaRecorder()
        binding.fabRecordAudio.setOnClickListener { startRecording() }
    }


    private fun startRecording() {
        try {
            // The recorder is released on stop, so a new one is configured in createMediaRecorder
            // before a second recording.
            if (!isRecording && mediaRecorder == null) createMediaRecorder()
            if (!isRecording && mediaRecorder != null) {
                // MediaRecorder must be prepared before start; either call can throw, and the
                // catches below leave isRecording false in that case.
                mediaRecorder!!.prepare()
                mediaRecorder!!.start()
                // A fresh timer is built for every recording, so the duration is re-read from
                // currentImageData each time.
                createTimer().start()
                isRecording = true
                Toast.makeText(requireContext(), "Recording started", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IllegalStateException) {
            // prepare() or start() called in an invalid state
            e.printStackTrace()
        } catch (e: IOException) {
            // prepare() fails
            e.printStackTrace()
        }
    }

    internal fun stopRecording() {
        if (isRecording && mediaRecorder != null) {
            // Release frees the recorder, so it is nulled and startRecording builds a new one for
            // the next take.
            mediaRecorder!!.stop()
            mediaRecorder!!.release()
            mediaRecorder = null
            isRecording = false
        } else {
            Toast.makeText(requireContext(), "You are not recording right now!", Toast.LENGTH_SHORT)
                .show()
        }
    }


    private fun createTimer(): CountDownTimer {
        val shortVideoDuration = currentImageData?.shortVideoDuration
        // Null or 0 falls back to 60 seconds; e.g. 30 gives a 30000 ms timer ticking every 1000
        // ms.
        val duration = if (shortVideoDuration != null && shortVideoDuration != 0) {
            shortVideoDuration.toLong()
        } else {
            60L
        }
        return object : CountDownTimer(
            duration * COUNT_DOWN_INTERVAL,
            COUNT_DOWN_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                if (isRecording) {
                    // Whole seconds left, e.g. 29400 ms / 1000 = 29, shown as "00:29".
                    val timeRepresentation = "00:" + DECIMAL_FORMAT.format(
                        millisUntilFinished / COUNT_DOWN_INTERVAL
                    )
                    binding.textCountDown.text = timeRepresentation
                }
                isCountDownStopped = false
            }

            override fun onFinish() {
                if (isRecording) {
                    Log.d(TAG, "onFinish: Countdown")
                    // Stopping first finishes writing the file before its path is published and
                    // the activity closes.
                    stopRecording()
                    updateImageDataViewModel(audioFilePath)
                    closeActivity()
                }
                isCountDownStopped = true
            }
        }
    }

    internal fun closeActivity() {
        // Runs on the main thread and checks the fragment is still attached, since the timer may
        // fire after it has been detached.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Log.e(TAG, "Activity getting closed")
                if (activity != null && isAdded) {
                    requireActivity().finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun updateImageDataViewModel(imagePath: String?) {
        if (context != null) {
            // Posting runs the update on the view's thread after current work; nothing happens
            // when the context or view is gone.
            view?.post {
                val decimalFormat = DecimalFormat("#.00####")
                val currentDateTimeString = DateFormat.getDateTimeInstance()
                    .format(Date())
                // The timestamp uses the default locale's date-time format.
                currentImageData?.imagePath = imagePath
                currentImageData?.timestamp = currentDateTimeString
                // Republishing captureImageInfo is what makes the activity's observer call
                // captureAudioCallback.
                updateImageDataViewModel()
            }
        }
    }

    private fun createMediaRecorder() {
        // store it to required folder
        val audioFileName = System.currentTimeMillis().toString() + ""
        mediaRecorder = MediaRecorder()
        // MediaRecorder requires this order: audio source, then output format, then encoder, then
        // output file.
        mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "$audioFileName.mp3")
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            // Places the entry under the Music directory in a subfolder built from
            // outputDirectory.
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/"
                        + outputDirectory + "/"
            )
            val uri =
                context?.contentResolver?.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            // The content URI string, not a file path, is what onFinish later stores as imagePath.
            audioFilePath = uri.toString()
            val filePath = context?.contentResolver?.openFileDescriptor(
                Uri.parse(audioFilePath), "w"
            )
            mediaRecorder!!.setOutputFile(filePath?.fileDescriptor)
        } else {
            audioFile = createFile(outputDirectory, audioFileName)
            mediaRecorder!!.setOutputFile(audioFile.absolutePath)
            audioFilePath = audioFile.absolutePath
        }
    }


    private fun updateImageDataViewModel() {
        imageDataViewModel?.setCaptureImageInfo(captureImageInfo)
    }

    override fun onBackPressed() {
        try {
            // When nothing is recording this only shows a toast; the path is never stored on this
            // route, so the activity's observer is not triggered.
            stopRecording()
            closeActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        CheckLocationEnable().isGPSEnable(requireContext(), null)
    }

    override fun onPause() {
        try {
            // Clearing the flag makes a pending onFinish skip stopping and saving; the sleep then
            // blocks the calling thread for 500 ms before pausing.
            if (isRecording) {
                isRecording = false
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    Log.e(TAG, "Inside Audio Capture onPause()")
                }
                super.onPause()
            } else {
                super.onPause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        try {
            // Releasing before super frees the recorder even if a recording is still running;
            // nulling makes later stop calls see no recorder.
            mediaRecorder?.release()
            mediaRecorder = null
            super.onDestroyView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
