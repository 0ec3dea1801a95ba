/*
 * Exposes the one navigation action from this screen, back to home, by delegating to the shared
 * NavigationDirections.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.under_hood.view;

import androidx.annotation.NonNull;

import com.torvirel.ibbtrade_pro.NavigationDirections;

public class UnderTheHoodFragmentDirections {
  private UnderTheHoodFragmentDirections() {
  }

  @NonNull
  public static NavigationDirections.ActionBacktoHomeScreen actionBacktoHomeScreen() {
    return NavigationDirections.actionBacktoHomeScreen();
  }
}
