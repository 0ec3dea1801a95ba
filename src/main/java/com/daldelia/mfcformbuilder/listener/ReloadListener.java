/*
 * Can be a lambda; updatedValue comes as text, whatever kind of element it is for.
 */
package com.daldelia.mfcformbuilder.listener;

/**
 * Told by a row or dialog that the element at a position has a new value.
 */
public interface ReloadListener {
    void updateValue(int position, String updatedValue);
}
