/*
 * Declares the Room queries and writes for the AssetConditions table. Rows are looked up by
 * idAssetCondition or all at once, inserted in batches, updated, deleted, or all removed.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnerel.checkinout.model.AssetConditions;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface AssetConditionsDao {
    /**
     * Returns null when no row has the given id.
     */
    @Query("Select * FROM AssetConditions where idAssetCondition=:assetConditionID")
    AssetConditions getAssetCondition(String assetConditionID);

    @Query("Select * FROM AssetConditions")
    List<AssetConditions>getAllCondition();

    /**
     * Rows that conflict with an existing key are skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ArrayList<AssetConditions> users);

    @Update
    public void update(AssetConditions... singleRecord);

    @Delete
    void delete(AssetConditions... singleRecord);

    @Query("DELETE FROM AssetConditions")
    public void truncateTable();
}
