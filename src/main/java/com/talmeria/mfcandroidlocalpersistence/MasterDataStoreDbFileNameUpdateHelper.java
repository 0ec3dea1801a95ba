/*
 * Records the contents file path for a data-store id; SqliteBasedStore passes an empty path when
 * nothing is stored.
 */
package com.talmeria.mfcandroidlocalpersistence;

public interface MasterDataStoreDbFileNameUpdateHelper {

    void storeMasterDataRecord(String masterDataStoreId, String fileName);
}
