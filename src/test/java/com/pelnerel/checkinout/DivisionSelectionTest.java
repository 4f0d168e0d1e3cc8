/*
 * Drives the login through division selection against the local test server and checks what the
 * choice leaves behind: the division keys and names in preferences, and the vehicles, parking lots
 * and selected divisions stored in the app database. A second test makes the division fetch fail
 * by pointing the server setting at an address it cannot reach. It then checks that the progress
 * dialog is closed and the screen orientation is released. The server setting is a system property
 * shared by every test, so a finally block puts it back whatever the outcome.
 */
package com.pelnerel.checkinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.pm.ActivityInfo;
import android.widget.Spinner;

import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.Vehicles;
import com.pelnerel.checkinout.utilities.AppConstants;
import com.pelnerel.checkinout.utilities.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The divisions chosen at login decide which master data is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DivisionSelectionTest extends StandInTest {

    @Test
    public void chosenDivisionFillsTheLocalTablesAndOpensTheBoard() throws Exception {
        // Logs in, chooses North Yard and waits for the board and the sync service it starts.
        StandInFlow.openBoard();

        PreferenceStore prefs = CheckinOutApplication.getPreferenceStore();
        // With one division chosen, the key and name strings hold just that division.
        assertEquals("DIV-N", prefs.getString("DIVISION_KEYS", ""));
        assertEquals("North Yard", prefs.getString("DIVISION_NAMES", ""));
        List<Vehicles> vehicles = CheckinOutApplication.getAppDatabase().getVehiclesDao().getAllVehicleList();
        // Four vehicles are stored, and each carries the chosen division id, so no rows from
        // another division were kept.
        assertEquals(4, vehicles.size());
        for (Vehicles vehicle : vehicles) {
            assertEquals("DIV-N", vehicle.getVehicledivisionId());
        }
        // The other division was not chosen, so no parking lots are stored under its id.
        List<ParkingLots> lots = CheckinOutApplication.getAppDatabase().getParkingLotDao().getAllParkingLot("DIV-S");
        assertEquals(0, lots.size());
        // The query filters on the selected flag and the company code; exactly one row must be
        // flagged, and it is the chosen division.
        List<AssetDivisions> chosen = CheckinOutApplication.getAppDatabase().getDivisionDao().getAllSelectedDivison(true, "ACME");
        assertEquals(1, chosen.size());
        assertEquals("DIV-N", chosen.get(0).getDivisionId());
    }

    @Test
    public void aFetchThatCannotReachTheServerClosesItsProgressAndFreesTheRotation() throws Exception {
        LoginActivity login = StandInFlow.loginToSelector("ACME", "1001", "Acme#2024", DivisionSelectorDialog.class);
        DivisionSelectorDialog selector = StandInFlow.shownDialog(login, DivisionSelectorDialog.class);
        Spinner spinner = (Spinner) StandInFlow.dialogView(selector, R.id.spinnerData);
        StandInFlow.tick(spinner, "North Yard");
        // Builds the first row's view, as opening the list would, before the fetch is started.
        spinner.getAdapter().getView(0, null, spinner);
        // Redirects the server setting so the next request cannot connect. The finally block
        // restores the test server's URL even if the wait below times out, because later tests
        // read the same property.
        System.setProperty(AppConstants.SERVER_SETTING, "http://127.0.0.1:1");
        try {
            StandInFlow.dialogView(selector, R.id.buttonSelection).performClick();
            StandInFlow.waitUntil("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error "));
        } finally {
            System.setProperty(AppConstants.SERVER_SETTING, StandInFlow.server.baseUrl());
        }
        // After the failure the latest dialog, the fetch's progress dialog, must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The requested orientation must be back to unspecified, so the screen can rotate again
        // after the failed fetch.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, login.getRequestedOrientation());
    }
}
