/*
 * Holds one record carried in ResponseCheckInOut.data as 23 string fields, each with a plain
 * getter and setter. Nothing here parses or validates anything, so times, dates and mileage remain
 * exactly the text that was set. Its fields overlap PostDataModel's but do not match them. Values
 * must therefore be copied between the two classes field by field rather than by matching names.
 */
package com.pelnerel.checkinout.model.checkinoutresponse;

public class VehicleDataServer {
    private String note;
    private String timeStatusReason;
    private String vehicleDivisionId;
    private String pickId;
    private String radioId;
    /**
     * createdOn, createdBy, modifiedOn and modifiedBy exist only on this type and have no
     * counterpart in PostDataModel.
     */
    private String createdOn;
    /**
     * Plays the part of PostDataModel's statusId, but under a different name.
     */
    private String lastStatusId;
    private String recordId;
    private String radioConditionId;
    private String modifiedOn;
    private String routeId;
    private String driverId;
    private String createdBy;
    /**
     * Spelled milleageEnd and milleageStart here, unlike PostDataModel's mileageEnd and
     * mileageStart. Code that pairs the two classes must use these exact names, including
     * getMilleageEnd and getMilleageStart.
     */
    private String milleageEnd;
    private String timeStatusName;
    private String startTime;
    private String modifiedBy;
    private String vehicleId;
    private String vehicleConditionId;
    private String endTime;
    /**
     * Named dateOn here, but dateTimeOn on PostDataModel.
     */
    private String dateOn;
    private String scheduleId;
    private String milleageStart;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDateOn() {
        return dateOn;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLastStatusId() {
        return lastStatusId;
    }

    public String getMilleageEnd() {
        return milleageEnd;
    }

    public String getMilleageStart() {
        return milleageStart;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public String getNote() {
        return note;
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

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDateOn(String dateOn) {
        this.dateOn = dateOn;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastStatusId(String lastStatusId) {
        this.lastStatusId = lastStatusId;
    }

    public void setMilleageEnd(String milleageEnd) {
        this.milleageEnd = milleageEnd;
    }

    public void setMilleageStart(String milleageStart) {
        this.milleageStart = milleageStart;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setNote(String note) {
        this.note = note;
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
     * Prints every field in declaration order as name = 'value' pairs joined by "," with no space,
     * for example "VehicleDataServer{note = 'x',timeStatusReason = 'null',...}". A null value
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "VehicleDataServer{" +
                "note = '" + note + '\'' +
                ",timeStatusReason = '" + timeStatusReason + '\'' +
                ",vehicleDivisionId = '" + vehicleDivisionId + '\'' +
                ",pickId = '" + pickId + '\'' +
                ",radioId = '" + radioId + '\'' +
                ",createdOn = '" + createdOn + '\'' +
                ",lastStatusId = '" + lastStatusId + '\'' +
                ",recordId = '" + recordId + '\'' +
                ",radioConditionId = '" + radioConditionId + '\'' +
                ",modifiedOn = '" + modifiedOn + '\'' +
                ",routeId = '" + routeId + '\'' +
                ",driverId = '" + driverId + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",milleageEnd = '" + milleageEnd + '\'' +
                ",timeStatusName = '" + timeStatusName + '\'' +
                ",startTime = '" + startTime + '\'' +
                ",modifiedBy = '" + modifiedBy + '\'' +
                ",vehicleId = '" + vehicleId + '\'' +
                ",vehicleConditionId = '" + vehicleConditionId + '\'' +
                ",endTime = '" + endTime + '\'' +
                ",dateOn = '" + dateOn + '\'' +
                ",scheduleId = '" + scheduleId + '\'' +
                ",milleageStart = '" + milleageStart + '\'' +
                "}";
    }
}
