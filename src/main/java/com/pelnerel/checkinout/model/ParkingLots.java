/*
 * Describes one parking lot in three forms at once. Room maps the fields to table columns, Gson
 * fills them from the server's JSON, and the Parcelable methods copy them between components in a
 * fixed field order. The JSON names and column names differ for several fields, so those fields
 * carry both a column name and a JSON name.
 */
package com.pelnerel.checkinout.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room row, Parcelable carrier and Gson model for one parking lot. Room takes the column order from
 * the field order, which the identity hash in AppDatabase_Impl depends on.
 */
@Entity
public class ParkingLots implements Parcelable {

    /**
     * Primary key; it starts as an empty string so a new instance already meets the non-null rule
     * before Gson or setId fills it.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "idParking")
    @SerializedName("id")
    @Expose
    private String id = "";

    // The division the lot belongs to.
    @ColumnInfo(name = "fkParkingDivisonId")
    @SerializedName("fkDivisionId")
    @Expose
    private String fkLocationId;

    /**
     * Without ColumnInfo, the column takes the field name.
     */
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Column isParkingActive, JSON key active; Room stores it as the integer 1 or 0.
     */
    @ColumnInfo(name = "isParkingActive")
    @SerializedName("active")
    @Expose
    private boolean isActive;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Stays 0.0 when the JSON lacks the key.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    /**
     * No-argument constructor for Room and Gson, which then set the fields.
     */
    public ParkingLots() {
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getFkLocationId() {
        return fkLocationId;
    }

    public void setFkLocationId(String fkLocationId) {
        this.fkLocationId = fkLocationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Spinners show the name.
     */
    @Override
    public String toString() {
        // Returns null when no name was set.
        return name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.fkLocationId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // The flag is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a changed order would shift each
     * later value into the wrong field.
     */
    protected ParkingLots(Parcel in) {
        this.id = in.readString();
        this.fkLocationId = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.isActive = in.readByte() != 0;
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ParkingLots> CREATOR = new Parcelable.Creator<ParkingLots>() {
        @Override
        public ParkingLots createFromParcel(Parcel source) {
            return new ParkingLots(source);
        }

        @Override
        public ParkingLots[] newArray(int size) {
            // Used for arrays of parcelled lots; the elements start as null.
            return new ParkingLots[size];
        }
    };
}
