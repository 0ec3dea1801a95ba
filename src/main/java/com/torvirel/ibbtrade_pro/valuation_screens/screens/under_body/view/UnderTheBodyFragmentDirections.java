/*
 * Exposes this screen's one navigation action, back to the home screen, by delegating to the
 * shared NavigationDirections.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.under_body.view;

import com.torvirel.ibbtrade_pro.NavigationDirections;

public class UnderTheBodyFragmentDirections {
  private UnderTheBodyFragmentDirections() {
  }

  public static NavigationDirections.ActionBacktoHomeScreen actionBacktoHomeScreen() {
    return NavigationDirections.actionBacktoHomeScreen();
  }
}
