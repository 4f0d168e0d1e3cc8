/*
 * Declares Room access to the ParkingLots table: lookup by division or by idParking, a batch
 * insert that skips conflicting rows, single-row update and delete, and emptying the table.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnerel.checkinout.model.ParkingLots;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ParkingLotDao {

    @Query("Select * FROM ParkingLots where fkParkingDivisonId =:divisonID")
    List<ParkingLots> getAllParkingLot(String divisonID);

    /**
     * Returns null when no row matches.
     */
    @Query("Select * FROM ParkingLots where idParking =:parkingID")
    ParkingLots getParkingLot(String parkingID);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ArrayList<ParkingLots> parkingLots);

    @Update
    void update(ParkingLots parkingLots);

    @Delete
    void delete(ParkingLots parkingLots);

    @Query("DELETE FROM ParkingLots")
    void truncateTable();
}
