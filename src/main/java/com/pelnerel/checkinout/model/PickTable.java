/*
 * Describes one pick as a Room table row keyed by pickId, filled from JSON by Gson, and passed
 * between Android components as a Parcelable. Gson and Room use different names for some fields.
 * The Parcel methods write and read ten values in one fixed order, and toString shows only the
 * pick number.
 */
package com.pelnerel.checkinout.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
@SuppressWarnings("unchecked") public class PickTable implements Parcelable {
    
    /**
     * Gson fills this from the JSON key "active"; a missing key leaves the primitive at false.
     */
    @SerializedName("active")
    private boolean pickActive;
    /**
     * This is the Room primary key, so it must be non-null before insert, and two rows with the
     * same pickId conflict.
     */
    @NonNull
    @ColumnInfo
    @PrimaryKey
    private String pickId;
    private String pickNumber;
    private String weeklyWorkingHrs;
    private String driverId;
    /**
     * The JSON key equals the field name here, so this annotation does not change the mapping.
     */
    @SerializedName("driverStatusId")
    private String driverStatusId;
    /**
     * JSON "category" and "scheduleId" land in pickCategory and pickScheduleId, while Room still
     * uses the field names for columns.
     */
    @SerializedName("category")
    private String pickCategory;
    @SerializedName("scheduleId")
    private String pickScheduleId;
    private String asocciatePickfkDriverId;
    private String asocciatePickfkRouteId;
    
    
    public PickTable() {
    }
    
    public String getAsocciatePickfkDriverId() {
        return asocciatePickfkDriverId;
    }
    
    public String getAsocciatePickfkRouteId() {
        return asocciatePickfkRouteId;
    }
    
    public String getDriverId() {
        return driverId;
    }
    
    public String getDriverStatusId() {
        return driverStatusId;
    }
    
    public String getPickCategory() {
        return pickCategory;
    }
    
    public String getPickId() {
        return pickId;
    }
    
    public String getPickNumber() {
        return pickNumber;
    }
    
    public String getPickScheduleId() {
        return pickScheduleId;
    }
    
    public String getWeeklyWorkingHrs() {
        return weeklyWorkingHrs;
    }
    
    public boolean isPickActive() {
        return pickActive;
    }
    
    public void setAsocciatePickfkDriverId(String asocciatePickfkId) {
        this.asocciatePickfkDriverId = asocciatePickfkId;
    }
    
    public void setAsocciatePickfkRouteId(String asocciatePickfkRouteId) {
        this.asocciatePickfkRouteId = asocciatePickfkRouteId;
    }
    
    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
    
    public void setDriverStatusId(String driverStatusId) {
        this.driverStatusId = driverStatusId;
    }
    
    public void setPickActive(boolean pickActive) {
        this.pickActive = pickActive;
    }
    
    public void setPickCategory(String pickCategory) {
        this.pickCategory = pickCategory;
    }
    
    public void setPickId(String pickId) {
        this.pickId = pickId;
    }
    
    public void setPickNumber(String pickNumber) {
        this.pickNumber = pickNumber;
    }
    
    public void setPickScheduleId(String pickScheduleId) {
        this.pickScheduleId = pickScheduleId;
    }
    
    public void setWeeklyWorkingHrs(String weeklyWorkingHrs) {
        this.weeklyWorkingHrs = weeklyWorkingHrs;
    }
    
    @Override
    public String toString() {
        // Returns null when pickNumber was never set.
        return pickNumber;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's reads one for one, including the byte
        // between driverId and driverStatusId.
        dest.writeString(this.pickId);
        dest.writeString(this.pickNumber);
        dest.writeString(this.weeklyWorkingHrs);
        dest.writeString(this.driverId);
        // The flag travels as one byte, 1 or 0; the constructor reads any non-zero byte as true.
        dest.writeByte(this.pickActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.driverStatusId);
        dest.writeString(this.pickCategory);
        dest.writeString(this.pickScheduleId);
        dest.writeString(this.asocciatePickfkDriverId);
        dest.writeString(this.asocciatePickfkRouteId);
    }
    
    protected PickTable(Parcel in) {
        this.pickId = in.readString();
        this.pickNumber = in.readString();
        this.weeklyWorkingHrs = in.readString();
        this.driverId = in.readString();
        this.pickActive = in.readByte() != 0;
        this.driverStatusId = in.readString();
        this.pickCategory = in.readString();
        this.pickScheduleId = in.readString();
        this.asocciatePickfkDriverId = in.readString();
        this.asocciatePickfkRouteId = in.readString();
    }
    
    public static final Creator<PickTable> CREATOR = new Creator<PickTable>() {
        @Override
        public PickTable createFromParcel(Parcel source) {
            return new PickTable(source);
        }
        
        @Override
        public PickTable[] newArray(int size) {
            return new PickTable[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }

}
