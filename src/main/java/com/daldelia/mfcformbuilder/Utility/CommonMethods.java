/*
 * Static grab-bag of helpers for date strings, required-field labels, preference access, upload
 * paths, credential loading, integer parsing and a simple alert. Several helpers read or write
 * PreferenceManager's default preferences, the same store AppSharedPreference uses, so values set
 * through one are visible through the other. The dialog helper posts to the main looper so it can
 * be called from any thread.
 */
package com.daldelia.mfcformbuilder.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.zenrevia.aws.image_upload.model.AWSCredentialData;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonMethods {

    public static final SimpleDateFormat YYYY_MMM_DD_FORMAT = new SimpleDateFormat("yyyy_MMM_dd", Locale.ENGLISH);
    /**
     * Formatted once when the class loads, so getCurrentTime returns the same day string, such as
     * 2021_Mar_05, for the life of the process.
     */
    static final String currentTime = YYYY_MMM_DD_FORMAT.format(Calendar.getInstance().getTime());

    public static String getCurrentTime() {
        return currentTime;
    }

    /**
     * Reformats a date string from the fixed input pattern yyyy.MM.dd HH:mm:ss z into toFormat. A
     * null or empty date, or a missing toFormat, returns the input unchanged, and a parse failure
     * returns null.
     */
    public static String setDateFormat(String date, String toFormat) {

        if (date == null || date.isEmpty())
            return date;

        if (toFormat == null || toFormat.isEmpty())
            return date;

        // Only the first T is replaced, turning an ISO-style separator into the space the parse
        // pattern expects; for example, 2021.03.05T10:20:30 GMT becomes 2021.03.05 10:20:30 GMT.
        if (date.contains("T")) {
            date = date.replaceFirst("T", " ");
        }
        Locale locale = new Locale("en", "IN");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z");
        // Parsing uses GMT as the zone, while myFormat keeps the device default zone, so the
        // output time shifts to local time; with toFormat yyyy the example above yields 2021.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date dt = sdf.parse(date);
            SimpleDateFormat myFormat = new SimpleDateFormat(toFormat, locale);
            date = myFormat.format(dt);

        } catch (ParseException e) {
            // On a parse failure the method returns null, not the original string.
            date = null;
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Appends a space and an asterisk when mandatory is true, so Name becomes Name *; the label is
     * otherwise returned as is.
     */
    public static String setAsteriskIfMandatory(String labelName, boolean mandatory) {
        if (mandatory) {
            labelName = labelName + " *";
        }
        return labelName;
    }

    public static SpannableStringBuilder setAsterisk(String message) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(message);
        // The start offset is taken after the message is appended, so the red span covers only the
        // trailing asterisk.
        int start = builder.length();
        builder.append("*");
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.RED), start, end, 33);
        return builder;
    }


    /**
     * Uses commit(), which writes synchronously, unlike AppSharedPreference's apply(). It also
     * accepts null or empty values.
     */
    public static void setvalueAgainstKey(Activity context, String Key, String value) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Key, value);
        editor.commit();
    }

    /**
     * The parameter is the key; a missing entry yields an empty string, where loadStringPreference
     * would return null.
     */
    public static String getstringvaluefromkey(Activity context, String value) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedpreferences.getString(value, "");
    }


    /**
     * Builds an upload object key from the app name, the current date, the lead code and the image
     * name. For example, app, img, L1 and 2 on 2021_Mar_05 give app/2021/Mar/05/L1/original/img2
     * followed by the current epoch milliseconds.
     */
    public static String createS3UploadImagePath(String AppName, String tagImageName, String leadCode, int imageId) {
        Timestamp stamp = new Timestamp(System.currentTimeMillis());
        String imgName = tagImageName + imageId;
        String currentTime = new SimpleDateFormat("yyyy_MMM_dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        // The indexes depend on the yyyy_MMM_dd pattern, so the parts come out as year, English
        // short month and day.
        String year = currentTime.split("_")[0];
        String month = currentTime.split("_")[1];
        String day = currentTime.split("_")[2];
        // Installs a permit-all StrictMode policy on the calling thread, and it stays in effect
        // after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The millisecond timestamp is appended directly after imgName with no separator, which
        // makes repeated calls for the same image produce distinct keys.
        String path = AppName + "/" + year + "/" + month + "/" + day + "/" + leadCode
                + "/" + "original" + "/" + imgName + stamp.getTime();
        return path;
    }

    /**
     * Assembles an AWSCredentialData from five string preferences. Any key never saved comes
     * through as null, because loadStringPreference returns null for a missing entry.
     */
    public static AWSCredentialData initAWSCredentials(Context context) {
        if (context == null)
            return null;

        AppSharedPreference appSharedPreference = AppSharedPreference.getInstance();
        String key = appSharedPreference.loadStringPreference("api_key", context);
        String secret = appSharedPreference.loadStringPreference("aws_secret", context);
        String bucket = appSharedPreference.loadStringPreference("aws_bucket_name", context);
        String url = appSharedPreference.loadStringPreference("zone_url", context);
        String region = appSharedPreference.loadStringPreference("region", context);

        return new AWSCredentialData(key, secret, bucket, url, region);
    }

    /**
     * Returns -1 for null, empty or non-numeric input, so a genuine "-1" cannot be told apart from
     * a failure.
     */
    public static int parseInt(String value) {
        if (value == null || value.isEmpty())
            return -1;

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }

    }

    public static void showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setTitle("MFC FORM")
                .setCancelable(true)
                .setNeutralButton("OK", (dialog, which) -> dialog.dismiss());
        // Showing is posted to the main looper, so this can be called off the UI thread; the
        // dialog appears later, not before the method returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> builder.create().show());

    }
}
