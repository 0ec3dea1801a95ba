/*
 * Performs no checks on the number. phoneNumber stays null until setPhoneNumber is called.
 */
package com.torvirel.ibbtrade_pro.forgot_password.model;

/**
 * The mobile number the forgot password screens share.
 */
public class ForgotPasswordModel {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
