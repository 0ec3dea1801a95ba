/*
 * Starts video uploads to Amazon S3 and holds the state the upload task reads. File path, lead id,
 * image name and image URL live in static fields, so every instance and each S3PutObjectTask share
 * them and the latest write wins. uploadVideo resolves the given URI string to a file path, stores
 * it with the lead id, then starts an S3PutObjectTask that copies those static values in its
 * constructor, so they must be set before the task is created. The class also supplies one HTTPS
 * client configuration and shared date helpers.
 */
package com.daldelia.mfcformbuilder.aws_media;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.zenrevia.aws.utility.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AWSVideoManager {
    static String ImgName;
    static String TAG = AWSVideoManager.class.getSimpleName();
    /**
     * Static, even though the constructor and uploadVideo assign them through this, so each new
     * manager overwrites the values seen by all.
     */
    static String filePath,mImageUrl,Leadid;
    private Context cxt;
    private static final SimpleDateFormat YYYY_MMM_DD_FORMAT = new SimpleDateFormat(
            "yyyy_MMM_dd", Locale.ENGLISH);
    /**
     * One Calendar for the whole process, holding the time the class was loaded unless a caller
     * changes it.
     */
    private static final Calendar CALENDAR = Calendar.getInstance();

    public AWSVideoManager(String filep, Context cxt, String leadid) {
        this.filePath = filep;
        this.cxt = cxt;
        this.Leadid = leadid;
    }

    public void uploadVideo(String filep, Context cxt, String leadid,String apikey,Activity activity){
        // A non-null cursor for the display-name column is taken as a sign that the string is a
        // content URI that FileUtils can turn into a file path.
        Cursor returnCursor =
                cxt.getContentResolver().query(Uri.parse(filep), new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);

        // Content URIs are resolved to a file path; otherwise the given string is used as is
        if (returnCursor != null){
            filePath = FileUtils.getPath(cxt,Uri.parse(filep));
            returnCursor.close();

        }else{
            filePath = Uri.parse(filep).toString();

        }
        this.cxt = cxt;
        this.Leadid = leadid;
        S3PutObjectTask task = null;
        // The task copies filePath and Leadid in its constructor, which is why both are set above
        // first; execute receives the original URI string, not the resolved path.
        task = new S3PutObjectTask(cxt,apikey);
        task.execute(filep);

    }

    /**
     * Connection and socket timeouts of 300000 ms, which is five minutes each, up to 10 retries
     * after errors, at most 500 connections, always over HTTPS.
     */
    public static ClientConfiguration getClientConfiguration()
    {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(300000);
        configuration.setMaxErrorRetry(10);
        configuration.setSocketTimeout(300000);
        configuration.setMaxConnections(500);
        configuration.setProtocol(Protocol.HTTPS);
        return configuration;
    }

    public static SimpleDateFormat getYyyyMmmDdFormat() {
        return YYYY_MMM_DD_FORMAT;
    }

    public static Calendar getCALENDAR() {
        return CALENDAR;
    }

    public static String getFilePath() {
        return filePath;
    }

    public static void setFilePath(String filePath) {
        AWSVideoManager.filePath = filePath;
    }

    public static String getLeadid() {
        return Leadid;
    }

    public static void setLeadid(String leadid) {
        Leadid = leadid;
    }

    public static String getImgName() {
        return ImgName;
    }

    public static void setImgName(String imgName) {
        ImgName = imgName;
    }

    public static String getmImageUrl() {
        return mImageUrl;
    }

    public static void setmImageUrl(String mImageUrl) {
        AWSVideoManager.mImageUrl = mImageUrl;
    }

    public static String getTAG() {
        return TAG;
    }

    public static void setTAG(String TAG) {
        AWSVideoManager.TAG = TAG;
    }
}
