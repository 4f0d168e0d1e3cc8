/*
 * Declares the Room DAO for the Drivers table: inserts of one driver or a list that skip
 * conflicting rows, updates and deletes of given entities, lookups by pid or by active flag, and
 * bulk statements that clear the table or set the pick or route id on every row.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnerel.checkinout.model.Drivers;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DriversDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Drivers databaseDrivers);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ArrayList<Drivers> databaseDrivers);

    @Update
    void update(Drivers... databaseDrivers);

    @Delete
    void delete(Drivers... databaseDrivers);

    @Query("Select * FROM Drivers where pid =:driverPID")
    Drivers getDriver(String driverPID);

    @Query("Select * FROM Drivers where  Drivers.active = :isActive ")
    List<Drivers> getAllDriver(boolean isActive);

    @Query("DELETE FROM Drivers")
    public void truncateTable();

    /**
     * With no WHERE clause, every driver row gets the same pickID; updateDriverRoute does the same
     * with routeID.
     */
    @Query("UPDATE Drivers SET asocciatefkPickId=:pickID ")
    public void updateDriverPick(String pickID);

    @Query("UPDATE Drivers SET asocciatefkRouteId=:routeID ")
    public void updateDriverRoute(String routeID);

    /**
     * Counts drivers linked to either id; the result is 0 when neither matches.
     */
    @Query("Select count(pid) FROM Drivers where asocciatefkRouteId =:routeId  OR asocciatefkPickId=:pickId")
    public long isExist(String routeId, String pickId);

}
