/*
 * Holds the old and new password entered on the change password screen; both are null until set,
 * and no checks are made on them.
 */
package com.torvirel.ibbtrade_pro.change_password.model;

/**
 * The old and new password as the change password screen holds them.
 */
public class PasswordModel {

    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
