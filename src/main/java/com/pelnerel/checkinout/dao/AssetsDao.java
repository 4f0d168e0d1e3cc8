/*
 * Declares the Room queries and writes for the Assets table. These include a listing of assets
 * joined with their condition that leaves out assets with a check-in/out record in a given status,
 * and a single-column update of an asset's condition.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnerel.checkinout.model.Assets;
import com.pelnerel.checkinout.model.EmbedAsset;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface AssetsDao {
    @Query("Select * FROM Assets where assetId=:assetID")
    Assets getAssets(String assetID);


    /**
     * The LEFT JOIN keeps assets whose condition key matches no condition. Assets are left out
     * when a CheckInOutRecordTable record has lastStatusId equal to the argument. Records with
     * fkAssetID '0' are ignored in that test.
     */
    @Query("Select * FROM Assets LEFT JOIN AssetConditions ON Assets.fkeyAssetConditionID = AssetConditions.idAssetCondition " +
            "where Assets.assetId NOT IN(Select CheckInOutRecordTable.fkAssetID From CheckInOutRecordTable" +
            " where CheckInOutRecordTable.lastStatusId = :notRequiredVehicleStatusID AND CheckInOutRecordTable.fkAssetID!='0')")
    List<EmbedAsset>getAllAssets(String notRequiredVehicleStatusID);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ArrayList<Assets> users);

    @Update
    public void update(Assets... singleRecord);

    @Delete
    void delete(Assets... singleRecord);

    @Query("DELETE FROM Assets")
    public void truncateTable();

    /**
     * Changes only fkeyAssetConditionID. An assetID that matches no row updates nothing.
     */
    @Query("UPDATE Assets SET fkeyAssetConditionID=:keyAssetConditionID WHERE assetId =:assetID ")
    public void updateAssetCondition(String assetID,String keyAssetConditionID);
}
