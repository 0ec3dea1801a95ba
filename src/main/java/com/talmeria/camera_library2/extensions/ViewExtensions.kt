/*
 * View helpers for the camera screens: circular reveal and close animations centred on a button, a
 * click with a visible press, a rotating toggle button, window-inset hooks and single-margin
 * setters. Both reveal helpers take their centre from revealCentre. All margin setters go through
 * setMargins, which changes only the margins it is given.
 */
package com.talmeria.camera_library2.extensions

import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.core.animation.doOnEnd
import kotlin.math.hypot

/** Centre of [button] in this view's parent, where the reveal starts and the close ends. */
private fun View.revealCentre(button: View) =
    Pair((button.x + button.width / 2).toInt(), (button.y + button.height / 2).toInt())

/** Shows this view with a circle growing from [button]. */
fun View.circularReveal(button: View) {
    // The view is made visible first so the reveal animates something that is drawn.
    visibility = View.VISIBLE
    // The centre comes from the button's position in its parent plus half its size, with integer
    // halving; for example x 100 and width 49 give 124.
    val (x, y) = revealCentre(button)
    // The end radius is the view's diagonal, the longest distance from any point inside it to a
    // corner; for example 1080 by 1920 gives about 2203.
    ViewAnimationUtils.createCircularReveal(this, x, y, 0f, hypot(width.toFloat(), height.toFloat())).start()
}

/** Hides this view with a circle shrinking into [button], then runs [action]. */
fun View.circularClose(button: View, action: (() -> Unit)? = null) {
    val (x, y) = revealCentre(button)
    ViewAnimationUtils.createCircularReveal(this, x, y, hypot(width.toFloat(), height.toFloat()), 0f).apply {
        doOnEnd {
            // GONE is set only after the shrink ends, so the view stays drawn while the circle
            // closes; action runs after the view is hidden.
            visibility = View.GONE
            action?.invoke()
        }
    }.start()
}

/** Plays the pressed state of a click without a finger on the screen. */
fun View.simulateClick(delay: Long = 50L) {
    // performClick fires the listener at once; the pressed look is set afterwards and cleared by a
    // runnable posted delay ms later.
    performClick()
    isPressed = true
    postDelayed({ isPressed = false }, delay)
}

/** Turns the button by [rotationAngle], shows [firstIcon] when [flag] was on (else [secondIcon]) and hands the new state to [action]. */
fun ImageButton.toggleButton(
    flag: Boolean, rotationAngle: Float, @DrawableRes firstIcon: Int, @DrawableRes secondIcon: Int,
    action: (Boolean) -> Unit
) {
    animate().rotationBy(rotationAngle).start()
    // The icon follows the old flag: flag true shows firstIcon and passes false to action.
    setImageResource(if (flag) firstIcon else secondIcon)
    action(!flag)
}

/** Calls [action] with the window insets whenever they are applied to this view. */
fun View.onWindowInsets(action: (View, WindowInsets) -> Unit) {
    setOnApplyWindowInsetsListener { view, insets ->
        action(view, insets)
        // The insets are handed back unchanged, so nothing is consumed here.
        insets
    }
    // Asks for a new inset pass so the listener runs now, not only at the next inset change.
    requestApplyInsets()
}

/** Lets this view take the system windows' insets as padding. */
fun View.fitSystemWindows() {
    fitsSystemWindows = true
    requestApplyInsets()
}

private fun View.setMargins(top: Int? = null, bottom: Int? = null, end: Int? = null) {
    // Views whose layout params carry no margins are left as they are.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    top?.let { params.topMargin = it }
    bottom?.let { params.bottomMargin = it }
    end?.let { params.marginEnd = it }
    // Assigning the params back makes the view lay out again with the new margins.
    layoutParams = params
}

fun View.setTopMargin(margin: Int) = setMargins(top = margin)

fun View.setBottomMargin(margin: Int) = setMargins(bottom = margin)

fun View.setEndMargin(margin: Int) = setMargins(end = margin)
