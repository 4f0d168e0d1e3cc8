/*
 * Exercises scheduled mode: logging in to a company that works by schedule, choosing or changing
 * the schedule, the board's header and list rows, and the scheduled check-in/out form whose route,
 * pick and driver fields look each other up. The server is restarted before the class and after
 * each test from the data resource with one start time changed, and the system property naming it
 * is set again, because the tests post check-ins that change the server's data. openBoard binds
 * the sync service by hand, logs in, chooses a schedule and builds the board from the intent the
 * login screen started; openForm then opens a vehicle's form from its tile. The other helpers tick
 * schedules, pick suggestions from drop-down lists and read list and row text.
 */
package com.pelnerel.checkinout;

import static com.pelnerel.checkinout.StandInFlow.layOut;
import static com.pelnerel.checkinout.StandInFlow.runUntil;
import static com.pelnerel.checkinout.StandInFlow.text;
import static com.pelnerel.checkinout.StandInFlow.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnerel.checkinout.adapter.FilterableArrayAdapter;
import com.pelnerel.checkinout.database.AppDatabase;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;
import com.pelnerel.checkinout.dialog.ScheduleSelectorDialog;
import com.pelnerel.checkinout.model.Route;
import com.pelnerel.checkinout.model.ScheduleRecord;
import com.pelnerel.checkinout.utilities.AppConstants;
import com.pelnerel.checkinout.utilities.PreferenceStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.StandInServer;

/**
 * Choosing a schedule, and the scheduled check-in/out form with its DOS look-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledModeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = CheckinOutApplication.getPreferenceStore();
    /**
     * openBoard builds this controller, registers its binder for bindService, and creates the
     * service only after the board asks for it to start.
     */
    private ServiceController<DatabaseSyncExecutorService> sync;

    /** A stand-in server on which route 102 starts at 12:30; the app is pointed at it when created. */
    @BeforeClass
    public static void startServer() throws Exception {
        // A server left by an earlier test or test class is stopped first, so the property set
        // below always names the one that is running.
        if (StandInFlow.server != null) {
            StandInFlow.server.stop();
        }
        String data;
        // The whole data resource is read as UTF-8 text, so that a value can be replaced as a
        // string before the server receives it.
        try (InputStream in = StandInServer.class.getResourceAsStream(StandInServer.DATA_RESOURCE)) {
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // String.replace changes every occurrence of that quoted timestamp, not only route 102's,
        // so any other record holding the same value moves too.
        StandInFlow.server = StandInServer.start(0, data.replace("\"1900-01-01T07:30:00\"", "\"1900-01-01T12:30:00\""));
        System.setProperty(AppConstants.SERVER_SETTING, StandInFlow.server.baseUrl());
    }

    @After
    public void reset() throws Exception {
        // The process state is reset first, then a fresh server is started from the unchanged data
        // through startServer.
        StandInFlow.resetProcess();
        // Each test posts check-ins: the next one gets a server with the data as it started.
        startServer();
    }

    /** Ticks the named schedule in the shown selector and confirms. */
    private static void chooseSchedule(AppCompatActivity activity, String name) {
        // This works on the selector shown by either the login screen or the board, since both
        // host it.
        ScheduleSelectorDialog selector = StandInFlow.shownDialog(activity, ScheduleSelectorDialog.class);
        StandInFlow.tick((Spinner) StandInFlow.dialogView(selector, R.id.spinnerScheduleData), name);
        StandInFlow.dialogView(selector, R.id.buttonSelection).performClick();
    }

    /** Logs in to METRO, chooses the schedule, opens the board and starts the sync service it asks for. */
    private MainTabActivity openBoard(String schedule) throws Exception {
        // The service is built but not yet created. The binder returned by onBind(null) is
        // registered, so any bindService call for this component receives it.
        sync = Robolectric.buildService(DatabaseSyncExecutorService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DatabaseSyncExecutorService.class), sync.get().onBind(null));
        LoginActivity login = StandInFlow.loginToSelector("METRO", "2001", "Metro#2024", ScheduleSelectorDialog.class);
        chooseSchedule(login, schedule);
        // The schedule choice leads to the board asynchronously, so the test waits for the
        // started-activity intent and then builds the board from it.
        StandInFlow.waitUntil("the board", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        MainTabActivity board = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // The board asks for the sync service to start. That request is taken off the queue, and
        // only then is the service created, after the board exists.
        StandInFlow.waitUntil("the sync service start", () -> shadowOf(app).peekNextStartedService() != null);
        shadowOf(app).getNextStartedService();
        sync.create();
        return board;
    }

    /** Taps the vehicle's tile on the board and waits for the scheduled form to be filled. */
    private static CheckInOutFormSchedulingActivity openForm(MainTabActivity board, String vehicle) {
        // The tile appears only after the board's data has loaded, so the test waits for it before
        // clicking.
        runUntil("the tile", () -> tile(board, vehicle) != null);
        tile(board, vehicle).findViewById(R.id.clickItem).performClick();
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(CheckInOutFormSchedulingActivity.class.getName(), next.getComponent().getClassName());
        CheckInOutFormSchedulingActivity form = Robolectric.buildActivity(CheckInOutFormSchedulingActivity.class, next).setup().get();
        // The form loads the vehicle and its status asynchronously, and both must be set before
        // the test touches the form.
        runUntil("the form", () -> form.selectedVehicle != null && form.selectedVehicleStatus != null);
        return form;
    }

    /** Taps the row with that text in the drop-down list shown last. */
    private static void tapRow(String row) {
        // This uses the last list popup the application shadow recorded, so it must be called
        // right after a drop-down has opened.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // The list is laid out so its positions can be clicked.
        layOut(list);
        for (int i = 0; i < list.getCount(); i++) {
            if (row.equals(String.valueOf(list.getItemAtPosition(i)))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // No row's text matched exactly.
        throw new AssertionError("no row " + row);
    }

    /** Types into a suggestion field and taps the suggestion with that text. */
    private static void pick(CheckInOutFormSchedulingActivity form, int fieldId, String typed, String row) {
        AutoCompleteTextView field = form.findViewById(fieldId);
        // The field is focused so that its drop-down can show for it.
        field.requestFocus();
        field.setText(typed);
        FilterableArrayAdapter<?> suggestions = (FilterableArrayAdapter<?>) field.getAdapter();
        // Filtering runs off the main thread. Once fewer items are shown than the adapter holds in
        // all, the typed text has been applied.
        runUntil("the suggestions", () -> suggestions.getCount() < suggestions.getAllItems().size());
        field.showDropDown();
        tapRow(row);
    }


    /** The suggestions that the field's open drop-down list offers, or "" when it is closed. */
    private static String shownList(CheckInOutFormSchedulingActivity form, int fieldId) {
        AutoCompleteTextView field = form.findViewById(fieldId);
        StringBuilder rows = new StringBuilder();
        // The loop ends at once when the popup is closed, which gives the empty string. Otherwise
        // items are joined with commas in adapter order, for example "102-A,103-A".
        for (int i = 0; field.isPopupShowing() && i < field.getAdapter().getCount(); i++) {
            rows.append(i == 0 ? "" : ",").append(field.getAdapter().getItem(i));
        }
        return rows.toString();
    }

    private static String serverDay() {
        // The header's date is written in the dd-MMM-yyyy US format, taken from the device clock.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
    }

    @Test
    public void choosingAScheduleLoadsItsRoutesAndPicksAndHeadsTheBoard() throws Exception {
        MainTabActivity board = openBoard("Daily Service");
        AppDatabase db = CheckinOutApplication.getAppDatabase();
        assertEquals("SCH-DAILY", prefs.getString("PREF_SCHEDULE_ID", ""));
        Route route = db.getRouteDao().getRoute("RT-101");
        // Start and end are joined with a space, so both times are checked in one assert.
        assertEquals("06:00 14:00", route.getStaratTime() + " " + route.getRouteEndTime());
        route = db.getRouteDao().getRoute("RT-102");
        assertEquals("12:30 15:30", route.getStaratTime() + " " + route.getRouteEndTime());
        // After the load the tables hold four picks and five vehicles for this schedule.
        assertEquals(4, db.getPickDao().getAllPickList().size());
        assertEquals(5, db.getVehiclesDao().getAllVehicleList().size());
        runUntil("the header", () -> board.scheduleNameView.getText().toString().contains("Daily Service"));
        // The header is the schedule name, a bar and today's date; it is trimmed so surrounding
        // spaces do not count.
        assertEquals("Daily Service | " + serverDay(), board.scheduleNameView.getText().toString().trim());

        assertEquals("Change schedule", shadowOf(board).getOptionsMenu().findItem(R.id.actionChangeSchedule).getTitle().toString());
        // The board's menu opens the same selector that the login screen showed.
        shadowOf(board).clickMenuItem(R.id.actionChangeSchedule);
        runUntil("the selector", () -> StandInFlow.shownDialog(board, ScheduleSelectorDialog.class) != null);
        chooseSchedule(board, "Event Service");
        // The test waits for both the new header and the data-inserted flag, so the tables checked
        // below have already been replaced.
        runUntil("the new header and records", () -> board.scheduleNameView.getText().toString().contains("Event Service")
                && prefs.getBoolean("PREF_IS_DATA_INSERTED", false));
        assertEquals("SCH-EVENT", prefs.getString("PREF_SCHEDULE_ID", ""));
        assertEquals("08:00", db.getRouteDao().getRoute("RT-901").getStaratTime());
        assertNotNull(db.getPickDao().getPick("PK-9"));
        // The vehicle count drops from five to three, the new schedule's vehicles.
        assertEquals(3, db.getVehiclesDao().getAllVehicleList().size());
    }

    @Test
    public void aDriverLooksUpRouteAndPickAndTheCheckOutCarriesThem() throws Exception {
        MainTabActivity board = openBoard("Daily Service");
        CheckInOutFormSchedulingActivity form = openForm(board, "Minibus 1");
        View view = form.getWindow().getDecorView();
        // On this form the scheduling bar is visible and association starts checked.
        assertEquals(View.VISIBLE, view.findViewById(R.id.schedulingBarLayout).getVisibility());
        assertTrue(((CheckBox) view.findViewById(R.id.associativeCheckBox)).isChecked());

        // With association on, choosing a driver looks up that driver's route and pick.
        pick(form, R.id.auto_et_driver, "Ben", "6102, Ben Carter");
        runUntil("the look-up", () -> form.selectedRoute != null && form.selectedPickTable != null);
        assertEquals("101", text(view, R.id.routeAutoComplete));
        assertEquals("101-B", text(view, R.id.pickAutoComplete));
        assertEquals("Timing: 06:00 - 14:00", text(view, R.id.routeTime));
        assertEquals("Capacity: 12", text(view, R.id.routeCapacity));

        // Chooses a radio by the id given, then the update click sends the check-out and closes
        // the form.
        StandInFlow.pickRadio(form, "MRAD-2");
        form.findViewById(R.id.updateTextView).performClick();
        runUntil("the form to close", form::isFinishing);
        assertEquals("Vehicle update successfully", ShadowToast.getTextOfLatestToast());
        // Reads the vehicle's node back from the server's /firebase path to see what was posted.
        String node = StandInFlow.http("GET", "/firebase/Company-Table/METRO/VehiclesData/MV-1", null, null);
        // The node's JSON must hold status 3, the chosen driver and the schedule, route and pick
        // the look-up set.
        for (String field : new String[]{"\"StatusId\":\"3\"", "\"DriverId\":\"MD-2\"", "\"ScheduleId\":\"SCH-DAILY\"",
                "\"RouteId\":\"RT-101\"", "\"PickId\":\"PK-2\""}) {
            // The whole node is the failure message, so a missing field shows what was actually
            // posted.
            assertTrue(node, node.contains(field));
        }
    }

    @Test
    public void lookUpsSetOneMatchListSeveralAndClearOnNone() throws Exception {
        CheckInOutFormSchedulingActivity form = openForm(openBoard("Daily Service"), "Minibus 1");
        View view = form.getWindow().getDecorView();

        // Association off: a route fills its one pick, and drivers are left alone.
        view.findViewById(R.id.associativeCheckBox).performClick();
        assertEquals(form.getString(R.string.breakAssociationBreakFalse), ShadowToast.getTextOfLatestToast());
        pick(form, R.id.routeAutoComplete, "102", "102");
        runUntil("the route's pick", () -> text(view, R.id.pickAutoComplete).equals("102-A"));
        assertEquals("Timing: 12:30 - 15:30", text(view, R.id.routeTime));
        // With association off, choosing a route leaves the driver field empty.
        assertEquals("", text(view, R.id.auto_et_driver));

        // Association on again: the fields start empty.
        view.findViewById(R.id.associativeCheckBox).performClick();
        assertEquals(form.getString(R.string.breakAssociationBreakTrue), ShadowToast.getTextOfLatestToast());
        // The two texts are concatenated, so both must be empty for this to pass.
        assertEquals("", text(view, R.id.routeAutoComplete) + text(view, R.id.pickAutoComplete));

        // Chen Wei works two picks on two routes: the picks open as a list, no route is set.
        pick(form, R.id.auto_et_driver, "Chen", "6103, Chen Wei");
        runUntil("the driver's picks", () -> text(view, R.id.auto_et_driver).equals("Chen Wei"));
        // A driver with two picks gets them listed in the pick field's open drop-down, and no
        // route is filled.
        assertEquals("102-A,103-A", shownList(form, R.id.pickAutoComplete));
        assertEquals("", text(view, R.id.routeAutoComplete));

        // One of them sets its route and driver.
        tapRow("103-A");
        runUntil("the pick's route", () -> text(view, R.id.routeAutoComplete).equals("103"));
        assertEquals("103-A Chen Wei Timing: 14:00 - 22:00", text(view, R.id.pickAutoComplete) + " "
                + text(view, R.id.auto_et_driver) + " " + text(view, R.id.routeTime));

        // Dora Ivanova has no pick in this schedule today: route and pick are cleared.
        pick(form, R.id.auto_et_driver, "Dora", "6104, Dora Ivanova");
        runUntil("the cleared route", () -> text(view, R.id.routeAutoComplete).isEmpty());
        assertEquals("", text(view, R.id.pickAutoComplete));
        // When no pick is found, the driver text stays as the chosen suggestion row; in the case
        // above, where a pick was found, it was replaced by the name alone.
        assertEquals("6104, Dora Ivanova", text(view, R.id.auto_et_driver));

        // Route 101 has two drivers and two picks: both open as lists.
        pick(form, R.id.routeAutoComplete, "101", "101");
        runUntil("the route's drivers", () -> !shownList(form, R.id.auto_et_driver).isEmpty());
        // Both of the route's drivers and both of its picks open as lists, joined in adapter
        // order.
        assertEquals("Ana Lopez,Ben Carter", shownList(form, R.id.auto_et_driver));
        assertEquals("101-A,101-B", shownList(form, R.id.pickAutoComplete));
    }

    @Test
    public void aScheduleTickedWhileThePreviousRowWasNeverBuiltIsTheOnlyOneSelected() throws Exception {
        MainTabActivity board = openBoard("Daily Service");
        shadowOf(board).clickMenuItem(R.id.actionChangeSchedule);
        runUntil("the selector", () -> StandInFlow.shownDialog(board, ScheduleSelectorDialog.class) != null);
        ScheduleSelectorDialog selector = StandInFlow.shownDialog(board, ScheduleSelectorDialog.class);
        Spinner spinner = (Spinner) StandInFlow.dialogView(selector, R.id.spinnerScheduleData);
        // Only Event Service's row is built, as when Daily Service's is scrolled out of the list.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (((ScheduleRecord) spinner.getAdapter().getItem(i)).getScheduleName().equals("Event Service")) {
                spinner.getAdapter().getDropDownView(i, null, spinner).findViewById(R.id.checkBox).performClick();
            }
        }
        StandInFlow.dialogView(selector, R.id.buttonSelection).performClick();
        runUntil("the new header and records", () -> board.scheduleNameView.getText().toString().contains("Event Service")
                && prefs.getBoolean("PREF_IS_DATA_INSERTED", false));
        // Counts the schedules flagged selected in the local table; exactly one may remain.
        int selected = 0;
        for (ScheduleRecord schedule : CheckinOutApplication.getAppDatabase().getScheduleDao().getAllSchedule()) {
            selected += schedule.isSelected() ? 1 : 0;
        }
        assertEquals(1, selected);
        assertEquals("SCH-EVENT", CheckinOutApplication.getAppDatabase().getScheduleDao().getSelectedSchedule(true).getSchedulePid());
    }

    @Test
    public void theSelectorShownAtLoginOutlivesARecreationOfTheScreen() throws Exception {
        LoginActivity login = StandInFlow.loginToSelector("METRO", "2001", "Metro#2024", ScheduleSelectorDialog.class);
        // recreate destroys and rebuilds the activity, and the selector must be shown on the new
        // instance.
        LoginActivity recreated = StandInFlow.controller(login).recreate().get();
        ScheduleSelectorDialog selector = StandInFlow.shownDialog(recreated, ScheduleSelectorDialog.class);
        // In the selector shown at login, the preference text is hidden.
        assertEquals(View.GONE, StandInFlow.dialogView(selector, R.id.preferenceTextView).getVisibility());
        chooseSchedule(recreated, "Daily Service");
        StandInFlow.waitUntil("the board", () -> shadowOf(recreated).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list view's row of that vehicle as route|pick|time|status, or null. */
    private static String row(MainTabActivity board, String vehicle) {
        // The recycler is laid out so its children exist. Only rows currently laid out are
        // searched, and they are matched on the vehicle text.
        RecyclerView list = board.findViewById(R.id.recView);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (vehicle.equals(text(row, R.id.vehicleScheduleTextView))) {
                // The fields are joined with bars, as in "101|101-A|06:00 - 14:00|OUT" for a
                // vehicle with a route, a pick and a time.
                return text(row, R.id.routeTextView) + "|" + text(row, R.id.pickTextView) + "|"
                        + text(row, R.id.scheduleTimeTextView) + "|" + text(row, R.id.statusScheduleTextView);
            }
        }
        return null;
    }

    @Test
    public void listRowsShowNoRoutePickOrTimeLeftFromTheRowBefore() throws Exception {
        MainTabActivity board = openBoard("Daily Service");
        runUntil("the tiles", () -> tile(board, "Minibus 1") != null);
        // Switches the board from tiles to the list view.
        board.findViewById(R.id.toolbar).findViewById(R.id.action_list_to_grid).performClick();
        // A vehicle without a route shows dashes for route and pick and an empty time.
        runUntil("the list", () -> board.findViewById(R.id.recView) != null && "-|-||IN".equals(row(board, "Minibus 1")));
        assertEquals("101|101-A|06:00 - 14:00|OUT", row(board, "Minibus 2"));

        // Assigned elsewhere with no route or pick, Minibus 1 shows none.
        StandInFlow.postAsAnotherUser("METRO", "2001", "Metro#2024", "{\"vehicleId\":\"MV-1\",\"statusId\":\"2\",\"driverId\":\"MD-2\",\"scheduleId\":\"SCH-DAILY\"}");
        runUntil("Minibus 1 assigned", () -> row(board, "Minibus 1").endsWith("ASSIGNED"));
        // All three fields are empty: neither dashes nor the values of another row.
        assertEquals("|||ASSIGNED", row(board, "Minibus 1"));

        // The inactive Sedan 4 of West Garage, shown where Minibus 2 was, has no time range.
        board.statusTabs.getTabAt(4).select();
        runUntil("no inactive vehicle", () -> board.findViewById(R.id.noVehicleAvailableLayout).getVisibility() == View.VISIBLE);
        // Index 1 switches to the second division, whose inactive vehicle is then listed.
        board.divisionSpinner.setSelection(1);
        runUntil("West Garage", () -> row(board, "Sedan 4") != null);
        assertEquals("-|-||IN", row(board, "Sedan 4"));
    }
}
