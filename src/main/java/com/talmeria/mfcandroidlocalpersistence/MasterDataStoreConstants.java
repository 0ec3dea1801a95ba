/*
 * Holds the MasterDataStore table name and its two column names, id and contents, as string
 * constants.
 */
package com.talmeria.mfcandroidlocalpersistence;

public final class MasterDataStoreConstants {

    public static final String TABLE_NAME_MASTER_DATA_STORE = "MasterDataStore";
    public static final String COLUMN_KEY_data_store_key_id = "id";
    public static final String COLUMN_KEY_data_store_contents = "contents";
}
