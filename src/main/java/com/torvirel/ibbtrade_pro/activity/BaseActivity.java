/*
 * Supplies a shared shell for screens: setContentView wraps the subclass layout in a drawer
 * layout, wires up the toolbar, its title view and the filter and share buttons, and fills the
 * navigation drawer from stored user details. Subclasses answer two questions, the toolbar title
 * and whether they are the home screen. Both answers are read while setContentView runs, so they
 * must be ready before it is called. Drawer taps go to home, change password or logout, and the
 * toolbar's navigation button is routed to the drawer toggle. Saved state is measured on each save
 * and dropped whole when it grows too large.
 */
package com.torvirel.ibbtrade_pro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.change_password.view.ChangePasswordActivity;
import com.torvirel.ibbtrade_pro.login.views.LoginActivity;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;

public abstract class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Drawer entry for the home screen; it stays null until setDrawerItemsText finds the
     * navigation view, which is why handleHomeScreen checks it.
     */
    private MenuItem homeItem;
    private TextView mToolbarTitleTextView;
    /**
     * Toolbar buttons found in the drawer layout and exposed only through the getters, so the
     * screens that use them attach their own behaviour.
     */
    private Button mFilter, mShare;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    public void updateToolbarTitle(String title) {
        if (mToolbarTitleTextView != null) {
            mToolbarTitleTextView.setText(title);
        }
    }

    public Button getFilter() {
        return mFilter;
    }

    public Button getShare() {
        return mShare;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {

        // Inflated with no parent, so the drawer becomes the root handed to super.setContentView
        // below; the subclass layout goes into its activity_content frame.
        drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.drawer_layout, null);
        FrameLayout activityContainer = drawerLayout.findViewById(R.id.activity_content);

        /* Put content view to frame layout*/
        getLayoutInflater().inflate(layoutResID, activityContainer, true);

        super.setContentView(drawerLayout);
        // These lookups run after super.setContentView because findViewById searches the
        // activity's window, which holds nothing until the drawer is attached.
        toolbar = findViewById(R.id.toolbar);
        mToolbarTitleTextView = findViewById(R.id.toolbar_title);
        mFilter = findViewById(R.id.filter);
        mShare = findViewById(R.id.share);

        /* Set toolbar as actionBar */
        setSupportActionBar(toolbar);

        /* Set app title to empty string */
        setTitle("");

        // Clearing the action bar title above leaves this custom TextView as the only visible
        // title; the drawer layout must contain toolbar_title for this call to succeed.
        mToolbarTitleTextView.setText(setToolBarTitle());
        toolbar.setNavigationIcon(R.drawable.ic_dehaze_black_24dp);

        // The toggle is bound to the toolbar so that onOptionsItemSelected can pass the navigation
        // button to it to open and close the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        setDrawerItemsText();

    }

    protected abstract String setToolBarTitle();

    protected abstract boolean isHomeScreen();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle instanceState) {


        super.onSaveInstanceState(instanceState);

        // The limit is 1024 * 400 = 409,600 bytes. A bundle whose parceled size is, say, 500,000
        // bytes is cleared entirely, so the activity is recreated as if fresh rather than with
        // partial state.
        final long saveStateMaxSize = 1024 * 400;

        long actualSize = getBundleSize(instanceState);

        if (actualSize > saveStateMaxSize) {
            instanceState.clear();
        }

    }

    private long getBundleSize(Bundle bundle) {

        int dataSize;
        // The size is measured by serialising the bundle into a pooled Parcel; recycling in
        // finally returns it to the pool even if writing throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            dataSize = parcel.dataSize();
        } finally {
            parcel.recycle();
        }

        return dataSize;
    }

    /**
     * Called after the subclass changes its home-screen answer, so the drawer's home entry is
     * hidden on the home screen and shown elsewhere.
     */
    public void handleHomeScreen() {
        if (homeItem != null) {
            homeItem.setVisible(!isHomeScreen());
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.nav_home: {

                Intent intent = new Intent(this, FragmentContainerActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so the container
                // starts as the only screen; finish also ends this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

                break;
            }

            case R.id.nav_change_password: {

                Intent intentDashboard = new Intent(this, ChangePasswordActivity.class);
                startActivity(intentDashboard);

                break;
            }

            case R.id.nav_logout: {

                // Logout marks the status as 0 through CommonMethods, empties the preferences file
                // named LStatus, and restarts at login with the task cleared so back cannot return
                // to signed-in screens.
                CommonMethods.setValueAgainstKey(this, "LStatus", "0");
                SharedPreferences sharedPreferenceLogin1 = getSharedPreferences("LStatus", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferenceLogin1.edit();
                editor.clear();
                editor.apply();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                break;
            }

            default:
                break;
        }

        // Every branch, including unknown ids, closes the drawer; returning false tells
        // NavigationView not to show the tapped item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toggle gets the first chance, so a tap on the toolbar's navigation icon opens or
        // closes the drawer; other items fall through to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setDrawerItemsText() {

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        if (navigationView != null) {

            // A null tint list keeps the menu icons in their own colours instead of the view's
            // default tint.
            navigationView.setItemIconTintList(null);

            Menu nav_menu = navigationView.getMenu();

            MenuItem item_user_name = nav_menu.findItem(R.id.nav_user_name);

            MenuItem item_mobile = nav_menu.findItem(R.id.nav_mobile);

            MenuItem item_email = nav_menu.findItem(R.id.nav_email);

            MenuItem item_location = nav_menu.findItem(R.id.nav_location);

            homeItem = nav_menu.findItem(R.id.nav_home);

            if (isHomeScreen()) {
                homeItem.setVisible(false);
            } else {
                homeItem.setVisible(true);
            }

            // Each profile entry follows the same rule: if CommonMethods.isNull reports the stored
            // value as empty, the entry is hidden; otherwise its title shows the value.
            String location = CommonMethods.getStringValueFromKey(this, "city_name");

            if (CommonMethods.isNull(location)) {
                item_location.setVisible(false);
            } else {
                item_location.setTitle(location);
            }

            String email_id = CommonMethods.getStringValueFromKey(this, "mobile_CPTMAIL");

            if (CommonMethods.isNull(email_id)) {
                item_email.setVisible(false);
            } else {
                item_email.setTitle(email_id);
            }


            String mobile_no = CommonMethods.getStringValueFromKey(this, "mobile_");

            if (CommonMethods.isNull(mobile_no)) {
                item_mobile.setVisible(false);
            } else {
                item_mobile.setTitle(mobile_no);
            }


            String user_name = CommonMethods.getStringValueFromKey(this, "mobile_username");

            if (CommonMethods.isNull(user_name)) {
                item_user_name.setVisible(false);
            } else {
                item_user_name.setTitle(user_name);
            }

            TextView versionNameTV = navigationView.findViewById(R.id.versionName);
            StringBuilder versionText = new StringBuilder();
            versionText.append(getString(R.string.app_version)).append(" ").append("1.4.7");
            versionNameTV.setText(versionText);

            // Drawer taps reach onNavigationItemSelected through this registration, which happens
            // only when nav_view is found.
            navigationView.setNavigationItemSelectedListener(this);

        }

    }
}
