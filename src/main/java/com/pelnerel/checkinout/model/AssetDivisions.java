/*
 * Holds one division as a Room entity keyed by divisionId, together with a name, an integer type
 * id, a customer string and a boolean flag, and makes it Parcelable. Only divisionId carries
 * @Expose, and no field has @SerializedName. The Parcel constructor and writeToParcel handle the
 * five fields in one fixed order.
 */
package com.pelnerel.checkinout.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

@Entity
public class AssetDivisions implements Parcelable {

    @Expose
    @PrimaryKey
    @NonNull
    private String divisionId;

    private String divisionName;

    /**
     * Stays 0 unless set, so an instance built without a type reports 0 here.
     */
    private int divisonAssetsTypeId = 0;

    private String customer;

    /**
     * Package-private and false by default; it travels through the Parcel as a single byte.
     */
    boolean isDivisonChecked = false;

    public AssetDivisions() {
    }

    /**
     * Order must match writeToParcel: string, string, int, string, byte; any byte other than 0
     * comes back as true.
     */
    protected AssetDivisions(Parcel in) {
        divisionId = in.readString();
        divisionName = in.readString();
        divisonAssetsTypeId = in.readInt();
        customer = in.readString();
        isDivisonChecked = in.readByte() != 0;
    }

    public static final Creator<AssetDivisions> CREATOR = new Creator<AssetDivisions>() {
        @Override
        public AssetDivisions createFromParcel(Parcel in) {
            return new AssetDivisions(in);
        }

        @Override
        public AssetDivisions[] newArray(int size) {
            return new AssetDivisions[size];
        }
    };

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public int getDivisonAssetsTypeId() {
        return divisonAssetsTypeId;
    }

    public void setDivisonAssetsTypeId(int divisonAssetsTypeId) {
        this.divisonAssetsTypeId = divisonAssetsTypeId;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public boolean isDivisonChecked() {
        return isDivisonChecked;
    }

    public void setDivisonChecked(boolean divisonChecked) {
        isDivisonChecked = divisonChecked;
    }

    /**
     * Returns divisionName, which is null until setDivisionName is called.
     */
    @Override
    public String toString() {
        return divisionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(divisionId);
        dest.writeString(divisionName);
        dest.writeInt(divisonAssetsTypeId);
        dest.writeString(customer);
        // Encodes the flag as 1 for true and 0 for false, which the Parcel constructor decodes.
        dest.writeByte((byte) (isDivisonChecked ? 1 : 0));
    }
}
