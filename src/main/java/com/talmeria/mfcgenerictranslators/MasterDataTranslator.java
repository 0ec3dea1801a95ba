/*
 * Two-way conversion between a list of records and a JSON array; each subclass writes both
 * directions for its record type, and either direction may throw JSONException.
 */
package com.talmeria.mfcgenerictranslators;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Turns a store's records into a JSON array and back; each record type supplies its own.
 */
public abstract class MasterDataTranslator<T> {

    public abstract JSONArray json(List<T> records) throws JSONException;

    public abstract List<T> getListFromJsonArray(JSONArray jsonArray) throws JSONException;
}
