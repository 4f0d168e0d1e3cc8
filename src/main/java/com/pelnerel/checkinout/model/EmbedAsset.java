/*
 * Pairs an asset with its optional condition and lets Room fill both from one query row through
 * embedded columns. It travels between Android components as a Parcelable, and toString turns it
 * into a display label whose wording and HTML colouring depend on the condition.
 */
package com.pelnerel.checkinout.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Embedded;

@SuppressWarnings("unchecked") public class EmbedAsset implements Parcelable {

    /**
     * Room flattens this object's columns into the enclosing row; either embedded value may stay
     * null.
     */
    @Nullable
    @Embedded
    private Assets mAsset;

    @Nullable
    @Embedded
    private AssetConditions assetConditions;

    public EmbedAsset() {

    }

    @Nullable
    public Assets getAsset() {
        return mAsset;
    }

    @Nullable
    public AssetConditions getAssetConditions() {
        return assetConditions;
    }

    public void setAsset(@Nullable Assets assets) {
        mAsset = assets;
    }

    public void setAssetConditions(@Nullable AssetConditions assetConditions) {
        this.assetConditions = assetConditions;
    }

    public void setSsset(@Nullable Assets assets) {
        mAsset = assets;
    }

    @SuppressLint("DefaultLocale")
    @SuppressWarnings("unused")
    @Override
    public String toString() {
        // Text checks ignore case: "no radio" is returned bare, an "active" condition or no
        // condition gives "number (Active)", and any other condition gives HTML font markup.
        if (assetConditions != null) {
            if (!mAsset.getAssetNumber().toLowerCase().equals("no radio")) {
                if (assetConditions.getConditionName().toLowerCase().equals("active")) {
                    return String.format("%s (Active)", mAsset.getAssetNumber());
                } else {
                    // For example, asset number R-12 with condition Damaged yields <font
                    // color='#ffffff'>R-12</font>&nbsp;&nbsp;<font color='#FF3333'>
                    // (Damaged)</font>.
                    return String.format("<font color='%s'>%s</font>&nbsp;&nbsp;<font "
                            + "color='%s'>%s</font>", "#ffffff", mAsset.getAssetNumber(),
                            "#FF3333", " (" + assetConditions.getConditionName() + ")");
                }
            } else {
                return mAsset.getAssetNumber();

            }
        } else {
            if (mAsset.getAssetNumber().toLowerCase().equals("no radio")) {
                return mAsset.getAssetNumber();
            } else {
                return String.format("%s (Active)", mAsset.getAssetNumber());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, since Parcel values
        // carry no names.
        dest.writeParcelable(this.mAsset, flags);
        dest.writeParcelable(this.assetConditions, flags);
    }

    protected EmbedAsset(Parcel in) {
        // Each read passes the class loader of the expected type so the nested Parcelable can be
        // recreated.
        this.mAsset = in.readParcelable(Assets.class.getClassLoader());
        this.assetConditions = in.readParcelable(AssetConditions.class
                .getClassLoader());
    }

    public static final Creator<EmbedAsset> CREATOR = new Creator<EmbedAsset>() {
        @Override
        public EmbedAsset createFromParcel(Parcel source) {
            return new EmbedAsset(source);
        }

        @Override
        public EmbedAsset[] newArray(int size) {
            return new EmbedAsset[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
