/*
 * Plain data holder for one vehicle record: string identifiers, times and notes, integer mileage
 * and minutes, and a boxed association flag. Each value is reached through a getter and setter
 * that do no checks or conversions. Callers own the format of every time string and the meaning of
 * every identifier, and toString lists every field on one line.
 */
package com.pelnerel.checkinout.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every String
 * null, every int 0 and IsAssociation null.
 */
public class FirebaseVehicleData {
    
    // pojo properties:
    private String VehicleDivisionId;
    private String RadioId;
    /**
     * CreatedOn, StartTime, EndTime, ModifiedOn and DateTimeOn are kept as raw strings; nothing
     * here parses or compares them.
     */
    private String CreatedOn;
    private String CreatedBy;
    private String StartTime;
    private String EndTime;
    /**
     * Mins is a primitive int, so an unset value reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int Mins;
    /**
     * This is a boxed Boolean that stays null until setIsAssociation is called, so unboxing
     * getIsAssociation into a boolean before then throws a NullPointerException.
     */
    private Boolean IsAssociation;
    private String DriverId;
    private String ModifiedBy;
    private String ParkingLotId;
    /**
     * MileageStart and MileageEnd are ints that default to 0; any ordering between them is up to
     * the callers, since the setters accept any value.
     */
    private int MileageStart;
    private String TimeStatusName;
    private String Note;
    private String RecordId;
    private String ModifiedOn;
    private String PickId;
    private String TimeStatusReason;
    private int MileageEnd;
    private String RadioConditionId;
    private String StatusId;
    private String DateTimeOn;
    private String VehicleConditionId;
    private String VehicleId;
    private String RouteId;
    private String ScheduleId;
    private String ManagerId;
    
    public String getCreatedBy() {
        return CreatedBy;
    }
    
    public String getCreatedOn() {
        return CreatedOn;
    }
    
    public String getDateTimeOn() {
        return DateTimeOn;
    }
    
    public String getDriverId() {
        return DriverId;
    }
    
    public String getEndTime() {
        return EndTime;
    }
    
    public Boolean getIsAssociation() {
        return IsAssociation;
    }
    
    public String getManagerId() {
        return ManagerId;
    }
    
    public int getMileageEnd() {
        return MileageEnd;
    }
    
    public int getMileageStart() {
        return MileageStart;
    }
    
    public int getMins() {
        return Mins;
    }
    
    public String getModifiedBy() {
        return ModifiedBy;
    }
    
    public String getModifiedOn() {
        return ModifiedOn;
    }
    
    public String getNote() {
        return Note;
    }
    
    /**
     * The accessor names spell ID in capitals while the field is ParkingLotId, so code that finds
     * properties by accessor name sees parkingLotID.
     */
    public String getParkingLotID() {
        return ParkingLotId;
    }
    
    public String getPickId() {
        return PickId;
    }
    
    public String getRadioConditionId() {
        return RadioConditionId;
    }
    
    public String getRadioId() {
        return RadioId;
    }
    
    public String getRecordId() {
        return RecordId;
    }
    
    public String getRouteId() {
        return RouteId;
    }
    
    public String getScheduleId() {
        return ScheduleId;
    }
    
    public String getStartTime() {
        return StartTime;
    }
    
    public String getStatusId() {
        return StatusId;
    }
    
    public String getTimeStatusName() {
        return TimeStatusName;
    }
    
    public String getTimeStatusReason() {
        return TimeStatusReason;
    }
    
    public String getVehicleConditionId() {
        return VehicleConditionId;
    }
    
    public String getVehicleDivisionId() {
        return VehicleDivisionId;
    }
    
    public String getVehicleId() {
        return VehicleId;
    }
    
    /**
     * Setters assign directly with no trimming or null checks, so an empty string and null both
     * pass through unchanged.
     */
    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }
    
    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }
    
    public void setDateTimeOn(String dateTimeOn) {
        DateTimeOn = dateTimeOn;
    }
    
    public void setDriverId(String driverId) {
        DriverId = driverId;
    }
    
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
    
    /**
     * Takes a primitive boolean that is autoboxed into the Boolean field, so once set through here
     * the flag can no longer be null.
     */
    public void setIsAssociation(boolean isAssociation) {
        IsAssociation = isAssociation;
    }
    
    public void setManagerId(String managerId) {
        ManagerId = managerId;
    }
    
    public void setMileageEnd(int mileageEnd) {
        MileageEnd = mileageEnd;
    }
    
    public void setMileageStart(int mileageStart) {
        MileageStart = mileageStart;
    }
    
    public void setMins(int mins) {
        Mins = mins;
    }
    
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
    
    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }
    
    public void setNote(String note) {
        Note = note;
    }
    
    public void setParkingLotID(String parkingLotId) {
        ParkingLotId = parkingLotId;
    }
    
    public void setPickId(String pickId) {
        PickId = pickId;
    }
    
    public void setRadioConditionId(String radioConditionId) {
        RadioConditionId = radioConditionId;
    }
    
    public void setRadioId(String radioId) {
        RadioId = radioId;
    }
    
    public void setRecordId(String recordId) {
        RecordId = recordId;
    }
    
    public void setRouteId(String routeId) {
        RouteId = routeId;
    }
    
    public void setScheduleId(String scheduleId) {
        ScheduleId = scheduleId;
    }
    
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
    
    public void setStatusId(String statusId) {
        StatusId = statusId;
    }
    
    public void setTimeStatusName(String timeStatusName) {
        TimeStatusName = timeStatusName;
    }
    
    public void setTimeStatusReason(String timeStatusReason) {
        TimeStatusReason = timeStatusReason;
    }
    
    public void setVehicleConditionId(String vehicleConditionId) {
        VehicleConditionId = vehicleConditionId;
    }
    
    public void setVehicleDivisionId(String vehicleDivisionId) {
        VehicleDivisionId = vehicleDivisionId;
    }
    
    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }
    
    @Override
    public String toString() {
        // Fields appear in a different order from their declarations. MileageEnd and MileageStart
        // are quoted like strings while Mins is not, and null fields print as null, so unset
        // RadioId with Mins 15 shows RadioId='null' and Mins=15.
        return "FirebaseVehicleData{" + "VehicleDivisionId='" + VehicleDivisionId + '\'' + ", " +
                "RadioId='" + RadioId + '\'' + ", CreatedBy='" + CreatedBy + '\'' + ", " +
                "ModifiedOn='" + ModifiedOn + '\'' + ", PickId='" + PickId + '\'' + ", " +
                "DateTimeOn='" + DateTimeOn + '\'' + ", VehicleId='" + VehicleId + '\'' + ", RouteId='" + RouteId + '\'' + ", MileageEnd='" + MileageEnd + '\'' + ", ModifiedBy='" + ModifiedBy + '\'' + ", ScheduleId='" + ScheduleId + '\'' + ", TimeStatusReason='" + TimeStatusReason + '\'' + ", Mins=" + Mins + ", DriverId='" + DriverId + '\'' + ", TimeStatusName='" + TimeStatusName + '\'' + ", RadioConditionId='" + RadioConditionId + '\'' + ", MileageStart='" + MileageStart + '\'' + ", Note='" + Note + '\'' + ", StatusId='" + StatusId + '\'' + ", RecordId='" + RecordId + '\'' + ", CreatedOn='" + CreatedOn + '\'' + ", VehicleConditionId='" + VehicleConditionId + '\'' + ", ManagerId='" + ManagerId + '\'' + ", StartTime='" + StartTime + '\'' + ", " +
                "EndTime='" + EndTime + '\'' + ", ParkingLotId='" + ParkingLotId + '\'' + ", " +
                "IsAssociation='" + IsAssociation + '\'' + '}';
    }
}
