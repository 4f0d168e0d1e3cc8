/*
 * Declares the Vehicles table operations: single and batch inserts that skip conflicting rows, a
 * full wipe, and a wipe of one division's vehicles. It also declares delete and update by entity,
 * a lookup of one vehicle by id, and listing of all vehicles or only those in one division.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnerel.checkinout.model.Vehicles;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface VehiclesDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public void insert(Vehicles vehicles);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public void insert(ArrayList<Vehicles> vehicles);

    @Query("DELETE FROM Vehicles")
    public void truncateTable();

    /**
     * Removes every vehicle whose vehicledivisionId equals the argument. A null argument matches
     * nothing.
     */
    @Query("DELETE FROM Vehicles where vehicledivisionId = :divisionId")
    public void deleteVehicleOnDivisionsBased(String divisionId);

    @Delete
    public void delete(Vehicles... vehicles);

    @Update
    public void update(Vehicles... vehicles);

    @Query("Select * FROM Vehicles where vehicleId = :vehicleID")
    public Vehicles getVehicleDetail(String vehicleID);

    @Query("Select * FROM Vehicles ")
    public List<Vehicles> getAllVehicleList();

    /**
     * Matches vehicledivisionId exactly. A null divisionId returns an empty list, because "= NULL"
     * never matches in SQL.
     */
    @Query("Select * FROM Vehicles where vehicledivisionId = :divisionId")
    public List<Vehicles> getAllVehicleList(String divisionId);
}
