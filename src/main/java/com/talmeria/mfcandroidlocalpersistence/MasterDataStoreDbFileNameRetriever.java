/*
 * Returns the contents file path recorded for a data-store id; SqliteBasedStore reads stored data
 * through it.
 */
package com.talmeria.mfcandroidlocalpersistence;

public interface MasterDataStoreDbFileNameRetriever {

    String retrieveFileNameForMasterDataRecord(String masterDataStoreId);
}
