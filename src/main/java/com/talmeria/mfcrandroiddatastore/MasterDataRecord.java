/*
 * Contract for a stored record: a key of type K and a name for display.
 */
package com.talmeria.mfcrandroiddatastore;

/**
 * A master data record: its key (of type K) and its display name. V is the record's own value type.
 */
public abstract class MasterDataRecord<K, V> {

    public abstract K getKey();

    public abstract String getName();
}
