package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelnerel.checkinout.model.Route;

import java.util.List;

/**
 * this is the DAO interface  for operations that we perform on my table
 * You can tell Room what SQL statement to run when the DAO method is called.
 */
@Dao
public interface RouteDao {

    /**
     * REPLACE removes any route with the same key and inserts this one, overwriting the stored
     * record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Route route);

    /**
     * The list form replaces matching routes the same way, one row per element.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Route> route);

    @Query("Select * FROM Route where routeId=:routeID")
    Route getRoute(String routeID);

    @Query("Select * FROM Route ")
    public List<Route> getAllRouteList();

    @Query("DELETE FROM Route")
    public void truncateTable();

    @Query("UPDATE Route SET asocciateRoutefkDriverId=:driverID " )
    void updateRouteDriver(String driverID);

    @Query("UPDATE Route SET asocciateRoutefkPickId=:pickID " )
    void updateRoutePick(String pickID);

    /**
     * Counts routes matching either id. A null argument binds NULL and matches nothing for its
     * side of the OR.
     */
    @Query("Select count(routeId) FROM Route where asocciateRoutefkDriverId =:driverID  OR asocciateRoutefkPickId=:pickId")
    long isExist(String driverID,String pickId);

}
