/*
 * Integer ids for data-binding variables; 0 (_all) stands for every variable.
 */
package com.torvirel.ibbtrade_pro;

public class BR {
  public static final int _all = 0;

  public static final int LoginViewModel = 1;

  public static final int changePasswordViewModel = 2;

  public static final int fragment = 3;
}
