/*
 * A mutable holder that LoginViewModel fills from its LiveData before validating. Either field is
 * null if the form value was never set.
 */
package com.torvirel.ibbtrade_pro.login.model;

/**
 * The credentials typed on the login screen.
 */
public class User {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
