/*
 * Hosts the app's navigation fragment inside the shared drawer shell and tracks whether the
 * current screen is home, so the drawer can hide its home entry. Back presses at the root of the
 * hosted navigation ask for confirmation before closing the app.
 */
package com.torvirel.ibbtrade_pro.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torvirel.ibbtrade_pro.R;

public class FragmentContainerActivity extends BaseActivity {

    /**
     * Starts false; fragments report the home screen through setHomeScreen, which also refreshes
     * the drawer.
     */
    boolean flag = Boolean.FALSE;
    String toolBarTitle;

    @Override
    protected String setToolBarTitle() {
        // Still null when setContentView reads it, so the title starts empty until
        // updateToolbarTitle sets one.
        return toolBarTitle;
    }

    @Override
    protected boolean isHomeScreen() {
        return flag;
    }

    public void setHomeScreen(boolean flag) {
        this.flag = flag;
        handleHomeScreen();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_navigation_fragment);

    }

    public void exitPopUp() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.logoo);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.do_you_want_to_exit) + "\n");
        builder.setPositiveButton(getString(R.string.yes), (di, i) -> {
            finish();
        });
        builder.setNegativeButton(getString(R.string.no), (di, i) -> {
            di.dismiss();
        });
        builder.show();

    }

    @Override
    public void onBackPressed() {

        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.app_nav_host);
        if (frag != null) {

            // Counts the child back stack of the nav host fragment: with zero entries the user is
            // at the start destination, so the exit dialog appears instead of leaving.
            if (frag.getChildFragmentManager().getBackStackEntryCount() < 1) {
                exitPopUp();
            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }
}
