/*
 * Wraps a list of HistoryData entries with a numeric response type and a message; setters store
 * values and getters return them unchanged.
 */
package com.pelnerel.checkinout.model.history;

import java.util.List;

public class HistoryResponse {

    private int responseType;

    private List<HistoryData> data;

    private String message;

    public List<HistoryData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseType() {
        return responseType;
    }

    /**
     * Stores the list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<HistoryData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    /**
     * Quotes even the int responseType, for example responseType = '1'; the list prints through
     * each HistoryData's own toString.
     */
    @Override
    public String toString() {
        return "HistoryResponse{" +
                "responseType = '" + responseType + '\'' +
                ",data = '" + data + '\'' +
                ",message = '" + message + '\'' +
                "}";
    }

}
