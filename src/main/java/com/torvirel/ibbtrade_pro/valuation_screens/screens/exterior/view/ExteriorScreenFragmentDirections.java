/*
 * Exposes this screen's one navigation action, returning the shared action back to the home
 * screen.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.exterior.view;

import androidx.annotation.NonNull;

import com.torvirel.ibbtrade_pro.NavigationDirections;

public class ExteriorScreenFragmentDirections {
  private ExteriorScreenFragmentDirections() {
  }

  @NonNull
  public static NavigationDirections.ActionBacktoHomeScreen actionBacktoHomeScreen() {
    return NavigationDirections.actionBacktoHomeScreen();
  }
}
