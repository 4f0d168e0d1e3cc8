/*
 * Robolectric tests of CheckOutFormActivity. Each test opens the board for North Yard, opens a
 * vehicle's form from its tile, fills it in as a user would, and checks the form's errors, the
 * server's Firebase tree, the local records, and the board's tiles and tab counts. The tests
 * create the sync service themselves: openBoard registers its binder, and pump creates the service
 * from the first start request it sees while running the main looper. Posts change the server's
 * data, so the @After method destroys the service and restarts the server for the next test.
 */
package com.pelnerel.checkinout;

import static com.pelnerel.checkinout.StandInFlow.counts;
import static com.pelnerel.checkinout.StandInFlow.layOut;
import static com.pelnerel.checkinout.StandInFlow.text;
import static com.pelnerel.checkinout.StandInFlow.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.pelnerel.checkinout.adapter.FilterableArrayAdapter;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;
import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.model.CheckoutRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Checking vehicles out, assigning and checking in through CheckOutFormActivity; the
 * sync service keeps the local records and the board in step with the server's Firebase tree.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInOutTest extends StandInTest {

    /**
     * Set by pump once the app has asked to start the service. It is null until then, and
     * openBoard waits on it.
     */
    private static ServiceController<DatabaseSyncExecutorService> sync;
    /**
     * Made in openBoard before login so its binder can be registered. The controller in sync wraps
     * this same instance.
     */
    private static DatabaseSyncExecutorService syncService;

    /**
     * Destroys the service if pump made one, and clears the field in any case so the next test's
     * pump makes a new one.
     */
    @After
    public void stopSyncAndRestartServer() throws Exception {
        if (sync != null) {
            sync.destroy();
        }
        sync = null;
        // Each test posts check-ins: the next one gets a server with the data as shipped.
        StandInFlow.startServer();
    }

    // ---- host and user steps ----

    /**
     * Runs the main looper task by task, the clock moving on while it is idle, until the condition
     * holds. The host's part: the sync service that the board starts is created from the intent
     * the app asked for, before the binding that the app asked for is delivered.
     */
    private static void pump(String what, BooleanSupplier condition) {
        // The service is created inside the inner loop, right after the task that asked for it, so
        // it exists before later tasks deliver the binding.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // 30 seconds of real time. The sleep below keeps the loop from spinning while it waits.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            while (!main.isIdle()) {
                main.runOneTask();
                Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
                // Only the first start request creates the controller. Later requests stay queued
                // and are not acted on.
                if (sync == null && asked != null) {
                    // Takes the intent off the queue now that it has been used.
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                    sync = ServiceController.of(syncService, asked).create();
                }
            }
            // Checked only when the looper is idle, so the condition sees the effect of every
            // queued task.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Moves the shadow clock along with the real sleep, so delayed tasks on the looper
            // come due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
    }

    /** Logs in, chooses North Yard and waits for the tiles and the sync service. */
    private static MainTabActivity openBoard() throws Exception {
        // A new service for each test. Its onBind(null) binder is what any bind to this component
        // receives.
        syncService = new DatabaseSyncExecutorService();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DatabaseSyncExecutorService.class), syncService.onBind(null));
        LoginActivity login = StandInFlow.loginToSelector("ACME", "1001", "Acme#2024", DivisionSelectorDialog.class);
        MainTabActivity board = StandInFlow.chooseDivisions(login, "North Yard");
        // Both the service and the Bus 101 tile must exist before a test goes on.
        pump("the tiles", () -> sync != null && tile(board, "Bus 101") != null);
        return board;
    }

    private static String tileStatus(MainTabActivity board, String vehicle) {
        return text(tile(board, vehicle), R.id.tv_Status);
    }

    /** Taps the vehicle's tile and waits for the form to be filled from the local record. */
    private static CheckOutFormActivity openForm(MainTabActivity board, String vehicle) {
        // The tile's clickItem view starts the form. The started intent is used to build the form,
        // so the form gets the vehicle the app sent, and window focus is then delivered to it by
        // hand.
        tile(board, vehicle).findViewById(R.id.clickItem).performClick();
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(CheckOutFormActivity.class.getName(), next.getComponent().getClassName());
        CheckOutFormActivity form = Robolectric.buildActivity(CheckOutFormActivity.class, next).setup().get();
        ((ShadowViewRootImpl) Shadow.extract(form.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // Both fields are set once the form has read the vehicle's local record.
        pump("the form", () -> form.selectedVehicle != null && form.selectedVehicleStatus != null);
        return form;
    }

    /** Types into the driver field and taps the first suggestion. */
    private static void pickDriver(CheckOutFormActivity form, String typed) {
        // Focus is requested first so that typing drives the field's suggestions.
        AutoCompleteTextView driver = form.findViewById(R.id.auto_et_driver);
        driver.requestFocus();
        driver.setText(typed);
        FilterableArrayAdapter<?> suggestions = (FilterableArrayAdapter<?>) driver.getAdapter();
        // The adapter has filtered once it shows fewer items than it holds. A typed text that
        // matched every item would never meet this.
        pump("the driver suggestions", () -> suggestions.getCount() < suggestions.getAllItems().size());
        // Robolectric never makes the window visible, so the filter cannot open the list itself.
        driver.showDropDown();
        // The list of the popup that showDropDown just opened.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Lays the list out so that it has child views to click.
        layOut(list);
        // Clicks the first suggestion, the one matching the typed text.
        shadowOf(list).performItemClick(0);
    }


    /**
     * Selects the item whose text equals the given one and pumps until the spinner reports it
     * selected. It fails when the spinner has no such item.
     */
    private static void choose(CheckOutFormActivity form, int spinnerId, String item) {
        Spinner spinner = form.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                pump("the choice " + item, () -> item.equals(String.valueOf(spinner.getSelectedItem())));
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    private static void type(CheckOutFormActivity form, int fieldId, String text) {
        ((EditText) form.findViewById(fieldId)).setText(text);
    }

    /**
     * String.valueOf turns a missing error into "null", so a failed assertion shows that text.
     */
    private static String error(CheckOutFormActivity form, int fieldId) {
        return String.valueOf(((TextView) form.findViewById(fieldId)).getError());
    }

    /** Taps Update and waits for the form to close after the server's answer. */
    private static void submitAndWaitForClose(CheckOutFormActivity form) {
        // Update posts the form, which finishes only after the server's successful answer.
        form.findViewById(R.id.updateTextView).performClick();
        pump("the form to close", form::isFinishing);
        assertEquals("Vehicle update successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The latest dialog only when it is a MaterialDialog still showing, otherwise null, so pumps
     * can wait for a question to open or close.
     */
    private static MaterialDialog shownDialog() {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    /**
     * Searches the local check-out records of division DIV-N for the vehicle, and fails when there
     * is none.
     */
    private static CheckoutRecord localRecord(String vehicleId) {
        for (CheckoutRecord record : CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getCheckOutListDivisonBased("DIV-N")) {
            if (vehicleId.equals(record.getFkVehicleID())) {
                return record;
            }
        }
        throw new AssertionError("no local record of " + vehicleId);
    }

    private static String localStatus(String vehicleId) {
        return localRecord(vehicleId).getVehicleStatus().getStatusName();
    }

    // ---- the server, as seen by anyone ----

    private static JsonObject http(String method, String path, String token, String body) throws Exception {
        // StandInFlow.http returns the answer body as text, parsed here with Gson. A token is sent
        // with the Bearer prefix.
        return new Gson().fromJson(StandInFlow.http(method, path, token == null ? null : "Bearer " + token, body), JsonObject.class);
    }

    /** The vehicle's node in the server's Firebase tree. */
    private static JsonObject serverVehicle(String vehicleId) throws Exception {
        // Read without a token, straight from the company's VehiclesData node of the tree.
        return http("GET", "/firebase/Company-Table/ACME/VehiclesData/" + vehicleId, null, null);
    }

    // ---- tests ----

    @Test
    public void checkOutAssignAndCheckInEachCloseTheForm() throws Exception {
        // Three posts in turn through the form. After each one the server's node is read directly
        // to see what was stored.
        MainTabActivity board = openBoard();

        // Bus 101 is IN: out with a driver, a radio, its condition and the start mileage.
        CheckOutFormActivity form = openForm(board, "Bus 101");
        // The form of an IN vehicle starts with OUT selected.
        assertEquals("OUT", String.valueOf(((Spinner) form.findViewById(R.id.spin_vehicleStatus)).getSelectedItem()));
        pickDriver(form, "Alex");
        StandInFlow.pickRadio(form, "RAD-011");
        choose(form, R.id.spin_condition, "Active");
        type(form, R.id.et_StartMileage, "42200");
        submitAndWaitForClose(form);
        JsonObject bus = serverVehicle("V-101");
        // StatusId 3 for OUT. Below, 1 is IN and 2 is ASSIGNED.
        assertEquals("3", bus.get("StatusId").getAsString());
        assertEquals("D-1", bus.get("DriverId").getAsString());
        assertEquals("R-11", bus.get("RadioId").getAsString());
        assertEquals(42200, bus.get("MileageStart").getAsInt());

        // Van 103 is OUT: back IN with its end mileage; driver, radio and start stay as they were.
        form = openForm(board, "Van 103");
        // The form of an OUT vehicle shows its stored start mileage.
        assertEquals("15230", ((EditText) form.findViewById(R.id.et_StartMileage)).getText().toString());
        choose(form, R.id.spin_vehicleStatus, "IN");
        type(form, R.id.et_EndMileage, "15310");
        submitAndWaitForClose(form);
        JsonObject van = serverVehicle("V-103");
        assertEquals("1", van.get("StatusId").getAsString());
        assertEquals(15310, van.get("MileageEnd").getAsInt());

        // Van 103, IN again once the change has reached the local record, is assigned to its driver.
        pump("Van 103 IN locally", () -> localStatus("V-103").equals("IN"));
        // The form is opened again only now, so it reads the IN record rather than the earlier OUT
        // one.
        form = openForm(board, "Van 103");
        choose(form, R.id.spin_vehicleStatus, "ASSIGNED");
        pickDriver(form, "John");
        submitAndWaitForClose(form);
        van = serverVehicle("V-103");
        assertEquals("2", van.get("StatusId").getAsString());
        assertEquals("D-3", van.get("DriverId").getAsString());

        // The board has followed each post through the sync service.
        pump("the board", () -> "ASSIGNED".equals(tileStatus(board, "Van 103")) && "4 1 2 1 1".equals(counts(board)));
        // The counts waited for above follow the tab order All, In, Assigned, Out, Inactive. From
        // 4 2 1 1 1, Bus 101 goes out and Van 103 goes out-in-assigned, giving 4 1 2 1 1.
        assertEquals("OUT", tileStatus(board, "Bus 101"));
    }

    /**
     * Another user posts a check-out straight to the server. Only the sync service can carry it to
     * the local record and the board.
     */
    @Test
    public void theBoardFollowsACheckOutPostedByAnotherUser() throws Exception {
        MainTabActivity board = openBoard();
        assertEquals("IN", tileStatus(board, "Bus 101"));
        assertEquals("4 2 1 1 1", counts(board));

        // Logs in as a second user through the login API to get that user's token.
        JsonObject login = http("POST", "/ServiceApi/api/v1/Account/Login", null,
                "{\"company\":\"ACME\",\"pno\":\"1002\",\"password\":\"Fleet#1002\"}");
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject answer = http("POST", "/ServiceApi/api/v1/AssetTracking/VehicleCheckInOut/", token,
                "{\"vehicleId\":\"V-101\",\"statusId\":\"3\",\"driverId\":\"D-1\",\"radioId\":\"R-12\","
                        + "\"vehicleConditionId\":\"ACTIVE\",\"mileageStart\":\"42300\",\"timeStatusName\":\"None\"}");
        // The test expects responseType 0 for an accepted post.
        assertEquals(0, answer.get("responseType").getAsInt());

        // Bus 101 moves from In to Out, so 4 2 1 1 1 becomes 4 1 1 2 1.
        pump("Bus 101 OUT on the board", () -> "OUT".equals(tileStatus(board, "Bus 101")) && "4 1 1 2 1".equals(counts(board)));
        CheckoutRecord record = localRecord("V-101");
        assertEquals("D-1", record.getDrivers().getPid());
        // The post names R-12 and the record holds RAD-012, so the sync turns the radio id into
        // its asset number.
        assertEquals("RAD-012", record.getAssets().getAssetNumber());
        assertEquals(42300, record.getMilageStart().intValue());
        // The tile shows the driver as number, comma, then name.
        assertEquals("5101, Alex Kim", text(tile(board, "Bus 101"), R.id.tv_assignedTo));
    }

    /**
     * Each tap of Update with one bad field shows that field's message. The field is then fixed,
     * so the next tap reaches the next check. Both forms stay open and the server keeps the old
     * statuses.
     */
    @Test
    public void aBadEntryIsStoppedWithItsMessageAndNothingIsPosted() throws Exception {
        MainTabActivity board = openBoard();

        // IN to OUT: driver, start mileage (not empty, not 0), minutes when early or late, radio.
        CheckOutFormActivity form = openForm(board, "Bus 101");
        // With nothing filled in, the driver is the first check.
        form.findViewById(R.id.updateTextView).performClick();
        assertEquals("Please select a driver.", error(form, R.id.auto_et_driver));
        pickDriver(form, "Alex");
        type(form, R.id.et_StartMileage, "");
        form.findViewById(R.id.updateTextView).performClick();
        assertEquals("Please enter the start mileage.", error(form, R.id.et_StartMileage));
        // Zero counts as missing, with the same message as an empty field.
        type(form, R.id.et_StartMileage, "0");
        form.findViewById(R.id.updateTextView).performClick();
        assertEquals("Please enter the start mileage.", error(form, R.id.et_StartMileage));
        type(form, R.id.et_StartMileage, "42200");
        // Late timing needs a number of minutes.
        choose(form, R.id.timingStatusSpinner, "Late");
        form.findViewById(R.id.updateTextView).performClick();
        assertEquals("Please enter the minutes.", error(form, R.id.minuteEdiText));
        type(form, R.id.minuteEdiText, "10");
        form.findViewById(R.id.updateTextView).performClick();
        // The missing radio is reported as a toast, not as a field error.
        assertEquals("Please select a radio.", ShadowToast.getTextOfLatestToast());

        // OUT to IN: the end mileage, not empty, not 0 and not below the start.
        CheckOutFormActivity back = openForm(board, "Van 103");
        // Changing the status to IN brings in the end-mileage checks.
        choose(back, R.id.spin_vehicleStatus, "IN");
        back.findViewById(R.id.updateTextView).performClick();
        assertEquals("Please enter the end mileage.", error(back, R.id.et_EndMileage));
        type(back, R.id.et_EndMileage, "0");
        back.findViewById(R.id.updateTextView).performClick();
        assertEquals("Please enter the end mileage.", error(back, R.id.et_EndMileage));
        // 15000 is below Van 103's start mileage of 15230.
        type(back, R.id.et_EndMileage, "15000");
        back.findViewById(R.id.updateTextView).performClick();
        assertEquals("End mileage must not be less than start mileage.", error(back, R.id.et_EndMileage));

        // Runs the queued tasks once, so any post that had been sent would be answered before the
        // checks below.
        pump("any answer", () -> true);
        assertFalse(form.isFinishing() || back.isFinishing());
        // The statuses the vehicles had before: 1 (IN) and 3 (OUT).
        assertEquals("1", serverVehicle("V-101").get("StatusId").getAsString());
        assertEquals("3", serverVehicle("V-103").get("StatusId").getAsString());
    }

    /**
     * The server answers with a question when the driver is already assigned elsewhere. Cancel
     * keeps the form open and posts nothing, and Ok resends the post.
     */
    @Test
    public void aConfirmAnswerAsksAndOkResendsThePostAnsweredYes() throws Exception {
        MainTabActivity board = openBoard();
        // Maria Santos is ASSIGNED with Bus 102: the server asks before she takes Bus 101 out.
        CheckOutFormActivity form = openForm(board, "Bus 101");
        // The driver whose current assignment makes the server ask.
        pickDriver(form, "Maria");
        StandInFlow.pickRadio(form, "RAD-011");
        type(form, R.id.et_StartMileage, "42200");

        form.findViewById(R.id.updateTextView).performClick();
        pump("the question", () -> shownDialog() != null);
        assertEquals("Driver Maria Santos is already ASSIGNED with Bus 102. Do you want to continue?",
                shownDialog().getContentView().getText().toString());
        // Cancel sends nothing.
        shownDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancel closes the question without a second post.
        pump("the question to close", () -> shownDialog() == null);
        assertFalse(form.isFinishing());
        // Still IN on the server after the cancel.
        assertEquals("1", serverVehicle("V-101").get("StatusId").getAsString());

        // Asked again, Ok resends the same post answered "Y", and the server takes it.
        form.findViewById(R.id.updateTextView).performClick();
        // The same form asks again on the next tap, so the first answer is not remembered.
        pump("the question", () -> shownDialog() != null);
        shownDialog().getActionButton(DialogAction.POSITIVE).performClick();
        pump("the form to close", form::isFinishing);
        assertEquals("Vehicle update successfully", ShadowToast.getTextOfLatestToast());
        JsonObject bus = serverVehicle("V-101");
        assertEquals("3", bus.get("StatusId").getAsString());
        // D-2 is the driver picked by typing "Maria".
        assertEquals("D-2", bus.get("DriverId").getAsString());
    }
}
