/*
 * Checks AppDatabase's DAOs against rows that the tests insert themselves. The first test fills
 * divisions, statuses, conditions, a parking lot and vehicles, and stores four checkout records.
 * It then checks that the division query returns them joined to their related rows in a fixed
 * order, and that the count query splits them by status, condition and lot. The second test reads
 * divisions back for a list of ids. Each test takes the database from the static
 * AppDatabase.getInstance, and the After method resets the process so that the next test opens its
 * own.
 */
package com.pelnerel.checkinout.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.pelnerel.checkinout.StandInFlow;
import com.pelnerel.checkinout.database.AppDatabase;
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.VehicleConditions;
import com.pelnerel.checkinout.model.VehicleCount;
import com.pelnerel.checkinout.model.VehicleStatusTable;
import com.pelnerel.checkinout.model.Vehicles;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckoutRecordDaoTest {

    /** The database instance is static: closed here so that later tests open their own. */
    @After
    public void reset() throws Exception {
        StandInFlow.resetProcess();
    }

    /**
     * The sequence is what the list query sorts statuses by: here IN is 1, ASSIGNED 2 and OUT 3.
     */
    private static VehicleStatusTable status(String id, String name, int sequence) {
        VehicleStatusTable s = new VehicleStatusTable();
        s.setIdVehicleStatus(id);
        s.setStatusName(name);
        s.setSequence(sequence);
        return s;
    }

    /**
     * Condition sequence is the list query's first sort key, so Active (1) comes before In shop
     * (2).
     */
    private static VehicleConditions condition(String id, String name, int sequence) {
        VehicleConditions c = new VehicleConditions();
        c.setIdVehicleCondition(id);
        c.setVehicleConditionName(name);
        c.setSequenceCondition(sequence);
        return c;
    }

    /**
     * Every record belongs to division D1 and starts at mileage 1200. The record id is "r-" plus
     * the vehicle id, so the four records have distinct ids. A null lotId leaves the record
     * without a parking lot.
     */
    private static CheckoutRecord record(String vehicleId, String statusId, String conditionId, String lotId) {
        CheckoutRecord r = new CheckoutRecord();
        r.setRecordID("r-" + vehicleId);
        r.setFkVehicleID(vehicleId);
        r.setFkDivisonID("D1");
        r.setLastStatusId(statusId);
        r.setFkVehicleConditionID(conditionId);
        r.setFkParkingLotID(lotId);
        r.setMilageStart(1200);
        return r;
    }

    @Test
    public void storedRecordsComeBackJoinedAndCounted() {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

        AssetDivisions division = new AssetDivisions();
        division.setDivisionId("D1");
        division.setDivisionName("North");
        division.setCustomer("acme");
        db.getDivisionDao().insert(division);
        db.getVehicleStatusDao().insert(new ArrayList<>(Arrays.asList(
                status("S-IN", "IN", 1), status("S-AS", "ASSIGNED", 2), status("S-OUT", "OUT", 3))));
        db.getVehicleConditionsDao().insert(new ArrayList<>(Arrays.asList(
                condition("C-OK", "Active", 1), condition("C-BAD", "In shop", 2))));
        ParkingLots lot = new ParkingLots();
        lot.setId("P1");
        lot.setName("Yard A");
        lot.setFkLocationId("D1");
        lot.setActive(true);
        lot.setLatitude(52.5);
        db.getParkingLotDao().insert(new ArrayList<>(Arrays.asList(lot)));
        // The names run from "Bus V1" to "Bus V4". They are the last sort key and what the asserts
        // identify rows by.
        for (String id : new String[]{"V1", "V2", "V3", "V4"}) {
            Vehicles v = new Vehicles();
            v.setVehicleId(id);
            v.setVehicleName("Bus " + id);
            db.getVehiclesDao().insert(v);
        }
        CheckoutRecordDao dao = db.getCheckoutRecordDao();
        dao.insert(record("V1", "S-IN", "C-OK", "P1"));
        dao.insert(record("V2", "S-OUT", "C-OK", "P1"));
        dao.insert(record("V3", "S-IN", "C-BAD", null));
        dao.insert(record("V4", "S-AS", "C-OK", "P1"));

        // Traced through the sort: the Active records come first, ordered by status as V1 (IN), V4
        // (ASSIGNED), V2 (OUT), then the In shop record V3, so V1 is first and V3 last.
        List<CheckoutRecord> records = dao.getCheckOutListDivisonBased("D1");
        assertEquals(4, records.size());
        // Ordered by condition sequence, then status sequence, then vehicle name.
        CheckoutRecord first = records.get(0);
        assertEquals("Bus V1", first.getVehiclesData().getVehicleName());
        assertEquals("IN", first.getVehicleStatus().getStatusName());
        // The lot's name, location D1 and latitude show that the whole lot row is joined, not just
        // its id.
        assertEquals("Yard A", first.getParkingLots().getName());
        assertEquals("D1", first.getParkingLots().getFkLocationId());
        // A delta of 0 demands exactly the stored value.
        assertEquals(52.5, first.getParkingLots().getLatitude(), 0);
        assertEquals("North", first.getAssetDivison().getDivisionName());
        assertEquals(Integer.valueOf(1200), first.getMilageStart());
        assertEquals("Bus V3", records.get(3).getVehiclesData().getVehicleName());
        // V3 has no lot yet is still listed, so the lot is joined optionally and comes back null.
        assertNull(records.get(3).getParkingLots());

        // Without a lot, the counts cover the whole division: all 4, IN 2 (V1, V3), ASSIGNED 1
        // (V4), OUT 1 (V2), and inactive 1. The inactive record is V3, the only one whose
        // condition is not the passed C-OK.
        VehicleCount all = dao.getVehicleCount("D1", "S-IN", "S-AS", "S-OUT", "C-OK");
        assertEquals(4, all.getVehicleAllCount());
        assertEquals(2, all.getVehicleInCount());
        assertEquals(1, all.getVehicleAssignedCount());
        assertEquals(1, all.getVehicleOutCount());
        assertEquals(1, all.getVehicleInActiveCount());

        // With lot P1, V3 drops out because it has no lot: all 3 (V1, V2, V4), IN 1 (V1), and no
        // inactive record is left.
        VehicleCount inLot = dao.getVehicleCount("D1", "S-IN", "S-AS", "S-OUT", "C-OK", "P1");
        assertEquals(3, inLot.getVehicleAllCount());
        assertEquals(1, inLot.getVehicleInCount());
        assertEquals(0, inLot.getVehicleInActiveCount());
    }

    @Test
    public void theDivisionsOfAScheduleComeBackForSeveralIds() {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Only the id is set, which is enough for the lookup by id.
        for (String id : new String[]{"D1", "D2", "D3"}) {
            AssetDivisions division = new AssetDivisions();
            division.setDivisionId(id);
            db.getDivisionDao().insert(division);
        }
        // D2 is left out. Concatenating both ids checks content and order, D1 then D3, in one
        // assert.
        List<AssetDivisions> found = db.getScheduleDao().getAllDivisionOnScheduleBased(Arrays.asList("D1", "D3"));
        assertEquals(2, found.size());
        assertEquals("D1 D3", found.get(0).getDivisionId() + " " + found.get(1).getDivisionId());
    }
}
