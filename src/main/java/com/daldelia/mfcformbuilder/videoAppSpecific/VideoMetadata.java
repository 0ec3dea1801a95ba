/*
 * Holds four string fields about a captured video, each filled through its own package-private
 * setter; the class offers no getters.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

/**
 * The record of one captured video: its name, local file, lead and lead type.
 */
class VideoMetadata {
    private String imageName;
    private String localVideoFileName;
    private String leadType;
    private String lead;

    /**
     * All four fields start null, and each setter simply overwrites its field.
     */
    void setImageName(String imageName) {
        this.imageName = imageName;
    }

    void setLocalVideoFileName(String localVideoFileName) {
        this.localVideoFileName = localVideoFileName;
    }

    void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    void setLead(String lead) {
        this.lead = lead;
    }
}
