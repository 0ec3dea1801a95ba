/*
 * Uploads one file to an S3 bucket in the background and reports progress and the result to the
 * starting context, which must implement S3VideoUploadCallBack. Access key, secret and bucket name
 * come from shared preferences, and the file path and lead id are copied from AWSVideoManager's
 * static fields when the task is built. The object key is a fixed folder, then three parts of the
 * current time split on underscores, then the lead id and the word original. Progress is added up
 * in kilobytes and sent to a progress dialog and the callback, and onPostExecute chooses onFailure
 * or onSuccess by whether an error message was set.
 */
package com.daldelia.mfcformbuilder.aws_media;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ProgressEvent;
import com.amazonaws.services.s3.model.ProgressListener;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.Interface.S3VideoUploadCallBack;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.InternetCheck;
import com.daldelia.mfcformbuilder.Utility.SpinnerManager;

import java.io.File;

public class S3PutObjectTask extends AsyncTask<String, Integer, S3TaskResult> {
        /**
         * Set in onPreExecute by casting the context, which throws ClassCastException if the
         * context does not implement the callback.
         */
        private S3VideoUploadCallBack mS3VideoUploadCallBack;
        private Context context;
        private ProgressDialog dialog;
        private String mImageUrl;
        private String TAG=S3PutObjectTask.class.getSimpleName();

        /**
         * AWS Variables
         */
        private String AWS_KEY;
        private String AWS_SECRET;
        private String AWS_BUCKET_NAME;
        private String apikey;
        private String filePath;
        private String leadId;

        /**
         * All settings are read here, so changes to AWSVideoManager's static fields after
         * construction do not affect this task.
         */
        S3PutObjectTask(Context context,String apikey){
            AppSharedPreference appSharedPreference = new AppSharedPreference();
            this.AWS_KEY=appSharedPreference.loadStringPreference("api_key",context);
            this.AWS_SECRET=appSharedPreference.loadStringPreference("aws_secret",context);
            this.AWS_BUCKET_NAME=appSharedPreference.loadStringPreference("aws_bucket_name",context);
            this.context=context;
            this.apikey=apikey;
            this.filePath=AWSVideoManager.filePath;
            // Joining with an empty string turns a null lead id into the text null instead of
            // throwing.
            this.leadId="" + AWSVideoManager.Leadid;
        }

        private AWSCredentials getAWSCredentials(){
            return new BasicAWSCredentials(AWS_KEY, AWS_SECRET);
        }
        /**
         * Delegates to InternetCheck with a callback whose dialog actions do nothing; only the
         * returned online flag is used.
         */
        private boolean checkInternetConnection(Context context)
        {
            return InternetCheck.getInstance().isOnline(context, new InternetCheckCallBack()
            {
                @Override public void internetCheckedDialogPositive() {}
                @Override public void internetCheckedDialogNeutral() {}
            });
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            mS3VideoUploadCallBack = (S3VideoUploadCallBack) this.context;
            dialog = new ProgressDialog(this.context);
            dialog.setMessage("Uploading");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
        }

        @Override
        protected S3TaskResult doInBackground(String... strings) {
            final S3TaskResult result = new S3TaskResult();
            ClientConfiguration clientConfiguration = AWSVideoManager.getClientConfiguration();
            String FolderName = "IBBTRADE_EVALUATION/";
            String[] time = CommonMethods.getCurrentTime().split("_");
            // With time parts A, B and C the key is the folder, then A/B/C, then the lead id, then
            // original; fewer than three parts throws ArrayIndexOutOfBoundsException before the
            // upload starts.
            String path = FolderName + "" + time[0] + "" + "/" + time[1] + "/" + time[2] + "/" + leadId + "/" + "original";
            String imagefile = filePath;
            final File file = new File(imagefile);
            Log.i(TAG, "doInBackground: " + file.length());

            Log.i(TAG, "imagefile: " + imagefile);
            Log.i(TAG, "path: " + path);
            dialog.setMax((int) file.length());
            // The file length in bytes, divided by 1024, gives a maximum in the same kilobyte unit
            // as the totals later sent to onProgress.
            mS3VideoUploadCallBack.onSetMax((int) file.length() / 1024);
            // The first execute argument, the original URI string, travels on the result to the
            // success callback.
            result.setUri(strings[0]);
            AWSCredentials credentials = getAWSCredentials();
            // The client is fixed to the AP_SOUTH_1 region and uses the shared configuration from
            // AWSVideoManager.
            AmazonS3Client s3Client = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1), clientConfiguration);
            s3Client.setRegion(Region.getRegion(Regions.AP_SOUTH_1));

            try {
                 PutObjectRequest putObjectRequest = new PutObjectRequest(AWS_BUCKET_NAME, path, new File(filePath)).withCannedAcl(CannedAccessControlList.Private);
                putObjectRequest.setProgressListener(new ProgressListener() {
                    int total = 0;

                    @Override
                    public void progressChanged(ProgressEvent pv) {
                        // Each event adds its byte count divided by 1024, remainder dropped: two
                        // events of 3000 bytes add 2 each, giving 4.
                        int i = total += (int) pv.getBytesTransferred() / 1024;
                        publishProgress(i);
                        mS3VideoUploadCallBack.onProgress(total);
                    }
                });

                s3Client.putObject(putObjectRequest);
                // Reached only when putObject returns without throwing, so the result gets a URL
                // only for a completed upload.
                String url = s3Client.getResourceUrl(AWS_BUCKET_NAME, path);
                result.setUploadedPath(url);
                this.mImageUrl = url;
            } catch (Exception exception) {
                // A connectivity message is set when the device is offline; other failures carry
                // the exception's description, so onPostExecute reports them as failures.
                if (!checkInternetConnection(context)) {
                    result.setErrorMessage("Connectivity error");
                } else {
                    result.setErrorMessage(exception.toString());
                }
                Log.i(TAG, "doInBackground: " + "internet");
            }
            Log.i(TAG, "doInBackground: " + mImageUrl);
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread with the kilobyte total published from progressChanged.
            dialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(S3TaskResult result) {
            dialog.dismiss();
            SpinnerManager.hideSpinner(context);
            // A non-null message means the catch branch ran; otherwise the result carries the
            // uploaded URL and the original URI.
            if (result.getErrorMessage() != null) {
                Log.i(TAG, "onPostExecute: " + result.getErrorMessage());
                mS3VideoUploadCallBack.onFailure(result.getErrorMessage());
            } else {
                result.getUri();
                mS3VideoUploadCallBack.onSuccess(result);
                Log.i(TAG, "onPostExecute: " + mImageUrl);
            }
        }
    }
