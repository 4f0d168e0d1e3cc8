/*
 * Stand-in for the Firebase Realtime Database client: the value of a node at one moment, kept as
 * the JSON text the stand-in server returned and converted with Gson on request.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    /** The node as an instance of the class (Gson field names), or null when the node is absent. */
    public <T> T getValue(Class<T> valueType) {
        return GSON.fromJson(json, valueType);
    }
}
