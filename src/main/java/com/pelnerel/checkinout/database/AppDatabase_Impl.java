/*
 * Implements the app's Room database: it defines twelve data tables plus Room's master table,
 * checks an existing file against that definition when it opens, can empty every data table, and
 * hands out one lazily built DAO per table group. Room drives the open path, in which
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates tables and
 * relays lifecycle events to registered callbacks. The same list of twelve tables appears in five
 * places (create, drop, validate, invalidation tracking and clear), so adding, renaming or
 * removing a table means editing all five together. The DAO getters share one monitor, this
 * database object, and each caches its DAO in a volatile field.
 */
package com.pelnerel.checkinout.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnerel.checkinout.dao.AssetConditionsDao;
import com.pelnerel.checkinout.dao.AssetConditionsDao_Impl;
import com.pelnerel.checkinout.dao.AssetsDao;
import com.pelnerel.checkinout.dao.AssetsDao_Impl;
import com.pelnerel.checkinout.dao.CheckoutRecordDao;
import com.pelnerel.checkinout.dao.CheckoutRecordDao_Impl;
import com.pelnerel.checkinout.dao.Divison;
import com.pelnerel.checkinout.dao.Divison_Impl;
import com.pelnerel.checkinout.dao.DriversDao;
import com.pelnerel.checkinout.dao.DriversDao_Impl;
import com.pelnerel.checkinout.dao.ParkingLotDao;
import com.pelnerel.checkinout.dao.ParkingLotDao_Impl;
import com.pelnerel.checkinout.dao.PickDao;
import com.pelnerel.checkinout.dao.PickDao_Impl;
import com.pelnerel.checkinout.dao.RouteDao;
import com.pelnerel.checkinout.dao.RouteDao_Impl;
import com.pelnerel.checkinout.dao.ScheduleDao;
import com.pelnerel.checkinout.dao.ScheduleDao_Impl;
import com.pelnerel.checkinout.dao.VehicleConditionsDao;
import com.pelnerel.checkinout.dao.VehicleConditionsDao_Impl;
import com.pelnerel.checkinout.dao.VehicleStatusDao;
import com.pelnerel.checkinout.dao.VehicleStatusDao_Impl;
import com.pelnerel.checkinout.dao.VehiclesDao;
import com.pelnerel.checkinout.dao.VehiclesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each getter below reuses one cached DAO, built on first use and bound to this database. No code
 * in this class clears a cached DAO, so callers receive the same object for the life of the
 * database instance.
 */
@SuppressWarnings("ALL")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for getScheduleDao, null until the first call. volatile makes the write done inside the
   * lock visible to the unlocked read at the top of the getter, and the double-checked pattern
   * below depends on that.
   */
  private volatile ScheduleDao _scheduleDao;

  /**
   * Cache for getCheckoutRecordDao, set once to a CheckoutRecordDao_Impl built on this database
   * and returned unchanged afterwards.
   */
  private volatile CheckoutRecordDao _checkoutRecordDao;

  /**
   * Cache for getVehicleConditionsDao, filled under the lock on first call and then read without
   * locking.
   */
  private volatile VehicleConditionsDao _vehicleConditionsDao;

  /**
   * Cache for getVehiclesDao, filled once with a VehiclesDao_Impl and then returned on every call.
   */
  private volatile VehiclesDao _vehiclesDao;

  /**
   * Cache for getDriversDao, null until that getter first runs.
   */
  private volatile DriversDao _driversDao;

  /**
   * Cache for getAssetsDao, set once under the database monitor.
   */
  private volatile AssetsDao _assetsDao;

  /**
   * Cache for getAssetConditionsDao, set once under the database monitor.
   */
  private volatile AssetConditionsDao _assetConditionsDao;

  /**
   * Cache for getDivisionDao, typed Divison and filled with a Divison_Impl.
   */
  private volatile Divison _divison;

  /**
   * Cache for getVehicleStatusDao, filled on first call and kept for the life of this object.
   */
  private volatile VehicleStatusDao _vehicleStatusDao;

  /**
   * Cache for getParkingLotDao, filled on first call and kept for the life of this object.
   */
  private volatile ParkingLotDao _parkingLotDao;

  /**
   * Cache for getPickDao, filled on first call and kept for the life of this object.
   */
  private volatile PickDao _pickDao;

  /**
   * Cache for getRouteDao, filled on first call and kept for the life of this object.
   */
  private volatile RouteDao _routeDao;

  /**
   * Room calls this once while initialising the database and keeps the returned helper. The method
   * only builds the helper; the file is opened later, on the first request for a readable or
   * writable database, and that open runs through the delegate defined here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 4. On each open, RoomOpenHelper compares that version
    // and the stored identity hash with the file and then calls createAllTables, the migration
    // hooks or onValidateSchema. If the table definitions change but the version stays the same,
    // the stored hash no longer matches and opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Text primary keys in this and the other lookup tables are NOT NULL, so inserting a row
        // with a null id fails. The other columns accept null. isAssetActive is declared TEXT, not
        // INTEGER, and onValidateSchema expects exactly TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Assets` (`assetId` TEXT NOT NULL, `assetNumber` TEXT, `assetTypeId` TEXT, `assetName` TEXT, `assetDesc` TEXT, `isAssetActive` TEXT, `fkeyAssetConditionID` TEXT, PRIMARY KEY(`assetId`))");
        // Three text columns, of which only the key must be present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssetConditions` (`idAssetCondition` TEXT NOT NULL, `assetConditionName` TEXT, `assetDescription` TEXT, PRIMARY KEY(`idAssetCondition`))");
        // Columns whose names start with fk or fkey are plain TEXT with no FOREIGN KEY clause.
        // SQLite therefore does not check that a referenced condition or parking lot exists, and
        // deleting one leaves these values in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vehicles` (`vehicleId` TEXT NOT NULL, `vehicleName` TEXT, `vehicleDescription` TEXT, `vehicledivisionId` TEXT, `fkeyVehicleConditionID` TEXT, `vehicleType` TEXT, `capacity` TEXT, `licenseDescription` TEXT, `issueDate` TEXT, `fkParkID` TEXT, PRIMARY KEY(`vehicleId`))");
        // sequenceCondition is INTEGER NOT NULL, so besides the key it is the one value every
        // VehicleConditions row must supply.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleConditions` (`idVehicleCondition` TEXT NOT NULL, `vehicleConditionName` TEXT, `vehicleConditonDescription` TEXT, `sequenceCondition` INTEGER NOT NULL, PRIMARY KEY(`idVehicleCondition`))");
        // active is INTEGER NOT NULL, so each driver row must carry a value for it. The
        // association columns are nullable text without any constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Drivers` (`pid` TEXT NOT NULL, `pno` TEXT, `firstName` TEXT, `lastName` TEXT, `active` INTEGER NOT NULL, `driverDivisonID` TEXT, `asocciatefkRouteId` TEXT, `asocciatefkPickId` TEXT, PRIMARY KEY(`pid`))");
        // A record row has its own autoincrementing id and 23 columns from recordID to
        // isAssociation. After those comes a nullable column of the same name and type for every
        // column of the other eleven tables, in the order Route, PickTable, Vehicles,
        // AssetDivisions, ScheduleRecord, Assets, Drivers, VehicleConditions, AssetConditions,
        // VehicleStatusTable, ParkingLots. That gives 24 + 30 + 10 + 10 + 5 + 13 + 7 + 8 + 4 + 3 +
        // 4 + 8 = 126 columns. Changing a column in any of those tables therefore also means
        // changing this statement and its 126-entry description in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInOutRecordTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordID` TEXT, `dateOn` TEXT, `fkRouteID` TEXT, `fkPickID` TEXT, `fkVehicleID` TEXT, `fkDivisonID` TEXT, `fkScheduledID` TEXT, `fkAssetID` TEXT, `fkDriverID` TEXT, `fkVehicleConditionID` TEXT, `fkAssetConditionID` TEXT, `lastStatusId` TEXT, `timeStatusName` TEXT, `timeStatusReason` TEXT, `minutes` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `note` TEXT, `milageStart` INTEGER, `milageEnd` INTEGER, `managerId` TEXT, `fkParkingLotID` TEXT, `isAssociation` INTEGER NOT NULL, `isWednesday` INTEGER, `isSundayUsed` INTEGER, `routeEndDate` TEXT, `type` TEXT, `isSaturdayUsed` INTEGER, `isThursday` INTEGER, `isFridayUsed` INTEGER, `duration` TEXT, `routeId` TEXT, `isMondayUsed` INTEGER, `lunchStartTime` TEXT, `isSunday` INTEGER, `staratTime` TEXT, `isFriday` INTEGER, `lunchEndTime` TEXT, `scheduleId` TEXT, `routeNumber` TEXT, `isMonday` INTEGER, `isWednesdayUsed` INTEGER, `isRouteActive` INTEGER, `isSaturday` INTEGER, `isTuesday` INTEGER, `isTuesdayUsed` INTEGER, `routeEndTime` TEXT, `effectiveDate` TEXT, `isThursdayUsed` INTEGER, `isTrimmed` INTEGER, `asocciateRoutefkDriverId` TEXT, `asocciateRoutefkPickId` TEXT, `routeCapacity` TEXT, `pickId` TEXT, `pickNumber` TEXT, `weeklyWorkingHrs` TEXT, `driverId` TEXT, `pickActive` INTEGER, `driverStatusId` TEXT, `pickCategory` TEXT, `pickScheduleId` TEXT, `asocciatePickfkDriverId` TEXT, `asocciatePickfkRouteId` TEXT, `vehicleId` TEXT, `vehicleName` TEXT, `vehicleDescription` TEXT, `vehicledivisionId` TEXT, `fkeyVehicleConditionID` TEXT, `vehicleType` TEXT, `capacity` TEXT, `licenseDescription` TEXT, `issueDate` TEXT, `fkParkID` TEXT, `divisionId` TEXT, `divisionName` TEXT, `divisonAssetsTypeId` INTEGER, `customer` TEXT, `isDivisonChecked` INTEGER, `schedulePid` TEXT, `scheduleName` TEXT, `addTimeEnd` INTEGER, `addTimeBefore` INTEGER, `endDate` TEXT, `breakDuration` INTEGER, `isScheduleActive` INTEGER, `isDefaultSchedule` INTEGER, `fareMultiplier` REAL, `breakDurationAfter` INTEGER, `includeLunch` INTEGER, `startDate` TEXT, `isSelected` INTEGER, `assetId` TEXT, `assetNumber` TEXT, `assetTypeId` TEXT, `assetName` TEXT, `assetDesc` TEXT, `isAssetActive` TEXT, `fkeyAssetConditionID` TEXT, `pid` TEXT, `pno` TEXT, `firstName` TEXT, `lastName` TEXT, `active` INTEGER, `driverDivisonID` TEXT, `asocciatefkRouteId` TEXT, `asocciatefkPickId` TEXT, `idVehicleCondition` TEXT, `vehicleConditionName` TEXT, `vehicleConditonDescription` TEXT, `sequenceCondition` INTEGER, `idAssetCondition` TEXT, `assetConditionName` TEXT, `assetDescription` TEXT, `idVehicleStatus` TEXT, `statusName` TEXT, `statusLabel` TEXT, `sequence` INTEGER, `idParking` TEXT, `fkParkingDivisonId` TEXT, `name` TEXT, `description` TEXT, `isParkingActive` INTEGER, `address` TEXT, `latitude` REAL, `longitude` REAL)");
        // divisonAssetsTypeId and isDivisonChecked are INTEGER NOT NULL, so both must be supplied
        // on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssetDivisions` (`divisionId` TEXT NOT NULL, `divisionName` TEXT, `divisonAssetsTypeId` INTEGER NOT NULL, `customer` TEXT, `isDivisonChecked` INTEGER NOT NULL, PRIMARY KEY(`divisionId`))");
        // routeId is the key even though it is not the first column, because PRIMARY KEY names it
        // explicitly. All fourteen weekday flags, isRouteActive and isTrimmed are INTEGER NOT
        // NULL. Times, dates and routeCapacity are free text that SQLite does not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Route` (`isWednesday` INTEGER NOT NULL, `isSundayUsed` INTEGER NOT NULL, `routeEndDate` TEXT, `type` TEXT, `isSaturdayUsed` INTEGER NOT NULL, `isThursday` INTEGER NOT NULL, `isFridayUsed` INTEGER NOT NULL, `duration` TEXT, `routeId` TEXT NOT NULL, `isMondayUsed` INTEGER NOT NULL, `lunchStartTime` TEXT, `isSunday` INTEGER NOT NULL, `staratTime` TEXT, `isFriday` INTEGER NOT NULL, `lunchEndTime` TEXT, `scheduleId` TEXT, `routeNumber` TEXT, `isMonday` INTEGER NOT NULL, `isWednesdayUsed` INTEGER NOT NULL, `isRouteActive` INTEGER NOT NULL, `isSaturday` INTEGER NOT NULL, `isTuesday` INTEGER NOT NULL, `isTuesdayUsed` INTEGER NOT NULL, `routeEndTime` TEXT, `effectiveDate` TEXT, `isThursdayUsed` INTEGER NOT NULL, `isTrimmed` INTEGER NOT NULL, `asocciateRoutefkDriverId` TEXT, `asocciateRoutefkPickId` TEXT, `routeCapacity` TEXT, PRIMARY KEY(`routeId`))");
        // sequence is INTEGER NOT NULL next to the text key. Nothing here enforces that it is
        // unique or ordered.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleStatusTable` (`idVehicleStatus` TEXT NOT NULL, `statusName` TEXT, `statusLabel` TEXT, `sequence` INTEGER NOT NULL, PRIMARY KEY(`idVehicleStatus`))");
        // pickActive is the only NOT NULL column besides pickId. Driver and route references are
        // unconstrained text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PickTable` (`pickId` TEXT NOT NULL, `pickNumber` TEXT, `weeklyWorkingHrs` TEXT, `driverId` TEXT, `pickActive` INTEGER NOT NULL, `driverStatusId` TEXT, `pickCategory` TEXT, `pickScheduleId` TEXT, `asocciatePickfkDriverId` TEXT, `asocciatePickfkRouteId` TEXT, PRIMARY KEY(`pickId`))");
        // Every INTEGER column here and fareMultiplier (REAL) are NOT NULL. Only scheduleName,
        // endDate and startDate may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleRecord` (`schedulePid` TEXT NOT NULL, `scheduleName` TEXT, `addTimeEnd` INTEGER NOT NULL, `addTimeBefore` INTEGER NOT NULL, `endDate` TEXT, `breakDuration` INTEGER NOT NULL, `isScheduleActive` INTEGER NOT NULL, `isDefaultSchedule` INTEGER NOT NULL, `fareMultiplier` REAL NOT NULL, `breakDurationAfter` INTEGER NOT NULL, `includeLunch` INTEGER NOT NULL, `startDate` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`schedulePid`))");
        // latitude and longitude are REAL NOT NULL, so a coordinate must always be stored, though
        // 0.0 is accepted like any other number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParkingLots` (`idParking` TEXT NOT NULL, `fkParkingDivisonId` TEXT, `name` TEXT, `description` TEXT, `isParkingActive` INTEGER NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`idParking`))");
        // Room's master table is created here but is missing from dropAllTables, clearAllTables
        // and the invalidation tracker's table list, so its single row survives both a clear and a
        // destructive rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row at this fixed id and overwrites any
        // earlier hash. The quoted hash must equal the first hash string passed to RoomOpenHelper
        // below, because that argument is compared with this stored value on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e13a123785c55308f427080ab46879e5')");
      }

      // Used by the helper when it rebuilds instead of migrating, so every row in the twelve data
      // tables is lost. The helper then calls createAllTables to restore empty tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop order does not matter here, because the schema declares no foreign keys between
        // these tables.
        _db.execSQL("DROP TABLE IF EXISTS `Assets`");
        _db.execSQL("DROP TABLE IF EXISTS `AssetConditions`");
        _db.execSQL("DROP TABLE IF EXISTS `Vehicles`");
        _db.execSQL("DROP TABLE IF EXISTS `VehicleConditions`");
        _db.execSQL("DROP TABLE IF EXISTS `Drivers`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInOutRecordTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AssetDivisions`");
        _db.execSQL("DROP TABLE IF EXISTS `Route`");
        _db.execSQL("DROP TABLE IF EXISTS `VehicleStatusTable`");
        _db.execSQL("DROP TABLE IF EXISTS `PickTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `ParkingLots`");
        // mCallbacks is inherited from RoomDatabase and is null when no callbacks were configured.
        // The check lets the loop run only when callbacks exist.
        if (mCallbacks != null) {
          // Each registered callback hears onDestructiveMigration after all twelve tables are gone
          // and before createAllTables recreates them, so a callback here sees a database with no
          // data tables.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is first created, after createAllTables. Tables therefore already
      // exist when callbacks receive onCreate, so a callback can insert starting rows into them.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Skipped entirely when no callbacks were configured.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after creation, migration or validation has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before user callbacks run.
        // Otherwise queries made from those callbacks, or the tracker's own setup, would not find
        // this open connection.
        mDatabase = _db;
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker. Doing this before the callbacks means changes they make are
        // already observed.
        internalInitInvalidationTracker(_db);
        // Callbacks receive onOpen last, when the connection and tracking are both ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. dropFtsSyncTriggers removes triggers Room keeps for
      // full-text tables, so migrations can alter or drop tables without those triggers
      // interfering. The shadow-table map in createInvalidationTracker is empty, so this schema
      // defines no such tables itself.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty, so once migrations complete the helper moves straight on to validation with no
      // extra work here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the twelve data tables in creation order against the shape this class expects. The
      // first table that differs ends the check with a failing result, so later tables are not
      // examined. Example: if the file's Drivers.active column were nullable, the first five
      // tables pass, the Drivers comparison fails, and the result names Drivers while
      // CheckInOutRecordTable onward is never read.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected Assets shape, keyed by column name, so put order does not matter. Each Column
        // takes the name, the SQLite type, the NOT NULL flag, the column's position within the
        // primary key (1 for the single key column, 0 for the others), a default value (none
        // here), and a marker that the description comes from the entity rather than from the
        // file.
        final HashMap<String, TableInfo.Column> _columnsAssets = new HashMap<String, TableInfo.Column>(7);
        // assetId is NOT NULL and at key position 1, which matches PRIMARY KEY(`assetId`) in
        // createAllTables.
        _columnsAssets.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("assetNumber", new TableInfo.Column("assetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("assetTypeId", new TableInfo.Column("assetTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("assetName", new TableInfo.Column("assetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("assetDesc", new TableInfo.Column("assetDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared TEXT here as in the CREATE statement. Changing the type in only one of the two
        // places would make every open fail validation.
        _columnsAssets.put("isAssetActive", new TableInfo.Column("isAssetActive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("fkeyAssetConditionID", new TableInfo.Column("fkeyAssetConditionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, which matches createAllTables creating none.
        // Both sets therefore stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssets = new HashSet<TableInfo.Index>(0);
        // Comparing this TableInfo with the one read from the file covers the table name, the
        // column descriptions and the two empty sets. A difference in type, nullability or key
        // position of any column fails the check.
        final TableInfo _infoAssets = new TableInfo("Assets", _columnsAssets, _foreignKeysAssets, _indicesAssets);
        // Reads the live table's description from the file. A table missing from the file has no
        // columns and so cannot equal the expected description.
        final TableInfo _existingAssets = TableInfo.read(_db, "Assets");
        if (! _infoAssets.equals(_existingAssets)) {
          // The message names the table and the model class it maps to, then prints the expected
          // and found descriptions. RoomOpenHelper raises an error with this text, and the open
          // fails.
          return new RoomOpenHelper.ValidationResult(false, "Assets(com.pelnerel.checkinout.model.Assets).\n"
                  + " Expected:\n" + _infoAssets + "\n"
                  + " Found:\n" + _existingAssets);
        }
        // AssetConditions: three TEXT columns, with only idAssetCondition NOT NULL and at key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsAssetConditions = new HashMap<String, TableInfo.Column>(3);
        _columnsAssetConditions.put("idAssetCondition", new TableInfo.Column("idAssetCondition", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetConditions.put("assetConditionName", new TableInfo.Column("assetConditionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetConditions.put("assetDescription", new TableInfo.Column("assetDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetConditions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetConditions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetConditions = new TableInfo("AssetConditions", _columnsAssetConditions, _foreignKeysAssetConditions, _indicesAssetConditions);
        final TableInfo _existingAssetConditions = TableInfo.read(_db, "AssetConditions");
        if (! _infoAssetConditions.equals(_existingAssetConditions)) {
          return new RoomOpenHelper.ValidationResult(false, "AssetConditions(com.pelnerel.checkinout.model.AssetConditions).\n"
                  + " Expected:\n" + _infoAssetConditions + "\n"
                  + " Found:\n" + _existingAssetConditions);
        }
        // Vehicles: ten TEXT columns, of which only vehicleId is NOT NULL and keyed. The fk-named
        // columns are described as ordinary nullable text, just as they were created.
        final HashMap<String, TableInfo.Column> _columnsVehicles = new HashMap<String, TableInfo.Column>(10);
        _columnsVehicles.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vehicleName", new TableInfo.Column("vehicleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vehicleDescription", new TableInfo.Column("vehicleDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vehicledivisionId", new TableInfo.Column("vehicledivisionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("fkeyVehicleConditionID", new TableInfo.Column("fkeyVehicleConditionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("capacity", new TableInfo.Column("capacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("licenseDescription", new TableInfo.Column("licenseDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("issueDate", new TableInfo.Column("issueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("fkParkID", new TableInfo.Column("fkParkID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicles = new TableInfo("Vehicles", _columnsVehicles, _foreignKeysVehicles, _indicesVehicles);
        final TableInfo _existingVehicles = TableInfo.read(_db, "Vehicles");
        if (! _infoVehicles.equals(_existingVehicles)) {
          return new RoomOpenHelper.ValidationResult(false, "Vehicles(com.pelnerel.checkinout.model.Vehicles).\n"
                  + " Expected:\n" + _infoVehicles + "\n"
                  + " Found:\n" + _existingVehicles);
        }
        // VehicleConditions: four columns, with the text key plus sequenceCondition as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVehicleConditions = new HashMap<String, TableInfo.Column>(4);
        _columnsVehicleConditions.put("idVehicleCondition", new TableInfo.Column("idVehicleCondition", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleConditions.put("vehicleConditionName", new TableInfo.Column("vehicleConditionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleConditions.put("vehicleConditonDescription", new TableInfo.Column("vehicleConditonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER, NOT NULL and at key position 0, because it is a required value but not part of
        // the key.
        _columnsVehicleConditions.put("sequenceCondition", new TableInfo.Column("sequenceCondition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleConditions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleConditions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleConditions = new TableInfo("VehicleConditions", _columnsVehicleConditions, _foreignKeysVehicleConditions, _indicesVehicleConditions);
        final TableInfo _existingVehicleConditions = TableInfo.read(_db, "VehicleConditions");
        if (! _infoVehicleConditions.equals(_existingVehicleConditions)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleConditions(com.pelnerel.checkinout.model.VehicleConditions).\n"
                  + " Expected:\n" + _infoVehicleConditions + "\n"
                  + " Found:\n" + _existingVehicleConditions);
        }
        // Drivers: eight columns, with pid as the key.
        final HashMap<String, TableInfo.Column> _columnsDrivers = new HashMap<String, TableInfo.Column>(8);
        _columnsDrivers.put("pid", new TableInfo.Column("pid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrivers.put("pno", new TableInfo.Column("pno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrivers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrivers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // active is NOT NULL here, while the column of the same name in CheckInOutRecordTable is
        // nullable. Each table's map has to follow its own CREATE statement rather than the other
        // table's.
        _columnsDrivers.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrivers.put("driverDivisonID", new TableInfo.Column("driverDivisonID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrivers.put("asocciatefkRouteId", new TableInfo.Column("asocciatefkRouteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrivers.put("asocciatefkPickId", new TableInfo.Column("asocciatefkPickId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrivers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrivers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrivers = new TableInfo("Drivers", _columnsDrivers, _foreignKeysDrivers, _indicesDrivers);
        final TableInfo _existingDrivers = TableInfo.read(_db, "Drivers");
        if (! _infoDrivers.equals(_existingDrivers)) {
          return new RoomOpenHelper.ValidationResult(false, "Drivers(com.pelnerel.checkinout.model.Drivers).\n"
                  + " Expected:\n" + _infoDrivers + "\n"
                  + " Found:\n" + _existingDrivers);
        }
        // CheckInOutRecordTable: 126 entries, one per column in its CREATE statement. Only id (key
        // position 1), minutes and isAssociation are marked NOT NULL. Every column that mirrors
        // another table is nullable, even where the source table requires a value.
        final HashMap<String, TableInfo.Column> _columnsCheckInOutRecordTable = new HashMap<String, TableInfo.Column>(126);
        // The integer id is the only key column. Its AUTOINCREMENT clause is not among the Column
        // arguments.
        _columnsCheckInOutRecordTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("recordID", new TableInfo.Column("recordID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("dateOn", new TableInfo.Column("dateOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkRouteID", new TableInfo.Column("fkRouteID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkPickID", new TableInfo.Column("fkPickID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkVehicleID", new TableInfo.Column("fkVehicleID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkDivisonID", new TableInfo.Column("fkDivisonID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkScheduledID", new TableInfo.Column("fkScheduledID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkAssetID", new TableInfo.Column("fkAssetID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkDriverID", new TableInfo.Column("fkDriverID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkVehicleConditionID", new TableInfo.Column("fkVehicleConditionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkAssetConditionID", new TableInfo.Column("fkAssetConditionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("lastStatusId", new TableInfo.Column("lastStatusId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("timeStatusName", new TableInfo.Column("timeStatusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("timeStatusReason", new TableInfo.Column("timeStatusReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // minutes is one of only three NOT NULL columns in this table, so a record can never store
        // a null duration in minutes.
        _columnsCheckInOutRecordTable.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("milageStart", new TableInfo.Column("milageStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("milageEnd", new TableInfo.Column("milageEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkParkingLotID", new TableInfo.Column("fkParkingLotID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isAssociation is the last of the table's 24 own columns and is NOT NULL. Everything
        // after it mirrors another table.
        _columnsCheckInOutRecordTable.put("isAssociation", new TableInfo.Column("isAssociation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From isWednesday to routeCapacity the 30 names and types repeat the Route map below,
        // with NOT NULL cleared on every weekday flag and on routeId.
        _columnsCheckInOutRecordTable.put("isWednesday", new TableInfo.Column("isWednesday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isSundayUsed", new TableInfo.Column("isSundayUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("routeEndDate", new TableInfo.Column("routeEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isSaturdayUsed", new TableInfo.Column("isSaturdayUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isThursday", new TableInfo.Column("isThursday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isFridayUsed", new TableInfo.Column("isFridayUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isMondayUsed", new TableInfo.Column("isMondayUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("lunchStartTime", new TableInfo.Column("lunchStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isSunday", new TableInfo.Column("isSunday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("staratTime", new TableInfo.Column("staratTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isFriday", new TableInfo.Column("isFriday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("lunchEndTime", new TableInfo.Column("lunchEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("scheduleId", new TableInfo.Column("scheduleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("routeNumber", new TableInfo.Column("routeNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isMonday", new TableInfo.Column("isMonday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isWednesdayUsed", new TableInfo.Column("isWednesdayUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isRouteActive", new TableInfo.Column("isRouteActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isSaturday", new TableInfo.Column("isSaturday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isTuesday", new TableInfo.Column("isTuesday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isTuesdayUsed", new TableInfo.Column("isTuesdayUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("routeEndTime", new TableInfo.Column("routeEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("effectiveDate", new TableInfo.Column("effectiveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isThursdayUsed", new TableInfo.Column("isThursdayUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isTrimmed", new TableInfo.Column("isTrimmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("asocciateRoutefkDriverId", new TableInfo.Column("asocciateRoutefkDriverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("asocciateRoutefkPickId", new TableInfo.Column("asocciateRoutefkPickId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("routeCapacity", new TableInfo.Column("routeCapacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // PickTable's ten columns, all nullable here, though pickActive is NOT NULL in PickTable
        // itself.
        _columnsCheckInOutRecordTable.put("pickId", new TableInfo.Column("pickId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("pickNumber", new TableInfo.Column("pickNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("weeklyWorkingHrs", new TableInfo.Column("weeklyWorkingHrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("driverId", new TableInfo.Column("driverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("pickActive", new TableInfo.Column("pickActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("driverStatusId", new TableInfo.Column("driverStatusId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("pickCategory", new TableInfo.Column("pickCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("pickScheduleId", new TableInfo.Column("pickScheduleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("asocciatePickfkDriverId", new TableInfo.Column("asocciatePickfkDriverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("asocciatePickfkRouteId", new TableInfo.Column("asocciatePickfkRouteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Vehicles' ten columns. vehicleId is neither key nor NOT NULL in this table.
        _columnsCheckInOutRecordTable.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("vehicleName", new TableInfo.Column("vehicleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("vehicleDescription", new TableInfo.Column("vehicleDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("vehicledivisionId", new TableInfo.Column("vehicledivisionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkeyVehicleConditionID", new TableInfo.Column("fkeyVehicleConditionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("capacity", new TableInfo.Column("capacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("licenseDescription", new TableInfo.Column("licenseDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("issueDate", new TableInfo.Column("issueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkParkID", new TableInfo.Column("fkParkID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // AssetDivisions' five columns. divisonAssetsTypeId and isDivisonChecked lose the NOT NULL
        // they carry in AssetDivisions.
        _columnsCheckInOutRecordTable.put("divisionId", new TableInfo.Column("divisionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("divisonAssetsTypeId", new TableInfo.Column("divisonAssetsTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isDivisonChecked", new TableInfo.Column("isDivisonChecked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ScheduleRecord's thirteen columns, all nullable here. fareMultiplier keeps its REAL
        // type.
        _columnsCheckInOutRecordTable.put("schedulePid", new TableInfo.Column("schedulePid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("scheduleName", new TableInfo.Column("scheduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("addTimeEnd", new TableInfo.Column("addTimeEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("addTimeBefore", new TableInfo.Column("addTimeBefore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("breakDuration", new TableInfo.Column("breakDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isScheduleActive", new TableInfo.Column("isScheduleActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isDefaultSchedule", new TableInfo.Column("isDefaultSchedule", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL matches ScheduleRecord's fareMultiplier, but here a null is allowed.
        _columnsCheckInOutRecordTable.put("fareMultiplier", new TableInfo.Column("fareMultiplier", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("breakDurationAfter", new TableInfo.Column("breakDurationAfter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("includeLunch", new TableInfo.Column("includeLunch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Assets' seven columns, with isAssetActive still declared TEXT.
        _columnsCheckInOutRecordTable.put("assetId", new TableInfo.Column("assetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("assetNumber", new TableInfo.Column("assetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("assetTypeId", new TableInfo.Column("assetTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("assetName", new TableInfo.Column("assetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("assetDesc", new TableInfo.Column("assetDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isAssetActive", new TableInfo.Column("isAssetActive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkeyAssetConditionID", new TableInfo.Column("fkeyAssetConditionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Drivers' eight columns. pid is ordinary nullable text here and no longer a key.
        _columnsCheckInOutRecordTable.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("pno", new TableInfo.Column("pno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("driverDivisonID", new TableInfo.Column("driverDivisonID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("asocciatefkRouteId", new TableInfo.Column("asocciatefkRouteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("asocciatefkPickId", new TableInfo.Column("asocciatefkPickId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // VehicleConditions' four columns, with sequenceCondition nullable here.
        _columnsCheckInOutRecordTable.put("idVehicleCondition", new TableInfo.Column("idVehicleCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("vehicleConditionName", new TableInfo.Column("vehicleConditionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("vehicleConditonDescription", new TableInfo.Column("vehicleConditonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("sequenceCondition", new TableInfo.Column("sequenceCondition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // AssetConditions' three text columns.
        _columnsCheckInOutRecordTable.put("idAssetCondition", new TableInfo.Column("idAssetCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("assetConditionName", new TableInfo.Column("assetConditionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("assetDescription", new TableInfo.Column("assetDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // VehicleStatusTable's four columns, with sequence nullable here.
        _columnsCheckInOutRecordTable.put("idVehicleStatus", new TableInfo.Column("idVehicleStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("statusName", new TableInfo.Column("statusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("statusLabel", new TableInfo.Column("statusLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ParkingLots' eight columns. latitude and longitude become nullable REAL, the last two of
        // the 126.
        _columnsCheckInOutRecordTable.put("idParking", new TableInfo.Column("idParking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("fkParkingDivisonId", new TableInfo.Column("fkParkingDivisonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("isParkingActive", new TableInfo.Column("isParkingActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInOutRecordTable.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInOutRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInOutRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInOutRecordTable = new TableInfo("CheckInOutRecordTable", _columnsCheckInOutRecordTable, _foreignKeysCheckInOutRecordTable, _indicesCheckInOutRecordTable);
        // A file whose record table lacks any one of the 126 columns, or has an extra one, fails
        // this comparison.
        final TableInfo _existingCheckInOutRecordTable = TableInfo.read(_db, "CheckInOutRecordTable");
        if (! _infoCheckInOutRecordTable.equals(_existingCheckInOutRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckInOutRecordTable(com.pelnerel.checkinout.model.CheckoutRecord).\n"
                  + " Expected:\n" + _infoCheckInOutRecordTable + "\n"
                  + " Found:\n" + _existingCheckInOutRecordTable);
        }
        // AssetDivisions: five columns, with the two integer columns NOT NULL as created.
        final HashMap<String, TableInfo.Column> _columnsAssetDivisions = new HashMap<String, TableInfo.Column>(5);
        _columnsAssetDivisions.put("divisionId", new TableInfo.Column("divisionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDivisions.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDivisions.put("divisonAssetsTypeId", new TableInfo.Column("divisonAssetsTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDivisions.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssetDivisions.put("isDivisonChecked", new TableInfo.Column("isDivisonChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetDivisions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetDivisions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetDivisions = new TableInfo("AssetDivisions", _columnsAssetDivisions, _foreignKeysAssetDivisions, _indicesAssetDivisions);
        final TableInfo _existingAssetDivisions = TableInfo.read(_db, "AssetDivisions");
        if (! _infoAssetDivisions.equals(_existingAssetDivisions)) {
          return new RoomOpenHelper.ValidationResult(false, "AssetDivisions(com.pelnerel.checkinout.model.AssetDivisions).\n"
                  + " Expected:\n" + _infoAssetDivisions + "\n"
                  + " Found:\n" + _existingAssetDivisions);
        }
        // Route: 30 columns, with the key defined by routeId at position 1 rather than by the
        // first column.
        final HashMap<String, TableInfo.Column> _columnsRoute = new HashMap<String, TableInfo.Column>(30);
        _columnsRoute.put("isWednesday", new TableInfo.Column("isWednesday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isSundayUsed", new TableInfo.Column("isSundayUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("routeEndDate", new TableInfo.Column("routeEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isSaturdayUsed", new TableInfo.Column("isSaturdayUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isThursday", new TableInfo.Column("isThursday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isFridayUsed", new TableInfo.Column("isFridayUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // routeId sits ninth in the CREATE statement, but its key position is 1 because it is the
        // table's only key column.
        _columnsRoute.put("routeId", new TableInfo.Column("routeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isMondayUsed", new TableInfo.Column("isMondayUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("lunchStartTime", new TableInfo.Column("lunchStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isSunday", new TableInfo.Column("isSunday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("staratTime", new TableInfo.Column("staratTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isFriday", new TableInfo.Column("isFriday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("lunchEndTime", new TableInfo.Column("lunchEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("scheduleId", new TableInfo.Column("scheduleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("routeNumber", new TableInfo.Column("routeNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isMonday", new TableInfo.Column("isMonday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isWednesdayUsed", new TableInfo.Column("isWednesdayUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isRouteActive", new TableInfo.Column("isRouteActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isSaturday", new TableInfo.Column("isSaturday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isTuesday", new TableInfo.Column("isTuesday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isTuesdayUsed", new TableInfo.Column("isTuesdayUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("routeEndTime", new TableInfo.Column("routeEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("effectiveDate", new TableInfo.Column("effectiveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isThursdayUsed", new TableInfo.Column("isThursdayUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("isTrimmed", new TableInfo.Column("isTrimmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("asocciateRoutefkDriverId", new TableInfo.Column("asocciateRoutefkDriverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("asocciateRoutefkPickId", new TableInfo.Column("asocciateRoutefkPickId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoute.put("routeCapacity", new TableInfo.Column("routeCapacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoute = new TableInfo("Route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
        final TableInfo _existingRoute = TableInfo.read(_db, "Route");
        if (! _infoRoute.equals(_existingRoute)) {
          return new RoomOpenHelper.ValidationResult(false, "Route(com.pelnerel.checkinout.model.Route).\n"
                  + " Expected:\n" + _infoRoute + "\n"
                  + " Found:\n" + _existingRoute);
        }
        // VehicleStatusTable: four columns, with sequence NOT NULL beside the text key.
        final HashMap<String, TableInfo.Column> _columnsVehicleStatusTable = new HashMap<String, TableInfo.Column>(4);
        _columnsVehicleStatusTable.put("idVehicleStatus", new TableInfo.Column("idVehicleStatus", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleStatusTable.put("statusName", new TableInfo.Column("statusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleStatusTable.put("statusLabel", new TableInfo.Column("statusLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleStatusTable.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleStatusTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleStatusTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleStatusTable = new TableInfo("VehicleStatusTable", _columnsVehicleStatusTable, _foreignKeysVehicleStatusTable, _indicesVehicleStatusTable);
        final TableInfo _existingVehicleStatusTable = TableInfo.read(_db, "VehicleStatusTable");
        if (! _infoVehicleStatusTable.equals(_existingVehicleStatusTable)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleStatusTable(com.pelnerel.checkinout.model.VehicleStatusTable).\n"
                  + " Expected:\n" + _infoVehicleStatusTable + "\n"
                  + " Found:\n" + _existingVehicleStatusTable);
        }
        // PickTable: ten columns, with pickId as the key and pickActive as the only other required
        // value.
        final HashMap<String, TableInfo.Column> _columnsPickTable = new HashMap<String, TableInfo.Column>(10);
        _columnsPickTable.put("pickId", new TableInfo.Column("pickId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("pickNumber", new TableInfo.Column("pickNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("weeklyWorkingHrs", new TableInfo.Column("weeklyWorkingHrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("driverId", new TableInfo.Column("driverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("pickActive", new TableInfo.Column("pickActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("driverStatusId", new TableInfo.Column("driverStatusId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("pickCategory", new TableInfo.Column("pickCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("pickScheduleId", new TableInfo.Column("pickScheduleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("asocciatePickfkDriverId", new TableInfo.Column("asocciatePickfkDriverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickTable.put("asocciatePickfkRouteId", new TableInfo.Column("asocciatePickfkRouteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPickTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPickTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPickTable = new TableInfo("PickTable", _columnsPickTable, _foreignKeysPickTable, _indicesPickTable);
        final TableInfo _existingPickTable = TableInfo.read(_db, "PickTable");
        if (! _infoPickTable.equals(_existingPickTable)) {
          return new RoomOpenHelper.ValidationResult(false, "PickTable(com.pelnerel.checkinout.model.PickTable).\n"
                  + " Expected:\n" + _infoPickTable + "\n"
                  + " Found:\n" + _existingPickTable);
        }
        // ScheduleRecord: thirteen columns. Every INTEGER column and fareMultiplier are NOT NULL,
        // and only three text columns may be null.
        final HashMap<String, TableInfo.Column> _columnsScheduleRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsScheduleRecord.put("schedulePid", new TableInfo.Column("schedulePid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("scheduleName", new TableInfo.Column("scheduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("addTimeEnd", new TableInfo.Column("addTimeEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("addTimeBefore", new TableInfo.Column("addTimeBefore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("breakDuration", new TableInfo.Column("breakDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("isScheduleActive", new TableInfo.Column("isScheduleActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("isDefaultSchedule", new TableInfo.Column("isDefaultSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fareMultiplier must be REAL and NOT NULL to pass, matching its CREATE definition.
        _columnsScheduleRecord.put("fareMultiplier", new TableInfo.Column("fareMultiplier", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("breakDurationAfter", new TableInfo.Column("breakDurationAfter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("includeLunch", new TableInfo.Column("includeLunch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleRecord.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleRecord = new TableInfo("ScheduleRecord", _columnsScheduleRecord, _foreignKeysScheduleRecord, _indicesScheduleRecord);
        final TableInfo _existingScheduleRecord = TableInfo.read(_db, "ScheduleRecord");
        if (! _infoScheduleRecord.equals(_existingScheduleRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ScheduleRecord(com.pelnerel.checkinout.model.ScheduleRecord).\n"
                  + " Expected:\n" + _infoScheduleRecord + "\n"
                  + " Found:\n" + _existingScheduleRecord);
        }
        // ParkingLots: eight columns. latitude and longitude are required REAL values.
        final HashMap<String, TableInfo.Column> _columnsParkingLots = new HashMap<String, TableInfo.Column>(8);
        _columnsParkingLots.put("idParking", new TableInfo.Column("idParking", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingLots.put("fkParkingDivisonId", new TableInfo.Column("fkParkingDivisonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingLots.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingLots.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingLots.put("isParkingActive", new TableInfo.Column("isParkingActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingLots.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude is REAL and NOT NULL, so a file that stored coordinates as text or allowed
        // nulls would fail here.
        _columnsParkingLots.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkingLots.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParkingLots = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParkingLots = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParkingLots = new TableInfo("ParkingLots", _columnsParkingLots, _foreignKeysParkingLots, _indicesParkingLots);
        final TableInfo _existingParkingLots = TableInfo.read(_db, "ParkingLots");
        if (! _infoParkingLots.equals(_existingParkingLots)) {
          return new RoomOpenHelper.ValidationResult(false, "ParkingLots(com.pelnerel.checkinout.model.ParkingLots).\n"
                  + " Expected:\n" + _infoParkingLots + "\n"
                  + " Found:\n" + _existingParkingLots);
        }
        // Reached only when all twelve comparisons pass. No message is attached because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e13a123785c55308f427080ab46879e5", "02139e9584087e8b1480c85497531692");
    // The helper configuration takes the app context and file name from Room's configuration and
    // attaches the RoomOpenHelper above, so every open of that file goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory also comes from the configuration, so whatever factory was set on the Room
    // builder decides how the file is actually opened. Nothing is opened in this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches the twelve data tables listed here. A table left out of this list could
   * not be observed for changes, so any new table must be added here as well as in the other four
   * lists.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views that
    // depend on tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Assets","AssetConditions","Vehicles","VehicleConditions","Drivers","CheckInOutRecordTable","AssetDivisions","Route","VehicleStatusTable","PickTable","ScheduleRecord","ParkingLots");
  }

  /**
   * Empties every data table inside one transaction, then compacts the file. room_master_table is
   * not touched, so the identity row stays and the next open still passes the hash check.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries. The deletes,
    // checkpoint and VACUUM can take a long time on a large file.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet, which first runs the
    // full open path built in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes share this transaction. If any DELETE throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every table emptied so far, so the tables are
      // never left partly cleared.
      super.beginTransaction();
      // The delete order carries no meaning, because no foreign keys link these tables.
      _db.execSQL("DELETE FROM `Assets`");
      _db.execSQL("DELETE FROM `AssetConditions`");
      _db.execSQL("DELETE FROM `Vehicles`");
      _db.execSQL("DELETE FROM `VehicleConditions`");
      _db.execSQL("DELETE FROM `Drivers`");
      // Removing all rows here does not reset the AUTOINCREMENT counter, which SQLite keeps in its
      // sqlite_sequence table, so new records continue numbering after the highest id used before.
      _db.execSQL("DELETE FROM `CheckInOutRecordTable`");
      _db.execSQL("DELETE FROM `AssetDivisions`");
      _db.execSQL("DELETE FROM `Route`");
      _db.execSQL("DELETE FROM `VehicleStatusTable`");
      _db.execSQL("DELETE FROM `PickTable`");
      _db.execSQL("DELETE FROM `ScheduleRecord`");
      _db.execSQL("DELETE FROM `ParkingLots`");
      // Marks the deletes to be committed. This is reached only if all twelve statements succeed.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure. If clearAllTables was called inside a caller's transaction,
      // this ends only the inner level and nothing is committed yet.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint copies committed pages back into the main file. The
      // returned cursor is closed straight away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction. When this method runs within an outer
      // transaction, inTransaction is still true after endTransaction and compaction is skipped.
      // For example, if it is called from runInTransaction, the deletes join the outer transaction
      // and the file keeps its size.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so that the pages freed by the deletes are released, shrinking
        // it on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy initialisation. Once the field is set, the unlocked read returns at once;
   * otherwise the lock on this database makes sure only one DriversDao_Impl is built. Example: two
   * threads both see null, the first builds the DAO under the lock, and the second then finds it
   * set inside the lock and returns the same object.
   */
  @Override
  public DriversDao getDriversDao() {
    if (_driversDao != null) {
      return _driversDao;
    } else {
      synchronized(this) {
        // This second check inside the lock catches a DAO built by another thread between the
        // unlocked read and taking the monitor.
        if(_driversDao == null) {
          // The DAO receives this database as its owner, so it works through this object's open
          // helper and transactions.
          _driversDao = new DriversDao_Impl(this);
        }
        return _driversDao;
      }
    }
  }

  /**
   * Same pattern, locking on this database object. Every getter shares that one monitor, so
   * building any DAO briefly blocks other threads that are still on the slow path of any getter.
   */
  @Override
  public AssetsDao getAssetsDao() {
    if (_assetsDao != null) {
      return _assetsDao;
    } else {
      synchronized(this) {
        if(_assetsDao == null) {
          _assetsDao = new AssetsDao_Impl(this);
        }
        return _assetsDao;
      }
    }
  }

  /**
   * Returns one AssetConditionsDao_Impl for the life of this object. Callers may keep the
   * reference, since nothing here replaces it.
   */
  @Override
  public AssetConditionsDao getAssetConditionsDao() {
    if (_assetConditionsDao != null) {
      return _assetConditionsDao;
    } else {
      synchronized(this) {
        if(_assetConditionsDao == null) {
          _assetConditionsDao = new AssetConditionsDao_Impl(this);
        }
        return _assetConditionsDao;
      }
    }
  }

  /**
   * The return type is Divison and the cache field is _divison, so a search for this DAO needs the
   * getter's name, the type name and the field name.
   */
  @Override
  public Divison getDivisionDao() {
    if (_divison != null) {
      return _divison;
    } else {
      synchronized(this) {
        if(_divison == null) {
          _divison = new Divison_Impl(this);
        }
        return _divison;
      }
    }
  }

  /**
   * Lazily builds a VehicleStatusDao_Impl on first call and returns the cached object afterwards,
   * with no locking once it is set.
   */
  @Override
  public VehicleStatusDao getVehicleStatusDao() {
    if (_vehicleStatusDao != null) {
      return _vehicleStatusDao;
    } else {
      synchronized(this) {
        if(_vehicleStatusDao == null) {
          _vehicleStatusDao = new VehicleStatusDao_Impl(this);
        }
        return _vehicleStatusDao;
      }
    }
  }

  /**
   * Lazily builds a ParkingLotDao_Impl on first call. Later calls skip the lock because the
   * volatile field is already set.
   */
  @Override
  public ParkingLotDao getParkingLotDao() {
    if (_parkingLotDao != null) {
      return _parkingLotDao;
    } else {
      synchronized(this) {
        if(_parkingLotDao == null) {
          _parkingLotDao = new ParkingLotDao_Impl(this);
        }
        return _parkingLotDao;
      }
    }
  }

  /**
   * Lazily builds a PickDao_Impl on first call and returns that same instance afterwards.
   */
  @Override
  public PickDao getPickDao() {
    if (_pickDao != null) {
      return _pickDao;
    } else {
      synchronized(this) {
        if(_pickDao == null) {
          _pickDao = new PickDao_Impl(this);
        }
        return _pickDao;
      }
    }
  }

  /**
   * Lazily builds a RouteDao_Impl on first call. Concurrent first calls still end up with one
   * instance, because creation happens only inside the synchronized block after a second null
   * check.
   */
  @Override
  public RouteDao getRouteDao() {
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new RouteDao_Impl(this);
        }
        return _routeDao;
      }
    }
  }

  /**
   * Lazily builds a ScheduleDao_Impl on first call and returns that same instance afterwards.
   */
  @Override
  public ScheduleDao getScheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  /**
   * Lazily builds a CheckoutRecordDao_Impl on first call and returns that same instance
   * afterwards.
   */
  @Override
  public CheckoutRecordDao getCheckoutRecordDao() {
    if (_checkoutRecordDao != null) {
      return _checkoutRecordDao;
    } else {
      synchronized(this) {
        if(_checkoutRecordDao == null) {
          _checkoutRecordDao = new CheckoutRecordDao_Impl(this);
        }
        return _checkoutRecordDao;
      }
    }
  }

  /**
   * Lazily builds a VehicleConditionsDao_Impl on first call and returns that same instance
   * afterwards.
   */
  @Override
  public VehicleConditionsDao getVehicleConditionsDao() {
    if (_vehicleConditionsDao != null) {
      return _vehicleConditionsDao;
    } else {
      synchronized(this) {
        if(_vehicleConditionsDao == null) {
          _vehicleConditionsDao = new VehicleConditionsDao_Impl(this);
        }
        return _vehicleConditionsDao;
      }
    }
  }

  /**
   * Lazily builds a VehiclesDao_Impl on first call. Like the others, the object is built lazily
   * because Room creates this database class without touching any DAO.
   */
  @Override
  public VehiclesDao getVehiclesDao() {
    if (_vehiclesDao != null) {
      return _vehiclesDao;
    } else {
      synchronized(this) {
        if(_vehiclesDao == null) {
          _vehiclesDao = new VehiclesDao_Impl(this);
        }
        return _vehiclesDao;
      }
    }
  }
}
