/*
 * Room data-access interface for AssetDivisions: inserts divisions, lists them per customer, and
 * reads or sets the isDivisonChecked selection flag; both isChecked queries run the same SQL.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnerel.checkinout.model.AssetDivisions;

import java.util.List;

@Dao
public interface Divison {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(AssetDivisions divisions);

    @Query("DELETE FROM AssetDivisions")
    public void truncateTable();

    @Query("Select * FROM AssetDivisions where isDivisonChecked =:isChecked AND customer =:customer")
    List<AssetDivisions>getAllSelectedDivison(boolean isChecked , String customer);

    @Query("Select * FROM AssetDivisions where isDivisonChecked =:isChecked AND customer =:customer")
    List<AssetDivisions>getLiveSelectedDivisionData(boolean isChecked , String customer);

    @Update
    void update(AssetDivisions assetDivisions);

    @Query("Select * FROM AssetDivisions where  customer =:customer")
    List<AssetDivisions>getAllSelectedDivison(String customer);

    /**
     * Has no WHERE clause, so it sets the flag to isChecked on every division of every customer.
     */
    @Query("UPDATE AssetDivisions SET isDivisonChecked=:isChecked ")
    void updateAllDivisionStatusFalse(boolean isChecked);

}
