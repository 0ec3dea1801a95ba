/*
 * Keeps records by id in insertion order and leaves key reading, lookups and saving or restoring
 * to subclasses. Keys from getKeyFor must be Long, or the cast when storing throws
 * ClassCastException.
 */
package com.talmeria.mfcrandroiddatastore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records held in memory by their numeric id. persist() adds or replaces records and then calls
 * onContentsChanged() so a subclass can save them; initialize() lets the subclass restore them
 * through init().
 */
public abstract class MasterDataStore<T> {

    protected final Map<Long, T> contents = new LinkedHashMap<>();

    public void initialize() {
        init();
    }

    public void persist(List<T> records) {
        persistWithoutFiringOnContentsChangedEvent(records);
        onContentsChanged();
    }

    protected void persistWithoutFiringOnContentsChangedEvent(List<T> records) {
        for (T record : records) {
            // A record whose key is already held replaces the old one but keeps the first
            // insertion position.
            contents.put((Long) getKeyFor(record), record);
        }
    }

    public List<T> getAll() {
        // Returns a copy, so callers can change the list without touching the store.
        return new ArrayList<>(contents.values());
    }

    public int getCount() {
        return contents.size();
    }

    /**
     * The highest id held, or 0 when the store is empty.
     */
    public long getMaxID() {
        // Starting at 0 means negative ids never raise the result; for example ids 3 and 7 give 7.
        long maxID = 0;
        for (Long id : contents.keySet()) {
            maxID = Math.max(maxID, id);
        }
        return maxID;
    }

    protected abstract void onContentsChanged();

    protected abstract void init();

    public abstract T getRecordFromID(String id);

    public abstract T getRecordFromName(String name);

    protected abstract Object getKeyFor(T data);
}
