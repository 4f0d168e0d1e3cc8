/*
 * Robolectric tests of the in-app update flow. Each test reaches the update dialog, either from
 * the board's menu or at login once the server publishes a newer version, then drives its download
 * and install buttons and checks the intents started, the file written and the toasts shown.
 * Before each test, setUpHost fixes the published version, the installed signature, the
 * unknown-apps permission and external storage. board() keeps the sync service controller in a
 * static field so that stopSync can destroy it after each test. The helpers wrap the waits
 * (StandInFlow.waitUntil) and the dialog steps the tests share.
 */
package com.pelnerel.checkinout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;
import com.pelnerel.checkinout.dialog.AppUpdationDialogActivity;
import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.model.DateTimeResponse;
import com.pelnerel.checkinout.utilities.AppConstants;
import com.pelnerel.checkinout.utilities.NetworkCallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.res.android.ApkAssetsCache;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/**
 * Checking for updates from the board, downloading a newer build and handing it to the
 * installer only when its package and signature are this app's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStrictJarFile.class)
public class AppUpdateTest extends StandInTest {

    private static ServiceController<DatabaseSyncExecutorService> sync;

    /**
     * Runs before each test, so every test starts from the same version, signature, permission and
     * storage, whatever the previous test changed.
     */
    @Before
    public void setUpHost() throws Exception {
        // Version 23 by default, which the menu check does not treat as newer (see
        // versionNotNewer...). Tests that want the dialog publish 24 first.
        StandInFlow.server.publishAppVersion("AssetTrackingApp", 23);
        // The host installed this build signed with the release key that also signed update.apk,
        // without "install unknown apps" (Robolectric keeps that setting from test to test).
        installedSignature(resource("/apk/release-cert.der"));
        // Without this, a test that granted the permission would leave it granted for the next
        // one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        // External storage stays where the app's download folder (fixed at class load) is.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.DOWNLOAD_DIRECTORY).getParentFile().toPath());
    }

    /**
     * Destroys the service made by board() and clears the field, so a later test that never opens
     * the board skips this.
     */
    @After
    public void stopSync() {
        if (sync != null) {
            sync.destroy();
            sync = null;
        }
    }

    /**
     * getResourceAsStream gives null for a name it cannot find, so a wrong path fails here with a
     * NullPointerException.
     */
    private static byte[] resource(String name) throws Exception {
        try (InputStream in = AppUpdateTest.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Sets the signatures the package manager reports for this app's installed package, which a
     * downloaded APK is compared against. A test passes other bytes to make them differ.
     */
    private static void installedSignature(byte[] certificate) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo("com.pelnerel.checkinout").signatures = new Signature[]{new Signature(certificate)};
    }

    /**
     * Logs in, picks North Yard, and returns once the board has stored its records. The service
     * and its binder are registered before chooseDivisions because the board binds to the service
     * as it opens.
     */
    private static MainTabActivity board() throws Exception {
        LoginActivity login = StandInFlow.loginToSelector("ACME", "1001", "Acme#2024", DivisionSelectorDialog.class);
        // The host's part: the sync service that the board starts and binds to.
        Application app = RuntimeEnvironment.getApplication();
        // Only created, not started. Its onBind binder is what the app receives when it binds to
        // the component.
        sync = Robolectric.buildService(DatabaseSyncExecutorService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DatabaseSyncExecutorService.class), sync.get().onBind(null));
        MainTabActivity board = StandInFlow.chooseDivisions(login, "North Yard");
        // The preference flag marks the end of the board's first load, and later steps rely on
        // those records.
        StandInFlow.waitUntil("the board's records", () -> CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_DATA_INSERTED", false));
        return board;
    }

    /**
     * Opens the menu's update check and confirms the question dialog it shows with the positive
     * button.
     */
    private static void checkForUpdateFromTheMenu(MainTabActivity board) {
        shadowOf(board).clickMenuItem(R.id.actionCheckForUpdate);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Waits until the given screen starts the update dialog, checks the company extra, and builds
     * the dialog from that same intent so it sees what the app sent.
     */
    private static AppUpdationDialogActivity openUpdateDialog(Activity from) {
        StandInFlow.waitUntil("the update dialog", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AppUpdationDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ACME", intent.getStringExtra("KEY_COMPANY_NAME"));
        return Robolectric.buildActivity(AppUpdationDialogActivity.class, intent).setup().get();
    }

    /** A newer version at login opens the update dialog before the division selector. */
    private static AppUpdationDialogActivity updateDialogAtLogin() throws Exception {
        // Version 24 makes the check done after login find a newer build.
        StandInFlow.server.publishAppVersion("AssetTrackingApp", 24);
        LoginActivity login = StandInFlow.openLogin();
        StandInFlow.submitLogin(login, "ACME", "1001", "Acme#2024");
        // The login answer stores the access key, so a non-empty key means the answer has arrived.
        StandInFlow.waitUntil("the login answer", () -> !CheckinOutApplication.getPreferenceStore().getString("access_key", "").isEmpty());
        // Runs the job queued after login. Only after it is the update dialog expected to be
        // started from the login screen.
        StandInFlow.runAuthJob();
        return openUpdateDialog(login);
    }

    /** Taps "install"; the archive is read anew, as on a device (Robolectric caches it by path). */
    private static void tapInstall(AppUpdationDialogActivity dialog, File apk) throws Exception {
        // Robolectric caches parsed archives by path in this private static map. Removing this
        // file's entry makes the install read the bytes a test has just written.
        Field cache = ApkAssetsCache.class.getDeclaredField("cachedApkAssetsPtrs");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).keySet().removeIf(key -> ((ApkAssetsCache.Key) key).path().equals(apk.getPath()));
        dialog.findViewById(R.id.installButton).performClick();
    }

    /**
     * The install button becomes visible only when the download has finished, so its visibility is
     * the signal to go on.
     */
    private static void waitForDownload(AppUpdationDialogActivity dialog) {
        StandInFlow.waitUntil("the download", () -> dialog.findViewById(R.id.installButton).getVisibility() == View.VISIBLE);
    }

    /**
     * Full path from the menu: missing keys are fetched again, a newer version opens the dialog,
     * the permission is granted through the setting, and the file is downloaded and handed to the
     * installer.
     */
    @Test
    public void newerVersionFromTheMenuIsDownloadedAndHandedToTheInstaller() throws Exception {
        MainTabActivity board = board();
        // Keys missing (as after a build that did not keep them): the board fetches them.
        CheckinOutApplication.getPreferenceStore().putString("access_key", "");
        // A new board is built so that its start-up sees the empty key.
        board = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        StandInFlow.waitUntil("the AWS keys", () -> !CheckinOutApplication.getPreferenceStore().getString("access_key", "").isEmpty());
        assertEquals("AKIASTANDINACME00001", CheckinOutApplication.getPreferenceStore().getString("access_key", ""));

        StandInFlow.server.publishAppVersion("AssetTrackingApp", 24);
        checkForUpdateFromTheMenu(board);
        AppUpdationDialogActivity dialog = openUpdateDialog(board);

        // Without "install unknown apps" the user is sent to its setting first.
        dialog.findViewById(R.id.submitButton).performClick();
        // The question asking for the permission; its neutral button opens the setting.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs the click's queued work so that the started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(dialog).getNextStartedActivityForResult();
        // The request code by which the dialog recognises the setting's result.
        assertEquals(343, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:com.pelnerel.checkinout", settings.intent.getDataString());
        // The permission is granted before the result comes back, as when the user turns it on in
        // the setting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(dialog).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // Receiving the result closes the question.
        assertFalse(ask.isShowing());

        waitForDownload(dialog);
        // A finished download leaves the progress bar at 100.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBarLoadingRecite)).getProgress());
        File apk = new File(AppConstants.DOWNLOAD_DIRECTORY, "Assets Tracking.apk");
        // The saved file is byte for byte the APK the server serves.
        assertArrayEquals(resource("/standin/update.apk"), Files.readAllBytes(apk.toPath()));

        tapInstall(dialog, apk);
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The archive is passed as a content URI from the app's provider under
        // downloads/CheckInOut, with the space in the file name encoded as %20. Read permission is
        // granted so the installer can open it.
        assertEquals("content://com.pelnerel.checkinout.provider/downloads/CheckInOut/Assets%20Tracking.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * With version 23 the menu check opens no dialog but loads the master data again.
     * checkDeviceDate is then called directly with a server date unlike the device's.
     */
    @Test
    public void versionNotNewerRefetchesTheMasterDataAfterTheDateCheck() throws Exception {
        MainTabActivity board = board();
        // A local table emptied here shows the master data being fetched again.
        CheckinOutApplication.getAppDatabase().getVehiclesDao().truncateTable();

        checkForUpdateFromTheMenu(board);
        // Done when the records synced after the master data close their progress dialog.
        StandInFlow.waitUntil("the master data", () -> !ShadowDialog.getLatestDialog().isShowing()
                && CheckinOutApplication.getAppDatabase().getVehiclesDao().getAllVehicleList().size() == 4);
        // latestVersion holds the version the check last read from the server.
        assertEquals(23, (int) NetworkCallManager.latestVersion);
        // No started activity and no toast: the check ended quietly after the reload.
        assertNull(shadowOf(board).peekNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // A server date other than the device's stops there: a toast and the date settings.
        DateTimeResponse otherDay = new DateTimeResponse();
        // A server date years away from the device clock, so the two cannot match.
        otherDay.setCurrentDateTime("01-Jan-2001 10:00:00");
        // false tells the caller to stop before any update step.
        assertFalse(new NetworkCallManager().checkDeviceDate(board, otherDay));
        assertEquals("Please reset your device date and then try for updates!", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(board).getNextStartedActivity().getAction());
    }

    /**
     * Each pass writes one file over the download and taps install. Every pass must end with the
     * failure toast and no started intent.
     */
    @Test
    public void onlyAnApkWithThisPackageAndSignatureIsInstalled() throws Exception {
        AppUpdationDialogActivity dialog = updateDialogAtLogin();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.findViewById(R.id.submitButton).performClick();
        waitForDownload(dialog);
        File apk = new File(AppConstants.DOWNLOAD_DIRECTORY, "Assets Tracking.apk");

        // Signed with another key than the installed build, another package, not an APK at all.
        installedSignature("another key".getBytes());
        // First a correctly signed APK checked against a changed installed signature, then another
        // package, then bytes that are no archive at all.
        byte[][] files = {resource("/standin/update.apk"), resource("/apk/other-package.apk"), "not an apk".getBytes()};
        for (byte[] file : files) {
            // tapInstall drops the cached archive, so these bytes are the ones checked.
            Files.write(apk.toPath(), file);
            // Reset so the assertion sees only this pass's toast.
            ShadowToast.reset();
            tapInstall(dialog, apk);
            assertEquals(dialog.getString(R.string.updateFailedPleaseTryAgain), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(dialog).getNextStartedActivity());
            // Restoring the release certificate after the first pass means the later files fail
            // for their own reason: the other package, then the unreadable bytes.
            installedSignature(resource("/apk/release-cert.der"));
        }
    }

    /**
     * Three attempts in turn: offline, a failed request, and a permission given in the setting
     * that the user leaves with back.
     */
    @Test
    public void aDownloadStoppedOfflineOrByAFailureCanBeTriedAgainAndGoesOnAfterTheSetting() throws Exception {
        AppUpdationDialogActivity dialog = updateDialogAtLogin();
        View download = dialog.findViewById(R.id.submitButton);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setCanRequestPackageInstalls(true);

        // Offline: the user is told, and the button stays to try again.
        ConnectivityManager cm = (ConnectivityManager) dialog.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline step.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is what the dialog treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        download.performClick();
        assertEquals(dialog.getString(R.string.networkSettingMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, download.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);

        // The download fails (its host cannot be reached): the button comes back.
        System.setProperty(AppConstants.SERVER_SETTING, "http://127.0.0.1:1");
        // The server setting now points at a closed local port, so the download request fails. The
        // finally block restores the server's URL for the rest of the test even if the wait times
        // out.
        try {
            download.performClick();
            StandInFlow.waitUntil("the failed download", () -> download.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(AppConstants.SERVER_SETTING, StandInFlow.server.baseUrl());
        }

        // Allowed in the setting, which the user leaves with back: the download goes on.
        shadowOf(pm).setCanRequestPackageInstalls(false);
        download.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(dialog).getNextStartedActivityForResult();
        shadowOf(pm).setCanRequestPackageInstalls(true);
        // The setting is left with RESULT_CANCELED, yet the download goes on, so the granted
        // permission decides, not the result code.
        shadowOf(dialog).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        waitForDownload(dialog);
    }
}
