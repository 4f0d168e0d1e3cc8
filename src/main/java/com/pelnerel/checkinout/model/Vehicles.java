/*
 * Holds one vehicle record that serves three roles at once: a Room table row keyed by vehicleId, a
 * Gson-mapped JSON object whose keys come from @SerializedName, and a Parcelable that can be
 * passed in Android intents and bundles. Every value is a plain string with a getter and setter
 * and no checks. Parceling only works while writeToParcel and the Parcel constructor handle the
 * same ten fields in the same order.
 */
package com.pelnerel.checkinout.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class Vehicles implements Parcelable{

    @PrimaryKey
    @NonNull
    @Expose
    @SerializedName("vehicleId")
    private String vehicleId = "";
    @Expose
    @SerializedName("vehicleName")
    private String vehicleName;
    @Expose
    @SerializedName("vehicleDescription")
    private String vehicleDescription;
    /**
     * Bound to the JSON key "fkDivisionId"; getDivisionId and getVehicledivisionId, and
     * setDivisionId and setVehicledivisionId, all read or write this one field.
     */
    @Expose
    @SerializedName("fkDivisionId")
    private String vehicledivisionId;
    /**
     * Bound to the JSON key "conditionId", not to the field's own name.
     */
    @Expose
    @SerializedName("conditionId")
    private String fkeyVehicleConditionID;
    @Expose
    @SerializedName("vehicleType")
    private String vehicleType = "";
    private String capacity;
    private String licenseDescription;
    private String issueDate;
    @Expose
    @SerializedName("fkParkingLotId")
    private String fkParkID;


    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor below, and
     * allocate typed arrays when a list of vehicles is parceled.
     */
    public static final Creator<Vehicles> CREATOR = new Creator<Vehicles>() {
        @Override
        public Vehicles createFromParcel(Parcel in) {
            return new Vehicles(in);
        }

        @Override
        public Vehicles[] newArray(int size) {
            return new Vehicles[size];
        }
    };

    public String getCapacity() {
        return capacity;
    }

    public String getDivisionId() {
        return vehicledivisionId;
    }

    public String getFkParkID() {
        return fkParkID;
    }

    public String getFkeyVehicleConditionID() {
        return fkeyVehicleConditionID;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLicenseDescription() {
        return licenseDescription;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicledivisionId() {
        return vehicledivisionId;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setDivisionId(String divisionId) {
        this.vehicledivisionId = divisionId;
    }

    public void setFkParkID(String fkParkID) {
        this.fkParkID = fkParkID;
    }

    public void setFkeyVehicleConditionID(String fkeyVehicleConditionID) {
        this.fkeyVehicleConditionID = fkeyVehicleConditionID;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLicenseDescription(String licenseDescription) {
        this.licenseDescription = licenseDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicledivisionId(String vehicledivisionId) {
        this.vehicledivisionId = vehicledivisionId;
    }


    /**
     * Leaves vehicleId and vehicleType as "" and every other field null; Room and Gson can build
     * instances through it.
     */
    public Vehicles() {
    }

    /**
     * Joins name and description with " ,", for example "Truck 7 ,Flatbed"; a missing part prints
     * as "null".
     */
    @Override
    public String toString() {
        return vehicleName+" ,"+vehicleDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all ten fields as strings in a fixed order. The Parcel constructor must read them
     * back in exactly this order, or each value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vehicleId);
        dest.writeString(vehicleName);
        dest.writeString(vehicleDescription);
        dest.writeString(vehicledivisionId);
        dest.writeString(fkeyVehicleConditionID);
        dest.writeString(vehicleType);
        dest.writeString(capacity);
        dest.writeString(licenseDescription);
        dest.writeString(issueDate);
        dest.writeString(fkParkID);

    }

    /**
     * Reads the ten strings in writeToParcel's order. If null was written for vehicleId or
     * vehicleType, null is stored here in place of the "" default.
     */
    protected Vehicles(Parcel in) {
        vehicleId = in.readString();
        vehicleName = in.readString();
        vehicleDescription = in.readString();
        vehicledivisionId = in.readString();
        fkeyVehicleConditionID = in.readString();
        vehicleType = in.readString();
        capacity = in.readString();
        licenseDescription = in.readString();
        issueDate = in.readString();
        fkParkID = in.readString();

    }
}
