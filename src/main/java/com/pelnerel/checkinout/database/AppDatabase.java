/*
 * Declares the app's Room database of twelve entity tables at schema version 4 and hands out a
 * single shared instance of it. The first call to getInstance builds the database file named by
 * databaseName in the app's default database location, registering three step migrations that
 * bring an older file up to version 4. Later calls return the same object, and all data access
 * goes through the abstract DAO getters, which Room implements.
 */
package com.pelnerel.checkinout.database;

import android.content.Context;
import android.os.Environment;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelnerel.checkinout.dao.AssetConditionsDao;
import com.pelnerel.checkinout.dao.AssetsDao;
import com.pelnerel.checkinout.dao.CheckoutRecordDao;
import com.pelnerel.checkinout.dao.Divison;
import com.pelnerel.checkinout.dao.DriversDao;
import com.pelnerel.checkinout.dao.ParkingLotDao;
import com.pelnerel.checkinout.dao.PickDao;
import com.pelnerel.checkinout.dao.RouteDao;
import com.pelnerel.checkinout.dao.ScheduleDao;
import com.pelnerel.checkinout.dao.VehicleConditionsDao;
import com.pelnerel.checkinout.dao.VehicleStatusDao;
import com.pelnerel.checkinout.dao.VehiclesDao;
import com.pelnerel.checkinout.model.AssetConditions;
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.Assets;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.Drivers;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.PickTable;
import com.pelnerel.checkinout.model.Route;
import com.pelnerel.checkinout.model.ScheduleRecord;
import com.pelnerel.checkinout.model.VehicleConditions;
import com.pelnerel.checkinout.model.VehicleStatusTable;
import com.pelnerel.checkinout.model.Vehicles;

/**
 * With exportSchema false, Room writes no schema JSON at build time. Any change to an entity needs
 * this version raised and a matching Migration added below, or opening an older file fails.
 */
@Database(entities = {Assets.class, AssetConditions.class, Vehicles.class, VehicleConditions.class, Drivers.class, CheckoutRecord.class, AssetDivisions.class, Route.class, VehicleStatusTable.class, PickTable.class, ScheduleRecord.class, ParkingLots.class}, version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {


    // This name is passed to Room.databaseBuilder, so it is the database file name under the app's
    // private database directory.
    private static String databaseName = "CheckOUT";
    /**
     * Main Database file path
     */
    private static String DATABASE_PATH = Environment.getExternalStorageDirectory() + "/CheckInOutDB/" + databaseName;
    // Built lazily on the first getInstance call and kept for the life of the process.
    private static AppDatabase instance;

    // Room chains migrations by their start and end versions. A file at version 1 runs 1→2, then
    // 2→3, then 3→4, in that order, before it is opened.
    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The added columns are nullable and have no default, so existing rows get NULL in
            // vehicleType.
            database.execSQL("ALTER TABLE Vehicles  ADD COLUMN vehicleType VARCHAR");
            database.execSQL("ALTER TABLE CheckInOutRecordTable  ADD COLUMN vehicleType VARCHAR");
        }
    };
    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite requires a default when ALTER TABLE adds a NOT NULL column. With this
            // default, every existing record gets isAssociation = 1.
            database.execSQL("ALTER TABLE CheckInOutRecordTable  ADD COLUMN isAssociation INTEGER NOT NULL DEFAULT 1");
        }
    };

    private static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Route and CheckInOutRecordTable each get a nullable routeCapacity column, so rows
            // written before version 4 hold NULL.
            database.execSQL("ALTER TABLE Route  ADD COLUMN routeCapacity VARCHAR ");
            database.execSQL("ALTER TABLE CheckInOutRecordTable  ADD COLUMN routeCapacity VARCHAR");
        }
    };

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the cached instance does not hold on to an
            // Activity. allowMainThreadQueries lets DAO calls run on the UI thread without Room
            // throwing.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, databaseName)
                    .addMigrations(migration1To2, migration2To3, migration3To4).allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract AssetsDao getAssetsDao();

    public abstract AssetConditionsDao getAssetConditionsDao();

    public abstract VehiclesDao getVehiclesDao();

    public abstract VehicleConditionsDao getVehicleConditionsDao();

    public abstract DriversDao getDriversDao();

    public abstract CheckoutRecordDao getCheckoutRecordDao();

    public abstract Divison getDivisionDao();

    public abstract VehicleStatusDao getVehicleStatusDao();

    public abstract PickDao getPickDao();

    public abstract RouteDao getRouteDao();

    public abstract ScheduleDao getScheduleDao();

    public abstract ParkingLotDao getParkingLotDao();

}
