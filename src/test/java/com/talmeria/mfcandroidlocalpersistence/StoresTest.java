/*
 * Round-trips master-data records through two stores and reads them back from a fresh instance.
 * The SQLite store writes its contents to a file under a temporary folder and reports the file
 * name through a helper, while a retriever gives the name back on start. Here both are backed by
 * one map keyed by store id. The preferences store keeps all records as one JSON array under a
 * fixed key. Both stores use the same translator to turn records to and from JSON.
 */
package com.talmeria.mfcandroidlocalpersistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;
import com.talmeria.mfcrandroiddatastore.MasterDataRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * Gives each test its own empty folder, so the file count check sees only this store's files.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** A vehicle make, as the app's master data would hold it. */
    static class Make extends MasterDataRecord<Long, String> {
        final long id; final String name;
        Make(long id, String name) { this.id = id; this.name = name; }
        @Override public Long getKey() { return id; }
        @Override public String getName() { return name; }
    }

    /**
     * Writes each record as an object with id and name and reads it back in the same shape;
     * getListFromJsonArray throws JSONException when either field is missing.
     */
    static final MasterDataTranslator<Make> TRANSLATOR = new MasterDataTranslator<Make>() {
        @Override public JSONArray json(List<Make> records) throws JSONException {
            JSONArray array = new JSONArray();
            for (Make m : records) array.put(new JSONObject().put("id", m.id).put("name", m.name));
            return array;
        }
        @Override public List<Make> getListFromJsonArray(JSONArray array) throws JSONException {
            List<Make> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new Make(o.getLong("id"), o.getString("name")));
            }
            return list;
        }
    };

    @Test
    public void sqliteStoreSavesToFileAndNewStoreReadsBackByIdAndName() throws Exception {
        // The caller keeps the contents file name per store id (the app would keep it in its db).
        Map<String, String> fileNames = new HashMap<>();
        // The method references make one map serve both sides: put when a file name is saved, get
        // when it is loaded.
        MasterDataStoreDbFileNameUpdateHelper helper = fileNames::put;
        MasterDataStoreDbFileNameRetriever retriever = fileNames::get;
        File base = folder.getRoot();

        SqliteBasedStoreForMasterDataRecordWithLongIDs<Make> store =
                new SqliteBasedStoreForMasterDataRecordWithLongIDs<>("makes", TRANSLATOR, helper, retriever, base);
        // On a first start the retriever finds nothing, and the store records an empty file name,
        // as the next assertion shows.
        store.initialize();
        assertEquals("", fileNames.get("makes")); // fresh install records an empty name
        store.persist(Arrays.asList(new Make(1, "Maruti"), new Make(2, "Hyundai")));
        // This adds to the first two records rather than replacing them: the reread count is 3 and
        // the max id is 7.
        store.persist(Arrays.asList(new Make(7, "Tata")));
        // Each persist writes a new file and removes the last one, so one file remains after two
        // saves.
        assertEquals(1, base.listFiles().length); // the previous file is deleted

        SqliteBasedStoreForMasterDataRecordWithLongIDs<Make> reread =
                new SqliteBasedStoreForMasterDataRecordWithLongIDs<>("makes", TRANSLATOR, helper, retriever, base);
        // A second instance reads only the file the retriever names, so the values checked below
        // came from that file.
        reread.initialize();
        assertEquals(3, reread.getCount());
        assertEquals(7, reread.getMaxID());
        assertEquals("Hyundai", reread.getNameFromID("2"));
        assertEquals("7", reread.getIdFromName("Tata"));
        // Unknown ids and names give an empty string, not null.
        assertEquals("", reread.getNameFromID("5"));
        assertEquals("", reread.getIdFromName("Ford"));
    }

    /**
     * Supplies only the context, the key and the lookup hooks; contents is the map the base class
     * holds, looked up here by the Long key that getKeyFor returns.
     */
    static class PrefsStore extends SharedPreferencesBasedStore<Make> {
        PrefsStore() { super(TRANSLATOR); }
        @Override protected Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override protected String getPreferencesKey() { return "makes_key"; }
        /**
         * Long.parseLong throws on an id that is not a number.
         */
        @Override public Make getRecordFromID(String id) { return contents.get(Long.parseLong(id)); }
        @Override public Make getRecordFromName(String name) { return null; }
        @Override protected Object getKeyFor(Make data) { return data.getKey(); }
    }

    @Test
    public void preferencesStoreKeepsOneJsonArrayUnderItsKey() throws Exception {
        PrefsStore empty = new PrefsStore();
        // Nothing is stored under the key yet, so initialize leaves the store empty.
        empty.initialize();
        assertEquals(0, empty.getCount());

        // A separate instance persists, so the reread below starts from preferences alone.
        new PrefsStore().persist(Arrays.asList(new Make(1, "Maruti"), new Make(2, "Hyundai")));
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("makes_key", null);
        assertEquals(2, new JSONArray(stored).length());

        PrefsStore reread = new PrefsStore();
        reread.initialize();
        assertEquals("Hyundai", reread.getRecordFromID("2").getName());
        // There is no record with id 3, so the lookup gives null.
        assertNull(reread.getRecordFromID("3"));
    }
}
