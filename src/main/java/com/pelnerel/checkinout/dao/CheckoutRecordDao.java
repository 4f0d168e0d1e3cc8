/*
 * Defines the Room queries and writes for CheckInOutRecordTable, whose rows are check-in/out
 * records tied to a vehicle and a division. Read queries LEFT JOIN each record to its division,
 * vehicle, vehicle and asset conditions, asset, driver, schedule, route, pick, parking lot and
 * status rows, so a record whose foreign key matches nothing is still returned with null joined
 * columns. List queries filter by division and optionally by parking lot, last status or
 * condition, and most share one ordering. Writes find a record by its vehicle and division pair,
 * the same pair the existence count checks. Two getVehicleCount overloads return per-status
 * tallies built from the query and query1 constants.
 */
package com.pelnerel.checkinout.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.VehicleCount;

import java.util.List;

@Dao
public interface CheckoutRecordDao {

    String query ="Select " +
            "(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID ) as vehicleAllCount " +
            ",(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID  AND lastStatusId =:inStatusID) as vehicleInCount " +
            ",(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID  AND lastStatusId =:assignedStatusID) as VehicleAssignedCount " +
            ",(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID  AND lastStatusId =:outStatusID) as VehicleOutCount " +
            ",(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID  AND fkVehicleConditionID !=:activeID) as VehicleInActiveCount " +
            "From CheckInOutRecordTable ";


    /**
     * Same five counts as query, each further limited to one parking lot through :parkingID, so
     * every count here is at most the matching count from query for the same division.
     */
    String query1 ="Select " +
            "(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID AND fkParkingLotID = :parkingID) as vehicleAllCount " +
            ",(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID  AND lastStatusId =:inStatusID AND fkParkingLotID = :parkingID) as vehicleInCount " +
            ",(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID  AND lastStatusId =:assignedStatusID AND fkParkingLotID = :parkingID) as VehicleAssignedCount " +
            ",(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID  AND lastStatusId =:outStatusID AND fkParkingLotID = :parkingID) as VehicleOutCount " +
            ",(Select count(CheckInOutRecordTable.id)  FROM CheckInOutRecordTable where fkDivisonID = :divisionID  AND fkVehicleConditionID !=:activeID AND fkParkingLotID = :parkingID) as VehicleInActiveCount " +
            "From CheckInOutRecordTable ";


    /**
     * Returns every record across all divisions. Ordering is by vehicle condition sequence, then
     * status sequence, then vehicle name; SQLite sorts NULL first in ascending order, so records
     * whose condition or status row is missing come before the rest.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN schedulerecord ON CheckInOutRecordTable.fkScheduledID = schedulerecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeID "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId order by VehicleConditions.sequenceCondition,VehicleStatusTable.sequence ,Vehicles.vehicleName")
    List<CheckoutRecord> getAllCheckOutDataList();

    /**
     * Narrows to one division, one parking lot and one last status; all three must match, and a
     * null argument matches no row because = NULL is never true.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN ScheduleRecord ON CheckInOutRecordTable.fkScheduledID = ScheduleRecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeId "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            + " where fkDivisonID = :divisonID AND fkParkingLotID = :parkingID AND lastStatusId =:statusID order by VehicleConditions.sequenceCondition,VehicleStatusTable.sequence,Vehicles.vehicleName")
    List<CheckoutRecord> getAllCheckOutDataOnStatusBased(String divisonID, String parkingID, String statusID);

    /**
     * With IGNORE, a row that breaks the primary key or a unique constraint is skipped silently
     * instead of replacing the stored one, so an existing record keeps its values; updateStatus is
     * the method here that rewrites an existing record's columns.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(CheckoutRecord checkOutModel);

    /**
     * Counts records for a vehicle in a division; the same pair is the WHERE clause of
     * updateStatus, so a result above zero means updateStatus will touch that many rows, and zero
     * means it would change nothing.
     */
    @Query("SELECT COUNT(*) from CheckInOutRecordTable  WHERE fkVehicleID = :fkVehicleID AND fkDivisonID = :fkDivisonID ")
    long isSameRecordExist(String fkVehicleID,String fkDivisonID);

    /**
     * Adds an exact string match on dateOn, so a stored timestamp written in another format does
     * not count even if it names the same moment.
     */
    @Query("SELECT COUNT(*) from CheckInOutRecordTable  WHERE fkVehicleID = :fkVehicleID AND fkDivisonID = :fkDivisonID AND dateOn =:dateTimeOn")
    long isSameRecordExistModifiedOn(String fkVehicleID,String fkDivisonID,String dateTimeOn);

    /**
     * Looks up one record by its id column and wraps it in LiveData, which Room queries off the
     * main thread and re-emits whenever a table in the query changes; the value is null while no
     * row has that id.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN ScheduleRecord ON CheckInOutRecordTable.fkScheduledID = ScheduleRecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeId "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            + " where id = :recordID")
    LiveData<CheckoutRecord>getCheckOutRecordDetail(String recordID);

    /**
     * Deletes every record; observers of the LiveData queries in this interface are notified of
     * the change.
     */
    @Query("DELETE FROM CheckInOutRecordTable")
    void truncateTable();

    /**
     * Selects only this table's own columns, with no joins and no ORDER BY, so row order is
     * whatever SQLite returns.
     */
    @Query("Select * FROM CheckInOutRecordTable")
    LiveData<List<CheckoutRecord>>getCheckOutLiveData();

    /**
     * Same joins and division filter as getCheckOutListDivisonBased, but without the vehicle-name
     * tiebreak, so records with equal condition and status sequences come back in no fixed order.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN ScheduleRecord ON CheckInOutRecordTable.fkScheduledID = ScheduleRecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeId "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            + " where fkDivisonID = :divisionID  order by  VehicleConditions.sequenceCondition,VehicleStatusTable.sequence ")
    List<CheckoutRecord> getAllVehicleOnSearchBased(String divisionID);

    /**
     * Rewrites the columns of each row matching the vehicle and division pair; if several rows
     * share that pair they all receive the same values, and if none match nothing happens and no
     * row is added. fkVehicleID and fkDivisonID are set to the values they are matched on, so the
     * pair itself never changes. Each :name binds to the method parameter of that name, so
     * renaming a parameter without editing the SQL fails at compile time; note that minutes,
     * timeStatusName and timeStatusReason take min, timingStatus and timingReason.
     */
    @Query("UPDATE CheckInOutRecordTable SET recordID=:recordID , fkRouteID=:fkRouteID , fkPickID=:fkPickID ,fkVehicleID =:fkVehicleID ,fkDivisonID = :fkDivisonID, fkScheduledID =:fkScheduledID ,fkAssetID =:fkAssetID , fkDriverID =:fkDriverID ,fkVehicleConditionID =:fkVehicleConditionID ,fkAssetConditionID =:fkAssetConditionID," +
            " note =:note ,milageStart =:milageStart ,milageEnd =:milageEnd ,timeStatusName=:timingStatus,timeStatusReason =:timingReason , minutes=:min,lastStatusId =:lastStatusId ,startTime=:startTime,"
            + " endTime=:endTime ,dateOn =:dateOn ,managerId =:managerID ,fkParkingLotID =:parkingLotID , isAssociation=:isAssociated WHERE fkVehicleID = :fkVehicleID AND fkDivisonID = :fkDivisonID ")
    void updateStatus(String recordID,String fkRouteID,String fkPickID,String fkVehicleID,String fkDivisonID,String fkScheduledID,String fkAssetID,String fkDriverID,String fkVehicleConditionID,
                      String fkAssetConditionID,String note, Integer milageStart, Integer milageEnd, String timingStatus, String timingReason, int min, String lastStatusId, String startTime,
                      String endTime, String dateOn,  String managerID,  String parkingLotID , Boolean isAssociated);

    /**
     * Division and parking lot filter with the shared ordering; both arguments must match exactly.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN ScheduleRecord ON CheckInOutRecordTable.fkScheduledID = ScheduleRecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeId "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            + " where fkDivisonID = :divisonID AND fkParkingLotID = :parkingID order by VehicleConditions.sequenceCondition,VehicleStatusTable.sequence,Vehicles.vehicleName")
    List<CheckoutRecord> getCheckOutListDivisonAndParkingBased(String divisonID,String parkingID);


    /**
     * All records of one division, with the shared condition, status and name ordering.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN ScheduleRecord ON CheckInOutRecordTable.fkScheduledID = ScheduleRecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeID "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            + " where fkDivisonID = :divisionID order by VehicleConditions.sequenceCondition,VehicleStatusTable.sequence,Vehicles.vehicleName")
    List<CheckoutRecord> getCheckOutListDivisonBased(String divisionID);

    /**
     * One division narrowed to one last status; unlike getAllCheckOutDataOnStatusBased it ignores
     * the parking lot.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN ScheduleRecord ON CheckInOutRecordTable.fkScheduledID = ScheduleRecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeID "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            + " where fkDivisonID = :divisionID AND lastStatusId=:statusID order by VehicleConditions.sequenceCondition,VehicleStatusTable.sequence,Vehicles.vehicleName")
    List<CheckoutRecord> getCheckOutListDivisonAndStatusBased(String divisionID,String statusID);

    /**
     * Returns the rows that query counts as VehicleInActiveCount when active gets the same value
     * as activeID: division matches and the condition ID differs, which leaves out rows with a
     * null condition ID.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN ScheduleRecord ON CheckInOutRecordTable.fkScheduledID = ScheduleRecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeId "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            + " where fkDivisonID = :divisionId  AND fkVehicleConditionID!=:active order by  VehicleConditions.sequenceCondition,VehicleStatusTable.sequence ,Vehicles.vehicleName")
    List<CheckoutRecord> getAllInActiveDivisionBased(String divisionId, String active);



    /**
     * Parking-lot counterpart of getAllInActiveDivisionBased; inActive is the condition ID to
     * exclude, and the rows match query1's VehicleInActiveCount when it gets the value passed
     * there as activeID.
     */
    @Query("Select * FROM CheckInOutRecordTable "
            +" LEFT JOIN AssetDivisions ON CheckInOutRecordTable.fkDivisonID = AssetDivisions.divisionId "
            +" LEFT JOIN Vehicles ON CheckInOutRecordTable.fkVehicleID = Vehicles.vehicleId "
            +" LEFT JOIN VehicleConditions ON CheckInOutRecordTable.fkVehicleConditionID = VehicleConditions.idVehicleCondition "
            +" LEFT JOIN Assets ON CheckInOutRecordTable.fkAssetID = Assets.assetId "
            +" LEFT JOIN AssetConditions ON CheckInOutRecordTable.fkAssetConditionID = AssetConditions.idAssetCondition "
            +" LEFT JOIN Drivers ON CheckInOutRecordTable.fkDriverID = Drivers.pid "
            +" LEFT JOIN ScheduleRecord ON CheckInOutRecordTable.fkScheduledID = ScheduleRecord.schedulePid "
            +" LEFT JOIN Route ON CheckInOutRecordTable.fkRouteID = Route.routeId "
            +" LEFT JOIN picktable ON CheckInOutRecordTable.fkPickID = picktable.pickId "
            +" LEFT JOIN ParkingLots ON CheckInOutRecordTable.fkParkingLotID = ParkingLots.idParking "
            +" LEFT JOIN VehicleStatusTable ON CheckInOutRecordTable.lastStatusId = VehicleStatusTable.idVehicleStatus "
            + " where fkDivisonID = :divisonID AND fkParkingLotID = :parkingID AND fkVehicleConditionID!=:inActive order by VehicleConditions.sequenceCondition,VehicleStatusTable.sequence ,Vehicles.vehicleName")
    List<CheckoutRecord> getAllInActiveDivisionParkingBased(String divisonID, String parkingID , String inActive);

    /**
     * The outer SELECT runs over CheckInOutRecordTable, so it yields one identical row per record
     * and Room reads the first; on an empty table it yields no row and Room returns null instead
     * of a VehicleCount of zeros. Parameter names must match the placeholders in query.
     */
    @Query(query)
    VehicleCount getVehicleCount(String divisionID, String inStatusID , String assignedStatusID , String outStatusID , String activeID);

    /**
     * Overload that adds parkingID for query1; the empty-table null result applies here too.
     */
    @Query(query1)
    VehicleCount getVehicleCount(String divisionID, String inStatusID , String assignedStatusID , String outStatusID , String activeID , String parkingID);

}
