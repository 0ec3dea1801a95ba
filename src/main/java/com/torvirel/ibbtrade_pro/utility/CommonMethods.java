/*
 * Static helpers shared across screens: alert dialogs, server-status handling, default
 * SharedPreferences values, date reformatting, logout, keyboard hiding, connectivity checks,
 * permission requests, small string parsers and form setup. Session expiry ties several of them
 * together. handleServerStatus shows LOGOUT_ALERT for status 401, and alertMessage's OK button
 * calls logout when the message equals that same text. The preference helpers supply
 * isLoggedUserIsCPTUser and buildForm. logout rewrites and clears stored values before restarting
 * at the login screen.
 */
package com.torvirel.ibbtrade_pro.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.fragment_utility.FormBuilderHelperMethods;
import com.torvirel.ibbtrade_pro.interfaces.AlertDialogCallBack;
import com.torvirel.ibbtrade_pro.login.views.LoginActivity;
import com.daldelia.mfcformbuilder.FormBuilder;
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.Utility.ConfigurationInfo;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonMethods {

    /**
     * Private, so instances come only from getInstance. An instance is needed just for the one
     * instance method, showPermissionRationaleMessage.
     */
    private CommonMethods() {

    }

    public static CommonMethods getInstance() {
        // Returns a new object on every call. The class has no fields, so the instances share no
        // state.
        return new CommonMethods();
    }

    public static void alertMessage(Activity mActivity, final String msg, AlertDialogCallBack alertDialogCallBack) {
        // A null or finishing activity cannot host a dialog, so nothing is shown and the callback
        // never fires.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder mAlert = new AlertDialog.Builder(mActivity);
        mAlert.setTitle(mActivity.getString(R.string.app_name));
        mAlert.setIcon(R.drawable.logoo);
        mAlert.setMessage(msg);
        mAlert.setCancelable(false);
        // When the message is the session-expiry text, the OK button runs logout first and then
        // the optional callback.
        mAlert.setNegativeButton(mActivity.getString(R.string.ok), (dialog, which) -> {
            // This literal equals Constants.LOGOUT_ALERT, which handleServerStatus shows for 401.
            // Changing only one of the two strings stops the 401 alert from logging the user out.
            if ((msg != null) && msg.equals("Session Expired Please Login Again")) {
                logout(mActivity);
            }
            if (alertDialogCallBack != null) {
                alertDialogCallBack.onOkClicked();
            }
        });
        try {
            mAlert.create();
            mAlert.show();
        } catch (WindowManager.BadTokenException ex) {
            ex.printStackTrace();
        }

    }

    public static void alertMessage(Activity mActivity, final String msg) {
        alertMessage(mActivity, msg, null);
    }

    //CPT user
    public static boolean isLoggedUserIsCPTUser() {
        // A missing key reads as an empty string, which fails the case-insensitive match against
        // Constants.CPT, so the result is false.
        String userIdentifier = getStringValueFromKey(MyApplication.getInstance().getBaseContext(), "user_identifier");
        return userIdentifier != null && userIdentifier.equalsIgnoreCase(Constants.CPT);
    }

    //handleServerStatus
    public static void handleServerStatus(final int status_code, final Activity activity, final String errorMessage) {
        if (activity == null) {
            return;
        }

        // Example: 401 ignores errorMessage and shows the fixed LOGOUT_ALERT, whose OK logs the
        // user out. Status 500 falls to default and shows errorMessage as given. Status 200 shows
        // nothing.
        switch (status_code) {
            //success
            case 200:
                //to be handled in the respective method...
                break;
            case 401:
                alertMessage(activity, Constants.LOGOUT_ALERT);
                break;
            //failure and others
            default:
                alertMessage(activity, errorMessage);
                break;
        }
    }

    // to store a string value against the key in the default SharedPreferences
    public static void setValueAgainstKey(Context context, String Key, String value) {
        SharedPreferences valuesAll = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = valuesAll.edit();
        editor.putString(Key, value);
        // apply writes to disk asynchronously, but later reads in this process already see the new
        // value.
        editor.apply();
    }

    public static String getStringValueFromKey(Context context, String key) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset key yields an empty string.
        return mSharedPreferences.getString(key, "");
    }

    public static void setBooleanValueAgainstKey(Context context, String Key, boolean value) {
        SharedPreferences valuesAll = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = valuesAll.edit();
        editor.putBoolean(Key, value);
        editor.apply();
    }

    public static boolean getBooleanValueFromKey(Context context, String key) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset key yields false.
        return mSharedPreferences.getBoolean(key, false);
    }


    // Present Date Format is yyyy-MM-dd HH:mm:ss.
    // From this date format, convert to type sent by parameter.
    public static String setDateFormat(String dateStr, String typeOfDate) {
        // A null or empty date or pattern returns dateStr unchanged, so a null input gives null
        // back.
        if (dateStr == null || dateStr.isEmpty() || typeOfDate == null || typeOfDate.isEmpty()) {
            return dateStr;
        }

        String replacedTDateStr;
        // Replacing T with a space lets ISO-style values with a T between date and time match the
        // space-separated parse pattern. Every T in the string is replaced.
        if (dateStr.contains("T")) {
            replacedTDateStr = dateStr.replace("T", " ");
        } else {
            replacedTDateStr = dateStr;
        }


        // The en-IN locale fixes month and day names in the output, whatever the device locale is.
        Locale locale = new Locale("en", "IN");
        SimpleDateFormat originDateFormat = new SimpleDateFormat(Constants.YYYY_MM_DD_HH_MM_SS, locale);

        try {
            // parse reads from the start and ignores any text after the seconds, so a trailing
            // fraction or zone suffix does not fail. A string whose start does not fit yyyy-MM-dd
            // HH:mm:ss goes to the catch.
            Date convertedDate = originDateFormat.parse(replacedTDateStr);
            if (convertedDate == null) {
                return null;
            }
            SimpleDateFormat expDateFormat = new SimpleDateFormat(typeOfDate, locale);

            // Example: with Constants.dd_MMM_yyyy as typeOfDate, a yyyy-MM-dd HH:mm:ss value comes
            // back as day, short month name and year, with the time dropped.
            return expDateFormat.format(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the original string is returned, not the T-replaced one.
            return dateStr;
        }
    }

    public static void logout(Activity activity) {
        if (activity == null) {
            return;
        }
        // Touches two separate stores. The LStatus key in the default preferences is set to 0, and
        // the preferences file also named LStatus is cleared.
        setValueAgainstKey(activity, "LStatus", "0");
        SharedPreferences preferences = activity.getSharedPreferences("LStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();

        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so back
        // cannot return to an earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Only a focused view supplies the window token. With nothing focused, the keyboard is
        // left as it is.
        View view = activity.getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean checkInternetConnection(Activity activity) {
        // Both callbacks are empty, so the no-connection dialog's buttons only dismiss it or open
        // settings. The caller learns the state only from the return value.
        return new InternetCheck().isOnline(activity, new InternetCheckCallBack() {
            @Override
            public void internetCheckedDialogPositive() {
            }

            @Override
            public void internetCheckedDialogNeutral() {
            }
        });
    }

    public static void checkMPermissions(Activity activity, int REQUEST_CODE_PERMISSIONS) {
        // Asks for ten permissions in one batch. The outcome arrives in the activity's
        // permission-result callback with REQUEST_CODE_PERMISSIONS.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS
        }, REQUEST_CODE_PERMISSIONS);
    }

    public void showPermissionRationaleMessage(Activity activity, int REQUEST_CODE_PERMISSIONS, String permission) {
        if (activity == null) {
            return;
        }

        AlertDialog.Builder mAlert = new AlertDialog.Builder(activity);
        mAlert.setTitle(R.string.app_name);
        mAlert.setIcon(R.drawable.logoo);
        mAlert.setMessage(activity.getString(R.string.request_permision_message));
        mAlert.setCancelable(false);
        // OK requests the full batch from checkMPermissions again, not a single permission.
        mAlert.setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> checkMPermissions(activity, REQUEST_CODE_PERMISSIONS));
        mAlert.create();
        mAlert.show();
    }

    public static String replaceNullWithNA(String valueString) {

        // Whitespace-only input also becomes N/A. Any other value is returned untrimmed.
        if (valueString == null || valueString.trim().isEmpty()) {
            return "N/A";
        }
        return valueString;
    }

    public static int getNumberFromString(String str) {
        int num = 0;
        try {

            // Any failure, including null, padded input such as " 42" or a decimal such as "12.5",
            // yields 0. So 0 can mean either a parsed zero or a failure.
            num = Integer.parseInt(str);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return num;
    }

    //to check whether the data is null or not
    public static boolean isNull(String data) {
        // The literal text null counts as null, with exact case, so "NULL" returns false.
        return data == null || data.isEmpty() || data.equals("null");
    }

    /**
     * Return boolean value as true if the network state is connected.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo dataNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A network type missing on the device counts as not connected; the other is still checked.
        if (dataNetworkInfo == null && wifiNetworkInfo == null) return false;

        // Either network type being connected gives true. States such as CONNECTING fall through
        // to false, and unlike InternetCheck, no dialog is shown.
        if ((dataNetworkInfo != null && dataNetworkInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiNetworkInfo != null && wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        } else if ((dataNetworkInfo != null && dataNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED) ||
                (wifiNetworkInfo != null && wifiNetworkInfo.getState() == NetworkInfo.State.DISCONNECTED)) {
            return false;
        }
        return false;
    }

    public static void buildForm(Context context, List<BaseFormElement> baseFormElements, FormBuilder formBuilder) {
        ConfigurationInfo configurationInfo = new ConfigurationInfo();
        configurationInfo.setNetworkData(FormBuilderHelperMethods.getInstance().initNetworkData(context));
        configurationInfo.setBaseFormElements(baseFormElements);
        // An unset flag reads as false, so image standardisation stays off until the key is
        // stored.
        configurationInfo.setImageStandardisationEnabled(getBooleanValueFromKey(context, "image_standardisation_enabled"));
        formBuilder.buildForm(configurationInfo);
    }
}
