/*
 * Mutable holder that groups one NetworkData, an image standardisation flag and a list of
 * BaseFormElement. None of the setters or getters copies or validates anything, so callers share
 * the same list and NetworkData objects they pass in.
 */
package com.daldelia.mfcformbuilder.Utility;

import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.util.List;

public class ConfigurationInfo {
    private boolean imageStandardisationEnabled;
    private NetworkData networkData;

    public NetworkData getNetworkData() {
        return networkData;
    }

    public void setNetworkData(NetworkData networkData) {
        this.networkData = networkData;
    }

    public boolean isImageStandardisationEnabled() {
        return imageStandardisationEnabled;
    }

    public void setImageStandardisationEnabled(boolean imageStandardisationEnabled) {
        this.imageStandardisationEnabled = imageStandardisationEnabled;
    }

    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    List<BaseFormElement> baseFormElements;

    public List<BaseFormElement> getBaseFormElements() {
        return baseFormElements;
    }

    public void setBaseFormElements(List<BaseFormElement> baseFormElements) {
        this.baseFormElements = baseFormElements;
    }
}
