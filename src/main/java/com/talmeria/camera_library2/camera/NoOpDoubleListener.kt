/*
 * Double callback that does nothing, for places that require a listener.
 */
package com.talmeria.camera_library2.camera

internal object NoOpDoubleListener : ((Double) -> Unit) {
    override fun invoke(p1: Double) {}
}
