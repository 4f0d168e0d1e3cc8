/*
 * Holds one schedule as a plain data record shared by Room, which stores it in a table keyed by
 * schedulePid, by Gson, which fills it from JSON, and by Parcelable, which flattens it into a
 * Parcel and back. Each field has a plain getter and setter with no checks or derived values.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order, and that
 * shared order is the only contract between them.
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
public class ScheduleRecord implements Parcelable{
    /**
     * Gson reads the JSON key "scheduleId" into this field, the same key name as Route's
     * unannotated scheduleId field; as the Room primary key it must be non-null before an insert.
     */
    @SerializedName("scheduleId")
    @NonNull
    @PrimaryKey
    @ColumnInfo
    private String schedulePid;


    private String scheduleName;

    private int addTimeEnd;
    private int addTimeBefore;

    private String endDate;

    private int breakDuration;

    /**
     * Gson fills this from the JSON key "active"; the Room column keeps the field name.
     */
    @SerializedName("active")
    private boolean isScheduleActive;

    private boolean isDefaultSchedule;

    /**
     * Stays 0.0 when the JSON omits it or the object comes from the no-argument constructor;
     * nothing here supplies another default.
     */
    private double fareMultiplier;

    private int breakDurationAfter;

    private boolean includeLunch;

    private String startDate;

    /**
     * Stored by Room and carried through the Parcel like the other fields, since nothing marks it
     * as ignored.
     */
    private boolean isSelected;

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public boolean isIncludeLunch() {
        return includeLunch;
    }

    public void setIncludeLunch(boolean includeLunch) {
        this.includeLunch = includeLunch;
    }

    public int getBreakDurationAfter() {
        return breakDurationAfter;
    }

    public void setBreakDurationAfter(int breakDurationAfter) {
        this.breakDurationAfter = breakDurationAfter;
    }

    public double getFareMultiplier() {
        return fareMultiplier;
    }

    public void setFareMultiplier(double fareMultiplier) {
        this.fareMultiplier = fareMultiplier;
    }

    public boolean isDefaultSchedule() {
        return isDefaultSchedule;
    }

    public void setDefaultSchedule(boolean defaultSchedule) {
        isDefaultSchedule = defaultSchedule;
    }

    public boolean isScheduleActive() {
        return isScheduleActive;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setScheduleActive(boolean scheduleActive) {
        isScheduleActive = scheduleActive;
    }

    public int getBreakDuration() {
        return breakDuration;
    }

    public void setBreakDuration(int breakDuration) {
        this.breakDuration = breakDuration;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startingDate) {
        this.startDate = startingDate;
    }

    /**
     * Leaves every field at its Java default so Room and Gson can create an instance and then fill
     * it.
     */
    public ScheduleRecord() {

    }

    @NonNull
    public String getSchedulePid() {
        return schedulePid;
    }

    public void setSchedulePid(@NonNull String schedulePid) {
        this.schedulePid = schedulePid;
    }

    public int getAddTimeBefore() {
        return addTimeBefore;
    }

    public void setAddTimeBefore(int addTimeBefore) {
        this.addTimeBefore = addTimeBefore;
    }

    public int getAddTimeEnd() {
        return addTimeEnd;
    }

    public void setAddTimeEnd(int addTimeEnd) {
        this.addTimeEnd = addTimeEnd;
    }
    /**
     * Returns scheduleName alone, so text shown for a schedule is just its name, or null if unset.
     */
    @Override
    public String toString(){
        return scheduleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the Parcel layout; ints and the double keep their own widths and
     * booleans become a byte of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schedulePid);
        dest.writeString(this.scheduleName);
        dest.writeInt(this.addTimeEnd);
        dest.writeInt(this.addTimeBefore);
        dest.writeString(this.endDate);
        dest.writeInt(this.breakDuration);
        dest.writeByte((byte) (this.isScheduleActive ? 1 : 0));
        dest.writeByte((byte) (this.isDefaultSchedule ? 1 : 0));
        dest.writeDouble(this.fareMultiplier);
        dest.writeInt(this.breakDurationAfter);
        dest.writeByte((byte) (this.includeLunch ? 1 : 0));
        dest.writeString(this.startDate);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    /**
     * Reads in the same order as writeToParcel; reading fareMultiplier before breakDuration, for
     * instance, would take bytes meant for an int and the boolean flags as a double and misread
     * every field after it.
     */
    protected ScheduleRecord(Parcel in) {
        this.schedulePid = in.readString();
        this.scheduleName = in.readString();
        this.addTimeEnd = in.readInt();
        this.addTimeBefore = in.readInt();
        this.endDate = in.readString();
        this.breakDuration = in.readInt();
        this.isScheduleActive = in.readByte() != 0;
        this.isDefaultSchedule = in.readByte() != 0;
        this.fareMultiplier = in.readDouble();
        this.breakDurationAfter = in.readInt();
        this.includeLunch = in.readByte() != 0;
        this.startDate = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * The platform finds this static CREATOR by name to rebuild ScheduleRecord objects and arrays
     * of them.
     */
    public static final Creator<ScheduleRecord> CREATOR = new Creator<ScheduleRecord>() {
        @Override
        public ScheduleRecord createFromParcel(Parcel source) {
            return new ScheduleRecord(source);
        }

        @Override
        public ScheduleRecord[] newArray(int size) {
            return new ScheduleRecord[size];
        }
    };
}
