/*
 * Tests, under Robolectric, how a logged-in session ends and what the About and preference screens
 * show and store. Most tests log in through StandInFlow as ACME 1001 with North Yard, then act
 * through menu items, dialogs, the alarm or a relaunch of the login. They check the preference
 * store, the Room tables, the services started, stopped or unbound and the next activity started.
 * The server starts once for the class, so a test that publishes another app version restores it
 * in a finally block.
 */
package com.pelnerel.checkinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnerel.checkinout.database.AppDatabase;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;
import com.pelnerel.checkinout.dialog.AboutDialogFragment;
import com.pelnerel.checkinout.dialog.AppUpdationDialogActivity;
import com.pelnerel.checkinout.preference.PrefrenceActivity;
import com.pelnerel.checkinout.utilities.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logout, the 24 h session expiry, the About dialog and the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends StandInTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, the gap the tests expect between
     * the stored login time and the session alarm.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's preference store; the tests read the session keys through it and move the login
     * time back with it.
     */
    private final PreferenceStore prefs = CheckinOutApplication.getPreferenceStore();


    /** Asserts the session and the local tables are cleared and the login screen opens as a new task. */
    private void assertLoggedOut(AppCompatActivity from) {
        // Each default is the opposite of the expected value, so a removed key passes as well as
        // one set to false, while a key left true fails.
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_isLoggedIn), true));
        assertFalse(prefs.getBoolean("KEY_FIREBASE_AUTH_TOKEN", true));
        // With the default "x", this key must be stored as an empty string; a removed key would
        // return "x" and fail.
        assertEquals("", prefs.getString("DIVISION_KEYS", "x"));
        AppDatabase db = CheckinOutApplication.getAppDatabase();
        // The queries use the company and division keys that the login loaded, so a count of 0
        // shows the rows were deleted rather than filtered out.
        assertEquals(0, db.getVehiclesDao().getAllVehicleList().size());
        assertEquals(0, db.getDivisionDao().getAllSelectedDivison(true, "ACME").size());
        assertEquals(0, db.getParkingLotDao().getAllParkingLot("DIV-N").size());
        // getNextStartedActivity consumes the intent, so the logout must have started the login
        // screen and nothing after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must match exactly; NEW_TASK with CLEAR_TASK drops the board from the back
        // stack, so Back from the login cannot return to it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    /**
     * Opens the logout confirmation from the board's menu, checks its question and returns it; the
     * first test calls it once for each answer it tries.
     */
    private static MaterialDialog logoutDialog(MainTabActivity board) {
        shadowOf(board).clickMenuItem(R.id.action_LogOut);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to logout?", dialog.getContentView().getText().toString());
        return dialog;
    }

    @Test
    public void logoutAfterConfirmingClearsTheSessionAndOpensTheLogin() throws Exception {
        MainTabActivity board = StandInFlow.openBoard();

        // NEGATIVE is the cancel answer; the asserts below check that it leaves the session, the
        // tables, the service and the screen as they were.
        logoutDialog(board).getActionButton(DialogAction.NEGATIVE).performClick();
        // Idling runs whatever the click posted, so work the cancel might queue would show up
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_isLoggedIn), false));
        // Four rows, the North Yard vehicles Bus 101, Bus 102, Van 103 and Bus 104 that openBoard
        // loaded.
        assertEquals(4, CheckinOutApplication.getAppDatabase().getVehiclesDao().getAllVehicleList().size());
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(board).peekNextStartedActivity());

        MaterialDialog dialog = logoutDialog(board);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirming click dismisses the dialog before the logout checks.
        assertFalse(dialog.isShowing());
        // The sync service that openBoard started must be stopped by this logout.
        assertEquals(DatabaseSyncExecutorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Unbound too: a bound service would outlive stopService and go on syncing.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(board.sheetModel));
        assertLoggedOut(board);
    }

    @Test
    public void theSessionEndsADayAfterLogin() throws Exception {
        MainTabActivity board = StandInFlow.openBoard();
        // The login time the app stored when the board opened; the alarm is checked against it,
        // not against the test's clock.
        long loginTime = prefs.getLong("KEY_LOGIN_TIME_AFTER_24", 0);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // RTC_WAKEUP is wall-clock time. A login stored at 1,000,000 ms must fire at 1,000,000 +
        // 86,400,000 = 87,400,000 ms.
        assertEquals(loginTime + DAY, alarm.getTriggerAtMs());

        // Relaunched within the day, the app goes straight to the board.
        LoginActivity relaunch = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Within the day, the login forwards to the board and finishes itself rather than showing
        // its form.
        assertTrue(relaunch.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(relaunch).getNextStartedActivity().getComponent().getClassName());

        // The alarm fires: the sync service stops itself and the board says so and logs out.
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // The sync service's own controller shows that it called stopSelf and was not stopped from
        // outside.
        assertTrue(shadowOf(StandInFlow.sync.get()).isStoppedBySelf());
        assertEquals("Session expired, please login again", ShadowToast.getTextOfLatestToast());
        assertLoggedOut(board);
    }

    @Test
    public void aBoardOpenedADayAfterLoginLogsOut() throws Exception {
        MainTabActivity board = StandInFlow.openBoard();
        // A day passes (the app reads the wall clock, so the login time moves back instead).
        prefs.putLong("KEY_LOGIN_TIME_AFTER_24", prefs.getLong("KEY_LOGIN_TIME_AFTER_24", 0) - DAY - 1000);
        // The stored time is now DAY + 1000 ms old, one second past the limit. The login still
        // forwards to the board, and the board's own check must log out.
        LoginActivity relaunch = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(relaunch).getNextStartedActivity();
        MainTabActivity late = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        assertLoggedOut(late);
    }

    @Test
    public void aLoginThatNeedsAnUpdateSetsTheAlarmFromItsOwnTime() throws Exception {
        // Version 24 is newer than the app's 23, shown in the About dialog, so the login ends on
        // the update screen instead of the board.
        StandInFlow.server.publishAppVersion("AssetTrackingApp", 24);
        try {
            LoginActivity login = StandInFlow.openLogin();
            StandInFlow.submitLogin(login, "ACME", "1001", "Acme#2024");
            // The token is stored before the auth job runs; running the job earlier would find no
            // login to continue.
            StandInFlow.waitUntil("the login answer", () -> prefs.getString("TOKEN", "").length() > 0);
            StandInFlow.runAuthJob();
            StandInFlow.waitUntil("the update screen", () -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(AppUpdationDialogActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // The alarm is set from this login's stored time even though the board never opened.
            assertEquals(prefs.getLong("KEY_LOGIN_TIME_AFTER_24", 0) + DAY, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
        } finally {
            // Restored because the server is shared by every test of this class.
            StandInFlow.server.publishAppVersion("AssetTrackingApp", 23);
        }
    }

    private static void assertAboutShownAndClosed(AppCompatActivity activity) {
        // Runs the posted fragment transaction, so the dialog is found among the shown fragments.
        shadowOf(Looper.getMainLooper()).idle();
        AboutDialogFragment about = StandInFlow.shownDialog(activity, AboutDialogFragment.class);
        assertEquals("Version 2.3 (23)", ((TextView) StandInFlow.dialogView(about, R.id.textViewAppVersion)).getText().toString());
        assertEquals("Database Version 4", ((TextView) StandInFlow.dialogView(about, R.id.textViewDbVersion)).getText().toString());
        StandInFlow.dialogView(about, R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no About fragment is still showing, so the close button dismissed it.
        assertNull(StandInFlow.shownDialog(activity, AboutDialogFragment.class));
    }

    @Test
    public void aboutShowsTheAppAndDatabaseVersions() throws Exception {
        LoginActivity login = StandInFlow.openLogin();
        shadowOf(login).clickMenuItem(R.id.actionAbout);
        // The About menu item is checked on both screens that offer it, with the same texts.
        assertAboutShownAndClosed(login);

        MainTabActivity board = StandInFlow.openBoard();
        shadowOf(board).clickMenuItem(R.id.actionAbout);
        assertAboutShownAndClosed(board);
    }

    /** Opens the preferences from the activity's menu and types the company into its dialog. */
    private static void setCompany(AppCompatActivity from, String company) {
        shadowOf(from).clickMenuItem(R.id.actionPreference);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PrefrenceActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the menu started is built into a real preference activity, so the typed value
        // goes through its own save path.
        ActivityController<PrefrenceActivity> controller = Robolectric.buildActivity(PrefrenceActivity.class, intent).setup();
        PrefrenceActivity preferences = controller.get();
        EditTextPreference companyPreference = (EditTextPreference) preferences.findPreference("PREF_CUSTOMER");
        // A click on row 0 opens the first preference's dialog, which is PREF_CUSTOMER.
        preferences.getListView().performItemClick(null, 0, 0);
        companyPreference.getEditText().setText(company);
        ((AlertDialog) companyPreference.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference activity is torn down as a Back press would, before the caller resumes
        // the screen it came from.
        controller.pause().stop().destroy();
    }

    @Test
    public void preferencesChangeOrClearTheStoredCompany() throws Exception {
        // openLogin would grant this permission too; here the login is built directly to keep its
        // controller.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        View companyField = login.findViewById(R.id.et_CompanyName);

        // The login is paused and stopped as if covered by the preferences, so restart and resume
        // make it read the new company.
        controller.pause().stop();
        setCompany(login, " metro ");
        controller.restart().resume();
        // " metro " is stored trimmed and upper-cased as "METRO".
        assertEquals("METRO", prefs.getString("PREF_CUSTOMER", ""));
        // With a company stored, the login hides its company field.
        assertEquals(View.GONE, companyField.getVisibility());

        controller.pause().stop();
        setCompany(login, "");
        controller.restart().resume();
        // Clearing the text removes the key from the default shared preferences file instead of
        // storing an empty string.
        assertFalse(app.getSharedPreferences(app.getPackageName() + "_preferences", 0).contains("PREF_CUSTOMER"));
        // The field shows again once no company is stored.
        assertEquals(View.VISIBLE, companyField.getVisibility());

        MainTabActivity board = StandInFlow.openBoard();
        setCompany(board, "Metro");
        // Saved from the board, "Metro" is stored upper-cased as well.
        assertEquals("METRO", prefs.getString("PREF_CUSTOMER", ""));
    }
}
