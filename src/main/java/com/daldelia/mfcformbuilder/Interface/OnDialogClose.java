/*
 * Listener with a single no-argument callback, onClose, for implementers to supply.
 */
package com.daldelia.mfcformbuilder.Interface;

public interface OnDialogClose {

    void onClose();
}
