/*
 * Launches the device's camera app to take one photo for the entry selected in the shared capture
 * info, then stamps that entry with location, time and device angle and returns it through the
 * entry's callback. onPostCreate loads the capture info into ImageDataViewModel, checks
 * permissions and GPS, and starts the camera with an output URI from createNewFile.
 * onActivityResult gets a second URI from createNewFile with write true, fills in the
 * DynamicViewInfo in updateImageDataViewModel and sets the view model value, whose observer calls
 * imageAdded and closes the activity. Location reaches mLocation through CameraLocationTracker,
 * and the angle reaches angleWithDirection through a local broadcast, so each holds the latest
 * update when the result is handled. intentImagePathUri and defaultCameraPhotoFile are saved with
 * the instance state because the camera result can arrive in a recreated activity.
 */
package com.talmeria.camera_library2

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talmeria.camera_library2.fragments.PermissionsFragment
import com.talmeria.camera_library2.interfaces.CameraLocationUpdated
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.talmeria.camera_library2.service.DeviceAngleService
import com.talmeria.camera_library2.utils.CameraLocationTracker
import com.talmeria.camera_library2.utils.CheckLocationEnable
import com.talmeria.camera_library2.utils.ImageHelper
import com.talmeria.camera_library2.utils.ImageUtility
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel
import java.io.File
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Date

class CameraLibraryDefaultCameraActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    /**
     * Latest location from the tracker callback; stays null until the first update, and then no
     * GPS fields are written.
     */
    private var mLocation: Location? = null
    /**
     * Only used below Android Q. It is the file the camera writes into, and later the source for
     * the copy.
     */
    private var defaultCameraPhotoFile: File? = null
    /**
     * The URI given to the camera as EXTRA_OUTPUT. On Q and above it is also reported as the
     * original image.
     */
    private var intentImagePathUri: Uri? = null
    private var imageDataViewModel: ImageDataViewModel? = null
    private var degreeServiceIntent: Intent? = null
    /**
     * Last angle received by degreeBroadcastReceiver. It stays null if no broadcast arrived before
     * the capture.
     */
    private var angleWithDirection: Double? = null
    private var cameraLocationTracker: CameraLocationTracker? = null
    /**
     * Lets the view model observer skip its first emission, which is the initial value and not a
     * captured image.
     */
    private var activityOpeningFirstTime = true

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        mContext = this@CameraLibraryDefaultCameraActivity

        // Restores the pending output targets so onActivityResult in a recreated instance still
        // knows where the photo went.
        savedInstanceState?.let {
            intentImagePathUri = it.getParcelable("intentImagePathUri")
            defaultCameraPhotoFile = it.getString("defaultCameraPhotoFile")?.let { path -> File(path) }
        }

        val captureImageInfo = CaptureInfoSingleton.getInstance().getCaptureImageInfo()

        val viewModel: ImageDataViewModel by viewModels()
        imageDataViewModel = viewModel
        viewModel.setCaptureImageInfo(captureImageInfo)

        // The first emission is the initial value set above; later ones mean an image was added
        viewModel.getCaptureImageInfo().observe(this) { captureImageInfo ->
            if (activityOpeningFirstTime.not()) {
                captureImageInfo?.captureImageCallback?.imageAdded(captureImageInfo)
                finishActivity()
            } else {
                activityOpeningFirstTime = false
            }
        }

        degreeServiceIntent = Intent(
            this@CameraLibraryDefaultCameraActivity, DeviceAngleService::class.java
        )

        initLocationTracker()

        if (savedInstanceState != null) {
            // Recreated: the earlier request or capture is still pending and its result arrives here.
        } else if (!PermissionsFragment.hasPermissions(this@CameraLibraryDefaultCameraActivity)) {
            // Request code 10 is not checked in onRequestPermissionsResult, so any result there
            // continues the flow.
            requestPermissions(PermissionsFragment.PERMISSIONS_REQUIRED, 10)
        } else {
            // The camera starts only when isGPSEnable returns true. Both callback outcomes close
            // the activity.
            if (CheckLocationEnable().isGPSEnable(this,
                    object : CheckLocationEnable.LocationCheckCallBack {
                        override fun okay() {
                            finishActivity()
                        }

                        override fun cancel() {
                            finishActivity()
                        }
                    })
            ) captureDefaultCameraImage()
        }

        // Registered here and unregistered in onDestroy, so angle broadcasts are only received
        // while the activity exists.
        initDeviceAngleListener()

        Log.i("CAMERA_LIB", "onPostCreate()")
    }

    // Take picture from default camera only
    private fun captureDefaultCameraImage() {
        try {
            val captureImageInfo = CaptureInfoSingleton.getInstance().getCaptureImageInfo()

            // createNewFile reads the folder path through the view model, which was given this
            // singleton's info in onPostCreate, so the path must be set before that call.
            captureImageInfo?.cameraImageFolderPath = ImageHelper().createOutputDirectory(captureImageInfo, this)

            // write is false, so below Q the target file is remembered in defaultCameraPhotoFile
            // and exposed through FileProvider, which lets the camera app write to it.
            intentImagePathUri = createNewFile("_original", false)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, intentImagePathUri)
            // Request code 200 is the one onActivityResult accepts as a capture.
            startActivityForResult(intent, 200)
        } catch (e: Exception) {
            e.printStackTrace()
            finishActivity()
        }
    }

    /**
     * Builds timeStamp_apiKey plus an optional suffix. For example, "123", "k1" and "_original"
     * give "123_k1_original.jpg". A null apiKey is concatenated as the text "null".
     */
    private fun createFile(baseFolder: String?, apiKey: String?, identifier: String, timeStamp: String): File {
        val imageFileName = timeStamp + "_" + apiKey + if (identifier.isNotEmpty()) identifier else ""
        return File(baseFolder, "$imageFileName.jpg")
    }


    /**
     * Returns null when no position is set. On Q and above it inserts a new MediaStore image row
     * under DCIM/<folder>/ and returns the resolver's URI, so write has no effect there. Below Q,
     * write true copies the captured file to a new timestamped file and returns a plain path URI,
     * while write false returns a FileProvider URI for the camera.
     */
    private fun createNewFile(identifier: String, write: Boolean): Uri? {
        val captureImageInfo = imageDataViewModel?.getCaptureImageInfo()?.getValue()

        if (captureImageInfo?.position != null) {
            if (captureImageInfo.imageList != null && captureImageInfo.imageList?.isEmpty() == true) {
                pictureNotCaptureToast()
                finishActivity()
            }

            val index = captureImageInfo.position
            // position is an index into imageList; an index outside the list throws from get.
            val imageData = captureImageInfo.imageList?.get(index!!)

            val folderPath = captureImageInfo.cameraImageFolderPath

            if (folderPath.isNullOrBlank()) {
                pictureNotCaptureToast()
                finish()
            }

            val apiKey = imageData?.apiKey
            val timeStamp = System.currentTimeMillis().toString()

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    // Same name pattern as createFile but without an extension; MIME_TYPE supplies
                    // the JPEG type instead.
                    put(MediaStore.Images.Media.DISPLAY_NAME, "$timeStamp" + "_" + (apiKey
                        ?: null) + if (identifier.isNotEmpty()) identifier else "")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        "DCIM/${folderPath}/"
                    )
                }

                val external: Uri =
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                contentResolver.insert(external, contentValues)
            } else {
                val image: File = createFile(folderPath, (apiKey ?: null), identifier, timeStamp)

                if (write) {
                    // copyTo is called without overwrite, so it throws if the target file already
                    // exists.
                    defaultCameraPhotoFile?.copyTo(image)

                    return Uri.parse(image.absolutePath)
                } else {
                    defaultCameraPhotoFile = image
                    return FileProvider.getUriForFile(
                        this@CameraLibraryDefaultCameraActivity,
                        applicationContext.packageName + ".fileprovider", image
                    )
                }
            }
        }

        return null
    }

    private fun pictureNotCaptureToast() {
        Toast.makeText(this, getString(R.string.picture_not_captured), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This check runs before the result code is read. When it returns false the result is
        // dropped and the callback closes the activity.
        if (!CheckLocationEnable().isGPSEnable(this@CameraLibraryDefaultCameraActivity, this.locationCheckCallBack)) return

        if (requestCode == 200 && resultCode == RESULT_OK) {
            var imagePathUri: Uri? = intentImagePathUri

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Q the original is reported as the file path rather than the FileProvider
                // URI handed to the camera.
                imagePathUri = Uri.parse(defaultCameraPhotoFile?.absolutePath)
            }

            // Both URIs are computed before any UI-thread work. The second call uses write true,
            // so below Q the photo is copied here.
            updateImageDataViewModel(imagePathUri, createNewFile("", true))
        } else {
            Toast.makeText(this, getString(R.string.picture_not_captured), Toast.LENGTH_SHORT)
                .show()
            finishActivity()
        }
    }

    private fun updateImageDataViewModel(originalImage: Uri?, copiedImage: Uri?) {
        runOnUiThread {
            imageDataViewModel?.getCaptureImageInfo()?.observe(
                this@CameraLibraryDefaultCameraActivity
            ) { captureImageInfo -> }

            // Reads the value through imageData rather than getCaptureImageInfo, then edits the
            // entry at position in place.
            val captureImageInfo = imageDataViewModel?.imageData?.getValue()

            val mPosition = captureImageInfo?.position
            val imageList = captureImageInfo?.imageList

            var imageInfo: DynamicViewInfo? = null
            if (mPosition != null) {
                imageInfo = imageList?.get(mPosition)
            }
            // Keeps two to six decimals, so 12.5 formats as "12.50" and 12.3456789 as "12.345679".
            // The leading # drops the zero before the point, so 0.5 becomes ".50".
            val df: DecimalFormat = DecimalFormat("#.00####")

            // A latitude of exactly 0.0 is treated as no fix, and the GPS fields are left
            // unchanged.
            if (mLocation != null && (mLocation?.latitude == 0.0).not()) {
                imageInfo?.latLonString = "GPS  -  ${df.format(
                    mLocation?.latitude
                )}" + "  ,  " + "${df.format(mLocation?.longitude)}"
                imageInfo?.longitude = mLocation?.longitude
                imageInfo?.latitude = mLocation?.latitude
            }

            // Formatted in the default locale and reused for both timeStampString and timestamp.
            val dateTime = DateFormat.getDateTimeInstance().format(Date())

            imageInfo?.timeStampString = dateTime
            imageInfo?.location = mLocation
            imageInfo?.imagePath = copiedImage.toString()
            imageInfo?.timestamp = dateTime
            imageInfo?.imageCaptureAngle = angleWithDirection
            imageInfo?.hideImageTimeText = captureImageInfo?.hideImageTimeText
            imageInfo?.hideImageLatLon = captureImageInfo?.hideImageLatLon
            imageInfo?.watermarkBitmap = captureImageInfo?.watermarkBitmap

            imageInfo?.imageCaptureAngle = angleWithDirection
            imageInfo?.originalImagePath = originalImage.toString()

            // Compression runs before the value is set, so the observer sees the processed entry.
            ImageUtility().compressImage(mContext, imageInfo)
            // Because activityOpeningFirstTime is now false, this emission makes the observer call
            // imageAdded and close the activity.
            imageDataViewModel?.setCaptureImageInfo(captureImageInfo)
        }
    }

    /**
     * The tracker is created here, started in onResume and stopped in onDestroy. Each callback
     * overwrites mLocation, including with null.
     */
    private fun initLocationTracker() {
        cameraLocationTracker = CameraLocationTracker(this,
            object : CameraLocationUpdated {
                override fun locationUpdated(location: Location?) {
                    mLocation = location
                }
            })
    }

    private fun updateDeviceAngleServiceForSensors(stop: Boolean) {
        // Start and stop are both delayed by 500 ms on the calling thread's looper, so they run in
        // the order they were requested.
        Handler().postDelayed({
            if (stop) {
                DeviceAngleService.getInstance().stopAngleListener()
            } else {
                DeviceAngleService.getInstance().startAngleListener(mContext)
            }
        }, 500)
    }

    /**
     * The keys must match the ones read in onPostCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("intentImagePathUri", intentImagePathUri)
        outState.putString("defaultCameraPhotoFile", defaultCameraPhotoFile?.absolutePath)
    }

    override fun onResume() {
        super.onResume()
        updateDeviceAngleServiceForSensors(false)
        cameraLocationTracker?.startLocationUpdates()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var perDeny = false
        // A permission counts as denied if the rationale should be shown. It also counts as denied
        // if it is not granted and no rationale is offered, which is the never-ask-again case.
        // Either case leads to the settings dialog.
        for (perm in permissions) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                //denied
                Log.e("denied", perm)
                perDeny = true

            } else {
                if (ActivityCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) {
                    //allowed
                    Log.e("allowed", perm)

                } else {
                    //set to never ask again
                    Log.e("set to never ask again", perm)
                    perDeny = true

                }
            }

        }
        if (perDeny) {

            showPermissionDialog()
        } else {
            // Same GPS gate as in onPostCreate before the camera starts.
            if (CheckLocationEnable().isGPSEnable(
                    this@CameraLibraryDefaultCameraActivity, locationCheckCallBack
                )
            ) {

                // Take picture from default camera only
                captureDefaultCameraImage()
            }
        }
    }

    /**
     * Both buttons finish the activity. OK first opens this app's details page in system settings
     * in a new task, so the user can grant permissions there.
     */
    private fun showPermissionDialog() {
        // setup the alert builder
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)

        // add the buttons
        builder.setPositiveButton(
            R.string.ok,
            DialogInterface.OnClickListener { dialogInterface, i ->
                val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${mContext.packageName}"))
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                mContext.startActivity(intent)
                dialogInterface.dismiss()

                finish()
            })
        builder.setNegativeButton(
            R.string.cancel, DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
                finish()
            })

        builder.setTitle(mContext.getString(R.string.permission_required))
        builder.setMessage(mContext.getString(R.string.permission_message))


        // create and show the alert dialog
        builder.create()
        builder.show();
    }

    private val degreeBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Defaults to 0.0 when a broadcast carries no "angle" extra.
            angleWithDirection = intent.getDoubleExtra("angle", 0.0)
        }
    }

    /**
     * Shared by onActivityResult and onRequestPermissionsResult. Either answer to the location
     * prompt closes the activity.
     */
    private val locationCheckCallBack: CheckLocationEnable.LocationCheckCallBack =
        object : CheckLocationEnable.LocationCheckCallBack {
            override fun okay() {
                finishActivity()
            }

            override fun cancel() {
                finishActivity()
            }
        }


    private fun initDeviceAngleListener() {
        degreeServiceIntent = Intent(this, DeviceAngleService::class.java)
        // Only local broadcasts with exactly this action update angleWithDirection.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            degreeBroadcastReceiver, IntentFilter("com.talmeria.camera_library2.service.ON_SENSOR_CHANGED")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in initDeviceAngleListener and stops location
        // updates. The angle listener stops 500 ms later through the delayed handler.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(degreeBroadcastReceiver)
        cameraLocationTracker?.stopLocationUpdates()
        updateDeviceAngleServiceForSensors(true)
    }

    private fun finishActivity() {
        // Posting finish with a 1 ms delay lets the current callback, such as the observer or a
        // permission result, return before the activity finishes.
        Handler().postDelayed({
            finish()
        }, 1)
    }
}
