/*
 * Offers this screen's navigation action back to the home screen by delegating to the shared
 * NavigationDirections; the class cannot be instantiated.
 */
package com.torvirel.ibbtrade_pro.valuation_screens.screens.document_screen.view;

import androidx.annotation.NonNull;

import com.torvirel.ibbtrade_pro.NavigationDirections;

public class DocumentUiFragmentDirections {
    private DocumentUiFragmentDirections() {
    }

    @NonNull
    public static NavigationDirections.ActionBacktoHomeScreen actionBacktoHomeScreen() {
        return NavigationDirections.actionBacktoHomeScreen();
    }
}
