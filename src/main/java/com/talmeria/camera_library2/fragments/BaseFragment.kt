/*
 * Provides the shared base for the camera library's fragments. It inflates a data-binding layout
 * chosen by the subclass and reads the capture info from a view model scoped to the activity. From
 * that it derives the current position, the current image entry and the output directory. It sends
 * every back press to the subclass's onBackPressed. It also requests runtime permissions and, when
 * any permission is not granted, offers a dialog that opens the app's settings screen. In
 * onCreate, captureImageInfo must be loaded before updatePosition, and updatePosition must run
 * before updateCurrentImageData, because that step indexes imageList by the position.
 */
package com.talmeria.camera_library2.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.talmeria.camera_library2.utils.ImageHelper
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel
import java.io.File

abstract class BaseFragment<B : ViewDataBinding>(
    private val fragmentLayout: Int,
) : Fragment() {

    // Initialize the layout for each destination and give each one its own binding
    lateinit var binding: B
        protected set

    /**
     * Built from the folder path that ImageHelper creates, or from an empty path when that folder
     * path is null or blank.
     */
    var outputDirectory: File? = null
        protected set
    protected var imageDataViewModel: ImageDataViewModel? = null
    /**
     * Keeps its previous value when imageList is null or empty, because updateCurrentImageData
     * then assigns nothing.
     */
    var currentImageData: DynamicViewInfo? = null
        protected set
    protected var captureImageInfo: CaptureImageInfo? = null
    protected var currentPosition: Int? = null

    private val permissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setRetainInstance(true)
        // Scoping to the activity lets the fragments attached to it share one ImageDataViewModel,
        // and it is null when no activity is attached.
        imageDataViewModel = activity?.let { ViewModelProvider(it).get(ImageDataViewModel::class.java) }
        // The position and folder-path writes below change this instance in place, and LiveData
        // observers are not notified.
        captureImageInfo = imageDataViewModel?.imageData?.value

        //Assign current position.
        updatePosition(0)
        // Populate the image data class with the initialized image by default.
        updateCurrentImageData()

        //Populate the output directory where the images will be saved.
        imageDataViewModel?.let {
            // The folder is only created when getCaptureImageInfo() holds a value, but the path is
            // written into captureImageInfo, which was read from imageData.
            it.getCaptureImageInfo().value?.let {
                val folderPath = ImageHelper().createOutputDirectory(captureImageInfo, context)
                captureImageInfo?.cameraImageFolderPath = folderPath
                outputDirectory = File(if (folderPath?.isNotBlank() == true) folderPath else "")
            }
        }

        // Request camera-related permissions
        checkPermission()
    }


    /**
     * The request only goes out while the fragment is visible and some permission in
     * PermissionsFragment.PERMISSIONS_REQUIRED is still missing.
     */
    fun checkPermission(){
        if (isVisible) {
            if (!PermissionsFragment.hasPermissions(requireContext())) {
                requestPermissions(
                    PermissionsFragment.PERMISSIONS_REQUIRED, REQUEST_CODE_PERMISSIONS
                )
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Because the callback is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed and is added again on each view creation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
        Log.d("BASE_FRAGMENT", "onCreateView");
        binding =
            DataBindingUtil.inflate(inflater, fragmentLayout, container, false)
        return binding.root
    }


    /**
     * The position is set first, because updateCurrentImageData reads currentPosition.
     */
    fun updateData(position: Int) {
        updatePosition(position)
        updateCurrentImageData()
    }

    abstract fun onBackPressed()
    open fun onPermissionGranted() {

    }

    /**
     * Example: with three images and currentPosition 2, the third entry is picked. The position
     * must be below the list size, otherwise get throws.
     */
    private fun updateCurrentImageData() {
        if (captureImageInfo?.imageList?.isNotEmpty() == true)
            currentImageData =
                if (currentPosition != null) captureImageInfo?.imageList?.get(currentPosition!!) else null
    }

    /**
     * Example: in continuous mode, an argument of 4 gives 4. Otherwise the argument is ignored and
     * the stored captureImageInfo.position is kept. Either way, the result is written back to
     * captureImageInfo.
     */
    private fun updatePosition(position: Int) {
        currentPosition = if (captureImageInfo?.continuousCamera == true) {
            position
        } else {
            captureImageInfo?.position
        }

        captureImageInfo?.position = currentPosition
    }

    override fun onResume() {
        super.onResume()
        Log.d("BASE_FRAGMENT", "onResume");
    }


    /**
     * Checks a fixed list of four permissions, including both storage permissions, rather than
     * PermissionsFragment.PERMISSIONS_REQUIRED.
     */
    protected fun allPermissionsGranted() = permissions.all {
        ContextCompat.checkSelfPermission(
            requireContext(), it
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked, so every result delivered here is evaluated.
        var isDeniedPermissionAvailable = false
        for (permission in permissions) {
            // A rationale flag of true means the permission was denied but can still be requested
            // again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), permission
                )
            ) {
                Log.e("denied", permission)
                isDeniedPermissionAvailable = true
                continue
            } else {
                if (ActivityCompat.checkSelfPermission(
                        requireContext(), permission
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e("allowed", permission)
                    continue
                } else {
                    // The permission is not granted and no rationale is shown, which is treated as
                    // a denial that the app cannot re-prompt.
                    Log.e("set to never ask again", permission)

                }
                isDeniedPermissionAvailable = true
                continue
            }
        }
        // The dialog appears if any permission is not granted. When all are granted, nothing
        // further happens here.
        if (isDeniedPermissionAvailable) {
            showPermissionDialog()
        }
    }

    private fun showPermissionDialog() {
        context?.let { context ->
            val builder = AlertDialog.Builder(context)
            // This button opens the app's details page in system settings and then calls
            // onBackPressed, so the screen is left either way.
            builder.setPositiveButton(R.string.ok) { dialog, _ ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                        "package:" + builder.context.packageName
                    )
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                builder.context.startActivity(intent)
                dialog.dismiss()
                onBackPressed()

            }
            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                onBackPressed()
            }
            builder.setTitle(getContext()?.getString(R.string.permission_required))
            builder.setMessage(getContext()?.getString(R.string.permission_message))
            builder.create()
            builder.show()
        }
    }

    companion object {
        /**
         * Used as the request code in checkPermission.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
    }
}
