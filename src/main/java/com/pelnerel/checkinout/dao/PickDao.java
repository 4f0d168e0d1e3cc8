package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelnerel.checkinout.model.PickTable;

import java.util.List;

/**
 * this is the DAO interface  for operations that we perform on my table
 * You can tell Room what SQL statement to run when the DAO method is called.
 */
@Dao
public interface PickDao {

    /**
     * REPLACE removes any row with the same key and inserts the new one, so the whole stored
     * record is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<PickTable> request);

    @Query("Select * FROM PickTable where pickId=:pickID")
    PickTable getPick(String pickID);

    @Query("Select * FROM PickTable ")
    List<PickTable> getAllPickList();

    @Query("DELETE FROM PickTable")
    public void truncateTable();

    @Query("UPDATE PickTable SET asocciatePickfkRouteId=:routerId " )
    void updatePickRoute(String routerId);


    @Query("UPDATE PickTable SET asocciatePickfkDriverId=:pickId " )
    void updatePickDriver(String pickId);

    /**
     * Counts rows matching either id. A null argument matches nothing for its side of the OR.
     */
    @Query("Select count(pickId) FROM PickTable where asocciatePickfkRouteId =:routeId  OR asocciatePickfkDriverId=:driverId")
    long isExist(String routeId,String driverId);

}
