/*
 * One vehicle row carried in Data: schedule, route, pick and record IDs, vehicle, division, radio,
 * driver, condition and status IDs, a time status name and reason, start and end times, mileage, a
 * note, a parking lot and a manager ID. Instances are built either with the no-argument
 * constructor and setters or with the positional constructor at the end, which sets every field
 * except managerId, mins, isAssociation and additionalProperties.
 */
package com.pelnerel.checkinout.model.populateresponse;

import java.util.HashMap;
import java.util.Map;

public class VehiclesData {

    /**
     * Leaves every String and Integer field null, mins 0 and isAssociation true until setters are
     * called.
     */
    public VehiclesData() {

    }

    private String scheduleId;

    private String routeId;

    private String pickId;

    private String recordId;

    private String dateTimeOn;

    private String vehicleId;

    private String vehicleDivisionId;

    private String radioId;

    private String driverId;

    private String vehicleConditionId;

    private String radioConditionId;

    private String statusId;

    private String timeStatusName;

    private String timeStatusReason;

    private String startTime;

    private String endTime;

    /**
     * Boxed Integer, so mileage can be null when the constructor is given null; getMilleageStart
     * then returns null, and unboxing that into an int throws NullPointerException.
     */
    private Integer mileageStart;

    private Integer mileageEnd;

    private String note;

    private String parkingLotId;

    private String managerId;

    /**
     * Set only through setMin; defaults to 0 and is left untouched by the positional constructor.
     */
    private int mins;

    /**
     * Starts true, so every new instance counts as an association until setAssociation(false) is
     * called; the positional constructor does not change it.
     */
    private boolean isAssociation = true;

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    /**
     * Returns the live map, so entries added through it are the same ones setAdditionalProperty
     * adds.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Reads dateTimeOn under a different name; setDateOn and the constructor's dateOn parameter
     * write the same field.
     */
    public String getDateOn() {
        return dateTimeOn;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns statusId, which setLastStatusId and the constructor's lastStatusId parameter set.
     */
    public String getLastStatusId() {
        return statusId;
    }

    public String getManagerId() {
        return managerId;
    }

    public Integer getMilleageEnd() {
        return mileageEnd;
    }

    public Integer getMilleageStart() {
        return mileageStart;
    }

    public int getMin() {
        return mins;
    }

    public String getNote() {
        return note;
    }

    public String getParkingLotID() {
        return parkingLotId;
    }

    public String getPickId() {
        return pickId;
    }

    public String getRadioConditionId() {
        return radioConditionId;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeStatusName() {
        return timeStatusName;
    }

    public String getTimeStatusReason() {
        return timeStatusReason;
    }

    public String getVehicleConditionId() {
        return vehicleConditionId;
    }

    public String getVehicleDivisionId() {
        return vehicleDivisionId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public boolean isAssociation() {
        return isAssociation;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setAssociation(boolean association) {
        isAssociation = association;
    }

    public void setDateOn(String dateOn) {
        this.dateTimeOn = dateOn;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastStatusId(String lastStatusId) {
        this.statusId = lastStatusId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    /**
     * Takes a primitive int, so this setter cannot put mileageEnd back to null; only the
     * constructor can store null.
     */
    public void setMilleageEnd(int mileage) {
        this.mileageEnd = mileage;
    }

    public void setMilleageStart(int mileage) {
        this.mileageStart = mileage;
    }

    public void setMin(int mins) {
        this.mins = mins;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParkingLotID(String parkingLotID) {
        this.parkingLotId = parkingLotID;
    }

    public void setPickId(String pickId) {
        this.pickId = pickId;
    }

    public void setRadioConditionId(String radioConditionId) {
        this.radioConditionId = radioConditionId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeStatusName(String timeStatusName) {
        this.timeStatusName = timeStatusName;
    }

    public void setTimeStatusReason(String timeStatusReason) {
        this.timeStatusReason = timeStatusReason;
    }

    public void setVehicleConditionId(String vehicleConditionId) {
        this.vehicleConditionId = vehicleConditionId;
    }

    public void setVehicleDivisionId(String vehicleDivisionId) {
        this.vehicleDivisionId = vehicleDivisionId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Assigns its twenty arguments in declared order, and most are Strings, so swapping two of
     * them still compiles and stores values in the wrong fields. Match positions carefully: for
     * example, the fifth argument lands in dateTimeOn and the twelfth in statusId.
     */
    public VehiclesData(String scheduleId, String routeId, String pickId, String recordId, String dateOn, String vehicleId, String vehicleDivisionId, String radioId, String driverId, String vehicleConditionId, String radioConditionId, String lastStatusId, String timeStatusName, String timeStatusReason, String startTime, String endTime, Integer mileageStart, Integer mileageEnd, String note, String parkingLotID) {
        this.scheduleId = scheduleId;
        this.routeId = routeId;
        this.pickId = pickId;
        this.recordId = recordId;
        this.dateTimeOn = dateOn;
        this.vehicleId = vehicleId;
        this.vehicleDivisionId = vehicleDivisionId;
        this.radioId = radioId;
        this.driverId = driverId;
        this.vehicleConditionId = vehicleConditionId;
        this.radioConditionId = radioConditionId;
        this.statusId = lastStatusId;
        this.timeStatusName = timeStatusName;
        this.timeStatusReason = timeStatusReason;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mileageStart = mileageStart;
        this.mileageEnd = mileageEnd;
        this.note = note;
        this.parkingLotId = parkingLotID;
    }

}
