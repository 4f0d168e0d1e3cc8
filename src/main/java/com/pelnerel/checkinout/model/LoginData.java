/*
 * Gson-mapped login response holding a first-login flag, a token and a nested credential object
 * read from the awsCredentials key.
 */
package com.pelnerel.checkinout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {
    @SerializedName("isFirstLogin")
    @Expose
    private Boolean isFirstLogin;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("awsCredentials")
    @Expose
    private AWSCredential credential;
    
    public AWSCredential getCredential() {
        return credential;
    }
    
    public Boolean getIsFirstLogin() {
        return isFirstLogin;
    }
    
    public String getToken() {
        return token;
    }
    
    public void setCredential(AWSCredential credential) {
        this.credential = credential;
    }
    
    public void setIsFirstLogin(Boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
}
