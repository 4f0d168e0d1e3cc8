package com.pelnerel.checkinout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnerel.checkinout.database.AppDatabase;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;
import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.firebaseauth.TokenBasedService;
import com.pelnerel.checkinout.utilities.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Drives the app as a user would against the stand-in server: the host's part (granting the
 * storage permission, running the job that the app enqueued) and waiting for network answers.
 */
public final class StandInFlow {

    public static StandInServer server;

    /** The sync service of the board opened by openBoard. */
    public static ServiceController<DatabaseSyncExecutorService> sync;

    private StandInFlow() {
    }

    /** Starts a fresh stand-in server and points the app at it; call before the app is created. */
    public static void startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(0);
        System.setProperty(AppConstants.SERVER_SETTING, server.baseUrl());
    }

    /** Forgets the process-wide state that a new app process would not have. */
    public static void resetProcess() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase db = (AppDatabase) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
        DivisionScheduleLoader.instance = null;
    }

    /** Idles the main looper until the condition holds, letting network threads answer. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
        }
    }

    public static LoginActivity openLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    public static void submitLogin(LoginActivity activity, String company, String pno, String password) {
        ((EditText) activity.findViewById(R.id.et_CompanyName)).setText(company);
        ((EditText) activity.findViewById(R.id.et_username)).setText(pno);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btn_Login).performClick();
    }

    /** Runs the work that TokenBasedService.startLogin enqueued, as the job scheduler would. */
    public static void runAuthJob() throws Exception {
        TokenBasedService service = Robolectric.buildService(TokenBasedService.class).create().get();
        Method work = TokenBasedService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
    }

    /** The dialog fragment of that class shown by the activity, or null. */
    public static <T extends DialogFragment> T shownDialog(AppCompatActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static View dialogView(DialogFragment fragment, int id) {
        Dialog dialog = fragment.getDialog();
        return dialog.findViewById(id);
    }

    /** Logs in as a user of the stand-in data and waits for the division or schedule selector. */
    public static LoginActivity loginToSelector(String company, String pno, String password, Class<? extends DialogFragment> selector) throws Exception {
        LoginActivity activity = openLogin();
        submitLogin(activity, company, pno, password);
        waitUntil("the login answer", () -> RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0).contains("TOKEN"));
        runAuthJob();
        waitUntil("the selector", () -> shownDialog(activity, selector) != null);
        return activity;
    }

    /** Ticks the row of that name in a selector's drop-down. */
    public static void tick(Spinner spinner, String name) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getDropDownView(i, null, spinner);
            if (name.equals(text(row, R.id.locationText))) {
                row.findViewById(R.id.checkBox).performClick();
            }
        }
    }

    /** Ticks the named divisions in the division selector and confirms; waits for the board. */
    public static MainTabActivity chooseDivisions(LoginActivity activity, String... names) {
        DivisionSelectorDialog selector = shownDialog(activity, DivisionSelectorDialog.class);
        Spinner spinner = (Spinner) dialogView(selector, R.id.spinnerData);
        for (String name : names) {
            tick(spinner, name);
        }
        // The spinner's header, rebuilt on layout, collects the ticked divisions.
        spinner.getAdapter().getView(0, null, spinner);
        dialogView(selector, R.id.buttonSelection).performClick();
        waitUntil("the board", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
    }

    /**
     * Logs in as ACME 1001, chooses North Yard and waits for the board; then, as the host, starts
     * the sync service that the board asked for and binds it.
     */
    public static MainTabActivity openBoard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sync = Robolectric.buildService(DatabaseSyncExecutorService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DatabaseSyncExecutorService.class), sync.get().onBind(null));
        LoginActivity login = loginToSelector("ACME", "1001", "Acme#2024", DivisionSelectorDialog.class);
        MainTabActivity board = chooseDivisions(login, "North Yard");
        waitUntil("the sync service start", () -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(DatabaseSyncExecutorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        sync.create();
        return board;
    }

    /** Lets the main looper's delayed work run (in 100 ms steps) until the condition holds. */
    public static void runUntil(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Measures and lays the view out on a phone-sized screen, as a device draws it. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The board's tile of that vehicle, or null. */
    public static View tile(MainTabActivity board, String vehicle) {
        RecyclerView grid = board.findViewById(R.id.recyclerView);
        if (grid == null || grid.getAdapter() == null) {
            return null;
        }
        layOut(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (vehicle.equals(text(grid.getChildAt(i), R.id.tv_vehicle))) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The counts on the tabs All, In, Assigned, Out, Inactive. */
    public static String counts(MainTabActivity board) {
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            counts.append(i == 0 ? "" : " ").append(text(board.statusTabs.getTabAt(i).getCustomView(), R.id.countTextView));
        }
        return counts.toString();
    }

    /** A request to the stand-in server, as another client sends it; the body of its 200 answer. */
    public static String http(String method, String path, String authorization, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the form's radio list and taps the row of that radio, listed as working. */
    public static void pickRadio(CheckOutFormActivity form, String number) {
        form.findViewById(R.id.showAssetView).performClick();
        ListAdapter radios = ((AutoCompleteTextView) form.findViewById(R.id.auto_et_assets)).getAdapter();
        for (int i = 0; i < radios.getCount(); i++) {
            TextView row = radios.getView(i, null, new FrameLayout(form)).findViewById(R.id.text);
            if (row.getText().toString().equals(number + " (Active)")) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no working radio " + number);
    }

    /** The controller of an activity that Robolectric built, to stop, restart or recreate it as the system does. */
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        return ReflectionHelpers.getField(shadowOf(activity), "controller");
    }

    /** Another user of the company logs in to the stand-in and posts a check-in/out, which it takes. */
    public static void postAsAnotherUser(String company, String pno, String password, String body) throws Exception {
        Gson gson = new Gson();
        JsonObject login = gson.fromJson(http("POST", "/ServiceApi/api/v1/Account/Login", null,
                "{\"company\":\"" + company + "\",\"pno\":\"" + pno + "\",\"password\":\"" + password + "\"}"), JsonObject.class);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject answer = gson.fromJson(http("POST", "/ServiceApi/api/v1/AssetTracking/VehicleCheckInOut/", "Bearer " + token, body), JsonObject.class);
        assertEquals(answer.toString(), 0, answer.get("responseType").getAsInt());
    }
}
