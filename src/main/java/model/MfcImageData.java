/*
 * Mutable holder for one image slot's settings and its capture result. Each field has a plain
 * getter and setter, and no value is checked, so callers must validate anything they rely on.
 */
package model;

import java.io.Serializable;

/**
 * One image slot: its api key, label, mandatory flag ("yes"/"no"), stencil, and once taken the
 * saved path and time stamp. Serializable, since lists of it travel in intent extras.
 */
public class MfcImageData implements Serializable {
    /**
     * Every field starts null and keeps whatever string a setter passes, so readers should expect
     * null for a slot not yet filled.
     */
    private String apiKey;
    private String displayName;
    /**
     * Held as a string rather than a boolean, so any text may be stored here and compared by
     * callers.
     */
    private String mandatory;
    private String stencilName;
    private String imagePath;
    private String timestamp;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getStencilName() {
        return stencilName;
    }

    public void setStencilName(String stencilName) {
        this.stencilName = stencilName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
