/*
 * Shows the current capture entry's sample images in a pager. The inflated root is itself the
 * ViewPager2; a fresh adapter is attached to it and then filled from the parent fragment's
 * currentImageData. The pager stays empty when the parent is not a BaseFragment or the entry or
 * its sampleImages is null.
 */
package com.talmeria.camera_library2.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.adapter.SampleImagePagerAdapter
import com.talmeria.camera_library2.fragments.BaseFragment

/** Pages through the sample images of the image the camera screen is taking. */
class SampleImagePagerDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sample_image_pager_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast below needs the layout's root view to be a ViewPager2; any other root throws
        // ClassCastException.
        val adapter = SampleImagePagerAdapter()
        (view as ViewPager2).adapter = adapter
        (parentFragment as? BaseFragment<*>)?.currentImageData?.sampleImages?.let { adapter.setItem(it) }
    }
}
