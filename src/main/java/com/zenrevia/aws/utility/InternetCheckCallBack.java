package com.zenrevia.aws.utility;

/**
 * Reports which button of the no-internet dialog the user pressed.
 */
public interface InternetCheckCallBack {
    void internetCheckedDialogPositive();
    void internetCheckedDialogNeutral();
}
