/*
 * Stores and reads per-lead inspection data in the offlineData table, with one row per lead id and
 * one text column per inspection section. Writes go through insertFirstData, which inserts a new
 * row or falls back to update when the lead already has one. Readers select the whole row for a
 * lead and pick one column by its fixed position. Each method creates a fresh DatabaseHelper,
 * opens the database, runs one statement and closes it again, so no connection is kept between
 * calls. The sync and directValuation columns drive the pending-lead lists, and the bucket column
 * drives the dashboard counts.
 */
package com.torvirel.ibbtrade_pro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.torvirel.ibbtrade_pro.app.MyApplication;
import com.torvirel.ibbtrade_pro.utility.CommonMethods;
import com.talmeria.mfcandroidlocalpersistence.SimpleCursorIteratorForSqliteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SqliteAdapterForDML {

    /**
     * Shared instance for callers. The class keeps no fields besides constants, so this instance
     * holds no state between calls.
     */
    public static final SqliteAdapterForDML DML_INSTANCE = new SqliteAdapterForDML();
    private static final String TAG = "SqliteAdapterForDML";
    /**
     * Column positions in a "select *" row. They follow the column order of the create statement
     * in DatabaseHelper: Lead_id is 0, basic_details is 1, and so on up to directValuation at 11.
     * The bucket column sits at 12 and is never read by position. If that column order changes,
     * these values must change with it.
     */
    private static final int IDX_BASIC_DETAILS = 1;
    private static final int IDX_DOCUMENT = 2;
    private static final int IDX_EXTERIOR = 3;
    private static final int IDX_FEATURE = 4;
    private static final int IDX_INTERIOR = 5;
    private static final int IDX_TEST_DRIVE = 6;
    private static final int IDX_UNDER_BODY = 7;
    private static final int IDX_UNDER_HOOD = 8;
    private static final int IDX_OFFLINE_DATA = 9;
    private static final int IDX_SYNC_STATUS = 10;
    private static final int IDX_DIRECT_VALUATION = 11;

    // Quotes a lead id as an SQL string literal so it can't change the query
    private static String quoteLeadId(String leadId) {
        // sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so
        // O'Brien becomes 'O''Brien'. A null id becomes the bare word null, and "Lead_id = null"
        // matches no row in SQL.
        return leadId == null ? "null" : DatabaseUtils.sqlEscapeString(leadId);
    }

    /**
     * Saves one section for a lead. It first tries to insert a new row. If the insert throws, for
     * example on a duplicate primary key, it writes only that column of the existing row. It
     * returns the new rowid, or 0 when the update path ran.
     */
    public long insertFirstData(Context context, String columnName, String data,
                                String leadId) {

        Timber.i("insertFirstData: %s", leadId);
        Timber.i("data %s", data);

        SQLiteDatabase dbHandler = DatabaseHelper.getInstance(context)
                .getWritableDatabase();

        ContentValues contentvalues = new ContentValues();
        contentvalues.put(IBBSqliteAdapter.COLUMN_LEAD_ID, leadId);
        // New rows start with sync set to "pending". That value matches neither the "no" filter of
        // the pending queries nor the "yes" check of getSyncStatus until another write changes it.
        contentvalues.put(IBBSqliteAdapter.COLUMN_MAIN_API_SYNC, "pending");
        // basic_details is declared not null, so a placeholder is needed for rows that are created
        // by another section. It is put before columnName, so a call for basic_details itself
        // overwrites the placeholder.
        contentvalues.put(IBBSqliteAdapter.COLUMN_BASIC_DETAILS, "");
        contentvalues.put(columnName, data);
        long insertedRowId = 0;
        try {
            insertedRowId = dbHandler.insertOrThrow(
                    IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE, null,
                    contentvalues);
            Timber.i("insertFirstData: inserting %s", leadId);
        } catch (SQLException e) {
            // row for this lead already exists
            update(context, columnName, data, leadId);
            Timber.i("insertFirstData: updating %s ", leadId);
        }


        if (dbHandler.isOpen()) {
            dbHandler.close();
        }

        return insertedRowId;
    }

    /**
     * Writes one column of an existing row, with the lead id bound as a parameter. It returns the
     * number of rows changed: 0 when no row has that id, and at most 1 because Lead_id is the
     * primary key.
     */
    public int update(Context context, String columnName, String data,
                      String leadId) {
        Timber.i("update: %s", leadId);
        SQLiteDatabase dbHandler = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        // create content values to update
        ContentValues values = new ContentValues();
        // Put column/value pairs
        values.put(columnName, data);
        // Call SQLiteDatabase update method
        int noOfRowsAffected = dbHandler.update(
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE, values,
                String.format("%s = ? ", IBBSqliteAdapter.COLUMN_LEAD_ID),
                new String[]{leadId});

        if (dbHandler.isOpen()) {
            dbHandler.close();
        }
        return noOfRowsAffected;
    }


    /**
     * Builds the request body from the stored sections. Each section must hold JSON object text.
     * If one does not (an empty string included), the JSONException is thrown to the caller, so no
     * partial body is sent.
     */
    public JSONObject getJsonData(Context context, String leadID) throws JSONException {
        // Each section getter below opens and closes its own connection, so building one body
        // reads the same row eight times.
        Timber.i("getJsonData:%s ", leadID);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("access_token", CommonMethods.getStringValueFromKey(context, "access_token"));
            jsonObject.put("lead_id", leadID);
            // Stored column names and body keys differ in places: document is sent as documents,
            // under_body as underbody, and feature as features.
            jsonObject.put("documents", new JSONObject(getDocument(context, leadID)));

            JSONObject basicDetails = new JSONObject(getBasicDetails(context, leadID));
            // Only lead_create_time is removed from the basic section. JSONObject.remove does
            // nothing when the key is absent.
            basicDetails.remove("lead_create_time");
            jsonObject.put("basic", basicDetails);

            jsonObject.put("exterior", new JSONObject(getExterior(context, leadID)));
            jsonObject.put("interior", new JSONObject(getInterior(context, leadID)));
            jsonObject.put("under_the_hood", new JSONObject(getUnderHood(context, leadID)));
            jsonObject.put("underbody", new JSONObject(getUnderBody(context, leadID)));
            jsonObject.put("features", new JSONObject(getFeature(context, leadID)));
            jsonObject.put("test_drive", new JSONObject(getTestDrive(context, leadID)));


        } catch (JSONException e) {
            e.printStackTrace();
            // The exception is logged and then rethrown, so the caller gets no body at all instead
            // of a partial one.
            throw e;
        }
        return jsonObject;
    }


    /**
     * All single-column getters follow the same pattern. They select the whole row for the quoted
     * lead id, take the column at the given index through the single-value helper, close the
     * database and return the text.
     */
    public String getBasicDetails(Context context, String leadID) {
        Timber.i("getBasicDetails:%s ", leadID);

        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_BASIC_DETAILS, null, "");
        // Closing here means the caller never holds an open connection after the getter returns.
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Reads the documents section at index 2.
     */
    public String getDocument(Context context, String leadID) {
        Timber.i("getDocument: %s", leadID);
        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_DOCUMENT, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Reads the exterior section at index 3.
     */
    public String getExterior(Context context, String leadID) {
        Timber.i("getExterior: %s ", leadID);

        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_EXTERIOR, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Reads the features section at index 4.
     */
    public String getFeature(Context context, String leadID) {
        Timber.i("getFeature: %s", leadID);
        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_FEATURE, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Reads the interior section at index 5.
     */
    public String getInterior(Context context, String leadID) {
        Timber.i("getInterior: %s", leadID);
        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_INTERIOR, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Reads the test drive section at index 6.
     */
    public String getTestDrive(Context context, String leadID) {
        Timber.i("getTestDrive: %s", leadID);
        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_TEST_DRIVE, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Reads the under-body section at index 7.
     */
    public String getUnderBody(Context context, String leadID) {
        Timber.i("getUnderBody: %s", leadID);
        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_UNDER_BODY, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Reads the under-the-hood section at index 8.
     */
    public String getUnderHood(Context context, String leadID) {
        Timber.i("getUnderHood:%s ", leadID);

        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_UNDER_HOOD, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Reads the offline_data column at index 9. It is not part of the body that getJsonData
     * builds.
     */
    public String getOfflineData(Context context, String leadID) {

        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_OFFLINE_DATA, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Removes the lead's row, if any, with a DELETE statement that is run through the same
     * single-value helper the getters use. It returns whatever that helper gives back.
     */
    public String deletePendingData(Context context, String leadID) {

        String query = String.format("DELETE from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_OFFLINE_DATA, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        return result;

    }

    /**
     * Reads the sync column at index 10.
     */
    public boolean getSyncStatus(Context context, String leadID) {
        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_SYNC_STATUS, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        // The result is true only when the stored text is "yes" in any letter case. "no",
        // "pending" and any other value give false.
        return result.equalsIgnoreCase("yes");

    }

    /**
     * Reads the directValuation column at index 11.
     */
    public String getDirectValuation(Context context, String leadID) {
        Timber.i("getDocument: %s", leadID);

        String query = String.format("select * from %s where %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, IDX_DIRECT_VALUATION, null, "");

        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * The pending ids are collected first and then deleted one at a time, each delete with its own
     * connection. An empty list deletes nothing.
     */
    public void deleteAllPendingData(Context context) {
        List<String> pendingLead = getPendingLeads(context);
        for (String pending : pendingLead
        ) {
            deletePendingData(context, pending);
        }
    }

    /**
     * Returns the parsed basic details for every lead whose sync is "no".
     */
    public List<JSONObject> getAllPendingData(Context context) {
        List<String> pendingLead = getPendingLeads(context);
        List<JSONObject> jsonObjectList = new ArrayList<>();
        for (String pending : pendingLead) {
            try {
                // A lead whose basic details are not valid JSON, including the empty placeholder,
                // is skipped. The list can therefore be shorter than the list of pending leads.
                jsonObjectList.add(new JSONObject(getBasicDetails(context, pending)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObjectList;
    }

    public List<String> getPendingLeads(Context context) {
        // This selects rows whose sync column holds the text no. Column 0 of each row is Lead_id,
        // so the result is a list of lead ids.
        String query = String.format("select * from %s where %s = \"%s\"",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_MAIN_API_SYNC, "no");

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        ArrayList<String> result = simpleCursor
                .executeAndReturnSingleColumnArrayList(String.class,
                        sqLiteDatabase,
                        query,
                        null, 0, null);

        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }

    /**
     * Returns column 0, the lead id, of the row for this lead only when its sync is "no", so the
     * caller gets the id back when the lead is pending.
     */
    public String isPending(Context context, String leadID) {
        String query = String.format("select * from %s where %s = \"%s\" and %s = %s",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_MAIN_API_SYNC, "no",
                IBBSqliteAdapter.COLUMN_LEAD_ID, quoteLeadId(leadID));

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        String result = simpleCursor
                .executeAndReturnSingleValue(String.class,
                        sqLiteDatabase,
                        query,
                        null, 0, null, "");
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        return result;
    }

    /**
     * Selects by directValuation = "no" and ignores sync, so a lead can be in this list whatever
     * its sync state. It returns their lead ids from column 0.
     */
    public List<String> getAssignedPendingLeads(Context context) {
        String query = String.format("select * from %s where %s = \"%s\"",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_DIRECT_VALUATION, "no");

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(context)
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        ArrayList<String> result = simpleCursor
                .executeAndReturnSingleColumnArrayList(String.class,
                        sqLiteDatabase,
                        query,
                        null, 0, null);

        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return result;
    }


    /**
     * Count the pending valuations belonging to a specified bucket !
     *
     * @param bucketValue upcoming_follow_ups | todays_evaluations | not_contacted
     * @return int
     */
    private int getBucketCount(String bucketValue) {
        // Both values are quoted into the query text. The only callers pass the three fixed bucket
        // names below.
        String query = String.format("select * from %s where %s = \"%s\" and %s = \"%s\"",
                IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE,
                IBBSqliteAdapter.COLUMN_DIRECT_VALUATION, "no",
                IBBSqliteAdapter.COLUMN_ASSIGNED_BUCKET, bucketValue);

        // The application context is used, so this method needs no Context parameter.
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance(MyApplication.getInstance().getBaseContext())
                .getWritableDatabase();
        SimpleCursorIteratorForSqliteDatabase<String> simpleCursor = new SimpleCursorIteratorForSqliteDatabase<>();
        ArrayList<String> result = simpleCursor
                .executeAndReturnSingleColumnArrayList(String.class,
                        sqLiteDatabase,
                        query,
                        null, 0, null);
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        // The count is the number of fetched ids. For example, three rows with directValuation
        // "no" and bucket "not_contacted" make getNotContactedCount return 3. Rows created before
        // the upgrade have a null bucket and are never counted.
        return result.size();
    }

    public int getFollowupCounts() {
        // Counts rows whose bucket is "upcoming_follow_ups".
        return getBucketCount("upcoming_follow_ups");
    }

    public int getTodaysValuationCount() {
        // Counts rows whose bucket is "todays_evaluations".
        return getBucketCount("todays_evaluations");
    }

    public int getNotContactedCount() {
        // Counts rows whose bucket is "not_contacted".
        return getBucketCount("not_contacted");
    }
}
