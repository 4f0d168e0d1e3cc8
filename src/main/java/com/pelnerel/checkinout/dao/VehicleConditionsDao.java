/*
 * Declares the Room data-access contract for the VehicleConditions table: lookup by id, read all,
 * batch insert that skips conflicts, delete, update and delete-all. Room builds the concrete class
 * from these annotations.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnerel.checkinout.model.VehicleConditions;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface VehicleConditionsDao {
    /**
     * Returns null when no row has this idVehicleCondition.
     */
    @Query("Select * FROM VehicleConditions where idVehicleCondition=:vConditionID")
    VehicleConditions getCondition(String vConditionID);

    @Query("Select * FROM VehicleConditions")
    List<VehicleConditions> getAllCondition();

    /**
     * Conflicting rows are dropped quietly, while the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ArrayList<VehicleConditions> vehicleConditions);

    @Delete
    void delete(VehicleConditions... vehicleConditions);

    @Update
    void update(VehicleConditions... vehicleConditions);

    //    delete all the table data
    @Query("DELETE FROM VehicleConditions")
    void truncateTable();
}
