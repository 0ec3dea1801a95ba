package com.talmeria.camera_library2.camera

import android.view.View
import android.view.WindowInsets
import com.talmeria.camera_library2.extensions.setTopMargin

/**
 * Sets the view's top margin to the top system window inset so it sits below that inset.
 */
internal object TopInsetsAdjuster : ((View, WindowInsets) -> Unit) {
    override fun invoke(v: View, insets: WindowInsets) {
        v.setTopMargin(insets.systemWindowInsetTop)
    }
}
