package com.pelnerel.checkinout;

import static com.pelnerel.checkinout.StandInFlow.runUntil;
import static com.pelnerel.checkinout.StandInFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnerel.checkinout.checkout.CheckoutSheetFragment;
import com.pelnerel.checkinout.history.VehicleHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The history button of a row in the list view opens the vehicle's history for today.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleHistoryTest extends StandInTest {

    private final Application app = RuntimeEnvironment.getApplication();


    /** Switches the board to the list view and waits for its rows. */
    private static RecyclerView openList(MainTabActivity board) {
        shadowOf(board).clickMenuItem(R.id.action_list_to_grid);
        // The list lives in a fragment added under its class's simple name, so the wait polls the
        // fragment manager until the switch has been applied.
        runUntil("the list view", () -> board.getSupportFragmentManager()
                .findFragmentByTag(CheckoutSheetFragment.class.getSimpleName()) != null);
        RecyclerView list = board.getSupportFragmentManager()
                .findFragmentByTag(CheckoutSheetFragment.class.getSimpleName()).getView().findViewById(R.id.recView);
        runUntil("the rows", () -> {
            // Robolectric gives the view no size of its own, and a RecyclerView without a size
            // creates no child rows. Measuring and laying it out on each poll picks up rows that
            // are bound after the data arrives. The wait ends only at exactly four rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 4;
        });
        return list;
    }

    /** Taps the history button of the vehicle's row and opens the screen it asks for. */
    private static VehicleHistoryActivity openHistory(MainTabActivity board, RecyclerView list, String vehicle) {
        View row = null;
        // Every row is checked, so if two rows showed the same text the last one would be used;
        // with no match, the assert fails with the vehicle as its message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (vehicle.equals(((TextView) child.findViewById(R.id.vehicleTextView)).getText().toString())) {
                row = child;
            }
        }
        assertNotNull(vehicle, row);
        row.findViewById(R.id.showHistoryImageButton).performClick();
        // Robolectric records the started intent instead of launching the screen, and
        // getNextStartedActivity takes the intent off that record, so a later call sees only the
        // next one. The screen is then built by hand, and setup() takes it through create, start
        // and resume.
        Intent intent = shadowOf(board).getNextStartedActivity();
        assertEquals(VehicleHistoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VehicleHistoryActivity.class, intent).setup().get();
    }

    /** Another device checks the vehicle in on the stand-in server, with the app's session. */
    private void checkInElsewhere(String body) throws Exception {
        StandInFlow.http("POST", "/ServiceApi/api/v1/AssetTracking/VehicleCheckInOut/",
                CheckinOutApplication.getPreferenceStore().getString("TOKEN", ""), body);
    }

    @Test
    public void theHistoryButtonListsTheVehiclesTripsOfToday() throws Exception {
        MainTabActivity board = StandInFlow.openBoard();
        RecyclerView list = openList(board);
        // The check-in is posted after the list has loaded, so only the history screen, which
        // loads when it opens, can show it.
        checkInElsewhere("{\"vehicleId\":\"V-103\",\"statusId\":\"1\",\"driverId\":\"D-3\",\"radioId\":\"R-13\","
                + "\"mileageStart\":\"15230\",\"mileageEnd\":\"15290\",\"note\":\"Back from the airport\"}");

        VehicleHistoryActivity history = openHistory(board, list, "Van 103");
        RecyclerView rows = history.findViewById(R.id.historyRecyclerView);
        // The adapter fills after the screen opens, so the test waits for the first item before
        // asserting that there is exactly one trip.
        runUntil("the history", () -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        View row = rows.getChildAt(0);
        // The time cell shows the trip's start and end as two yyyy-MM-dd HH:mm:ss stamps joined by
        // " - ". Only the shape is checked, because the stamps depend on when the test runs.
        assertTrue(text(row, R.id.historyTimeTextView), text(row, R.id.historyTimeTextView)
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d - \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Driver: John Okafor", text(row, R.id.historyDriverTextView));
        assertEquals("Status: IN", text(row, R.id.historyStatusTextView));
        // The mileage cell repeats mileageStart and mileageEnd from the posted body, 15230 and
        // 15290.
        assertEquals("Mileage: 15230 - 15290", text(row, R.id.historyMileageTextView));
        // The notes cell joins an earlier note with the one posted here, separated by " / ".
        assertEquals("Notes: Airport shuttle / Back from the airport", text(row, R.id.historyNotesTextView));
        assertEquals("History of Van 103 for today", ((TextView) history.findViewById(R.id.historyHeaderTextView)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.historyEmptyTextView).getVisibility());

        // A vehicle that has not moved today has an empty list.
        VehicleHistoryActivity none = openHistory(board, list, "Bus 101");
        // The wait is on the empty text turning visible, since an item count of zero alone could
        // not show that the answer has arrived.
        runUntil("the empty history", () -> none.findViewById(R.id.historyEmptyTextView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.historyRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aFailAnswerShowsTheServersMessage() throws Exception {
        MainTabActivity board = StandInFlow.openBoard();
        RecyclerView list = openList(board);
        // The user switches the device to Arabic: the app writes today's date in Arabic-Indic
        // digits, which the server refuses.
        Locale locale = Locale.getDefault();
        // Locale.setDefault changes the default for the whole JVM, so the old default is saved and
        // put back in finally; otherwise later tests would run under ar-EG.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            openHistory(board, list, "Bus 102");
            // The refusal arrives as a MaterialDialog, so the wait checks the type of the latest
            // dialog.
            runUntil("the error", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            // A SimpleDateFormat built without a locale uses the default one, now ar-EG, so the
            // expected text holds the same date string that the app sent and the server put in its
            // message.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            assertEquals("Invalid date '" + date + "'.", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
