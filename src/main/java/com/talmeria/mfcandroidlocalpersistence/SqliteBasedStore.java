/*
 * Persists a MasterDataStore's records as a JSON array written to a file under a base folder. The
 * file's path is recorded per data-store id through the update helper and looked up through the
 * retriever. init reads the recorded file and loads its records through
 * persistWithoutFiringOnContentsChangedEvent; when no file is found it records an empty path. Each
 * onContentsChanged writes the whole array to a new randomly named file, records that path, and
 * only then deletes the previous file. Errors in both paths are logged and not rethrown.
 */
package com.talmeria.mfcandroidlocalpersistence;

import android.util.Log;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;
import com.talmeria.mfcrandroiddatastore.MasterDataStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;

import org.json.JSONArray;

public abstract class SqliteBasedStore<T> extends MasterDataStore<T> {

    private static final String TAG = SqliteBasedStore.class.getSimpleName();

    private final MasterDataStoreDbFileNameUpdateHelper updateHelper;
    private final MasterDataTranslator<T> translator;
    private final MasterDataStoreDbFileNameRetriever retriever;
    private final File baseFolderForStoringContents;
    private static final String STORE_FILE_NAME_EXTENSION = ".dbfile";

    protected SqliteBasedStore(MasterDataTranslator<T> translator,
                               MasterDataStoreDbFileNameUpdateHelper updateHelper,
                               MasterDataStoreDbFileNameRetriever retriever,
                               File baseFolderForStoringContents){
        this.translator = translator;
        this.updateHelper = updateHelper;
        this.retriever = retriever;
        this.baseFolderForStoringContents = baseFolderForStoringContents;

    }

    protected MasterDataTranslator<T> getTranslator() {
        return translator;
    }

    protected abstract String getDataStoreId();

    @Override
    protected void onContentsChanged() {
        Log.d(TAG,"contents of DataStore have changed for "+getDataStoreId());
        try {
            JSONArray jsonArray = translator.json(getAll());
            String jsonArrayAsStr = jsonArray.toString();
            // The old path must be captured before the new one is recorded, because
            // getContentsFileName returns the new path afterwards. A null recorded path makes this
            // constructor throw, which the catch below logs, and nothing is written.
            File oldFileNameForStorage = new File(getContentsFileName());
            File theNewFile = saveContentsToFile(jsonArrayAsStr);
            storeMasterDataRecordFileNameInDb(theNewFile.getAbsolutePath());
            Log.d(TAG, "Stored record = " + getContentsFileName() + " with MaxID=" + getMaxID());
            // An empty recorded path names no existing file, so nothing is deleted on the first
            // save.
            deleteOldFile(oldFileNameForStorage);
        } catch (Exception e) {
            Log.e(TAG, "There was a problem in persisting changed contents in Db:" + e.getMessage());
        }
    }

    @Override
    protected void init() {
        JSONArray jsonArrayLoadedFromDb;
        try {
            String jsonArrayString = fetchContentFromFile();
            // fetchContentFromFile returns "" when no path is recorded, when the file is missing,
            // or when the file is empty.
            if ("".equalsIgnoreCase(jsonArrayString)) {
                Log.d(TAG, "Contents were not available in localDb for DataStoreId= "+getDataStoreId());
                Log.d(TAG, "This is an expected case when fresh install.");
                // Records an empty path for this id, so the next onContentsChanged finds no old
                // file to delete.
                storeMasterDataRecordFileNameInDb("");
                return;
            }
            jsonArrayLoadedFromDb = new JSONArray(jsonArrayString);
            persistWithoutFiringOnContentsChangedEvent(translator.getListFromJsonArray(jsonArrayLoadedFromDb));
            Log.d(TAG, "Contents found for "+getDataStoreId()+" from localDb MaxID="+getMaxID());
        }  catch (Exception e) {
            // Any read or parse failure ends here with no records loaded.
            Log.e(TAG, "During initialize, we couldn't get data from store.. it means we need data from Webservice");
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    private String getNewFileNameForStorage(){
        // An id of "cities" gives a path such as <base>/cities_0.4210934.dbfile, so each save
        // writes a fresh file.
        return baseFolderForStoringContents.getAbsolutePath()+File.separator+getDataStoreId()+"_"+Math.random()+STORE_FILE_NAME_EXTENSION;
    }

    private void storeMasterDataRecordFileNameInDb(String basePath){
        this.updateHelper.storeMasterDataRecord(getDataStoreId(),basePath);
    }

    private String getContentsFileName(){
        return this.retriever.retrieveFileNameForMasterDataRecord(getDataStoreId());
    }


    private File saveContentsToFile(String contentString)  throws IOException {

        File f = new File(getNewFileNameForStorage());
        // If that random name already exists, the existing file is deleted and replaced.
        if(f.exists()){
            f.delete();
        }
        f.setWritable(true);
        f.createNewFile();
        FileOutputStream fos = null;
        PrintWriter pw = null;
        boolean isSuccess = true;
        try {
            fos = new FileOutputStream(f);
            pw = new PrintWriter(fos);
            pw.write(contentString);
            pw.flush();
        } catch (Exception e) {
            isSuccess = false;
            Log.e(TAG, "Exception in storing contents: "+e.getMessage());
        } finally {
            try {
                // If opening the stream failed, pw and fos are still null; the exceptions from
                // closing them are caught here and only mark the save as failed.
                pw.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception in storing contents: "+e.getMessage());
                isSuccess = false;
            }
            try {
                fos.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception in storing contents: "+e.getMessage());
                isSuccess = false;
            }
        }
        // Any failure becomes one IOException, which onContentsChanged catches before recording
        // the path, so the recorded path still points at the old file.
        if(!isSuccess){
            throw new IOException("There was an issue in storing contents...");
        }
        return f;
    }

    private String fetchContentFromFile() throws IOException {

        String baseFileName = getContentsFileName();
        if (null == baseFileName || "".equalsIgnoreCase(baseFileName)) {
            return "";
        }
        File storedFile = new File(baseFileName);
        if(!storedFile.exists()){
            return "";
        }
        StringBuffer retrievedContent = new StringBuffer();
        Scanner scanner = null;
        try {
            scanner = new Scanner(storedFile);
            while(scanner.hasNextLine()){
                // Lines are joined without separators, which leaves the single-line text written
                // by onContentsChanged unchanged.
                retrievedContent.append(scanner.nextLine());
            }
            // Scanner keeps I/O errors to itself; ioException exposes the last one so it is not
            // mistaken for the end of the file.
            if(null != scanner.ioException()){
               throw scanner.ioException();
            }
        } catch (Exception e){
            Log.e(TAG,"Exception occured in scanning contents" + e.getMessage());
            // Wrapped as an IOException, which init's catch logs.
            throw new IOException(e);
        } finally {
            try {
                scanner.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception in retrieving contents.. bufferedInputStream close" +e.getMessage());
            }
        }
        return retrievedContent.toString();
    }

    private void deleteOldFile(File f){
        // The result of delete is not checked, so a file that cannot be deleted stays on disk
        // without any log entry.
        if(f.exists()){
            f.delete();
        }
    }

}
