/*
 * A vehicle condition record that is stored as a Room entity, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. The parcel write and read orders match field for
 * field, and toString returns the name.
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
public class VehicleConditions implements Parcelable
{
    /**
     * Room requires a non-null primary key, so it defaults to an empty string until JSON or a
     * setter fills it.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    @NonNull
    private String idVehicleCondition="";

    @SerializedName("name")
    @Expose
    private String vehicleConditionName;

    @SerializedName("sequence")
    int sequenceCondition ;

    @SerializedName("description")
    @Expose
    private String vehicleConditonDescription;

    @NonNull
    public String getIdVehicleCondition() {
        return idVehicleCondition;
    }

    public int getSequenceCondition() {
        return sequenceCondition;
    }

    public String getVehicleConditionName() {
        return vehicleConditionName;
    }

    public String getVehicleConditonDescription() {
        return vehicleConditonDescription;
    }

    public void setIdVehicleCondition(@NonNull String idVehicleCondition) {
        this.idVehicleCondition = idVehicleCondition;
    }

    public void setSequenceCondition(int sequenceCondition) {
        this.sequenceCondition = sequenceCondition;
    }

    public void setVehicleConditionName(String vehicleConditionName) {
        this.vehicleConditionName = vehicleConditionName;
    }

    public void setVehicleConditonDescription(String vehicleConditonDescription) {
        this.vehicleConditonDescription = vehicleConditonDescription;
    }

    /**
     * Returns the name so that adapters using toString, such as a spinner's ArrayAdapter, show it;
     * a null name gives null.
     */
    @Override
    public String toString() {
        return vehicleConditionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, name, description, sequence. The Parcel constructor must read in exactly
     * this order, or the fields will be swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idVehicleCondition);
        dest.writeString(this.vehicleConditionName);
        dest.writeString(this.vehicleConditonDescription);
        dest.writeInt(this.sequenceCondition);
    }

    public VehicleConditions() {
    }

    protected VehicleConditions(Parcel in) {
        this.idVehicleCondition = in.readString();
        this.vehicleConditionName = in.readString();
        this.vehicleConditonDescription = in.readString();
        this.sequenceCondition = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<VehicleConditions> CREATOR = new Parcelable.Creator<VehicleConditions>() {
        @Override
        public VehicleConditions createFromParcel(Parcel source) {
            return new VehicleConditions(source);
        }

        @Override
        public VehicleConditions[] newArray(int size) {
            return new VehicleConditions[size];
        }
    };
}
