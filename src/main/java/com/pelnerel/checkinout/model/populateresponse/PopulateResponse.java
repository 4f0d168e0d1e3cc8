/*
 * Read-only wrapper of a response type code, a message and a Data payload; with no setters here,
 * its fields stay null or 0 until filled from outside these methods.
 */
package com.pelnerel.checkinout.model.populateresponse;

import java.util.HashMap;
import java.util.Map;

public class PopulateResponse {
    private Data data;
    private int responseType;
    private String message;

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseType() {
        return responseType;
    }

}
