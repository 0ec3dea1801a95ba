/*
 * InternetCheck calls these from the buttons of its no-connection dialog, neutral and positive.
 */
package com.daldelia.mfcformbuilder.Interface;

public interface InternetCheckCallBack {

    void internetCheckedDialogNeutral();

    void internetCheckedDialogPositive();
}
