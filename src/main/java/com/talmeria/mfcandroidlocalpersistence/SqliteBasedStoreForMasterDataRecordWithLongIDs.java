/*
 * Specialises SqliteBasedStore for records keyed by Long, with the data-store id fixed at
 * construction. Lookups run against the inherited contents map: getRecordFromID parses a string id
 * into a Long key, and getRecordFromName scans the values for a matching name. getNameFromID and
 * getIdFromName wrap these lookups and return "" for a null argument or when no record matches.
 * getKeyFor gives the base store each record's Long key.
 */
package com.talmeria.mfcandroidlocalpersistence;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;
import com.talmeria.mfcrandroiddatastore.MasterDataRecord;

import java.io.File;
import java.util.Map;

public class SqliteBasedStoreForMasterDataRecordWithLongIDs<T extends MasterDataRecord<Long, ?>> extends
        SqliteBasedStore<T> {

    private final String dataStoreID;


    public SqliteBasedStoreForMasterDataRecordWithLongIDs(String dataStoreID,
                                                          MasterDataTranslator<T> translator,
                                                          MasterDataStoreDbFileNameUpdateHelper updateHelper,
                                                          MasterDataStoreDbFileNameRetriever retriever,
                                                          File baseFolderForStoringContents) {
      super(translator, updateHelper, retriever, baseFolderForStoringContents);
      this.dataStoreID = dataStoreID;
    }

    @Override
    protected String getDataStoreId() {
        return dataStoreID;
    }

    public String getNameFromID(String id) {
        if (id == null) return "";
        else {
            T type = getRecordFromID(id);
            if (type == null) return "";
            else
                return type.getName();
        }
    }

    public String getIdFromName(String name) {
        if (name == null) return "";
        else {
            // A match returns its key as text, so key 42L gives "42".
            T type = getRecordFromName(name);
            if (type == null) return "";
            else
                return type.getKey().toString();
        }

    }


    @Override
    public T getRecordFromID(String id) {
        // "42" becomes 42L; a non-numeric id such as "abc" throws NumberFormatException, which
        // also reaches callers of getNameFromID.
        Long longID = Long.parseLong(id);

        return contents.get(longID);
    }

    @Override
    public T getRecordFromName(String name) {
        // The first record whose name matches, in the map's iteration order, is returned. name
        // must be non-null, which getIdFromName checks before calling.
        for (Map.Entry<Long, T> entry : contents.entrySet()) {
            T record = entry.getValue();
            if (name.equals(record.getName())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    protected Object getKeyFor(T data) {
        return data.getKey();
    }


}
