/*
 * Builds offlineData in two ways, fresh through DatabaseHelper and by upgrading a version 1 table,
 * and checks that both give the same column names in the same order. columns runs select * and
 * returns the names in cursor order, which is the order the positions are compared in.
 */
package com.torvirel.ibbtrade_pro.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SqliteAdapterForDML reads offlineData by position from "select *": the table must give those positions. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private static String[] columns(SQLiteDatabase db) {
        // try-with-resources closes the cursor as soon as the names are read.
        try (Cursor c = db.rawQuery("select * from " + IBBSqliteAdapter.TABLE_NAME_IBB_OFFLINE, null)) {
            return c.getColumnNames();
        }
    }

    @Test
    public void freshAndUpgradedTablesPutTheColumnsWhereTheAdapterReadsThem() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        String[] fresh = columns(helper.getWritableDatabase());
        helper.close();
        // SqliteAdapterForDML: basic details 1 ... under the hood 8, offline data 9, sync 10, direct valuation 11
        assertEquals(IBBSqliteAdapter.COLUMN_BASIC_DETAILS, fresh[1]);
        assertEquals(IBBSqliteAdapter.COLUMN_UNDER_THE_HOOD, fresh[8]);
        assertEquals(IBBSqliteAdapter.COLUMN_OFFLINEDATA_ON, fresh[9]);
        assertEquals(IBBSqliteAdapter.COLUMN_MAIN_API_SYNC, fresh[10]);
        assertEquals(IBBSqliteAdapter.COLUMN_DIRECT_VALUATION, fresh[11]);

        // A version 1 table (no bucket) gets the bucket appended by onUpgrade: same positions.
        SQLiteDatabase old = SQLiteDatabase.create(null);
        old.execSQL("CREATE TABLE offlineData(Lead_id TEXT PRIMARY KEY, basic_details TEXT not null, document TEXT,"
                + " exterior TEXT, feature TEXT, interior TEXT, test_drive TEXT, under_body TEXT, under_the_hood TEXT,"
                + " offline_data TEXT, sync TEXT, directValuation TEXT)");
        // The upgrade goes from version 1 to the current version.
        helper.onUpgrade(old, 1, IBBSqliteAdapter.DATABASE_VERSION);
        // assertArrayEquals checks names and order together, so an upgrade that put the new column
        // anywhere other than where a fresh table has it would fail.
        assertArrayEquals(fresh, columns(old));
        old.close();
    }
}
