/*
 * Exposes the interior screen's action back to the home screen by returning the shared
 * NavigationDirections action.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.interior.view;

import androidx.annotation.NonNull;

import com.torvirel.ibbtrade_pro.NavigationDirections;

public class InteriorDetailsFragmentDirections {
  private InteriorDetailsFragmentDirections() {
  }

  @NonNull
  public static NavigationDirections.ActionBacktoHomeScreen actionBacktoHomeScreen() {
    return NavigationDirections.actionBacktoHomeScreen();
  }
}
