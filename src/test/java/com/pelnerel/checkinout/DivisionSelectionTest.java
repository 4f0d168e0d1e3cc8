package com.pelnerel.checkinout;

import static org.junit.Assert.assertEquals;

import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.Vehicles;
import com.pelnerel.checkinout.utilities.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J2: the divisions chosen at login decide which master data is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DivisionSelectionTest extends StandInTest {

    @Test
    public void chosenDivisionFillsTheLocalTablesAndOpensTheBoard() throws Exception {
        LoginActivity login = StandInFlow.loginToSelector("ACME", "1001", "Acme#2024", DivisionSelectorDialog.class);
        StandInFlow.chooseDivisions(login, "North Yard");

        PreferenceStore prefs = CheckinOutApplication.getPreferenceStore();
        assertEquals("DIV-N", prefs.getString("DIVISION_KEYS", ""));
        assertEquals("North Yard", prefs.getString("DIVISION_NAMES", ""));
        List<Vehicles> vehicles = CheckinOutApplication.getAppDatabase().getVehiclesDao().getAllVehicleList();
        assertEquals(4, vehicles.size());
        for (Vehicles vehicle : vehicles) {
            assertEquals("DIV-N", vehicle.getVehicledivisionId());
        }
        List<ParkingLots> lots = CheckinOutApplication.getAppDatabase().getParkingLotDao().getAllParkingLot("DIV-S");
        assertEquals(0, lots.size());
        List<AssetDivisions> chosen = CheckinOutApplication.getAppDatabase().getDivisionDao().getAllSelectedDivison(true, "ACME");
        assertEquals(1, chosen.size());
        assertEquals("DIV-N", chosen.get(0).getDivisionId());
    }
}
