/*
 * A vehicle status record with an id, a name, a label and a sequence. It is stored as a Room
 * entity and sent as a Parcelable, and toString returns the name. Only the id carries Gson
 * annotations; the other fields map by their Java names.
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
public class VehicleStatusTable implements Parcelable
{
    /**
     * The primary key starts as an empty string so that the non-null rule holds for a new
     * instance.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    @NonNull
    private String idVehicleStatus="";

    String statusName;

    String statusLabel;

    int sequence ;

    public String getIdVehicleStatus() {
        return idVehicleStatus;
    }

    public int getSequence() {
        return sequence;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setIdVehicleStatus(String idVehicleStatus) {
        this.idVehicleStatus = idVehicleStatus;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Adapters that display objects through toString show the status name.
     */
    @Override
    public String toString() {
        return statusName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, name, label, sequence. It must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idVehicleStatus);
        dest.writeString(this.statusName);
        dest.writeString(this.statusLabel);
        dest.writeInt(this.sequence);
    }

    public VehicleStatusTable() {
    }

    protected VehicleStatusTable(Parcel in) {
        this.idVehicleStatus = in.readString();
        this.statusName = in.readString();
        this.statusLabel = in.readString();
        this.sequence = in.readInt();
    }

    /**
     * Used by Android to rebuild a single instance or to allocate an array of a given size when
     * unparcelling.
     */
    public static final Parcelable.Creator<VehicleStatusTable> CREATOR = new Parcelable.Creator<VehicleStatusTable>() {
        @Override
        public VehicleStatusTable createFromParcel(Parcel source) {
            return new VehicleStatusTable(source);
        }

        @Override
        public VehicleStatusTable[] newArray(int size) {
            return new VehicleStatusTable[size];
        }
    };
}
