/*
 * Single callback for the OK action of an alert dialog.
 */
package com.torvirel.ibbtrade_pro.interfaces;

public interface AlertDialogCallBack {
    void onOkClicked();
}
