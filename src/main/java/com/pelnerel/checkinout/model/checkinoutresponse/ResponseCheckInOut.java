/*
 * Wraps one check-in/out reply: an int responseType, a text message and the VehicleDataServer
 * record in data. Values arrive only through setters, so responseType stays 0 and the other two
 * stay null until set.
 */
package com.pelnerel.checkinout.model.checkinoutresponse;

public class ResponseCheckInOut {
    private VehicleDataServer data;
    private int responseType;
    private String message;

    public VehicleDataServer getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setData(VehicleDataServer data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    /**
     * Embeds the toString of data, or "null" when no record was set.
     */
    @Override
    public String toString() {
        return "ResponseCheckInOut{" +
                "data=" + data +
                ", responseType=" + responseType +
                ", message='" + message + '\'' +
                '}';
    }
}
