/*
 * Holds a date-time reply: the current date-time and the UTC time as unparsed strings, an integer
 * time zone offset, and a callBackStatus flag, all with plain getters and setters.
 */
package com.pelnerel.checkinout.model;

public class DateTimeResponse {
    private String currentDateTime;
    private String utcTimeNow;
    /**
     * Plain int with no unit conversion; the class never combines it with either time string.
     */
    private int timeZoneOffSet;
    /**
     * Starts at 0 and is the only field left out of toString.
     */
    private int callBackStatus=0;

    public int getCallBackStatus() {
        return callBackStatus;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public int getTimeZoneOffSet() {
        return timeZoneOffSet;
    }

    public String getUtcTimeNow() {
        return utcTimeNow;
    }

    public void setCallBackStatus(int callBackStatus) {
        this.callBackStatus = callBackStatus;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public void setTimeZoneOffSet(int timeZoneOffSet) {
        this.timeZoneOffSet = timeZoneOffSet;
    }

    public void setUtcTimeNow(String utcTimeNow) {
        this.utcTimeNow = utcTimeNow;
    }

    @Override
    public String toString() {
        return
                "DateTimeResponse{" +
                        "timeZoneOffSet = '" + timeZoneOffSet + '\'' +
                        ",currentDateTime = '" + currentDateTime + '\'' +
                        ",utcTimeNow = '" + utcTimeNow + '\'' +
                        "}";
    }
}
