/*
 * Assigns fixed integer identifiers 0 to 3 to four names, with _all at 0.
 */
package com.daldelia.mfcformbuilder;

public class BR {
  public static final int LoginViewModel = 1;

  public static final int _all = 0;

  public static final int changePasswordViewModel = 2;

  public static final int fragment = 3;
}
