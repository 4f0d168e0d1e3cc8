/*
 * Declares the VehicleStatusTable operations: a batch insert that skips conflicting rows, a full
 * wipe, three list queries filtered on statusName or id, and two single-value lookups, one by id
 * and one by name.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelnerel.checkinout.model.VehicleStatusTable;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface VehicleStatusDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public void insert(ArrayList<VehicleStatusTable> vehicleStatusTables);

    @Query("DELETE FROM VehicleStatusTable")
    public void truncateTable();

    /**
     * A row is kept only if its statusName differs from statusName and its idVehicleStatus differs
     * from unwantedStatusID.
     */
    @Query("Select * FROM VehicleStatusTable where statusName!=:statusName AND idVehicleStatus!=:unwantedStatusID")
    public List<VehicleStatusTable> getAllVehicleStatusList(String unwantedStatusID,String statusName);

    /**
     * The argument is compared with statusName, not with idVehicleStatus.
     */
    @Query("Select * FROM VehicleStatusTable where statusName!=:unwantedStatusID")
    public List<VehicleStatusTable> getAllVehicleStatusList(String unwantedStatusID);

    @Query("Select * FROM VehicleStatusTable where statusName=:statusName")
    public List<VehicleStatusTable> getAllVehicleStatusListFor(String statusName);

    @Query("Select * FROM VehicleStatusTable where idVehicleStatus=:statusID")
    public VehicleStatusTable getVehicleStatusById(String statusID);

    /**
     * Returns the id of one row with that name, or null when none matches.
     */
    @Query("Select idVehicleStatus FROM VehicleStatusTable where statusName=:statusName limit 1")
    public String getStatusID(String statusName);

}
