/*
 * Runs the login screen against the local test server through its successful and failing paths.
 * The good path checks the stored token, customer, access key and scheduled flag, and the number
 * of divisions the selector offers. The failing paths cover field validation, the server's FAIL
 * and 400 answers shown in a MaterialDialog, and a device with no active network. The last test
 * steps the main looper one task at a time so it can stop and restart the activity while the
 * selection request is still out, and then expects the selector to be shown.
 */
package com.pelnerel.checkinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.utilities.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in against the stand-in server, and the error paths the login rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends StandInTest {

    /**
     * Returns the content text of the latest dialog; it fails unless that dialog exists and is
     * showing, and the cast throws if a dialog of another type came last.
     */
    private static String shownMessage() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog.getContentView().getText().toString();
    }

    @Test
    public void goodCredentialsSignInAndOpenTheDivisionSelector() throws Exception {
        // The company is typed in lower case, while the customer stored below is upper case.
        LoginActivity activity = StandInFlow.loginToSelector("acme", "1001", "Acme#2024", DivisionSelectorDialog.class);

        PreferenceStore prefs = CheckinOutApplication.getPreferenceStore();
        // The token is stored under the key named by the string resource and starts with the
        // Bearer prefix.
        assertTrue(prefs.getString(activity.getString(R.string.pref_token), "").startsWith("Bearer "));
        assertEquals("ACME", prefs.getString("PREF_CUSTOMER", ""));
        assertFalse(prefs.getString("access_key", "").isEmpty());
        // The default is true, so this passes only if the login wrote false for this company.
        assertFalse(prefs.getBoolean("PREF_IS_SCHEDULED_KEY", true));
        // The selector lists the company's active divisions from GetSelectionData.
        DivisionSelectorDialog selector = StandInFlow.shownDialog(activity, DivisionSelectorDialog.class);
        Spinner divisions = (Spinner) StandInFlow.dialogView(selector, R.id.spinnerData);
        // Two rows, one for each division the selector lists for the company.
        assertEquals(2, divisions.getAdapter().getCount());
    }

    @Test
    public void badAnswersAreShownAndEmptyFieldsSendNothing() throws Exception {
        LoginActivity activity = StandInFlow.openLogin();

        // Each empty field is caught before any request: the error text is set on that field and
        // no dialog appears.
        StandInFlow.submitLogin(activity, "ACME", "", "x");
        assertEquals("Username/Employee ID required", String.valueOf(((EditText) activity.findViewById(R.id.et_username)).getError()));
        StandInFlow.submitLogin(activity, "ACME", "1001", "");
        assertEquals("password required", String.valueOf(((EditText) activity.findViewById(R.id.etPassword)).getError()));
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong password gets the server's FAIL message.
        StandInFlow.submitLogin(activity, "ACME", "1001", "wrong");
        // The answer arrives off the main thread, so the test polls until an error dialog is the
        // latest one.
        StandInFlow.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Invalid employee id or password.", shownMessage());
        // Dismissed so the next wait cannot match this dialog, which also checks isShowing.
        ShadowDialog.getLatestDialog().dismiss();

        // A blank company is sent trimmed, and the server answers 400.
        StandInFlow.submitLogin(activity, "  ", "1001", "Acme#2024");
        StandInFlow.waitUntil("the 400 dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Invalid login details.", shownMessage());
        // A rejected login stores no token, so the empty default comes back.
        assertEquals("", CheckinOutApplication.getPreferenceStore().getString(activity.getString(R.string.pref_token), ""));
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        LoginActivity activity = StandInFlow.openLogin();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        StandInFlow.submitLogin(activity, "ACME", "1001", "Acme#2024");
        StandInFlow.waitUntil("the network dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.networkSettingMessage), shownMessage());
        assertEquals("", CheckinOutApplication.getPreferenceStore().getString(activity.getString(R.string.pref_token), ""));
        // No toast either: the offline message appears only as the dialog.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aUserWhoLeftBeforeTheSelectionAnswerFindsTheSelectorOnReturn() throws Exception {
        LoginActivity activity = StandInFlow.openLogin();
        StandInFlow.submitLogin(activity, "ACME", "1001", "Acme#2024");
        // A non-empty access key shows that the login answer has been handled.
        StandInFlow.waitUntil("the login answer", () -> !CheckinOutApplication.getPreferenceStore().getString("access_key", "").isEmpty());
        StandInFlow.runAuthJob();
        // One main-thread task at a time, so that the user leaves while the selection request is out.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The loop has a twenty-second limit. While the looper is idle the request is still
        // running elsewhere, so the loop sleeps briefly instead of spinning.
        long end = System.currentTimeMillis() + 20000;
        // Stops as soon as the progress dialog with the selection request's message is the latest
        // one, so no later main-thread task has run yet.
        while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && "Please wait! ".equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage())))) {
            assertTrue("timed out waiting for the selection request", System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
        ActivityController<LoginActivity> controller = StandInFlow.controller(activity);
        // The activity is paused and stopped while the request is out; the answer then arrives at
        // a stopped activity and closes its progress dialog.
        controller.pause().stop();
        StandInFlow.waitUntil("the selection answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        // On restart and resume the selector must appear, so an answer that arrived while the
        // activity was stopped is not lost.
        controller.restart().resume();
        StandInFlow.waitUntil("the selector", () -> StandInFlow.shownDialog(activity, DivisionSelectorDialog.class) != null);
    }
}
