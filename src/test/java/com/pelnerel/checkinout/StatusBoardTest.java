/*
 * Tests the status board on the records the server sends: tab counts, vehicle tiles, division and
 * lot spinners, search suggestions and the list view with its sortable headers. Each test logs in
 * through StandInFlow, waits for the five tabs and runs the main looper's clock past the app's
 * delayed posts. Only then does it read names, rows or suggestions from the laid-out views. The
 * server is started again after every test, on top of StandInTest's process reset, so a posted
 * check-in/out does not carry over.
 */
package com.pelnerel.checkinout;

import static com.pelnerel.checkinout.StandInFlow.counts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnerel.checkinout.checkout.CheckoutSheetFragment;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;
import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.dialog.ScheduleSelectorDialog;
import com.pelnerel.checkinout.model.CheckoutRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The status board and the list view on the records the stand-in server sends. North
 * Yard: Bus 101 IN and Bus 102 ASSIGNED (Maria Santos) in North Gate, Van 103 OUT (John Okafor)
 * and Bus 104 IN but in repair in North Annex; South Yard: Bus 201 OUT, Van 202 and Bus 203 IN.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBoardTest extends StandInTest {

    /**
     * Tab positions, in the order All, In, Assigned, Out, Inactive; All is position 0 and needs no
     * constant.
     */
    private static final int IN = 1, ASSIGNED = 2, OUT = 3, INACTIVE = 4;

    /** The host's part: the board binds the sync service it starts, so bindService gets its binder. */
    private static void bindableSyncService() {
        // A binder from a separately built service, so the board's bindService call gets a
        // connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DatabaseSyncExecutorService.class),
                Robolectric.buildService(DatabaseSyncExecutorService.class).get().onBind(null));
    }

    /**
     * Logs in as ACME 1001, ticks the named divisions and returns the board once its tiles are
     * ready.
     */
    private static MainTabActivity openBoard(String... divisions) throws Exception {
        bindableSyncService();
        LoginActivity login = StandInFlow.loginToSelector("ACME", "1001", "Acme#2024", DivisionSelectorDialog.class);
        return waitForTiles(StandInFlow.chooseDivisions(login, divisions));
    }

    private static MainTabActivity waitForTiles(MainTabActivity board) {
        // Five tabs mean the counts and tab views exist; until then statusTabs has nothing to
        // select or read.
        StandInFlow.waitUntil("the tiles", () -> board.statusTabs.getTabCount() == 5);
        // 1000 ms covers the 500 ms tab post and the 600 ms lot post that follow.
        later(1000);
        return board;
    }

    /** Runs the main looper's clock on, for the app's delayed posts (tabs 500 ms, lots 600 ms, search 300 ms). */
    private static void later(long millis) {
        // idleFor moves the looper's clock on, which runs delayed posts; a plain idle runs only
        // work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The host's part: a device shows the board's window and gives it focus, as suggestions need. */
    private static void showWindow(MainTabActivity board) {
        // The window is made visible and focused, because the search box shows no suggestion popup
        // without focus.
        ViewRootImpl root = board.getWindow().getDecorView().getViewRootImpl();
        root.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        later(100);
    }

    private static List<String> tiles(MainTabActivity board) {
        List<String> names = new ArrayList<>();
        View empty = board.findViewById(R.id.noVehicleAvailableLayout);
        // The empty layout sits over the grid, which may still hold the last filter's children, so
        // it counts as no tiles.
        if (empty.getVisibility() == View.VISIBLE) {
            // It covers the last filter's tiles and takes their taps.
            assertTrue(empty.isClickable());
            // A clickable, opaque white cover hides those old tiles and keeps taps from reaching
            // them.
            assertEquals(Color.WHITE, ((ColorDrawable) empty.getBackground()).getColor());
        } else {
            RecyclerView grid = board.findViewById(R.id.recyclerView);
            for (int i = 0; i < grid.getChildCount(); i++) {
                names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_vehicle)).getText().toString());
            }
        }
        return names;
    }

    /** The sheet's rows, each as the given columns joined by "|". */
    private static List<String> rows(MainTabActivity board, int... columns) {
        RecyclerView list = board.findViewById(R.id.recView);
        // Measuring and laying out 2000 × 2000 makes the RecyclerView create a child for every
        // row; without it the children may be missing or stale.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            for (int column : columns) {
                row.add(((TextView) list.getChildAt(i).findViewById(column)).getText().toString());
            }
            // For example "Bus 101||42010 - 42110|North Gate|IN", where the empty driver column
            // leaves two bars together.
            rows.add(String.join("|", row));
        }
        return rows;
    }

    private static void selectTab(MainTabActivity board, int tab) {
        board.statusTabs.getTabAt(tab).select();
        // 1000 ms lets the tab's delayed refresh of the tiles run.
        later(1000);
    }

    /**
     * Picks the item whose text equals the name; with no match the selection stays as it was.
     */
    private static void select(MainTabActivity board, Spinner spinner, String name) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(spinner.getAdapter().getItem(i).toString())) {
                spinner.setSelection(i);
            }
        }
        later(1000);
    }

    private static void tapListGridAction(MainTabActivity board) {
        // The list/grid toggle is found inside the toolbar, then the 600 ms wait lets the fragment
        // switch finish.
        board.findViewById(R.id.toolbar).findViewById(R.id.action_list_to_grid).performClick();
        later(600);
    }

    /** Taps a column header of the sheet; gives the vehicles in the rows' new order. */
    private static List<String> tapHeader(MainTabActivity board, int header) {
        // The header views sit in the sheet's header row; the same ids inside the rows are
        // different views.
        board.findViewById(R.id.schedulingFalseHorizontalView).findViewById(header).performClick();
        return rows(board, R.id.vehicleTextView);
    }

    /** Types into the search box and waits for the suggestions the filter leaves. */
    private static List<String> suggest(MainTabActivity board, String text) {
        AutoCompleteTextView search = board.findViewById(R.id.searchEdiText);
        // Focus is needed as well as the shown window before the box offers its popup.
        search.requestFocus();
        search.setText(text);
        List<String> names = new ArrayList<>();
        StandInFlow.waitUntil("the suggestions", () -> {
            names.clear();
            ListAdapter adapter = search.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                names.add(((CheckoutRecord) adapter.getItem(i)).getVehiclesData().getVehicleName());
            }
            // Waits until the popup is showing exactly when names remain and every name starts
            // with the typed text, so an old, unfiltered list is not returned. The text is given
            // in lower case.
            return search.isPopupShowing() == !names.isEmpty() && names.stream().allMatch(n -> n.toLowerCase().startsWith(text));
        });
        return names;
    }

    /** Builds the form from the intent the board started and waits for it to show the vehicle. */
    private static String vehicleShownBy(Class<? extends CheckOutFormActivity> type, Intent form) {
        assertEquals(type.getName(), form.getComponent().getClassName());
        CheckOutFormActivity activity = Robolectric.buildActivity(type, form).setup().get();
        TextView vehicle = activity.findViewById(R.id.auto_et_vehicles);
        // The form fills the vehicle field from the passed record once it has loaded, so an empty
        // field means it is not ready yet.
        StandInFlow.waitUntil("the form", () -> vehicle.length() > 0);
        return vehicle.getText().toString();
    }

    /**
     * Runs after StandInTest's reset and gives the next test a new server.
     */
    @After
    public void restartServer() throws Exception {
        // A test that posts a check-in/out leaves the next one a server with the data as shipped.
        StandInFlow.startServer();
    }

    @Test
    public void boardShowsTheTilesWithCountsAndOpensTheFormFromATileOrTheSearch() throws Exception {
        MainTabActivity board = openBoard("North Yard", "South Yard");
        assertEquals("North Yard", board.divisionSpinner.getSelectedItem().toString());
        // North Yard: All 4, In 2 (Bus 101, Bus 104), Assigned 1 (Bus 102), Out 1 (Van 103),
        // Inactive 1 (Bus 104, in repair).
        assertEquals("4 2 1 1 1", counts(board));
        assertEquals(Arrays.asList("Van 103", "Bus 102", "Bus 101", "Bus 104"), tiles(board));

        selectTab(board, OUT);
        assertEquals(Arrays.asList("Van 103"), tiles(board));
        RecyclerView grid = board.findViewById(R.id.recyclerView);
        // The tap goes to the tile's clickItem view; the only OUT tile is Van 103.
        grid.getChildAt(0).findViewById(R.id.clickItem).performClick();
        assertEquals("Van 103", vehicleShownBy(CheckOutFormActivity.class, shadowOf(board).getNextStartedActivity()));

        showWindow(board);
        assertEquals(Arrays.asList("Bus 102", "Bus 101", "Bus 104"), suggest(board, "bus"));
        AutoCompleteTextView search = board.findViewById(R.id.searchEdiText);
        // Row 1 of the suggestions Bus 102, Bus 101, Bus 104 is Bus 101, which the started form
        // must carry.
        search.setListSelection(1);
        search.performCompletion();
        Intent chosen = shadowOf(board).getNextStartedActivity();
        assertEquals(CheckOutFormActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals("Bus 101", ((CheckoutRecord) chosen.getParcelableExtra(CheckOutFormActivity.EXTRA_DATA)).getVehiclesData().getVehicleName());
        // Choosing a suggestion opens the form and empties the search box.
        assertEquals("", search.getText().toString());
    }

    @Test
    public void countsAndTilesFollowTheDivisionTheLotAndTheTab() throws Exception {
        MainTabActivity board = openBoard("North Yard", "South Yard");
        // A lot narrows the counts and the tiles to its vehicles.
        select(board, board.parkingSpinner, "North Gate");
        // North Gate: All 2, In 1 (Bus 101), Assigned 1 (Bus 102), Out 0, Inactive 0.
        assertEquals("2 1 1 0 0", counts(board));
        assertEquals(Arrays.asList("Bus 102", "Bus 101"), tiles(board));
        selectTab(board, ASSIGNED);
        assertEquals(Arrays.asList("Bus 102"), tiles(board));
        select(board, board.parkingSpinner, "North Annex");
        // North Annex: All 2, In 1 (Bus 104), Assigned 0, Out 1 (Van 103), Inactive 1 (Bus 104).
        // The Assigned tab stays selected, so no tiles show.
        assertEquals("2 1 0 1 1", counts(board));
        assertEquals(Arrays.asList(), tiles(board));
        // Inactive: the vehicles whose condition is not ACTIVE, whatever their status, in the lot
        // and in the whole division; such a vehicle still counts under its status.
        selectTab(board, INACTIVE);
        assertEquals(Arrays.asList("Bus 104"), tiles(board));
        select(board, board.parkingSpinner, "All");
        assertEquals(Arrays.asList("Bus 104"), tiles(board));
        assertEquals("4 2 1 1 1", counts(board));
        selectTab(board, IN);
        assertEquals(Arrays.asList("Bus 101", "Bus 104"), tiles(board));

        // Another division: its own lots, counts, tiles and suggestions (a prefix of the name).
        select(board, board.divisionSpinner, "South Yard");
        // Two items: "All" at position 0 and the division's single lot, South Main.
        assertEquals(2, board.parkingSpinner.getAdapter().getCount());
        assertEquals("South Main", board.parkingSpinner.getAdapter().getItem(1).toString());
        // South Yard: All 3, In 2 (Van 202, Bus 203), Assigned 0, Out 1 (Bus 201), Inactive 0.
        assertEquals("3 2 0 1 0", counts(board));
        assertEquals(Arrays.asList("Bus 203", "Van 202"), tiles(board));
        selectTab(board, INACTIVE);
        assertEquals(Arrays.asList(), tiles(board));
        showWindow(board);
        assertEquals(Arrays.asList("Bus 201", "Bus 203"), suggest(board, "bus"));
        // "us" lies inside "bus" but starts no name, so the popup must stay closed.
        assertEquals(Arrays.asList(), suggest(board, "us"));
    }

    @Test
    public void scheduledBoardOpensTheSchedulingForm() throws Exception {
        bindableSyncService();
        // The METRO user is taken to the schedule selector instead of the division selector.
        LoginActivity login = StandInFlow.loginToSelector("METRO", "2001", "Metro#2024", ScheduleSelectorDialog.class);
        ScheduleSelectorDialog selector = StandInFlow.shownDialog(login, ScheduleSelectorDialog.class);
        Spinner schedules = (Spinner) StandInFlow.dialogView(selector, R.id.spinnerScheduleData);
        View daily = schedules.getAdapter().getDropDownView(0, null, schedules);
        assertEquals("Daily Service", ((TextView) daily.findViewById(R.id.locationText)).getText().toString());
        // A tap on the row's label ticks its checkbox, which the Select button then reads.
        daily.findViewById(R.id.locationText).performClick();
        assertTrue(((CheckBox) daily.findViewById(R.id.checkBox)).isChecked());
        StandInFlow.dialogView(selector, R.id.buttonSelection).performClick();
        StandInFlow.waitUntil("the board", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainTabActivity board = waitForTiles(Robolectric.buildActivity(MainTabActivity.class, shadowOf(login).getNextStartedActivity()).setup().get());

        // The board names the chosen schedule, followed by " | " and further text.
        assertTrue(board.scheduleNameView.getText().toString().startsWith("Daily Service | "));
        assertEquals("Central Garage", board.divisionSpinner.getSelectedItem().toString());
        assertEquals(Arrays.asList("Minibus 2", "Minibus 1"), tiles(board));
        RecyclerView grid = board.findViewById(R.id.recyclerView);
        // Child 1 is Minibus 1; a scheduled board opens the scheduling form instead of the plain
        // one.
        grid.getChildAt(1).findViewById(R.id.clickItem).performClick();
        assertEquals("Minibus 1", vehicleShownBy(CheckInOutFormSchedulingActivity.class, shadowOf(board).getNextStartedActivity()));
    }

    @Test
    public void listViewShowsTheRowsAndAHeaderSortsThem() throws Exception {
        MainTabActivity board = openBoard("North Yard");
        tapListGridAction(board);
        // The sheet fragment is looked up by its class's simple name as its tag.
        assertTrue(board.getSupportFragmentManager().findFragmentByTag(CheckoutSheetFragment.class.getSimpleName()).isVisible());
        // Van 103 is out, so it shows only its start mileage and no lot. Bus 102 is assigned and
        // shows "-" for mileage.
        assertEquals(Arrays.asList(
                "Van 103|5103, John Okafor|15230 - ||OUT",
                "Bus 102|5102, Maria Santos|-|North Gate|ASSIGNED",
                "Bus 101||42010 - 42110|North Gate|IN",
                "Bus 104||88100 - 88140|North Annex|IN"), rows(board, R.id.vehicleTextView, R.id.driverTextView, R.id.mileageTextView, R.id.parkingTextView, R.id.statusTextView));

        // The first tap sorts the vehicle column descending and the second tap sorts it ascending.
        assertEquals(Arrays.asList("Van 103", "Bus 104", "Bus 102", "Bus 101"), tapHeader(board, R.id.vehicleTextView));
        assertEquals(Arrays.asList("Bus 101", "Bus 102", "Bus 104", "Van 103"), tapHeader(board, R.id.vehicleTextView));
    }

    @Test
    public void eachHeaderSortsItsColumnAndTheSheetFollowsTheTabs() throws Exception {
        MainTabActivity board = openBoard("North Yard");
        tapListGridAction(board);
        // Driver and mileage start descending; equal keys keep their order; no driver sorts as "".
        assertEquals(Arrays.asList("Van 103", "Bus 102", "Bus 101", "Bus 104"), tapHeader(board, R.id.driverTextView));
        assertEquals(Arrays.asList("Bus 101", "Bus 104", "Bus 102", "Van 103"), tapHeader(board, R.id.driverTextView));
        // Descending by mileage: 88100 (Bus 104), 42010 (Bus 101), 15230 (Van 103), then Bus 102
        // with "-".
        assertEquals(Arrays.asList("Bus 104", "Bus 101", "Van 103", "Bus 102"), tapHeader(board, R.id.mileageTextView));
        assertEquals(Arrays.asList("Bus 102", "Van 103", "Bus 101", "Bus 104"), tapHeader(board, R.id.mileageTextView));
        // Parking lot starts ascending, by the lot's name.
        assertEquals(Arrays.asList("Van 103", "Bus 104", "Bus 102", "Bus 101"), tapHeader(board, R.id.parkingTextView));
        assertEquals(Arrays.asList("Bus 102", "Bus 101", "Van 103", "Bus 104"), tapHeader(board, R.id.parkingTextView));

        selectTab(board, OUT);
        // The sheet keeps only the selected tab's rows.
        assertEquals(Arrays.asList("Van 103"), rows(board, R.id.vehicleTextView));
        tapListGridAction(board);
        selectTab(board, ASSIGNED);
        // Back in the grid, the tiles follow the tab selected while the sheet was showing.
        assertEquals(Arrays.asList("Bus 102"), tiles(board));
    }

    @Test
    public void aBoardCreatedAgainHasItsTabsAndGetsTheLastAnswersNoMore() throws Exception {
        MainTabActivity board = openBoard("North Yard");
        // "Change division", its selector closed; then "Check for update" finds a newer version.
        shadowOf(board).clickMenuItem(R.id.actionChangeDivision);
        StandInFlow.waitUntil("the division selector", () -> StandInFlow.shownDialog(board, DivisionSelectorDialog.class) != null);
        StandInFlow.shownDialog(board, DivisionSelectorDialog.class).dismiss();
        // A newer version makes "Check for update" start the update screen, which the waitUntil
        // consumes.
        StandInFlow.server.publishAppVersion("AssetTrackingApp", 24);
        try {
            shadowOf(board).clickMenuItem(R.id.actionCheckForUpdate);
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            StandInFlow.waitUntil("the update screen", () -> shadowOf(board).getNextStartedActivity() != null);
        } finally {
            StandInFlow.server.publishAppVersion("AssetTrackingApp", 23);
        }

        Configuration night = new Configuration(board.getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
        // Night mode, which the board does not handle itself, creates it again; the host shows it.
        MainTabActivity again = waitForTiles(StandInFlow.controller(board).configurationChange(night).visible().get());
        // The new board rebuilds the same North Yard counts.
        assertEquals("4 2 1 1 1", counts(again));
        assertNull(StandInFlow.shownDialog(again, DivisionSelectorDialog.class));
        // The new board must not reopen the dismissed selector or start the update screen again
        // from the earlier answers.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aTileAssignedToADriverOfAnotherDivisionShowsNoDriverName() throws Exception {
        // This board is opened through StandInFlow, whose sync service the post below reaches the
        // board through.
        MainTabActivity board = waitForTiles(StandInFlow.openBoard());
        selectTab(board, ASSIGNED);
        assertEquals("5102, Maria Santos", StandInFlow.text(StandInFlow.tile(board, "Bus 102"), R.id.tv_assignedTo));
        // Lena Novak drives for South Yard, whose drivers this device has not loaded.
        StandInFlow.postAsAnotherUser("ACME", "1002", "Fleet#1002", "{\"vehicleId\":\"V-101\",\"statusId\":\"2\",\"driverId\":\"D-4\"}");
        // runUntil moves the clock on in 100 ms steps until the board shows Bus 101's new record.
        StandInFlow.runUntil("Bus 101 assigned", () -> StandInFlow.tile(board, "Bus 101") != null);
        assertEquals(Arrays.asList("Bus 101", "Bus 102"), tiles(board));
        // The driver is unknown on this device, so the tile leaves the assigned name empty instead
        // of showing another driver.
        assertEquals("", StandInFlow.text(StandInFlow.tile(board, "Bus 101"), R.id.tv_assignedTo));
        assertEquals("5102, Maria Santos", StandInFlow.text(StandInFlow.tile(board, "Bus 102"), R.id.tv_assignedTo));
    }

    @Test
    public void aRowTappedBeforeTheSortedListIsLaidOutAgainOpensNothing() throws Exception {
        MainTabActivity board = openBoard("North Yard");
        tapListGridAction(board);
        assertEquals(4, rows(board, R.id.vehicleTextView).size());
        RecyclerView list = board.findViewById(R.id.recView);
        // The header tap re-sorts the rows, but the children are not laid out again yet.
        board.findViewById(R.id.schedulingFalseHorizontalView).findViewById(R.id.vehicleTextView).performClick();
        list.getChildAt(0).findViewById(R.id.vehicleTextView).performClick();
        // A tap on a child still bound to the old order opens no form.
        assertNull(shadowOf(board).getNextStartedActivity());
        // Laid out, the row opens the form of the vehicle it shows.
        String first = rows(board, R.id.vehicleTextView).get(0);
        list.getChildAt(0).findViewById(R.id.vehicleTextView).performClick();
        // The form's record is the vehicle that row 0 shows after layout.
        assertEquals(first, ((CheckoutRecord) shadowOf(board).getNextStartedActivity().getParcelableExtra(CheckOutFormActivity.EXTRA_DATA)).getVehiclesData().getVehicleName());
    }
}
