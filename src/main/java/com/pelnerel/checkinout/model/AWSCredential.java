package com.pelnerel.checkinout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The S3 keys that the login answer carries under "awsCredentials".
 */
public class AWSCredential {
    @SerializedName("accessKey")
    @Expose
    private String accessKey;
    @SerializedName("secretKey")
    @Expose
    private String secretKey;

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
