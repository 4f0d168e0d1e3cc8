/*
 * Stores one driver as a Room row keyed by pid, and can also be written to and rebuilt from a
 * Parcel. Gson maps the JSON keys pid, pno, fname, lname and divisionId onto the annotated fields,
 * while active and the two asocciatefk fields are Room columns with no Gson annotations.
 * getDriverName and toString both build "pno, first last" from the parts, so pno "17", first "Ann"
 * and last "Lee" give "17, Ann Lee", and a missing part prints as null.
 */
package com.pelnerel.checkinout.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class Drivers implements Parcelable {
    @Expose
    @SerializedName("pid")
    @PrimaryKey
    @NonNull
    private String pid = "";
    @Expose
    @SerializedName("pno")
    private String pno;
    @Expose
    @SerializedName("fname")
    private String firstName;
    @Expose
    @SerializedName("lname")
    private String lastName;
    private boolean active;
    @Expose
    @SerializedName("divisionId")
    private String driverDivisonID;


    @Ignore
    private String driverName;

    /**
     * Route and pick ids kept alongside the driver as Room columns; like active, they carry no
     * Gson annotations.
     */
    private String asocciatefkRouteId;

    private String asocciatefkPickId;

    public Drivers() {
    }

    public String getAsocciatefkPickId() {
        return asocciatefkPickId;
    }

    public String getAsocciatefkRouteId() {
        return asocciatefkRouteId;
    }


    public String getDriverDivisonID() {
        return driverDivisonID;
    }

    /**
     * Rebuilt on every call from pno, firstName and lastName instead of returning the driverName
     * field.
     */
    public String getDriverName() {
        return pno + ", " + firstName + " " + lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPid() {
        return pid;
    }

    public String getPno() {
        return pno;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAsocciatefkPickId(String asocciatefkPickId) {
        this.asocciatefkPickId = asocciatefkPickId;
    }

    public void setAsocciatefkRouteId(String asocciatefkRouteId) {
        this.asocciatefkRouteId = asocciatefkRouteId;
    }


    public void setDriverDivisonID(String driverDivisonID) {
        this.driverDivisonID = driverDivisonID;
    }

    /**
     * Changes only the driverName field, which getDriverName and toString ignore; the value is
     * kept through parceling.
     */
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    @Override
    public String toString() {
        return pno + ", " + firstName + " " + lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor below; active goes as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(pno);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(driverDivisonID);
        dest.writeString(driverName);
        dest.writeString(asocciatefkRouteId);
        dest.writeString(asocciatefkPickId);
    }

    /**
     * Reads back in the exact write order; a nonzero byte becomes active = true.
     */
    protected Drivers(Parcel in) {
        pid = in.readString();
        pno = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        active = in.readByte() != 0;
        driverDivisonID = in.readString();
        driverName = in.readString();
        asocciatefkRouteId = in.readString();
        asocciatefkPickId = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild Drivers, including when CheckoutRecord reads its
     * embedded driver with readParcelable.
     */
    public static final Creator<Drivers> CREATOR = new Creator<Drivers>() {
        @Override
        public Drivers createFromParcel(Parcel in) {
            return new Drivers(in);
        }

        @Override
        public Drivers[] newArray(int size) {
            return new Drivers[size];
        }
    };
}
