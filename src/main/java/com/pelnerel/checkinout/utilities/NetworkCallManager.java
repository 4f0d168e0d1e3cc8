/*
 * Wraps the app's Retrofit calls to the asset-tracking API together with the UI around them. Most
 * request methods follow one pattern: check connectivity with checkNetwork, lock screen
 * orientation, show a progress dialog, and enqueue the request with the stored token. The callback
 * then unlocks orientation, dismisses the dialog, and either publishes the body to a
 * MutableLiveData or shows an error dialog or toast. Server bodies carry an integer response type
 * and a pipe-separated message, which resolveResponseType and formatMessages turn into a
 * ResponseType and display text. An HTTP 401 passes through showHttpError to logout, which stops
 * the sync service, wipes preferences and local tables through clearSessionData, and restarts at
 * the login screen.
 */
package com.pelnerel.checkinout.utilities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.pelnerel.checkinout.AssetTrackingApi;
import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.LoginActivity;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;
import com.pelnerel.checkinout.model.DateTimeResponse;
import com.pelnerel.checkinout.model.DosResponse;
import com.pelnerel.checkinout.model.checkinoutresponse.PostDataModel;
import com.pelnerel.checkinout.model.checkinoutresponse.ResponseCheckInOut;
import com.pelnerel.checkinout.model.history.HistoryResponse;
import com.pelnerel.checkinout.model.populateresponse.PopulateResponse;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances hold no fields, so any instance behaves the same; the instance methods use only their
 * arguments, the application's shared Retrofit, preference store and database, and the static
 * latestVersion.
 */
@SuppressWarnings({"serial", "Convert2Diamond"})
public class NetworkCallManager {
    // Last version number read from the server by checkAppUpdate. It stays 0 until a successful
    // response carries a parseable "data" field, and a later successful check overwrites it.
    public static Integer latestVersion = 0;

    // Stopping the sync service is wrapped in its own try so that a failure there cannot prevent
    // the session wipe and the jump to the login screen that follow.
    public static void logout(AppCompatActivity activity) {
        try {
            activity.stopService(new Intent(activity, DatabaseSyncExecutorService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The intent is built before the wipe, but the activity only starts after clearSessionData
        // returns, so the login screen never sees the old session's flags or rows.
        Intent homeIntent = new Intent(activity, LoginActivity.class);
        NetworkCallManager.clearSessionData(activity);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so
        // pressing back from the login screen cannot return to a logged-in screen.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(homeIntent);
    }

    // Turns a server message into display text: a single piece is returned unchanged, and several
    // pieces are each followed by a newline, including the last. For example, "A|B" becomes
    // "A\nB\n", "A" stays "A", and "A|" becomes "A" because split drops trailing empty strings. A
    // null msgs throws NullPointerException.
    public static String formatMessages(AppCompatActivity activity, String msgs) {
        // split takes a regular expression, so the pipe is escaped; an unescaped "|" would match
        // the empty string and split between every character.
        String[] msgArr = msgs.split("\\|");
        StringBuilder messages = new StringBuilder();
        // An empty input gives a one-element array holding "", so the result is an empty string.
        if (msgArr.length == 1) {
            messages.append(msgArr[0]);
        } else {
            for (String msg : msgArr) {
                messages.append(msg).append("\n");
            }
        }
        return messages.toString();
    }

    // Maps the server's integer code to the enum constant that carries the same code, covering 0
    // to 4.
    public static NetworkCallManager.ResponseType mapResponseType(int type, String msg) {
        switch (type) {
            case 0:
                return NetworkCallManager.ResponseType.SUCCESS;
            case 1:
                return NetworkCallManager.ResponseType.FAIL;
            case 2:
                return NetworkCallManager.ResponseType.ERROR;
            case 3:
                return NetworkCallManager.ResponseType.PROMPT;
            case 4:
                return NetworkCallManager.ResponseType.CONFIRM;
            // Codes outside 0 to 4, including negative ones, are treated as a plain failure.
            default:
                return NetworkCallManager.ResponseType.FAIL;
        }
    }

    // Produces the same mapping as mapResponseType and is the one the request callbacks here use.
    // Those callers show the error dialog for FAIL and ERROR alike and publish data only for
    // SUCCESS. Only postCheckInOut has a branch for PROMPT and CONFIRM.
    public static ResponseType resolveResponseType(AppCompatActivity activity, int type, String msg) {
        switch (type) {
            case 0:
                return NetworkCallManager.ResponseType.SUCCESS;
            case 1:
                // Inside this case type is 1, so the result is FAIL.
                return type == 1 ? NetworkCallManager.ResponseType.FAIL : NetworkCallManager.ResponseType.ERROR;
            case 2:
                // Inside this case type is 2, so the result is ERROR.
                return type == 1 ? NetworkCallManager.ResponseType.FAIL : NetworkCallManager.ResponseType.ERROR;
            case 3:
                return NetworkCallManager.ResponseType.PROMPT;
            case 4:
                return NetworkCallManager.ResponseType.CONFIRM;
            default:
                return NetworkCallManager.ResponseType.FAIL;
        }
    }

    // Shows a long toast for 400, 401, 500, 504 and 508, and nothing for any other code. The
    // callers here show a short "Server Error" toast first, so the two toasts appear one after the
    // other.
    public static void showHttpError(AppCompatActivity activity, int code) {
        switch (code) {
            case 400:
                Toast.makeText(activity, "Bad Request error", Toast.LENGTH_LONG).show();
                break;
            // An expired token ends the session at once: logout wipes local data and replaces the
            // task with the login screen.
            case 401:
                Toast.makeText(activity, "Token has expired.", Toast.LENGTH_LONG).show();
                logout(activity);
                break;
            case 504:
                Toast.makeText(activity, "Gateway Timeout error", Toast.LENGTH_LONG).show();
                break;
            case 508:
                Toast.makeText(activity, "Loop Detected error", Toast.LENGTH_LONG).show();
                break;
            case 500:
                Toast.makeText(activity, "Internal sever error", Toast.LENGTH_LONG).show();
                break;
        }
    }

    // Resets the login and master-data flags, the schedule and division settings, then empties the
    // local tables. Blanking PREF_IS_SCHEDULED_KEY and DIVISION_KEYS means populateAssetData
    // builds no request until they are set again.
    public static void clearSessionData(Context context) {
        // These two flags are stored under keys read from string resources; the remaining keys
        // below are literals, and other code that reads them must use the same spelling.
        CheckinOutApplication.getPreferenceStore().putBoolean(context.getString(R.string.pref_masterDataSaved), false);
        CheckinOutApplication.getPreferenceStore().putBoolean(context.getString(R.string.pref_isLoggedIn), false);
        CheckinOutApplication.getPreferenceStore().putBoolean("PREF_IS_DATA_INSERTED", false);
        CheckinOutApplication.getPreferenceStore().putBoolean("PREF_IS_SCHEDULED_KEY", false);
        CheckinOutApplication.getPreferenceStore().putString("PREF_SCHEDULE_ID", "");
        CheckinOutApplication.getPreferenceStore().putString("DIVISION_KEYS", "");
        CheckinOutApplication.getPreferenceStore().putString("DIVISION_NAMES", "");
        CheckinOutApplication.getPreferenceStore().putBoolean("KEY_FIREBASE_AUTH_TOKEN", false);
        // Each table listed is emptied so the next login starts with no cached rows; a table left
        // off this list would keep the previous session's data.
        CheckinOutApplication.getAppDatabase().getAssetsDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getParkingLotDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getDivisionDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getVehicleConditionsDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getScheduleDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getPickDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getRouteDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getVehiclesDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getVehicleStatusDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getDriversDao().truncateTable();
        CheckinOutApplication.getAppDatabase().getAssetConditionsDao().truncateTable();
    }

    // Asks the server for the latest version of this app type and posts to updateAvailable. On
    // success it posts true or false; on a transport failure it posts null. On an HTTP error it
    // only shows a toast. On an unparseable body nothing is posted. When offline, only the network
    // dialog appears and nothing is posted.
    public void checkAppUpdate(final AppCompatActivity activity, String clientName, MutableLiveData<Boolean> updateAvailable) {
        // The progress dialog is created only after connectivity is confirmed, so the offline path
        // has nothing to dismiss.
        if (checkNetwork(activity)) {
            UiHelper.setOrientationLock(activity, true);
            final ProgressDialog pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Check for app updates..");
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            // Request parameters that identify the caller and the kind of app whose latest version
            // is wanted.
            HashMap<String, String> map = new HashMap<>();
            map.put("ClientName", clientName);
            map.put("AppType", "AssetTrackingApp");
            // The token is read under the literal key "TOKEN" here, while the other requests read
            // it under the pref_token string resource.
            CheckinOutApplication.getRetrofit()
                    .create(AssetTrackingApi.class)
                    .getLatestAppVersion(CheckinOutApplication.getPreferenceStore().getString("TOKEN", ""), map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Orientation is unlocked first, so it is released even when a later step
                        // throws into the outer catch.
                        UiHelper.setOrientationLock(activity, false);
                        AppLog.logError(response.toString());
                        if (response.isSuccessful()) {
                            try {
                                // A response body can be read only once. requireNonNull turns a
                                // missing body into an exception that the catch below handles, so
                                // nothing is posted, but the dialog is still dismissed.
                                String responseString = Objects.requireNonNull(response.body()).string();
                                Integer serverVersion = 0;
                                // version of this build; a higher server version means an update is available
                                Integer currentVersion = 23;
                                try {
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    // getString throws JSONException when "data" is absent. In
                                    // that case serverVersion stays 0, and the check below posts
                                    // false.
                                    if (jsonObject.getString("data") != null) {
                                        // For a body of {"data":"25"}, serverVersion and
                                        // latestVersion become 25, and the check below posts true;
                                        // {"data":"23"} posts false. A non-numeric value throws
                                        // NumberFormatException, which the JSONException catch
                                        // does not handle, so it skips the post and lands in the
                                        // catch further down.
                                        serverVersion = Integer.parseInt(jsonObject.getString("data"));
                                        NetworkCallManager.latestVersion = serverVersion;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Both operands are unboxed, so the comparison is numeric rather
                                // than by object identity.
                                if (serverVersion > currentVersion) {
                                    updateAvailable.postValue(true);
                                } else {
                                    updateAvailable.postValue(false);
                                }
                            } catch (Exception e) {
                                // Reached for a missing body or a non-numeric version; control
                                // then continues to the dismiss below.
                                e.printStackTrace();
                            }
                        } else {
                            // Reading errorBody() can throw IOException, which goes to the outer
                            // catch.
                            Toast.makeText(activity, "Server Error" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                        }
                        pDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    UiHelper.setOrientationLock(activity, false);
                    Toast.makeText(activity, "Server Error" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                    // Null lets observers tell a transport failure apart from the false that means
                    // no update is available.
                    updateAvailable.postValue(null);
                }
            });
        }

    }

    // Returns whether a network is available. When none is, it shows a one-button dialog and
    // returns false, so each caller here skips building its request.
    public boolean checkNetwork(final AppCompatActivity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogHelper.showMessageDialog(
                    activity,
                    "Ok",
                    "Network issue",
                    activity.getString(R.string.networkSettingMessage),
                    new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(
                                MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                        }
                    });
            // The dialog is only shown, not awaited, so the caller carries on immediately with
            // false.
            return false;
        } else
            return true;
    }

    // Fetches today's assignment details for the given vehicles and posts the body to dosResult.
    // Null is posted on an HTTP error or a transport failure. Nothing is posted for a FAIL or
    // ERROR body, which shows a dialog instead, or for a PROMPT or CONFIRM body.
    public void fetchDosDetail(final AppCompatActivity activity,
                               MutableLiveData<DosResponse> dosResult,
                               final String vinList) {
        if (checkNetwork(activity)) {
            UiHelper.setOrientationLock(activity, true);
            final ProgressDialog pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Fetching Detail..");
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();

            // The pattern uses the device's default time zone, so the date is the device's local
            // date and not the server's.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());
            // The URL takes the form base +
            // "v1/AssetTracking/GetDOSAssignmentDetail/<today>/<scheduleId>?" + vinList. vinList
            // must already be a query string, since it is appended after "?" as given; with no
            // stored schedule id, the path ends in "<today>/?". File.separator is "/" on Android.
            final String dosUrl = AppConstants.portalApiUrl() + "v1/AssetTracking/GetDOSAssignmentDetail" + File.separator +
                    date + File.separator +
                    CheckinOutApplication.getPreferenceStore().getString("PREF_SCHEDULE_ID", "") + "?" +
                    vinList;
            CheckinOutApplication.getRetrofit()
                    .create(AssetTrackingApi.class)
                    .getDosResponse(
                            CheckinOutApplication.getPreferenceStore().getString(
                                    activity.getString(R.string.pref_token), ""
                            ),
                            dosUrl)
                    .enqueue(new Callback<DosResponse>() {
                        @Override
                        public void onResponse(Call<DosResponse> call, Response<DosResponse> response) {
                            // Dismissed before the success check, so every response path clears
                            // the dialog.
                            pDialog.dismiss();
                            UiHelper.setOrientationLock(activity, false);
                            if (response.isSuccessful()) {
                                ResponseType type = NetworkCallManager.resolveResponseType(activity,
                                        response.body().getResponseType(),
                                        response.body().getMessage());

                                // PROMPT and CONFIRM match neither branch, so the dialog closes
                                // with nothing posted and no message shown.
                                if (type == NetworkCallManager.ResponseType.SUCCESS) {
                                    DosResponse responseDos = response.body();
                                    if (responseDos != null)
                                        dosResult.postValue(responseDos);
                                } else if (type == NetworkCallManager.ResponseType.FAIL
                                        || type == ResponseType.ERROR) {
                                    String messages = NetworkCallManager.formatMessages(activity, response.body().getMessage());
                                    DialogHelper.showErrorDialog(
                                            activity,
                                            "Ok",
                                            activity.getString(R.string.errorHtmlText),
                                            activity.getString(R.string.redColorCode),
                                            messages,
                                            new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(
                                                        MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                    dialog.dismiss();
                                                }
                                            }
                                    );

                                }
                            } else {
                                // Observers of dosResult must handle null, which arrives here and
                                // in onFailure.
                                dosResult.postValue(null);
                                Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                                NetworkCallManager.showHttpError(activity, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<DosResponse> call, Throwable t) {
                            t.printStackTrace();
                            UiHelper.setOrientationLock(activity, false);
                            pDialog.dismiss();
                            dosResult.postValue(null);
                        }
                    });
        }
    }

    // Requests a custom Firebase token with the stored API token and hands the raw body to the
    // caller's callback. Unlike the other requests, it does no network check and shows no dialog
    // or orientation lock, so the caller handles all of that.
    public void fetchProfile(final Context context,
                             Callback<ResponseBody> callback) {
        CheckinOutApplication.getRetrofit()
                .create(AssetTrackingApi.class)
                .getFirebaseCustomToken(
                        CheckinOutApplication.getPreferenceStore()
                                .getString(
                                        context.getString(R.string.pref_token), ""
                                )).enqueue(callback);
    }

    // Downloads today's asset data into populateResponseLiveData, using a progress dialog that the
    // caller owns and shows. The dialog is left open on SUCCESS for the observer to close. It is
    // dismissed when a FAIL or ERROR dialog is acknowledged, after an HTTP error or a transport
    // failure, and when there is no request to make. When offline, the method returns without
    // touching it.
    @SuppressLint("StaticFieldLeak")
    public void populateAssetData(final AppCompatActivity activity,
                                  final ProgressDialog progressDialog,
                                  MutableLiveData<PopulateResponse> populateResponseLiveData) {
        // No dialog is created here; each exit path below decides whether to dismiss the caller's
        // dialog.
        if (checkNetwork(activity)) {
            UiHelper.setOrientationLock(activity, true);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());
            Call<PopulateResponse> call = null;
            // In scheduled mode the schedule id goes in as a query parameter along with an empty
            // division array. Otherwise, the stored division keys select what to fetch.
            if (CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {

                // The URL takes the form base +
                // "v1/AssetTracking/PopulateAssetData/<today>?scheduleId=<id>"; an empty stored id
                // still produces "scheduleId=".
                final String populateUrl = AppConstants.portalApiUrl() + "v1/AssetTracking/PopulateAssetData/" + date + "?scheduleId=" +
                        CheckinOutApplication.getPreferenceStore().getString("PREF_SCHEDULE_ID", "");

                call = CheckinOutApplication.getRetrofit()
                        .create(AssetTrackingApi.class)
                        .getPopulateData(CheckinOutApplication.getPreferenceStore().getString(
                                activity.getString(R.string.pref_token), ""
                        ), populateUrl, new String[0]);
            } else {
                // For example, "12,15" becomes ["12","15"]. An empty string becomes [""], which
                // has length 1, so the check below must also test the first element.
                String[] divisionId = CheckinOutApplication.getPreferenceStore().getString("DIVISION_KEYS", "").split(",");
                // Both conditions are needed: after clearSessionData the key holds "", which would
                // otherwise send a single empty division id.
                if (divisionId.length > 0 && divisionId[0].length() > 0) {

                    final String populateUrl = AppConstants.portalApiUrl() + "v1/AssetTracking/PopulateAssetData/" + date;

                    call = CheckinOutApplication.getRetrofit()
                            .create(AssetTrackingApi.class)
                            .getPopulateData(CheckinOutApplication.getPreferenceStore().getString(
                                    activity.getString(R.string.pref_token), ""
                            ), populateUrl, divisionId);
                }

            }
            // No schedule and no stored division keys (as right after logout): nothing to ask for.
            if (call == null) {
                // Both the lock and the caller's dialog are released here, because no callback
                // will run to do it.
                UiHelper.setOrientationLock(activity, false);
                progressDialog.dismiss();
                return;
            }

            // The call is built fresh on every invocation, so a Retry re-reads the schedule flag,
            // schedule id and division keys from the preferences at that moment.
            call.enqueue(new Callback<PopulateResponse>() {
                @Override
                public void onResponse(Call<PopulateResponse> call, Response<PopulateResponse> response) {
                    UiHelper.setOrientationLock(activity, false);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ResponseType type = NetworkCallManager.resolveResponseType(activity,
                                    response.body().getResponseType(),
                                    response.body().getMessage());

                            // A successful response with a null body, or a PROMPT or CONFIRM type,
                            // reaches no branch, so the caller's dialog stays open and nothing is
                            // published.
                            if (type == NetworkCallManager.ResponseType.SUCCESS) {
                                // setValue notifies observers synchronously and must run on the
                                // main thread, where Retrofit's Android callbacks are delivered.
                                populateResponseLiveData.setValue(response.body());
                            } else {
                                // Formatted before the type test, so it is also computed for
                                // PROMPT and CONFIRM even though only FAIL and ERROR display it.
                                String messages = NetworkCallManager.formatMessages(activity, response.body().getMessage());

                                if (type == NetworkCallManager.ResponseType.FAIL
                                        || type == ResponseType.ERROR) {
                                    DialogHelper.showErrorDialog(
                                            activity,
                                            "Ok",
                                            activity.getString(R.string.errorHtmlText),
                                            activity.getString(R.string.redColorCode),
                                            messages,
                                            new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(
                                                        MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                    dialog.dismiss();
                                                    // The caller's progress dialog is closed only once
                                                    // the user acknowledges the error.
                                                    progressDialog.dismiss();
                                                }
                                            }
                                    );
                                }
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        // An HTTP error gives the user no detail; the body text is empty and Retry
                        // is the only button.
                        DialogHelper.showErrorDialog(
                                activity,
                                "Retry",
                                activity.getString(R.string.errorHtmlText),
                                activity.getString(R.string.redColorCode),
                                "",
                                new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(
                                            MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        dialog.dismiss();

                                        // The caller's dialog is shown again before recursing,
                                        // because the failure path just dismissed it and the
                                        // recursive call expects it open.
                                        progressDialog.show();
                                        populateAssetData(activity, progressDialog, populateResponseLiveData);
                                    }
                                }
                        );
                    }
                }

                @Override
                public void onFailure(Call<PopulateResponse> call, Throwable t) {
                    // Unlike the HTTP-error path, a transport failure passes its exception message
                    // to the dialog.
                    UiHelper.setOrientationLock(activity, false);
                    progressDialog.dismiss();
                    DialogHelper.showErrorDialog(
                            activity,
                            "Retry",
                            activity.getString(R.string.errorHtmlText),
                            activity.getString(R.string.redColorCode),
                            t.getMessage(),
                            new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(
                                        MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                    // If the recursive call finds no network, it shows the network
                                    // dialog while this progress dialog stays open.
                                    progressDialog.show();
                                    populateAssetData(activity, progressDialog, populateResponseLiveData);
                                }
                            }
                    );
                }
            });
        }
    }

    // Fetches today's history for one vehicle and posts it to historyResult. Null is posted only
    // on a transport failure. On an HTTP error this method shows toasts and posts nothing, unlike
    // fetchDosDetail. For FAIL or ERROR it shows a dialog, and for PROMPT or CONFIRM nothing
    // happens.
    public void fetchHistoryDetail(final AppCompatActivity activity,
                                   String vin,
                                   MutableLiveData<HistoryResponse> historyResult) {
        if (checkNetwork(activity)) {
            UiHelper.setOrientationLock(activity, true);
            final ProgressDialog pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Fetching History Detail..");
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();

            // Today's date in the device's time zone, passed with the vin as separate arguments
            // instead of building a full URL.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());
            CheckinOutApplication.getRetrofit()
                    .create(AssetTrackingApi.class)
                    .getVehicleHistoryDetail(
                            CheckinOutApplication.getPreferenceStore().getString(
                                    activity.getString(R.string.pref_token), ""
                            ), date, vin).enqueue(new Callback<HistoryResponse>() {
                @Override
                public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                    pDialog.dismiss();
                    UiHelper.setOrientationLock(activity, false);
                    // pDialog is already dismissed above, so the dismiss in the else branch below
                    // finds it closed.
                    if (response.isSuccessful()) {
                        ResponseType type = NetworkCallManager.resolveResponseType(activity,
                                response.body().getResponseType(),
                                response.body().getMessage());

                        // PROMPT and CONFIRM reach neither branch here, so nothing is posted.
                        if (type == NetworkCallManager.ResponseType.SUCCESS) {
                            HistoryResponse historyResponse = response.body();
                            if (historyResponse != null)
                                historyResult.postValue(historyResponse);
                        } else if (type == NetworkCallManager.ResponseType.FAIL
                                || type == ResponseType.ERROR) {
                            String messages = NetworkCallManager.formatMessages(activity, response.body().getMessage());
                            DialogHelper.showErrorDialog(
                                    activity,
                                    "Ok",
                                    activity.getString(R.string.errorHtmlText),
                                    activity.getString(R.string.redColorCode),
                                    messages,
                                    new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(
                                                MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            dialog.dismiss();
                                        }
                                    }
                            );

                        }
                    } else {
                        pDialog.dismiss();
                        Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                        NetworkCallManager.showHttpError(activity, response.code());
                    }
                }

                @Override
                public void onFailure(Call<HistoryResponse> call, Throwable t) {
                    t.printStackTrace();
                    UiHelper.setOrientationLock(activity, false);
                    pDialog.dismiss();
                    // Observers of historyResult receive null only from this path.
                    historyResult.postValue(null);
                }
            });
        }
    }

    // Returns true only when the device's calendar day matches the server's; the time of day is
    // ignored. On a mismatch or an unparseable server date, it shows a toast, opens the system
    // date settings and returns false. Only ParseException is caught, so a null apiDate or a null
    // date string throws to the caller.
    public boolean checkDeviceDate(AppCompatActivity context, DateTimeResponse apiDate) {
        try {
            final String localTime;
            // The pattern uses the device locale, so month abbreviations from the server must
            // match that locale; if they don't, parsing fails and takes the mismatch path.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
            localTime = simpleDateFormat.format(Calendar.getInstance().getTime());
            // Formatting now and parsing it back gives midnight of today, so equals compares whole
            // days and not instants.
            Date localDate = simpleDateFormat.parse(localTime);
            // Only the part before the first space is used, so the server string is expected as
            // "<day-month-year> <time>" in dd-MMM-yyyy form.
            Date apiTime = simpleDateFormat.parse(apiDate.getCurrentDateTime().split(" ")[0]);
            if (localDate.equals(apiTime)) {
                return true;
            } else {
                Toast.makeText(context, "Please reset your device date and then try for updates!", Toast.LENGTH_LONG).show();
                Intent dateTimeSettingsIntent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                context.startActivity(dateTimeSettingsIntent);

                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(context, "Please reset your device date and then try for updates!", Toast.LENGTH_LONG).show();
            Intent dateTimeSettingsIntent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
            context.startActivity(dateTimeSettingsIntent);
            return false;
        }
    }

    // Fetches the server's current date and time and posts it to dateTimeResult. Null is posted on
    // an HTTP error or a transport failure; a successful response with no body posts nothing.
    public void fetchServerDateTime(final AppCompatActivity activity,
                                    int callbackStatus,
                                    MutableLiveData<DateTimeResponse> dateTimeResult) {
        if (checkNetwork(activity)) {
            UiHelper.setOrientationLock(activity, true);
            final ProgressDialog pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Checking Date and time..");
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();

            CheckinOutApplication.getRetrofit()
                    .create(AssetTrackingApi.class)
                    .getDateTime(
                            CheckinOutApplication.getPreferenceStore().getString(
                                    activity.getString(R.string.pref_token), ""
                            )).enqueue(new Callback<DateTimeResponse>() {
                @Override
                public void onResponse(Call<DateTimeResponse> call, Response<DateTimeResponse> response) {
                    pDialog.dismiss();
                    UiHelper.setOrientationLock(activity, false);
                    if (response.isSuccessful()) {
                        DateTimeResponse dateTimeResponse = response.body();
                        if (dateTimeResponse != null) {
                            // The caller's status code travels on the response, so one shared
                            // LiveData can tell observers which request triggered the check.
                            dateTimeResponse.setCallBackStatus(callbackStatus);
                            dateTimeResult.postValue(dateTimeResponse);
                        }
                    } else {
                        // Null arrives here and in onFailure, so observers must handle it before
                        // passing the value to checkDeviceDate, which would throw on null.
                        dateTimeResult.postValue(null);
                        Toast.makeText(activity, "Server Error", Toast.LENGTH_SHORT).show();
                        NetworkCallManager.showHttpError(activity, response.code());
                    }
                }

                @Override
                public void onFailure(Call<DateTimeResponse> call, Throwable t) {
                    t.printStackTrace();
                    UiHelper.setOrientationLock(activity, false);
                    pDialog.dismiss();
                    dateTimeResult.postValue(null);
                }
            });
        }
    }

    // Sends a check-in or check-out record and publishes the server's reply to
    // checkInOutMutableLiveData on SUCCESS. The caller shows the dialog beforehand, and it is
    // dismissed on every outcome, including offline. For CONFIRM, PROMPT or any other type that is
    // not FAIL or ERROR, a confirmation dialog appears; Ok marks postData as answered and sends it
    // again. A null body or a transport failure offers Retry, which resends the same object.
    public void postCheckInOut(final AppCompatActivity context,
                               final PostDataModel postData,
                               final ProgressDialog dialog,
                               MutableLiveData<ResponseCheckInOut> checkInOutMutableLiveData) {
        if (checkNetwork(context)) {
            // The lock is released in both callbacks; when offline the lock is never taken, and
            // only the caller's dialog is dismissed.
            UiHelper.setOrientationLock(context, true);
            CheckinOutApplication.getRetrofit().create(AssetTrackingApi.class)
                    .postVehicleCheckIn(
                            CheckinOutApplication.getPreferenceStore().getString(
                                    context.getString(R.string.pref_token), ""
                            ),
                            postData
                    ).enqueue(new Callback<ResponseCheckInOut>() {
                @Override
                public void onResponse(Call<ResponseCheckInOut> call, Response<ResponseCheckInOut> response) {
                    UiHelper.setOrientationLock(context, false);
                    // Dismissed before the branches, so each later path that resends must show the
                    // dialog again itself.
                    dialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ResponseType type = NetworkCallManager.resolveResponseType(context,
                                    response.body().getResponseType(),
                                    response.body().getMessage());

                            // Anything other than SUCCESS, FAIL or ERROR falls through to the
                            // confirmation dialog below.
                            if (type == NetworkCallManager.ResponseType.SUCCESS) {
                                checkInOutMutableLiveData.setValue(response.body());
                            } else {
                                String messages = NetworkCallManager.formatMessages(context, response.body().getMessage());

                                if (type == NetworkCallManager.ResponseType.FAIL
                                        || type == ResponseType.ERROR) {
                                    DialogHelper.showErrorDialog(
                                            context,
                                            "Ok",
                                            context.getString(R.string.errorHtmlText),
                                            context.getString(R.string.redColorCode),
                                            messages,
                                            new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(
                                                        MaterialDialog customDialog) {
                                                    super.onPositive(customDialog);
                                                    customDialog.dismiss();
                                                }
                                            }
                                    );
                                } else {
                                    // A server reply other than success or failure asks the user
                                    // to confirm; only Ok resends, and Cancel just closes this
                                    // dialog.
                                    DialogHelper.showConfirmDialog(
                                            context,
                                            "Ok",
                                            "Cancel",
                                            "Confirmation",
                                            context.getString(R.string.redColorCode),
                                            messages,
                                            new MaterialDialog.ButtonCallback() {

                                                @Override
                                                public void onNegative(
                                                        MaterialDialog customDialog) {
                                                    super.onNegative(customDialog);
                                                    customDialog.dismiss();
                                                }

                                                @Override
                                                public void onPositive(
                                                        MaterialDialog customDialog) {
                                                    super.onPositive(customDialog);
                                                    customDialog.dismiss();
                                                    // Connectivity is checked here before showing the
                                                    // dialog, then checked again by the recursive call.
                                                    if (checkNetwork(context)) {
                                                        dialog.show();
                                                        // These setters change the caller's postData object
                                                        // itself, so the confirmed flag and the "Y" answer
                                                        // also go with any later Retry of this record.
                                                        postData.setActionTaken(true);
                                                        postData.setUserResponse("Y");
                                                        postCheckInOut(context, postData, dialog, checkInOutMutableLiveData);
                                                    }
                                                }
                                            }
                                    );
                                }
                            }
                        } else {
                            // A successful HTTP status with an empty body is shown as an error
                            // with a Retry that resends unchanged data.
                            DialogHelper.showErrorDialog(
                                    context,
                                    "Retry",
                                    context.getString(R.string.errorHtmlText),
                                    context.getString(R.string.redColorCode),
                                    "Servor Error",
                                    new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(
                                                MaterialDialog customDialog) {
                                            super.onPositive(customDialog);
                                            customDialog.dismiss();
                                            dialog.show();
                                            // NetworkCallManager.this is needed because a bare
                                            // this here would refer to the anonymous callback.
                                            NetworkCallManager.this.postCheckInOut(
                                                    context,
                                                    postData,
                                                    dialog,
                                                    checkInOutMutableLiveData);
                                        }
                                    }
                            );
                        }

                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        NetworkCallManager.showHttpError(context, response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseCheckInOut> call, Throwable t) {
                    // A transport failure releases the lock and closes the dialog before offering
                    // Retry; Retry reopens the dialog and re-enters this method.
                    UiHelper.setOrientationLock(context, false);
                    dialog.dismiss();
                    t.printStackTrace();
                    DialogHelper.showErrorDialog(
                            context,
                            "Retry",
                            context.getString(R.string.errorHtmlText),
                            context.getString(R.string.redColorCode),
                            "Servor Error",
                            new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(
                                        MaterialDialog customDialog) {
                                    super.onPositive(customDialog);
                                    customDialog.dismiss();
                                    dialog.show();
                                    NetworkCallManager.this.postCheckInOut(
                                            context,
                                            postData,
                                            dialog,
                                            checkInOutMutableLiveData);
                                }
                            }
                    );
                }
            });
        } else {
            // Offline, the caller's progress dialog is closed here, since no callback will run.
            dialog.dismiss();
        }
    }

    // Response types the server can report, each tied to the integer code it sends.
    public enum ResponseType {
        /**
         * The codes given here match the literals switched on in mapResponseType and
         * resolveResponseType. Those methods do not read TYPE, so a change to a code must be made
         * in both places.
         */
        SUCCESS(0), FAIL(1), ERROR(2), PROMPT(3), CONFIRM(4);

        private final int TYPE;

        ResponseType(int type) {
            this.TYPE = type;
        }
    }
}
