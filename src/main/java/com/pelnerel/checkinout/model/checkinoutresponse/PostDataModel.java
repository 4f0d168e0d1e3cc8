/*
 * Gathers the values for one check-in or check-out post into 25 flat fields: 22 strings, two
 * booleans and an int minute count. All of them are supplied at once through a single positional
 * constructor and can later be read or replaced through accessors. Beyond storage the class only
 * builds a debug string, so every rule about which values belong together lives with its callers.
 */
package com.pelnerel.checkinout.model.checkinoutresponse;

public class PostDataModel {

    private String dateTimeOn;
    private String recordId;
    private String statusId;
    private String radioId;
    private String vehicleId;
    /**
     * Mileage readings are kept as text; nothing here parses them or checks that the start reading
     * is below the end reading.
     */
    private String mileageStart;
    private String mileageEnd;
    private String radioConditionId;
    private String vehicleConditionId;
    private String vehicleDivisionId;
    private String pickId;
    private String note;
    private String timeStatusReason;
    private String driverId;
    private String managerId;
    private String routeId;
    private String parkingLotId;
    private String scheduleId;
    private String startTime;
    private String timeStatusName;
    private String endTime;
    /**
     * Bean-style tools see this as the property "actionTaken" through isActionTaken() and
     * setActionTaken(), while a field-based mapper such as Gson uses the name "isActionTaken".
     */
    private boolean isActionTaken;
    private String userResponse;
    /**
     * The 0 initializer never survives construction, because the only constructor assigns mins
     * from its argument.
     */
    private int mins = 0;
    private boolean isAssociation;


    /**
     * Takes all 25 values positionally, in an order unlike the field declarations (note, mins,
     * timeStatusReason, vehicleDivisionId, and so on). Twenty-two of the parameters are Strings,
     * so swapping two of them, say radioId and recordId, still compiles and quietly stores each
     * value in the other's field. Callers must therefore follow this exact order. No argument is
     * checked, so null and empty strings are kept as given.
     */
    public PostDataModel(String note, int mins, String timeStatusReason, String vehicleDivisionId, String pickId, String radioId, String recordId, String radioConditionId,
                         String routeId,String driverId, String statusId, String dateTimeOn, String timeStatusName, String mileageStart, String startTime,
                         String mileageEnd, String vehicleId, String vehicleConditionId, String endTime, String scheduleId,
                         String managerId, String parkingLotId, boolean isActionTaken , String userResponse, boolean isAssociation) {

        this.note = note;
        this.mins = mins;
        this.timeStatusReason = timeStatusReason;
        this.vehicleDivisionId = vehicleDivisionId;
        this.pickId = pickId;
        this.radioId = radioId;
        this.recordId = recordId;
        this.radioConditionId = radioConditionId;
        this.routeId = routeId;
        this.driverId = driverId;
        this.statusId = statusId;
        this.dateTimeOn = dateTimeOn;
        this.timeStatusName = timeStatusName;
        this.mileageStart = mileageStart;
        this.startTime = startTime;
        this.mileageEnd = mileageEnd;
        this.vehicleId = vehicleId;
        this.vehicleConditionId = vehicleConditionId;
        this.endTime = endTime;
        this.scheduleId = scheduleId;
        this.managerId = managerId;
        this.parkingLotId = parkingLotId;
        this.isActionTaken = isActionTaken;
        this.userResponse = userResponse;
        this.isAssociation = isAssociation;
    }

    public String getDateTimeOn() {
        return dateTimeOn;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getManagerId() {
        return managerId;
    }

    public String getMileageEnd() {
        return mileageEnd;
    }

    public String getMileageStart() {
        return mileageStart;
    }

    public int getMins() {
        return mins;
    }

    public String getNote() {
        return note;
    }

    public String getParkingLotId() {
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

    public String getStatusId() {
        return statusId;
    }

    public String getTimeStatusName() {
        return timeStatusName;
    }

    public String getTimeStatusReason() {
        return timeStatusReason;
    }

    public String getUserResponse() {
        return userResponse;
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

    public boolean isActionTaken() {
        return isActionTaken;
    }

    public void setActionTaken(boolean actionTaken) {
        isActionTaken = actionTaken;
    }

    public void setDateTimeOn(String dateTimeOn) {
        this.dateTimeOn = dateTimeOn;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public void setMileageEnd(String mileageEnd) {
        this.mileageEnd = mileageEnd;
    }

    public void setMileageStart(String mileageStart) {
        this.mileageStart = mileageStart;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParkingLotId(String parkingLotId) {
        this.parkingLotId = parkingLotId;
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

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * Stores into timeStatusName even though the parameter is called timeStateName.
     */
    public void setTimeStatusName(String timeStateName) {
        this.timeStatusName = timeStateName;
    }

    public void setTimeStatusReason(String timeStatusReason) {
        this.timeStatusReason = timeStatusReason;
    }

    public void setUserResponse(String userResponse) {
        this.userResponse = userResponse;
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
     * Follows the constructor's parameter order, except that mins is moved to just before
     * isAssociation. String values are wrapped in single quotes, so a null shows as 'null', while
     * the booleans and mins appear bare, for example ", mins=15, isAssociation=false}".
     */
    @Override
    public String toString() {
        return "PostDataModel{" +
                "note='" + note + '\'' +
                ", timeStatusReason='" + timeStatusReason + '\'' +
                ", vehicleDivisionId='" + vehicleDivisionId + '\'' +
                ", pickId='" + pickId + '\'' +
                ", radioId='" + radioId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", radioConditionId='" + radioConditionId + '\'' +
                ", routeId='" + routeId + '\'' +
                ", driverId='" + driverId + '\'' +
                ", statusId='" + statusId + '\'' +
                ", dateTimeOn='" + dateTimeOn + '\'' +
                ", timeStatusName='" + timeStatusName + '\'' +
                ", mileageStart='" + mileageStart + '\'' +
                ", startTime='" + startTime + '\'' +
                ", mileageEnd='" + mileageEnd + '\'' +
                ", vehicleId='" + vehicleId + '\'' +
                ", vehicleConditionId='" + vehicleConditionId + '\'' +
                ", endTime='" + endTime + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", managerId='" + managerId + '\'' +
                ", parkingLotId='" + parkingLotId + '\'' +
                ", isActionTaken=" + isActionTaken +
                ", userResponse='" + userResponse + '\'' +
                ", mins=" + mins +
                ", isAssociation=" + isAssociation +
                '}';
    }
}
