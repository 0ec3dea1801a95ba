/*
 * Runs raw SQL queries on an SQLiteDatabase and returns each row as a map from string to string.
 * executeInternal runs every query: it walks the cursor, builds each row's map with
 * extractRowAsMap, logs and swallows any exception, and always closes the cursor. The public
 * methods reshape that list into a row count, the full list, or one column as an array, an
 * ArrayList or its first value. A column is picked by name or, when the name is blank, by its
 * numbered index. Every stored value is a String, so classType must be String or a supertype for
 * the array stores to succeed.
 */
package com.talmeria.mfcandroidlocalpersistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SimpleCursorIteratorForSqliteDatabase<T> {

    private static String TAG = SimpleCursorIteratorForSqliteDatabase.class.getSimpleName();

    /**
     * Builds the numbered key for a column; index 2 gives "###2.column.index".
     */
    private static String getMapKeyForNumberedIndexOfColumnInResultSet(int intColumnIndex){
        return "###" + intColumnIndex + ".column.index";
    }

    /**
     * Executes the query without selection arguments and returns the number of rows it produced.
     */
    public int executeAndReturnCountForSelectQuery(SQLiteDatabase database,
                                            String strSelectQuery){
        // The count is the number of rows read into maps, so a failed query also yields 0.
        List<Map<String, String>> returnValue = executeInternal(database, strSelectQuery, null);
        return returnValue.size();
    }

    public T executeAndReturnSingleValue(Class<T> classType,
                                  SQLiteDatabase database,
                                  String strSelectQuery,
                                  String[] selectionArgs,
                                  int intColumnIndex,
                                  String strColumnName,
                                  T defaultValue){
        /*
         * The call to the singleColumn method does all the required
         * handling and then returns an array of a single type
         */
        T[] singleColumnArrayReturnValue =
                executeAndReturnSingleColumnArray(classType,
                                                database,
                                                strSelectQuery,
                                                selectionArgs,
                                                intColumnIndex,
                                                strColumnName);
        // The array from the single-column call is never null, so this returns defaultValue
        // whenever there are no rows, including after a logged failure.
        if (null == singleColumnArrayReturnValue || singleColumnArrayReturnValue.length <= 0) {
            return defaultValue;
        }
        // Only the first row is used; any further rows are ignored.
        return singleColumnArrayReturnValue[0];

    }

    public ArrayList<T> executeAndReturnSingleColumnArrayList(
                                        Class<T> classType,
                                        SQLiteDatabase database,
                                        String strSelectQuery,
                                        String[] selectionArgs,
                                        int intColumnIndex,
                                        String strColumnName){
        T[] returnValueAsArray =
                    executeAndReturnSingleColumnArray(classType,
                                                    database,
                                                    strSelectQuery,
                                                    selectionArgs,
                                                    intColumnIndex,
                                                    strColumnName);
        // Arrays.asList gives a fixed-size view; copying it into a new ArrayList makes the result
        // resizable.
        return new ArrayList<T>(Arrays.asList(returnValueAsArray));
    }

    public T[] executeAndReturnSingleColumnArray(Class<T> classType,
                                        SQLiteDatabase database,
                                        String strSelectQuery,
                                        String[] selectionArgs,
                                        int intColumnIndex,
                                        String strColumnName){
        // Starts as an empty array of classType, which is returned unchanged when there are no
        // rows.
        T[] returnValue = (T[])Array.newInstance(classType,0);

        // Without a column name the value is looked up by its column index
        boolean isFetchingByNumberedKey;
        // A null name or one made only of spaces, such as "  ", switches the lookup to
        // intColumnIndex.
        if(null == strColumnName || strColumnName.trim().isEmpty()){
            isFetchingByNumberedKey = true;
        } else {
            isFetchingByNumberedKey = false;
        }

        List<Map<String, String>> queryResults = executeInternal(database, strSelectQuery, selectionArgs);
        int intCounter=0;
        // executeInternal always returns a list, so this effectively checks for at least one row
        // before sizing the array.
        if (null != queryResults && queryResults.size() > 0) {
            returnValue = (T[])Array.newInstance(classType,queryResults.size());
            for (Map<String, String> aQueryResult : queryResults) {
                if (isFetchingByNumberedKey) {
                    // An index past the last column has no key in the map, so that element becomes
                    // null.
                    returnValue[intCounter] = (T) aQueryResult.get(getMapKeyForNumberedIndexOfColumnInResultSet(intColumnIndex));
                } else {
                    returnValue[intCounter] = (T) aQueryResult.get(strColumnName);
                }
                intCounter = intCounter + 1;
            }
        }
        return returnValue;
    }

    public List<Map<String,String>> executeAndReturnListOfKeyValues(SQLiteDatabase database,
                                                                    String strSelectQuery,
                                                                    String[] selectionArgs){

        return executeInternal(database,strSelectQuery, selectionArgs);

    }



    private Map<String,String> extractRowAsMap(Cursor cursorRowResult){
        // Each value is stored both under its numbered index key and under its column name
        String strKey;
        String strValue;

        Map<String,String> returnValue = new HashMap<String,String>();

        for (int i=0; i < cursorRowResult.getColumnCount(); i++){
            // Blob columns are decoded as UTF-8 text; if decoding fails, an empty string is stored
            // instead.
            if (Cursor.FIELD_TYPE_BLOB == cursorRowResult.getType(i)) {
                try {
                    strValue = new String(cursorRowResult.getBlob(i), "UTF-8");
                } catch (Exception e) {
                    Log.e(TAG, "extractRowAsMap encountered error when fetching Blob "+e.getMessage());
                    strValue = "";
                }
            } else {
                strValue = cursorRowResult.getString(i);
            }
            // Each value goes in twice, under its numbered key and under its column name, so both
            // lookup modes work on the same map.
            strKey = getMapKeyForNumberedIndexOfColumnInResultSet(i);
            returnValue.put(strKey, strValue);
            // Columns with the same name, as a join might produce, overwrite each other here, and
            // the last one wins; their numbered keys stay distinct.
            strKey = cursorRowResult.getColumnName(i);
            returnValue.put(strKey, strValue);
        }
        return returnValue;
    }

    private List<Map<String,String>> executeInternal(SQLiteDatabase database,
                                                     String strSelectQuery,
                                                     String[] selectionArgs){

        List<Map<String,String>> returnValue = new ArrayList<Map<String,String>>();
        Cursor cursorQueueResult = null;

        try {

            Log.d(TAG,"executeQuery: " + strSelectQuery);
            // selectionArgs are bound to the query's ? placeholders and may be null when there are
            // none.
            cursorQueueResult = database.rawQuery(strSelectQuery, selectionArgs);
            if ( null != cursorQueueResult ) {
                // The count check ensures moveToFirst lands on a real row before the do-while
                // reads it; on an empty cursor the loop body would run with no row.
                if (cursorQueueResult.getCount()>0) {
                    Log.d(TAG, "executeInternal: returned " + cursorQueueResult.getCount());
                    cursorQueueResult.moveToFirst();
                    do {
                        returnValue.add(extractRowAsMap(cursorQueueResult));
                    } while (cursorQueueResult.moveToNext());

                }
            }
        } catch (Exception e) {
            // An exception partway through returns the rows already collected, not an empty list.
            Log.e(TAG,"executeInternal: "+e.getMessage());
        } finally {
            // The cursor is closed on every path, including after a failure.
            if (null != cursorQueueResult) {
                try {
                    cursorQueueResult.close();
                } catch (Exception e) {
                    Log.e(TAG, "exception trying to close cursor: " + e.getMessage());
                }
            }
        }
        return returnValue;
    }



}
