/*
 * Holds one asset condition (id, name, description) as a Room entity keyed by the id, with Gson
 * mapping the JSON keys "id", "name" and "description" onto the fields. Parcelable support lets an
 * instance be flattened and rebuilt, and the constructor and writeToParcel must handle the three
 * strings in the same order. toString yields the name, so any view that renders items by toString
 * shows the condition name.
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
public class AssetConditions implements Parcelable {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    @NonNull
    private String idAssetCondition = "";

    @Expose
    @SerializedName("name")
    private String assetConditionName;

    @Expose
    @SerializedName("description")
    private String assetDescription;

    public AssetConditions() {
    }

    /**
     * Reads id, name, description in exactly the order writeToParcel writes them; reordering
     * either side alone shifts values into the wrong fields.
     */
    protected AssetConditions(Parcel in) {
        idAssetCondition = in.readString();
        assetConditionName = in.readString();
        assetDescription = in.readString();
    }

    public static final Creator<AssetConditions> CREATOR = new Creator<AssetConditions>() {
        @Override
        public AssetConditions createFromParcel(Parcel in) {
            return new AssetConditions(in);
        }

        @Override
        public AssetConditions[] newArray(int size) {
            return new AssetConditions[size];
        }
    };

    /**
     * getId/setId and getIdAssetCondition/setIdAssetCondition both work on idAssetCondition, so
     * either pair changes the same key.
     */
    public String getId() {
        return idAssetCondition;
    }
    public void setId(String id) {
        this.idAssetCondition = id;
    }

    @NonNull
    public String getIdAssetCondition() {
        return idAssetCondition;
    }

    public void setIdAssetCondition(@NonNull String idAssetCondition) {
        this.idAssetCondition = idAssetCondition;
    }

    public String getAssetConditionName() {
        return assetConditionName;
    }
    public void setAssetConditionName(String assetConditionName) {
        this.assetConditionName = assetConditionName;
    }

    public String getAssetDescription() {
        return assetDescription;
    }

    public void setAssetDescription(String assetDescription) {
        this.assetDescription = assetDescription;
    }


    /**
     * Alias pair for assetConditionName, interchangeable with
     * getAssetConditionName/setAssetConditionName; likewise getDescription/setDescription alias
     * assetDescription.
     */
    public String getConditionName() {
        return assetConditionName;
    }
    public void setConditionName(String conditionName) {
        this.assetConditionName = conditionName;
    }

    public String getDescription() {
        return assetDescription;
    }
    public void setDescription(String description) {
        this.assetDescription = description;
    }

    /**
     * Returns null when no name has been set.
     */
    @Override
    public String toString() {
        return assetConditionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(idAssetCondition);
        dest.writeString(assetConditionName);
        dest.writeString(assetDescription);
    }
}
