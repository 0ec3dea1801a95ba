/*
 * Listener with a single no-argument callback, onSubmit, for implementers to supply.
 */
package com.daldelia.mfcformbuilder.Interface;

public  interface OnSubmitCallBack {

    void onSubmit();
}
