/*
 * Exposes this screen's navigation actions; its one action, back to the home screen, is delegated
 * to the shared NavigationDirections.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.feature.view;

import androidx.annotation.NonNull;

import com.torvirel.ibbtrade_pro.NavigationDirections;

public class FeatureDetailFragmentDirections {
  private FeatureDetailFragmentDirections() {
  }

  @NonNull
  public static NavigationDirections.ActionBacktoHomeScreen actionBacktoHomeScreen() {
    return NavigationDirections.actionBacktoHomeScreen();
  }
}
