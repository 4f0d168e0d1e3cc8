/*
 * Models one check-in/check-out record as a Room row in CheckInOutRecordTable: string ids of the
 * related route, pick, vehicle, division, schedule, asset, driver, conditions, status and parking
 * lot, plus times, note, mileage and minutes. Eleven related objects are held as nullable
 * @Embedded fields, so Room flattens their columns into this same row instead of joining another
 * table. The record is also Parcelable: writeToParcel and the Parcel constructor move every field
 * in one fixed order, and each embedded object goes through its own Parcelable code. toString
 * turns the embedded vehicle, vehicle condition and status into a two-line display label.
 */
package com.pelnerel.checkinout.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "CheckInOutRecordTable")
public class CheckoutRecord implements Parcelable {
    /**
     * Row key that Room fills on insert: with autoGenerate a value of 0 counts as unset, so
     * records built with either constructor get a new id when inserted. Gson reads and writes it
     * under the key "id".
     */
    @Expose
    @SerializedName("id")
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * Text identifier kept apart from the numeric row key id; nothing in this class ties the two
     * together.
     */
    @ColumnInfo()
    private String recordID;

    @ColumnInfo()
    private String dateOn;

    /**
     * Each fk...ID column holds the string id of a related object whose full data may sit in an
     * embedded field below; the setters never keep an id and its embedded object in step, so
     * callers set both.
     */
    @ColumnInfo
    private String fkRouteID;

    @ColumnInfo
    private String fkPickID;

    @ColumnInfo
    private String fkVehicleID;

    @ColumnInfo
    private String fkDivisonID;

    @ColumnInfo
    private String fkScheduledID;

    @ColumnInfo
    private String fkAssetID;

    @ColumnInfo
    private String fkDriverID;

    @ColumnInfo
    private String fkVehicleConditionID;

    @ColumnInfo
    private String fkAssetConditionID;

    @ColumnInfo
    private String lastStatusId;

    @ColumnInfo
    private String timeStatusName;

    @ColumnInfo
    private String timeStatusReason;

    /**
     * Gson maps this field to the JSON key "mins"; it holds 0 until a value is set or read.
     */
    @ColumnInfo
    @SerializedName("mins")
    private int minutes = 0;

    /**
     * Start and end times, like dateOn, are kept as text as given; this class does no parsing or
     * format check on them.
     */
    @ColumnInfo
    private String startTime;

    @ColumnInfo
    private String endTime;

    @ColumnInfo
    private String note;

    /**
     * Boxed Integer, unlike minutes, so a reading that was never taken is null rather than 0; Room
     * stores that as SQL NULL.
     */
    @ColumnInfo
    private Integer milageStart;

    @ColumnInfo
    private Integer milageEnd;

    @ColumnInfo
    private String managerId;

    @ColumnInfo
    private String fkParkingLotID;

    /**
     * Starts true for records made with the no-arg constructor; the long constructor sets it
     * explicitly.
     */
    @ColumnInfo()
    private boolean isAssociation = true;

    /**
     * Room copies each embedded object's fields into columns of this table and, on read, leaves
     * the field null when all of that object's columns are null; the ten embedded fields after
     * this one follow the same rule.
     */
    @Nullable
    @Embedded
    private Route mRoute;

    @Nullable
    @Embedded
    private PickTable mPickTable;

    @Nullable
    @Embedded
    private Vehicles mVehiclesData;

    @Nullable
    @Embedded
    private AssetDivisions mAssetDivison;

    @Nullable
    @Embedded
    private ScheduleRecord mScheduleRecord;

    @Nullable
    @Embedded
    private Assets mAssets;

    @Nullable
    @Embedded
    private Drivers mDrivers;

    @Nullable
    @Embedded
    private VehicleConditions mVehicleConditions;

    @Nullable
    @Embedded
    private AssetConditions mAssetConditions;

    @Nullable
    @Embedded
    private VehicleStatusTable mVehicleStatus;

    @Nullable
    @Embedded
    private ParkingLots mParkingLots;

    /**
     * Must read fields in exactly the order writeToParcel writes them; adding or moving a field on
     * one side only shifts every later read onto the wrong data.
     */
    protected CheckoutRecord(Parcel in) {
        id = in.readLong();
        recordID = in.readString();
        dateOn = in.readString();
        fkRouteID = in.readString();
        fkPickID = in.readString();
        fkVehicleID = in.readString();
        fkDivisonID = in.readString();
        fkScheduledID = in.readString();
        fkAssetID = in.readString();
        fkDriverID = in.readString();
        fkVehicleConditionID = in.readString();
        fkAssetConditionID = in.readString();
        lastStatusId = in.readString();
        timeStatusName = in.readString();
        timeStatusReason = in.readString();
        minutes = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        note = in.readString();
        // readValue gives back null when a null mileage was written, so the boxed field keeps its
        // unset state after the round trip.
        milageStart = (Integer) in.readValue(Integer.class.getClassLoader());
        milageEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        managerId = in.readString();
        fkParkingLotID = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isAssociation = in.readByte() != 0;
        // readParcelable returns null for an embedded object that was written as null, and uses
        // each class's loader to find that class's CREATOR.
        mRoute = in.readParcelable(Route.class.getClassLoader());
        mPickTable = in.readParcelable(PickTable.class.getClassLoader());
        mVehiclesData = in.readParcelable(Vehicles.class.getClassLoader());
        mAssetDivison = in.readParcelable(AssetDivisions.class.getClassLoader());
        mScheduleRecord = in.readParcelable(ScheduleRecord.class.getClassLoader());
        mAssets = in.readParcelable(Assets.class.getClassLoader());
        mDrivers = in.readParcelable(Drivers.class.getClassLoader());
        mVehicleConditions = in.readParcelable(VehicleConditions.class.getClassLoader());
        mAssetConditions = in.readParcelable(AssetConditions.class.getClassLoader());
        mVehicleStatus = in.readParcelable(VehicleStatusTable.class.getClassLoader());
        mParkingLots = in.readParcelable(ParkingLots.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR when rebuilding a record from a Parcel; it only hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<CheckoutRecord> CREATOR = new Creator<CheckoutRecord>() {
        @Override
        public CheckoutRecord createFromParcel(Parcel in) {
            return new CheckoutRecord(in);
        }

        @Override
        public CheckoutRecord[] newArray(int size) {
            return new CheckoutRecord[size];
        }
    };

    @Nullable
    public AssetConditions getAssetConditions() {
        return mAssetConditions;
    }

    /**
     * Three named states declared inside the record; toString compares the vehicle condition id
     * with the literal "ACTIVE" rather than with this enum.
     */
    public enum Condition {
        ACTIVE,
        INACTIVE,
        ASSIGNED
    }

    @Nullable
    public AssetDivisions getAssetDivison() {
        return mAssetDivison;
    }

    @Nullable
    public Assets getAssets() {
        return mAssets;
    }

    public boolean getAssociation() {
        return isAssociation;
    }

    public String getDateOn() {
        return dateOn;
    }

    @Nullable
    public Drivers getDrivers() {
        return mDrivers;
    }


    public String getEndTime() {
        return endTime;
    }

    public String getFkAssetConditionID() {
        return fkAssetConditionID;
    }

    public String getFkAssetID() {
        return fkAssetID;
    }

    public String getFkDivisonID() {
        return fkDivisonID;
    }

    public String getFkDriverID() {
        return fkDriverID;
    }


    public String getFkParkingLotID() {
        return fkParkingLotID;
    }

    public String getFkPickID() {
        return fkPickID;
    }

    public String getFkRouteID() {
        return fkRouteID;
    }

    public String getFkScheduledID() {
        return fkScheduledID;
    }

    public String getFkVehicleConditionID() {
        return fkVehicleConditionID;
    }

    public String getFkVehicleID() {
        return fkVehicleID;
    }

    @NonNull
    public long getId() {
        return id;
    }

    public String getLastStatusId() {
        return lastStatusId;
    }

    public String getManagerId() {
        return managerId;
    }

    public Integer getMilageEnd() {
        return milageEnd;
    }

    public Integer getMilageStart() {
        return milageStart;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getNote() {
        return note;
    }

    @Nullable
    public ParkingLots getParkingLots() {
        return mParkingLots;
    }

    @Nullable
    public PickTable getPickTable() {
        return mPickTable;
    }

    public String getRecordID() {
        return recordID;
    }

    @Nullable
    public Route getRoute() {
        return mRoute;
    }

    @Nullable
    public ScheduleRecord getScheduleRecord() {
        return mScheduleRecord;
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

    @Nullable
    public VehicleConditions getVehicleConditions() {
        return mVehicleConditions;
    }

    @Nullable
    public VehicleStatusTable getVehicleStatus() {
        return mVehicleStatus;
    }

    @Nullable
    public Vehicles getVehiclesData() {
        return mVehiclesData;
    }

    public void setAssetConditions(@Nullable AssetConditions assetConditions) {
        mAssetConditions = assetConditions;
    }

    public void setAssetDivison(@Nullable AssetDivisions assetDivison) {
        mAssetDivison = assetDivison;
    }

    public void setAssets(@Nullable Assets assets) {
        mAssets = assets;
    }

    public void setAssociation(boolean association) {
        isAssociation = association;
    }

    public void setDateOn(String dateOn) {
        this.dateOn = dateOn;
    }

    public void setDrivers(@Nullable Drivers drivers) {
        mDrivers = drivers;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFkAssetConditionID(String fkAssetConditionID) {
        this.fkAssetConditionID = fkAssetConditionID;
    }

    public void setFkAssetID(String fkAssetID) {
        this.fkAssetID = fkAssetID;
    }

    public void setFkDivisonID(String fkDivisonID) {
        this.fkDivisonID = fkDivisonID;
    }

    public void setFkDriverID(String fkDriverID) {
        this.fkDriverID = fkDriverID;
    }

    public void setFkParkingLotID(String fkParkingLotID) {
        this.fkParkingLotID = fkParkingLotID;
    }

    public void setFkPickID(String fkPickID) {
        this.fkPickID = fkPickID;
    }

    public void setFkRouteID(String fkRouteID) {
        this.fkRouteID = fkRouteID;
    }

    public void setFkScheduledID(String fkScheduledID) {
        this.fkScheduledID = fkScheduledID;
    }

    public void setFkVehicleConditionID(String fkVehicleConditionID) {
        this.fkVehicleConditionID = fkVehicleConditionID;
    }

    public void setFkVehicleID(String fkVehicleID) {
        this.fkVehicleID = fkVehicleID;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public void setLastStatusId(String lastStatusId) {
        this.lastStatusId = lastStatusId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public void setMilageEnd(Integer milageEnd) {
        this.milageEnd = milageEnd;
    }

    public void setMilageStart(Integer milageStart) {
        this.milageStart = milageStart;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParkingLots(@Nullable ParkingLots parkingLots) {
        mParkingLots = parkingLots;
    }

    public void setPickTable(@Nullable PickTable pickTable) {
        mPickTable = pickTable;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setRoute(@Nullable Route route) {
        mRoute = route;
    }

    public void setScheduleRecord(@Nullable ScheduleRecord scheduleRecord) {
        mScheduleRecord = scheduleRecord;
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

    public void setVehicleConditions(@Nullable VehicleConditions vehicleConditions) {
        mVehicleConditions = vehicleConditions;
    }

    public void setVehicleStatus(@Nullable VehicleStatusTable vehicleStatus) {
        mVehicleStatus = vehicleStatus;
    }

    public void setVehiclesData(@Nullable Vehicles vehiclesData) {
        mVehiclesData = vehiclesData;
    }

    /**
     * Returns "" when no vehicle is embedded. With no vehicle condition, or a condition whose id
     * equals "ACTIVE", it shows vehicle name and status name (empty when no status is embedded).
     * Otherwise it shows "IN-ACTIVE
     * (<condition name>)" in place of the status. The vehicle type follows on a second line, empty
     * when the type is null. For example, name "Van 4", status "Out" and type null give "Van 4
     * Out\n".
     */
    @Override
    public String toString() {
        // Example of the second branch: name "Van 4", a condition with id "DOWN" and name "Flat
        // tyre", and type "Truck" give "Van 4 IN-ACTIVE (Flat tyre)\nTruck"; any embedded status
        // is ignored on that path.
        if (mVehiclesData != null)
            if (getVehicleConditions() == null || (getVehicleConditions() != null && getVehicleConditions().getIdVehicleCondition().equals("ACTIVE")))
                return mVehiclesData.getVehicleName() + " " + (mVehicleStatus != null ? mVehicleStatus.getStatusName() : "") + "\n" + (mVehiclesData.getVehicleType() != null ? mVehiclesData.getVehicleType() : "");
            else
                return mVehiclesData.getVehicleName() + " " + "IN-ACTIVE (" + getVehicleConditions().getVehicleConditionName() + ")" + "\n" + (mVehiclesData.getVehicleType() != null ? mVehiclesData.getVehicleType() : "");
        else return "";
    }


    /**
     * Leaves id and minutes at 0, isAssociation true and every other field null, including all
     * embedded objects.
     */
    public CheckoutRecord() {
    }

    /**
     * Fills only the scalar columns: id stays 0 so Room generates it on insert, the date argument
     * lands in dateOn, and every embedded object stays null until its setter is called.
     */
    public CheckoutRecord(String recordID, String fkRouteID, String fkPickID, String fkVehicleID, String fkDivisonID,
                          String fkScheduledID, String fkAssetID, String fkDriverID, String fkVehicleConditionID,
                          String fkAssetConditionID, String note, Integer milageStart, Integer milageEnd, String timeStatusName,
                          String timeStatusReason, int minutes, String lastStatusId, String startTime, String endTime,
                          String date, String managerId, String fkParkingLotID, boolean isAssociation) {
        this.recordID = recordID;
        this.fkRouteID = fkRouteID;
        this.fkPickID = fkPickID;
        this.fkVehicleID = fkVehicleID;
        this.fkDivisonID = fkDivisonID;
        this.fkScheduledID = fkScheduledID;
        this.fkAssetID = fkAssetID;
        this.fkDriverID = fkDriverID;
        this.fkVehicleConditionID = fkVehicleConditionID;
        this.fkAssetConditionID = fkAssetConditionID;
        this.note = note;
        this.milageStart = milageStart;
        this.milageEnd = milageEnd;
        this.timeStatusName = timeStatusName;
        this.timeStatusReason = timeStatusReason;
        this.minutes = minutes;
        this.lastStatusId = lastStatusId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dateOn = date;
        this.managerId = managerId;
        this.fkParkingLotID = fkParkingLotID;
        this.isAssociation = isAssociation;
    }


    /**
     * 0 means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them back; when a column is
     * added, both lists must gain it at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The numeric id travels too, so an unparceled record still matches its Room row.
        dest.writeLong(id);
        dest.writeString(recordID);
        dest.writeString(dateOn);
        dest.writeString(fkRouteID);
        dest.writeString(fkPickID);
        dest.writeString(fkVehicleID);
        dest.writeString(fkDivisonID);
        dest.writeString(fkScheduledID);
        dest.writeString(fkAssetID);
        dest.writeString(fkDriverID);
        dest.writeString(fkVehicleConditionID);
        dest.writeString(fkAssetConditionID);
        dest.writeString(lastStatusId);
        dest.writeString(timeStatusName);
        dest.writeString(timeStatusReason);
        dest.writeInt(minutes);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(note);
        // mileage may still be unset, so it is written as a nullable value
        dest.writeValue(milageStart);
        dest.writeValue(milageEnd);
        dest.writeString(managerId);
        dest.writeString(fkParkingLotID);
        // Written as a byte, 1 for true and 0 for false, which the constructor turns back into the
        // boolean.
        dest.writeByte((byte) (isAssociation ? 1 : 0));
        // writeParcelable records a marker for a null object, so absent embedded data comes back
        // as null; each embedded class must implement Parcelable for these calls to compile.
        dest.writeParcelable(mRoute, flags);
        dest.writeParcelable(mPickTable, flags);
        dest.writeParcelable(mVehiclesData, flags);
        dest.writeParcelable(mAssetDivison, flags);
        dest.writeParcelable(mScheduleRecord, flags);
        dest.writeParcelable(mAssets, flags);
        dest.writeParcelable(mDrivers, flags);
        dest.writeParcelable(mVehicleConditions, flags);
        dest.writeParcelable(mAssetConditions, flags);
        dest.writeParcelable(mVehicleStatus, flags);
        dest.writeParcelable(mParkingLots, flags);
    }
}
