/*
 * Holds a driver's identity fields together with a vehicle's name and status, and formats the
 * driver as "pno, first last" for display. It carries seven of its values across Android
 * components as a Parcelable, in a fixed field order.
 */
package com.pelnerel.checkinout.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

@SuppressWarnings("unchecked") public class EmbedDriverVehicle implements Parcelable {

    /**
     * These fields are package-private, so code in the same package may set them directly without
     * the setters.
     */
    String pid, pno, firstName, lastName, driverDivisonID;

    String vehicleName, vehicleStatus, driverName;

    public EmbedDriverVehicle() {
    }

    public String getDriverDivisonID() {
        return driverDivisonID;
    }

    /**
     * Built from pno, firstName and lastName exactly as toString builds it; for pno 42, Ann, Lee
     * this gives "42, Ann Lee", and any unset part appears as "null".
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

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setDriverDivisonID(String driverDivisonID) {
        this.driverDivisonID = driverDivisonID;
    }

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

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    @NonNull
    @Override
    public String toString() {
        return pno + ", " + firstName + " " + lastName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings are written in this order, and the Parcel constructor reads them in the
        // same order, so adding a field means changing both together. driverName is not written,
        // so it is null after a round trip.
        dest.writeString(this.pid);
        dest.writeString(this.pno);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.driverDivisonID);
        dest.writeString(this.vehicleName);
        dest.writeString(this.vehicleStatus);
    }

    /**
     * Reads must follow the write order exactly; a shifted read would put each value into the
     * wrong field.
     */
    protected EmbedDriverVehicle(Parcel in) {
        this.pid = in.readString();
        this.pno = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.driverDivisonID = in.readString();
        this.vehicleName = in.readString();
        this.vehicleStatus = in.readString();
    }

    /**
     * The platform uses this to rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<EmbedDriverVehicle> CREATOR = new Creator<EmbedDriverVehicle>() {
        @Override
        public EmbedDriverVehicle createFromParcel(Parcel source) {
            return new EmbedDriverVehicle(source);
        }

        @Override
        public EmbedDriverVehicle[] newArray(int size) {
            return new EmbedDriverVehicle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
