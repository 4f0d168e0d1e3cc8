/*
 * Plain data holder for one history entry of a vehicle check-out and check-in: vehicle, driver,
 * radio, parking, notes, time reasons, start and end times and mileage readings. Values are kept
 * exactly as given, with dates and times as strings that are never parsed or checked. Setters
 * store values, getters return them, and toString prints every field for logging. HistoryResponse
 * carries a list of these entries.
 */
package com.pelnerel.checkinout.model.history;

public class HistoryData {

    private String vehicleName;

    private String outNote;

    private String vehicleDivision;


    private String vehicleCondition;

    private String parkingIn;


    /**
     * Stored as an unparsed string in whatever format the caller sets; nothing here compares it
     * with startDateTime.
     */
    private String endDateTime;


    private String vehicleDesc;

    private String parkingOut;


    private String radioCondition;

    private String recordId;


    private String tripType;


    private String startDateTime;

    private String outTimeReason;


    /**
     * Kept as a String, but getScheduleRecId below exposes it as Object, so callers must cast
     * before using String methods.
     */
    private String scheduleRecId;


    private String dateTimeOn;

    private String radioNumber;


    private String inNote;


    /**
     * Primitive int, so an entry never given a reading reports 0 rather than null; nothing checks
     * that mileageEnd is at least mileageStart.
     */
    private int mileageStart;


    private String driverName;


    private int mileageEnd;

    private String inTimeReason;

    private String lastStatus;


    private String routeNumber;


    private String pickNumber;


    /**
     * checkOutBy and checkInBy have getters but no setter in this class, so on an instance filled
     * only through these methods they stay null.
     */
    private String checkOutBy;


    private String checkInBy;

    public String getCheckInBy() {
        return checkInBy;
    }

    public String getCheckOutBy() {
        return checkOutBy;
    }

    public String getDateTimeOn() {
        return dateTimeOn;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getInNote() {
        return inNote;
    }

    public String getInTimeReason() {
        return inTimeReason;
    }

    public String getLastStatus() {
        return lastStatus;
    }

    public int getMileageEnd() {
        return mileageEnd;
    }

    public int getMileageStart() {
        return mileageStart;
    }

    public String getOutNote() {
        return outNote;
    }

    public String getOutTimeReason() {
        return outTimeReason;
    }

    public String getParkingIn() {
        return parkingIn;
    }

    public String getParkingOut() {
        return parkingOut;
    }

    /**
     * Reads pickNumber even though the method name differs from the field; setPicK_NUMBER writes
     * the same field.
     */
    public String getPicK_NUMBER() {
        return pickNumber;
    }

    public String getRadioCondition() {
        return radioCondition;
    }

    public String getRadioNumber() {
        return radioNumber;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Reads routeNumber, which setRoutE_NUMBER writes.
     */
    public String getRoutE_NUMBER() {
        return routeNumber;
    }

    /**
     * Declared return type is Object although the field and setScheduleRecId use String; the value
     * returned is still the stored String or null.
     */
    public Object getScheduleRecId() {
        return scheduleRecId;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getTripType() {
        return tripType;
    }

    public String getVehicleCondition() {
        return vehicleCondition;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public String getVehicleDivision() {
        return vehicleDivision;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setDateTimeOn(String dateTimeOn) {
        this.dateTimeOn = dateTimeOn;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setInNote(String inNote) {
        this.inNote = inNote;
    }

    public void setInTimeReason(String inTimeReason) {
        this.inTimeReason = inTimeReason;
    }

    public void setLastStatus(String lastStatus) {
        this.lastStatus = lastStatus;
    }

    public void setMileageEnd(int mileageEnd) {
        this.mileageEnd = mileageEnd;
    }

    public void setMileageStart(int mileageStart) {
        this.mileageStart = mileageStart;
    }

    public void setOutNote(String outNote) {
        this.outNote = outNote;
    }

    public void setOutTimeReason(String outTimeReason) {
        this.outTimeReason = outTimeReason;
    }

    public void setParkingIn(String parkingIn) {
        this.parkingIn = parkingIn;
    }

    public void setParkingOut(String parkingOut) {
        this.parkingOut = parkingOut;
    }

    public void setPicK_NUMBER(String pickNumber) {
        this.pickNumber = pickNumber;
    }

    public void setRadioCondition(String radioCondition) {
        this.radioCondition = radioCondition;
    }

    public void setRadioNumber(String radioNumber) {
        this.radioNumber = radioNumber;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRoutE_NUMBER(String routeNumber) {
        this.routeNumber = routeNumber;
    }

    public void setScheduleRecId(String scheduleRecId) {
        this.scheduleRecId = scheduleRecId;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setVehicleCondition(String vehicleCondition) {
        this.vehicleCondition = vehicleCondition;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public void setVehicleDivision(String vehicleDivision) {
        this.vehicleDivision = vehicleDivision;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     * Prints each field as name='value', with the two int mileages unquoted, and unset strings
     * appear as 'null'. For example, an entry with only vehicleName "V1" and mileageStart 120
     * begins HistoryData{vehicleName='V1', outNote='null', and later shows mileageStart=120 and
     * mileageEnd=0. RouteNumber and PickNumber are labelled with a capital first letter.
     */
    @Override
    public String toString() {
        return "HistoryData{" +
                "vehicleName='" + vehicleName + '\'' +
                ", outNote='" + outNote + '\'' +
                ", vehicleDivision='" + vehicleDivision + '\'' +
                ", vehicleCondition='" + vehicleCondition + '\'' +
                ", parkingIn='" + parkingIn + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", vehicleDesc='" + vehicleDesc + '\'' +
                ", parkingOut='" + parkingOut + '\'' +
                ", radioCondition='" + radioCondition + '\'' +
                ", recordId='" + recordId + '\'' +
                ", tripType='" + tripType + '\'' +
                ", startDateTime='" + startDateTime + '\'' +
                ", outTimeReason='" + outTimeReason + '\'' +
                ", scheduleRecId='" + scheduleRecId + '\'' +
                ", dateTimeOn='" + dateTimeOn + '\'' +
                ", radioNumber='" + radioNumber + '\'' +
                ", inNote='" + inNote + '\'' +
                ", mileageStart=" + mileageStart +
                ", driverName='" + driverName + '\'' +
                ", mileageEnd=" + mileageEnd +
                ", inTimeReason='" + inTimeReason + '\'' +
                ", lastStatus='" + lastStatus + '\'' +
                ", RouteNumber='" + routeNumber + '\'' +
                ", PickNumber='" + pickNumber + '\'' +
                ", checkOutBy='" + checkOutBy + '\'' +
                ", checkInBy='" + checkInBy + '\'' +
                '}';
    }

}
