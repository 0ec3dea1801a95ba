/*
 * Writes a captured JPEG byte array to disk off the main thread and hands the saved path and a
 * formatted save time to a listener. onPreExecute raises the shared progress spinner for the
 * context, doInBackground stores saveImage's result in imagePath, and onPostExecute lowers the
 * spinner and calls the listener on the main thread. The target directory is read through manager
 * under the key fileDirectory, and the task must be executed only after the constructor has built
 * manager and the location tracker.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Utils;

import InterFaces.ImageSavedListener;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

public class SaveImageTask extends AsyncTask<Void,Void,Void> {
    private ImageSavedListener mSavedListner;
    private byte[] imagedata;
    private String imagename;
    private Context mContext;
    private String TAG = SaveImageTask.class.getName();
    private String imagePath = "";
    private PreferenceManager manager;
    private MFCLoactionTracker mfcLoactionTracker;
    private String currentDateTimeString;

    public SaveImageTask(Context mContext, byte[] imagedata, String imagename, ImageSavedListener savedListener) {
        this.imagedata = imagedata;
        this.imagename = imagename;
        this.mContext = mContext;
        this.mSavedListner = savedListener;
        manager = new PreferenceManager(mContext);
        mfcLoactionTracker = new MFCLoactionTracker(mContext);
    }

    @Override
    protected void onPreExecute() {
        SpinnerManager.showSpinner(mContext);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        imagePath = saveImage(imagedata, imagename, mContext);
        return null;
    }

    /**
     * Creates the directory if needed and names the file from the current millisecond time, an
     * underscore, mName and .jpg, so the same mName can be saved repeatedly. It returns the
     * directory string plus a slash plus that name. Any exception is printed and leaves path as ""
     * and currentDateTimeString null.
     */
    private String saveImage(byte[] data, String mName, Context cntx) {
        String path = "";
        final DecimalFormat decimalFormat = new DecimalFormat("#.00####");
        if (mfcLoactionTracker.getLatitude() != 0.0) {
            decimalFormat.format(mfcLoactionTracker.getLatitude());
            decimalFormat.format(mfcLoactionTracker.getLongitude());
        }
        try {
            String PATH = manager.getString("fileDirectory");
            File filePath = new File(PATH);
            filePath.mkdirs();
            File image = new File(filePath, System.currentTimeMillis() + "_" + mName + ".jpg");
            FileOutputStream fos;
            fos = new FileOutputStream(image);
            fos.write(data);
            fos.flush();
            fos.close();
            path = PATH + "/" + image.getName();
            currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        SpinnerManager.hideSpinner(mContext);
        // The listener is called whether or not the save worked, so a failed save reaches it as an
        // empty path and a null time.
        if (mSavedListner != null) {
            mSavedListner.onImageSavedSuccess(imagePath, currentDateTimeString);
        }
        super.onPostExecute(aVoid);
    }
}
