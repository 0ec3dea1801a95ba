package com.daldelia.mfcformbuilder.constants;

/**
 * informs about sharedPreference keys used to store or retrieve values.
 */
public interface AppSharedPreferenceConstants {
    /**
     * Read as a boolean to switch image compression on for the camera.
     */
    String IMAGE_STANDARDISATION_ENABLED = "image_standardisation_enabled";
    String AWS_BUCKET_NAME = "aws_bucket_name";
    String AWS_SECRET = "aws_secret";
    String AWS_KEY = "api_key";
    String AWS_REGION = "region";
    String AWS_ZONE_URL = "zone_url";
    String BASE_URL = "base_url";
}
