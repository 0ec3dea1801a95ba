/*
 * Provides the argument-free navigation action from the OTP screen to the new-password screen,
 * built from the same action id EnterOtp uses.
 */
package com.torvirel.ibbtrade_pro.forgot_password.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torvirel.ibbtrade_pro.R;

public class EnterOtpDirections {
  private EnterOtpDirections() {
  }

  @NonNull
  public static NavDirections actionEnterOtp2ToCreateNewPassword() {
    return new ActionOnlyNavDirections(R.id.action_enterOtp2_to_createNewPassword);
  }
}
