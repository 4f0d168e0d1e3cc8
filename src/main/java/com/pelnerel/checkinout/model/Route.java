/*
 * Holds one route as a plain data record that three mechanisms share: Room stores it as a table
 * keyed by routeId, Gson fills it from JSON where three fields take different key names, and
 * Parcelable lets it be flattened into a Parcel and rebuilt. Every field has a plain getter and
 * setter, and nothing is computed or validated. The only real logic is the fixed field order in
 * writeToParcel and the Parcel constructor, which must match one for one. toString yields the
 * route number alone.
 */
package com.pelnerel.checkinout.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Room maps the class to a table named after the class, and each field it does not ignore becomes
 * a column, the unannotated ones included.
 */
@Entity
public class Route implements Parcelable{

    private String duration;
    /**
     * Room needs a non-null String primary key, so routeId must be set before a Route is inserted;
     * the no-argument constructor leaves it null.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    private String routeId;
    private String routeNumber;

    /**
     * Gson reads the JSON key "active" into this field, while the Room column keeps the field's
     * own name.
     */
    @SerializedName("active")
    private boolean isRouteActive;
    /**
     * Gson fills this from the JSON key "endTime" rather than from the field name.
     */
    @SerializedName("endTime")
    private String routeEndTime;

    private String staratTime;
    private String lunchStartTime;
    private String lunchEndTime;

    /**
     * Gson fills this from the JSON key "endDate"; like the other dates and times here it stays a
     * raw String and is never parsed by this class.
     */
    @SerializedName("endDate")
    private String routeEndDate;
    private String asocciateRoutefkDriverId;
    private String asocciateRoutefkPickId;
    private String type;
    private String routeCapacity;
    private String scheduleId;

    private String effectiveDate;

    private boolean isTrimmed;

    //days
    private boolean isSaturday;
    /**
     * Each weekday has two flags, isX and isXUsed, declared here in mixed order; the class only
     * stores them and never relates a day's two flags to each other.
     */
    private boolean isSundayUsed;
    private boolean isSunday;
    private boolean isFriday;
    private boolean isFridayUsed;
    private boolean isTuesday;
    private boolean isTuesdayUsed;
    private boolean isWednesday;
    private boolean isWednesdayUsed;
    private boolean isMonday;
    private boolean isMondayUsed;
    private boolean isThursday;
    private boolean isThursdayUsed;
    private boolean isSaturdayUsed;

    public boolean isSunday() {
        return isSunday;
    }

    public void setSunday(boolean sunday) {
        this.isSunday = sunday;
    }

    public void setRouteEndDate(String routeEndDate) {
        this.routeEndDate = routeEndDate;
    }

    public String getRouteEndDate() {
        return routeEndDate;
    }

    public boolean isSaturdayUsed() {
        return isSaturdayUsed;
    }

    public boolean isSundayUsed() {
        return isSundayUsed;
    }

    public void setSundayUsed(boolean sundayUsed) {
        isSundayUsed = sundayUsed;
    }

    public void setSaturdayUsed(boolean saturdayUsed) {
        isSaturdayUsed = saturdayUsed;
    }

    public boolean isSaturday() {
        return isSaturday;
    }

    public void setSaturday(boolean saturday) {
        this.isSaturday = saturday;
    }

    public boolean isFriday() {
        return isFriday;
    }

    public void setFriday(boolean friday) {
        this.isFriday = friday;
    }

    public boolean isFridayUsed() {
        return isFridayUsed;
    }

    public void setFridayUsed(boolean fridayUsed) {
        isFridayUsed = fridayUsed;
    }

    public boolean isTuesday() {
        return isTuesday;
    }

    public void setTuesday(boolean tuesday) {
        isTuesday = tuesday;
    }

    public boolean isTuesdayUsed() {
        return isTuesdayUsed;
    }

    public void setTuesdayUsed(boolean tuesdayUsed) {
        isTuesdayUsed = tuesdayUsed;
    }

    public boolean isWednesday() {
        return isWednesday;
    }

    public void setWednesday(boolean wednesday) {
        isWednesday = wednesday;
    }

    public boolean isWednesdayUsed() {
        return isWednesdayUsed;
    }

    public void setWednesdayUsed(boolean wednesdayUsed) {
        isWednesdayUsed = wednesdayUsed;
    }

    public boolean isMonday() {
        return isMonday;
    }

    public void setMonday(boolean monday) {
        isMonday = monday;
    }

    public boolean isMondayUsed() {
        return isMondayUsed;
    }

    public void setMondayUsed(boolean mondayUsed) {
        isMondayUsed = mondayUsed;
    }

    public boolean isThursday() {
        return isThursday;
    }

    public void setThursday(boolean thursday) {
        isThursday = thursday;
    }

    public boolean isThursdayUsed() {
        return isThursdayUsed;
    }

    public void setThursdayUsed(boolean thursdayUsed) {
        isThursdayUsed = thursdayUsed;
    }

    public boolean isTrimmed() {
        return isTrimmed;
    }

    public void setTrimmed(boolean trimmed) {
        isTrimmed = trimmed;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getRouteCapacity() {
        return routeCapacity;
    }

    public void setRouteCapacity(String routeCapacity) {
        this.routeCapacity = routeCapacity;
    }



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Leaves every field at its Java default (null or false) so Room and Gson can create an
     * instance and fill it afterwards.
     */
    public Route() {
    }

    public boolean isRouteActive() {
        return isRouteActive;
    }

    public void setRouteActive(boolean routeActive) {
        isRouteActive = routeActive;
    }

    public String getAsocciateRoutefkDriverId() {
        return asocciateRoutefkDriverId;
    }

    public void setAsocciateRoutefkDriverId(String asocciateRoutefkDriverId) {
        this.asocciateRoutefkDriverId = asocciateRoutefkDriverId;
    }

    public String getAsocciateRoutefkPickId() {
        return asocciateRoutefkPickId;
    }

    public void setAsocciateRoutefkPickId(String asocciateRoutefkPickId) {
        this.asocciateRoutefkPickId = asocciateRoutefkPickId;
    }

    public String getRouteEndTime() {
        return routeEndTime;
    }

    public void setRouteEndTime(String routeEndTime) {
        this.routeEndTime = routeEndTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLunchEndTime() {
        return lunchEndTime;
    }

    public void setLunchEndTime(String lunchEndTime) {
        this.lunchEndTime = lunchEndTime;
    }

    public String getLunchStartTime() {
        return lunchStartTime;
    }

    public void setLunchStartTime(String lunchStartTime) {
        this.lunchStartTime = lunchStartTime;
    }

    @NonNull
    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(@NonNull String routeId) {
        this.routeId = routeId;
    }

    public String getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(String routeNumber) {
        this.routeNumber = routeNumber;
    }

    public String getStaratTime() {
        return staratTime;
    }

    public void setStaratTime(String staratTime) {
        this.staratTime = staratTime;
    }
    /**
     * Returns routeNumber alone, so any code that shows a Route as text sees only that number, or
     * null if it was never set.
     */
    @Override
    public String toString(){
        return routeNumber;
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the whole format, since a Parcel has no field names; each
     * boolean becomes a byte of 1 or 0, writeString also carries null, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isWednesday ? 1 : 0));
        dest.writeByte((byte) (this.isSundayUsed ? 1 : 0));
        dest.writeString(this.routeEndDate);
        dest.writeString(this.type);
        dest.writeByte((byte) (this.isSaturdayUsed ? 1 : 0));
        dest.writeByte((byte) (this.isThursday ? 1 : 0));
        dest.writeByte((byte) (this.isFridayUsed ? 1 : 0));
        dest.writeString(this.duration);
        dest.writeString(this.routeId);
        dest.writeByte((byte) (this.isMondayUsed ? 1 : 0));
        dest.writeString(this.lunchStartTime);
        dest.writeByte((byte) (this.isSunday ? 1 : 0));
        dest.writeString(this.staratTime);
        dest.writeByte((byte) (this.isFriday ? 1 : 0));
        dest.writeString(this.lunchEndTime);
        dest.writeString(this.scheduleId);
        dest.writeString(this.routeNumber);
        dest.writeByte((byte) (this.isMonday ? 1 : 0));
        dest.writeByte((byte) (this.isWednesdayUsed ? 1 : 0));
        dest.writeByte((byte) (this.isRouteActive ? 1 : 0));
        dest.writeByte((byte) (this.isSaturday ? 1 : 0));
        dest.writeByte((byte) (this.isTuesday ? 1 : 0));
        dest.writeByte((byte) (this.isTuesdayUsed ? 1 : 0));
        dest.writeString(this.routeEndTime);
        dest.writeString(this.effectiveDate);
        dest.writeByte((byte) (this.isThursdayUsed ? 1 : 0));
        dest.writeByte((byte) (this.isTrimmed ? 1 : 0));
        dest.writeString(this.asocciateRoutefkDriverId);
        dest.writeString(this.asocciateRoutefkPickId);
        dest.writeString(this.routeCapacity);
    }

    /**
     * Must read in exactly the order writeToParcel writes, one read per write; swapping the first
     * two byte reads, for example, would put the isSundayUsed value into isWednesday and the
     * reverse, with no error raised, and a missing read shifts every later field.
     */
    protected Route(Parcel in) {
        this.isWednesday = in.readByte() != 0;
        this.isSundayUsed = in.readByte() != 0;
        this.routeEndDate = in.readString();
        this.type = in.readString();
        this.isSaturdayUsed = in.readByte() != 0;
        this.isThursday = in.readByte() != 0;
        this.isFridayUsed = in.readByte() != 0;
        this.duration = in.readString();
        this.routeId = in.readString();
        this.isMondayUsed = in.readByte() != 0;
        this.lunchStartTime = in.readString();
        this.isSunday = in.readByte() != 0;
        this.staratTime = in.readString();
        this.isFriday = in.readByte() != 0;
        this.lunchEndTime = in.readString();
        this.scheduleId = in.readString();
        this.routeNumber = in.readString();
        this.isMonday = in.readByte() != 0;
        this.isWednesdayUsed = in.readByte() != 0;
        this.isRouteActive = in.readByte() != 0;
        this.isSaturday = in.readByte() != 0;
        this.isTuesday = in.readByte() != 0;
        this.isTuesdayUsed = in.readByte() != 0;
        this.routeEndTime = in.readString();
        this.effectiveDate = in.readString();
        this.isThursdayUsed = in.readByte() != 0;
        this.isTrimmed = in.readByte() != 0;
        this.asocciateRoutefkDriverId = in.readString();
        this.asocciateRoutefkPickId = in.readString();
        this.routeCapacity = in.readString();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Route objects from a Parcel, so it
     * must keep this name and stay public.
     */
    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel source) {
            return new Route(source);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };
}
