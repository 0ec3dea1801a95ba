/*
 * Has a single method, so a lambda can implement it; nothing is returned to the row.
 */
package com.daldelia.mfcformbuilder.listener;

/**
 * Receives the title of a tapped label row.
 */
public interface LabelClicklistner {
    void onLabelClick(String label);
}
