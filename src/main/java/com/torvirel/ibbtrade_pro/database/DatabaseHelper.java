package com.torvirel.ibbtrade_pro.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

/**
 * Opens the offline database named in IBBSqliteAdapter and creates the tables or adds columns when
 * its version changes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Lead_id is the primary key, so a second insert for the same lead fails. insertFirstData
     * relies on that failure to switch to an update.
     */
    private static final String DATABASE_CREATE_Offline = "CREATE TABLE IF NOT EXISTS "
            + IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE + "(" +
            IBBSqliteAdapter.COLUMN_LEAD_ID + " TEXT PRIMARY KEY, " +
            IBBSqliteAdapter.COLUMN_BASIC_DETAILS + " TEXT not null, " +
            IBBSqliteAdapter.COLUMN_DOCUMENT + " TEXT, " +
            IBBSqliteAdapter.COLUMN_EXTERIOR + " TEXT, " +
            IBBSqliteAdapter.COLUMN_FEATURE + " TEXT, " +
            IBBSqliteAdapter.COLUMN_INTERIOR + " TEXT, " +
            IBBSqliteAdapter.COLUMN_TEST_DRIVE + " TEXT, " +
            IBBSqliteAdapter.COLUMN_UNDER_THE_BODY + " TEXT, " +
            IBBSqliteAdapter.COLUMN_UNDER_THE_HOOD + " TEXT, " +
            IBBSqliteAdapter.COLUMN_OFFLINEDATA_ON + " TEXT, " +
            IBBSqliteAdapter.COLUMN_MAIN_API_SYNC + " TEXT," +
            IBBSqliteAdapter.COLUMN_DIRECT_VALUATION + " TEXT, " +
            IBBSqliteAdapter.COLUMN_ASSIGNED_BUCKET + " TEXT" +
            ");";


    /**
     * ADD COLUMN appends the column after all existing ones, the same last position it has in a
     * freshly created table.
     */
    private static final String DB_ALTER_QUERY = "ALTER TABLE " +
            IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE + " ADD COLUMN " +
            IBBSqliteAdapter.COLUMN_ASSIGNED_BUCKET + " TEXT DEFAULT null";

    /**
     * constructor
     *
     * @param context context of the app /activity
     */

    public DatabaseHelper(Context context) {
        super(context, IBBSqliteAdapter.DATABASE_NAME, null,
                IBBSqliteAdapter.DATABASE_VERSION);

    }

    public static DatabaseHelper getInstance(Context context) {
        // Each call returns a new helper. Callers close the database they open from it.
        return new DatabaseHelper(context);
    }

    /**
     * On creating the database for the first time, this method is invoked
     * which creates the contacts and offline data tables
     *
     * @param db the db object which will create the tables
     */

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // An SQLException here is only logged, so the database can be left at the new version
        // without these tables.
        try {
            db.execSQL("CREATE TABLE " + IBBSqliteAdapter.TABLE_CONTACTS + "("
                    + IBBSqliteAdapter.COLUMN_LEAD_ID + " TEXT,"
                    + IBBSqliteAdapter.KEY_NAME + " TEXT" + ");");
            db.execSQL(DATABASE_CREATE_Offline);

        } catch (SQLException e) {
            Timber.e(e);
        }

    }

    /**
     * If the version of the database is upgraded then the bucket column
     * is added to the offline data table
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {
        Timber.i("onUpgrade: oldVersion %s %s", oldVersion, newVersion);

        // Any upgrade runs the same ALTER, whatever the old version is.
        if (newVersion > oldVersion) {
            db.execSQL(DB_ALTER_QUERY);
        }

    }

}
