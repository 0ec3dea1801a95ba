/*
 * Holds the generated navigation action from the phone-number screen to the OTP screen, as a
 * static factory that carries no arguments.
 */
package com.torvirel.ibbtrade_pro.forgot_password.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torvirel.ibbtrade_pro.R;

public class EnterPhoneNumberDirections {
  private EnterPhoneNumberDirections() {
  }

  /**
   * Each call builds a new ActionOnlyNavDirections for the action id, for use with a
   * NavController's navigate call.
   */
  public static NavDirections actionEnterPhoneNumberToEnterOtp2() {
    return new ActionOnlyNavDirections(R.id.action_enterPhoneNumber_to_enterOtp2);
  }
}
