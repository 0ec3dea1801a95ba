/*
 * Checks SimpleCursorIteratorForSqliteDatabase against a two-row in-memory table. It covers single
 * values read by column index or by name, a default when no row matches, one column as a list, a
 * row count, and rows as key maps. The calls show the argument order the helper expects: result
 * type, database, query, selection args, column index, optional column name, then default.
 */
package com.talmeria.mfcandroidlocalpersistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SimpleCursorIteratorForSqliteDatabaseTest {

    @Test
    public void readsValuesColumnsCountsAndRowsFromARealTable() {
        // A null path gives an in-memory database that lasts only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table offlineData (Lead_id text primary key, basic_details text, doc blob)");
        // Row L1 fills every column, with doc as a blob, and row L2 leaves both null, so the null
        // and blob cases are each reached.
        db.execSQL("insert into offlineData values ('L1', '{\"a\":1}', cast('blob-text' as blob))");
        db.execSQL("insert into offlineData values ('L2', null, null)");
        SimpleCursorIteratorForSqliteDatabase<String> it = new SimpleCursorIteratorForSqliteDatabase<>();
        String byId = "select * from offlineData where Lead_id = ?";

        assertEquals("{\"a\":1}", it.executeAndReturnSingleValue(String.class, db, byId, new String[]{"L1"}, 1, null, "dflt"));
        // With a column name given, the name wins over index 0, and the blob comes back as its
        // text.
        assertEquals("blob-text", it.executeAndReturnSingleValue(String.class, db, byId, new String[]{"L1"}, 0, "doc", "dflt"));
        // A blank name falls back to index 1, and the stored null is returned as null, not as the
        // default.
        assertNull(it.executeAndReturnSingleValue(String.class, db, byId, new String[]{"L2"}, 1, " ", "dflt"));
        // There is no row for L9, so the default is returned.
        assertEquals("dflt", it.executeAndReturnSingleValue(String.class, db, byId, new String[]{"L9"}, 1, null, "dflt"));
        assertEquals(Arrays.asList("L1", "L2"), it.executeAndReturnSingleColumnArrayList(String.class, db,
                "select Lead_id from offlineData order by Lead_id", null, 0, "Lead_id"));
        assertEquals(2, it.executeAndReturnCountForSelectQuery(db, "select * from offlineData"));

        List<Map<String, String>> rows = it.executeAndReturnListOfKeyValues(db, "select Lead_id from offlineData order by Lead_id", null);
        assertEquals("L2", rows.get(1).get("Lead_id"));
        // Each value is also keyed by its column position in this form, here position 0.
        assertEquals("L2", rows.get(1).get("###0.column.index"));
        // A failing query is logged and gives no rows.
        assertTrue(it.executeAndReturnListOfKeyValues(db, "select * from noSuchTable", null).isEmpty());
    }
}
