/*
 * Holds one asset as a Room entity keyed by assetId and makes it Parcelable. Gson fills most
 * fields from JSON keys that differ from the field names: "id" to assetId, "fkAssetTypeId" to
 * assetTypeId, "serial" to assetName, "assetTypeDescription" to assetDesc, "active" to
 * isAssetActive and "conditionId" to fkeyAssetConditionID. All seven fields are strings, written
 * to and read from a Parcel in declaration order. toString returns assetNumber rather than the
 * name or id.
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
public class Assets implements Parcelable{

    @Expose
    @SerializedName("id")
    @PrimaryKey
    @NonNull
    private String assetId;

    /**
     * The only field with no Gson annotations, so a JSON response does not set it through these
     * mappings; it is also what toString shows.
     */
    private String assetNumber;

    @Expose
    @SerializedName("fkAssetTypeId")
    private String assetTypeId;

    @Expose
    @SerializedName("serial")
    private String assetName;

    @Expose
    @SerializedName("assetTypeDescription")
    private String assetDesc;

    /**
     * Kept as a string rather than a boolean, so callers compare text.
     */
    @Expose
    @SerializedName("active")
    private String isAssetActive;

    /**
     * A plain string column; the entity declares no foreign key, so the database does not tie this
     * value to an AssetConditions row.
     */
    @Expose
    @SerializedName("conditionId")
    private String fkeyAssetConditionID;

    public Assets() {
    }

    /**
     * Reads the seven strings in the same order writeToParcel writes them; adding a field means
     * changing both places at the same position.
     */
    protected Assets(Parcel in) {
        assetId = in.readString();
        assetNumber = in.readString();
        assetTypeId = in.readString();
        assetName = in.readString();
        assetDesc = in.readString();
        isAssetActive = in.readString();
        fkeyAssetConditionID = in.readString();
    }

    public static final Creator<Assets> CREATOR = new Creator<Assets>() {
        @Override
        public Assets createFromParcel(Parcel in) {
            return new Assets(in);
        }

        @Override
        public Assets[] newArray(int size) {
            return new Assets[size];
        }
    };

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public String getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(String assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetDesc() {
        return assetDesc;
    }

    public void setAssetDesc(String assetDesc) {
        this.assetDesc = assetDesc;
    }

    public String getIsAssetActive() {
        return isAssetActive;
    }

    public void setIsAssetActive(String isAssetActive) {
        this.isAssetActive = isAssetActive;
    }

    public String getFkeyAssetConditionID() {
        return fkeyAssetConditionID;
    }

    public void setFkeyAssetConditionID(String fkeyAssetConditionID) {
        this.fkeyAssetConditionID = fkeyAssetConditionID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetId);
        dest.writeString(assetNumber);
        dest.writeString(assetTypeId);
        dest.writeString(assetName);
        dest.writeString(assetDesc);
        dest.writeString(isAssetActive);
        dest.writeString(fkeyAssetConditionID);
    }

    /**
     * Returns null when assetNumber was never set.
     */
    @Override
    public String toString() {
        return assetNumber;
    }
}
