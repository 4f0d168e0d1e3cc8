/*
 * Downloads the day's asset master data from the desk API and rebuilds the local database tables
 * from it, for either a comma-separated list of division keys or a single schedule. A constructor
 * stores the context and builds the progress dialog. fetchMasterData shows that dialog, locks the
 * screen orientation and enqueues a Retrofit call. On a successful response, a worker thread
 * clears some tables, parses each array under "data" and inserts the rows through the DAOs, then
 * posts back to the UI thread to close the dialogs and call the completion listener. Failure paths
 * dismiss the progress dialog and report the error through a toast, a message dialog or
 * showHttpError.
 */
package com.pelnerel.checkinout.dialog;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnerel.checkinout.AssetTrackingApi;
import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.DivisionScheduleLoader;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.model.AssetConditions;
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.Assets;
import com.pelnerel.checkinout.model.Drivers;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.PickTable;
import com.pelnerel.checkinout.model.Route;
import com.pelnerel.checkinout.model.VehicleConditions;
import com.pelnerel.checkinout.model.VehicleStatusTable;
import com.pelnerel.checkinout.model.Vehicles;
import com.pelnerel.checkinout.utilities.AppConstants;
import com.pelnerel.checkinout.utilities.DialogHelper;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.UiHelper;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetMasterDataFetcher {
    /**
     * Called on the UI thread only after every insert on the worker thread has finished without
     * throwing, so listeners can read the new tables straight away.
     */
    final DivisionScheduleLoader.OnCompleteListener completionListener;
    /**
     * Created by setupProgressDialog in both constructors, so it exists before fetchMasterData
     * shows it.
     */
    ProgressDialog progressDialog;
    DialogFragment dialogFragment;
    /**
     * Set only by the division constructor and shown in its progress message; the schedule
     * constructor leaves it null, and the end of a successful fetch still writes it to
     * preferences.
     */
    String divisionNames;
    /**
     * Comma-separated division ids that are split into the request body when isSchedule is false.
     * The schedule constructor leaves this null, so that instance is meant to be called with
     * isSchedule true.
     */
    String divisionKeys;
    /**
     * Holds the call most recently built by fetchMasterData; the class never cancels it.
     */
    Call<ResponseBody> request = null;
    /**
     * Replaced by the Gson result on the worker thread; the empty list only matters before the
     * first fetch.
     */
    private ArrayList<VehicleConditions> vehicleConditions = new ArrayList<>();
    private ArrayList<Assets> assets = new ArrayList<>();
    private ArrayList<AssetConditions> assetConditions = new ArrayList<>();
    private ArrayList<ParkingLots> parkingLots = new ArrayList<>();
    /**
     * Used only as the progress message text in the schedule constructor.
     */
    String scheduleLabel;
    AppCompatActivity activity;
    /**
     * Parses route start and end times once "T" has been replaced by a space; a time part of
     * 07:30:00 gives a Date whose timeFormat output is "07:30". Text after the seconds is ignored,
     * because DateFormat.parse reads only from the start of the string.
     */
    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Produces the "HH:mm" text stored on each Route as its start and end time.
     */
    DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Division mode: the progress message names the divisions being fetched, and scheduleLabel
     * stays null.
     */
    public AssetMasterDataFetcher(AppCompatActivity activity, String divisionKeys, String divisionNames, DialogFragment dialogFragment, DivisionScheduleLoader.OnCompleteListener completionListener) {
        this.divisionKeys = divisionKeys;
        this.divisionNames = divisionNames;
        this.activity = activity;
        this.dialogFragment = dialogFragment;
        this.completionListener = completionListener;
        setupProgressDialog(divisionNames);
    }

    /**
     * Schedule mode: divisionKeys and divisionNames stay null, so fetchMasterData must be called
     * with isSchedule true on such an instance.
     */
    public AssetMasterDataFetcher(String scheduleLabel, AppCompatActivity activity, DialogFragment dialogFragment, DivisionScheduleLoader.OnCompleteListener completionListener) {
        this.scheduleLabel = scheduleLabel;
        this.activity = activity;
        this.dialogFragment = dialogFragment;
        this.completionListener = completionListener;
        setupProgressDialog(scheduleLabel);
    }

    /**
     * isSchedule picks the URL and body form; scheduleId is used only in the schedule URL and,
     * when the scheduled-preference flag is set, saved after the schedule data is stored. Whether
     * divisions, routes and picks are stored depends on that preference flag, not on isSchedule.
     */
    public void fetchMasterData(boolean isSchedule, final String scheduleId) {
        progressDialog.show();
        UiHelper.setOrientationLock(activity, true);
        // Today's date in the device's default time zone, e.g. a fourth of July becomes
        // "...-07-04"; it forms a path segment of the URL.
        SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
        String newDateStr = postFormater.format(new Date());
        String url;

        if (!isSchedule) {
            // File.separator is "/" on Android, so the path reads
            // ".../GetAssetMasterData/<date>/true".
            url = AppConstants.deskApiUrl() + "v1/AssetTracking/GetAssetMasterData/" + newDateStr + File.separator + "true";
            // Splitting keeps spaces and empty entries: "12,15" sends ["12","15"], "12, 15" sends
            // ["12"," 15"], and an empty string sends [""].
            String[] split = divisionKeys.split(",");
            // The stored auth token is sent with the call, and "" is sent if none has been saved.
            request = CheckinOutApplication.getRetrofit().create(AssetTrackingApi.class).submitData(CheckinOutApplication.getPreferenceStore().getString(activity.getString(R.string.pref_token), ""), url, split);
        } else {
            // The schedule id is appended as a query parameter without encoding, and the body is
            // an empty array because the server selects data by schedule.
            url = AppConstants.deskApiUrl() + "v1/AssetTracking/GetAssetMasterData/" + newDateStr + File.separator + "true?scheduleId=" + scheduleId;
            request = CheckinOutApplication.getRetrofit().create(AssetTrackingApi.class).submitData(CheckinOutApplication.getPreferenceStore().getString(activity.getString(R.string.pref_token), ""), url, new String[0]);
        }
        // Retrofit on Android delivers these callbacks on the main thread, so the dialog and toast
        // calls here need no thread switch; only the database work is moved to a worker.
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {

                    try {
                        // The body can be read only once, so the parsed object is final and shared
                        // with the worker thread below.
                        final JSONObject json = new JSONObject(response.body().string());
                        // The server reports its own outcome in "responseType" and "message"
                        // inside an HTTP success; anything other than SUCCESS goes to the else
                        // branch, which reads data.value.
                        NetworkCallManager.ResponseType responseType = NetworkCallManager.resolveResponseType(activity, json.getInt("responseType"), json.getString("message"));
                        if (responseType == NetworkCallManager.ResponseType.SUCCESS) {

                            try {
                                // Truncates and inserts run on this thread so the main thread is
                                // not blocked. Results and errors go back to the UI through
                                // activity.runOnUiThread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Only vehicles and checkout records are cleared at
                                            // this point. Parking lots, and divisions in the
                                            // scheduled case, are cleared further down, while the
                                            // other tables receive new rows without being cleared
                                            // here.
                                            CheckinOutApplication.getAppDatabase().getVehiclesDao().truncateTable();
                                            CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().truncateTable();

                                            //Store Vehicle statuses
                                            Gson gson1 = new Gson();
                                            // A missing "data" or array key throws JSONException,
                                            // which reaches the catch below. Rows inserted before
                                            // that stay in place, because this code opens no
                                            // transaction.
                                            JSONArray jsonArray1 = json.getJSONObject("data").getJSONArray("vehicleInOutStatus");
                                            CheckinOutApplication.getAppDatabase().getVehicleStatusDao().insert(gson1.fromJson(jsonArray1.toString(), new TypeToken<ArrayList<VehicleStatusTable>>() {
                                            }.getType()));

                                            //Store Vehicle conditions
                                            JSONArray jsonArray2 = json.getJSONObject("data").getJSONArray("vehicleConditions");
                                            Gson gson2 = new Gson();
                                            vehicleConditions = gson2.fromJson(jsonArray2.toString(), new TypeToken<ArrayList<VehicleConditions>>() {
                                            }.getType());
                                            CheckinOutApplication.getAppDatabase().getVehicleConditionsDao().insert(vehicleConditions);
                                            Log.e("Inserted", " >>>>> VehicleConditions " + vehicleConditions.size());

                                            //Store Vehicles
                                            JSONArray jsonArray3 = json.getJSONObject("data").getJSONArray("vehicles");
                                            // Each vehicle is mapped field by field. A missing key
                                            // throws, and a JSON null is stored as the text
                                            // "null".
                                            for (int i = 0; i < jsonArray3.length(); i++) {
                                                Vehicles vehicles = new Vehicles();
                                                vehicles.setVehicleId(jsonArray3.getJSONObject(i).getString("vehicleId"));
                                                vehicles.setVehicleName(jsonArray3.getJSONObject(i).getString("vehicleName"));
                                                vehicles.setVehicleDescription(jsonArray3.getJSONObject(i).getString("vehicleDescription"));
                                                vehicles.setVehicledivisionId(jsonArray3.getJSONObject(i).getString("fkDivisionId"));
                                                vehicles.setFkeyVehicleConditionID(jsonArray3.getJSONObject(i).getString("fkConditionId"));
                                                vehicles.setCapacity(jsonArray3.getJSONObject(i).getString("capacity"));
                                                vehicles.setLicenseDescription(jsonArray3.getJSONObject(i).getString("licenseDescription"));
                                                vehicles.setIssueDate(jsonArray3.getJSONObject(i).getString("issueDate"));
                                                vehicles.setFkParkID(jsonArray3.getJSONObject(i).getString("fkParkingLotId"));
                                                vehicles.setVehicleType(jsonArray3.getJSONObject(i).getString("vehicleType"));
                                                CheckinOutApplication.getAppDatabase().getVehiclesDao().insert(vehicles);
                                            }
                                            // Log.e is used for progress counts, which makes them
                                            // show at error level.
                                            Log.e("Inserted", " >>>>> Vehicles " + jsonArray3.length());


                                            //Store radios
                                            JSONArray jsonArray4 = json.getJSONObject("data").getJSONArray("radios");
                                            Gson gson4 = new Gson();
                                            assets = gson4.fromJson(jsonArray4.toString(), new TypeToken<ArrayList<Assets>>() {
                                            }.getType());
                                            CheckinOutApplication.getAppDatabase().getAssetsDao().insert(assets);
                                            Log.e("Inserted", " >>>>> Radios " + assets.size());

                                            //Store radio conditions
                                            JSONArray jsonArray5 = json.getJSONObject("data").getJSONArray("radioConditions");
                                            Gson gson5 = new Gson();
                                            assetConditions = gson5.fromJson(jsonArray5.toString(), new TypeToken<ArrayList<AssetConditions>>() {
                                            }.getType());
                                            CheckinOutApplication.getAppDatabase().getAssetConditionsDao().insert(assetConditions);
                                            Log.e("Inserted", " >>>>> Asset(Radio) Conditions " + assetConditions.size());

                                            //Store Drivers
                                            JSONArray jsonArray22 = json.getJSONObject("data").getJSONArray("drivers");
                                            // Drivers are mapped by hand like vehicles; "active"
                                            // must be a JSON boolean or getBoolean throws.
                                            for (int i = 0; i < jsonArray22.length(); i++) {
                                                Drivers drivers = new Drivers();
                                                drivers.setPid(jsonArray22.getJSONObject(i).getString("pid"));
                                                drivers.setPno(jsonArray22.getJSONObject(i).getString("pno"));
                                                drivers.setFirstName(jsonArray22.getJSONObject(i).getString("fname"));
                                                drivers.setLastName(jsonArray22.getJSONObject(i).getString("lname"));
                                                drivers.setDriverDivisonID(jsonArray22.getJSONObject(i).getString("divisionId"));
                                                drivers.setActive(jsonArray22.getJSONObject(i).getBoolean("active"));
                                                CheckinOutApplication.getAppDatabase().getDriversDao().insert(drivers);
                                            }
                                            Log.e("Inserted", " >>>>> Drivers " + jsonArray22.length());

                                            //Store Parking
                                            CheckinOutApplication.getAppDatabase().getParkingLotDao().truncateTable();
                                            JSONArray jsonArrayParkingLots = json.getJSONObject("data").getJSONArray("parkingLots");
                                            Gson gsonPark = new Gson();
                                            parkingLots = gsonPark.fromJson(jsonArrayParkingLots.toString(), new TypeToken<ArrayList<ParkingLots>>() {
                                            }.getType());
                                            CheckinOutApplication.getAppDatabase().getParkingLotDao().insert(parkingLots);
                                            Log.e("Inserted", " >>>>> Parking " + parkingLots.size());

                                            // This block runs only when the preference flag is
                                            // true. It replaces the division table and adds routes
                                            // and picks.
                                            if (CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {
                                                // Divisions are rebuilt from
                                                // scheduleVehicleDivisions, each one marked checked
                                                // and tagged with the stored customer ("" if none).
                                                CheckinOutApplication.getAppDatabase().getDivisionDao().truncateTable();
                                                //Store Divisions
                                                JSONArray jsonDivisionArray = json.getJSONObject("data").getJSONArray("scheduleVehicleDivisions");
                                                for (int i = 0; i < jsonDivisionArray.length(); i++) {
                                                    AssetDivisions divisions = new AssetDivisions();
                                                    divisions.setDivisionId(jsonDivisionArray.getJSONObject(i).getString("divisionId"));
                                                    divisions.setDivisionName(jsonDivisionArray.getJSONObject(i).getString("divisionName"));
                                                    divisions.setDivisonAssetsTypeId(jsonDivisionArray.getJSONObject(i).getInt("assetTypeId"));
                                                    divisions.setCustomer(CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", ""));
                                                    divisions.setDivisonChecked(true);
                                                    CheckinOutApplication.getAppDatabase().getDivisionDao().insert(divisions);
                                                }

                                                //Store routes
                                                JSONArray jsonArrayRoutes = json.getJSONObject("data").getJSONArray("routes");
                                                // Route and pick rows are inserted without clearing
                                                // their tables here.
                                                for (int i = 0; i < jsonArrayRoutes.length(); i++) {
                                                    // Both times stay "" unless a usable startTime is
                                                    // present.
                                                    String strTimeFormat = "";
                                                    String eTimeFormat = "";

                                                    Date pickDate = null;
                                                    Date endPickDate = null;
                                                    // org.json's getString returns the text "null" for a
                                                    // JSON null, hence the string comparison. A null or
                                                    // empty startTime leaves both stored times as "".
                                                    // endTime is parsed only when startTime is present,
                                                    // and a null endTime is stored as "".
                                                    if (jsonArrayRoutes.getJSONObject(i).getString("startTime") != null && !jsonArrayRoutes.getJSONObject(i).getString("startTime").equals("null") && jsonArrayRoutes.getJSONObject(i).getString("startTime").length() > 0) {
                                                        // replace changes every "T", turning an ISO value
                                                        // like "...T07:30:00" into "... 07:30:00" for the
                                                        // pattern. A value that does not start with the
                                                        // pattern throws ParseException, which stops the
                                                        // whole import at the catch below.
                                                        pickDate = dateTimeFormat.parse(jsonArrayRoutes.getJSONObject(i).getString("startTime").replace("T", " "));
                                                        // isNull treats both a missing key and a JSON null
                                                        // as null, so either case leaves the end time "".
                                                        endPickDate = jsonArrayRoutes.getJSONObject(i).isNull("endTime") ? null : dateTimeFormat.parse(jsonArrayRoutes.getJSONObject(i).getString("endTime").replace("T", " "));
                                                        strTimeFormat = timeFormat.format(pickDate);
                                                        eTimeFormat = endPickDate == null ? "" : timeFormat.format(endPickDate);
                                                    }

                                                    Route route = new Route();
                                                    route.setRouteId(jsonArrayRoutes.getJSONObject(i).getString("routeId"));
                                                    route.setRouteNumber(jsonArrayRoutes.getJSONObject(i).getString("routeNumber"));
                                                    route.setScheduleId(jsonArrayRoutes.getJSONObject(i).getString("scheduleId"));
                                                    route.setStaratTime(strTimeFormat);
                                                    route.setRouteEndTime(eTimeFormat);
                                                    route.setEffectiveDate(jsonArrayRoutes.getJSONObject(i).getString("effectiveDate"));
                                                    route.setRouteEndDate(jsonArrayRoutes.getJSONObject(i).getString("endDate"));
                                                    route.setSunday(jsonArrayRoutes.getJSONObject(i).getBoolean("isSunday"));
                                                    route.setMonday(jsonArrayRoutes.getJSONObject(i).getBoolean("isMonday"));
                                                    route.setTuesday(jsonArrayRoutes.getJSONObject(i).getBoolean("isTuesday"));
                                                    route.setWednesday(jsonArrayRoutes.getJSONObject(i).getBoolean("isWednesday"));
                                                    route.setThursday(jsonArrayRoutes.getJSONObject(i).getBoolean("isThursday"));
                                                    route.setFriday(jsonArrayRoutes.getJSONObject(i).getBoolean("isFriday"));
                                                    route.setSaturday(jsonArrayRoutes.getJSONObject(i).getBoolean("isSaturday"));
                                                    route.setSundayUsed(jsonArrayRoutes.getJSONObject(i).getBoolean("isSundayUsed"));
                                                    route.setMondayUsed(jsonArrayRoutes.getJSONObject(i).getBoolean("isMondayUsed"));
                                                    route.setTuesdayUsed(jsonArrayRoutes.getJSONObject(i).getBoolean("isTuesdayUsed"));
                                                    route.setWednesdayUsed(jsonArrayRoutes.getJSONObject(i).getBoolean("isWednesdayUsed"));
                                                    route.setThursdayUsed(jsonArrayRoutes.getJSONObject(i).getBoolean("isThursdayUsed"));
                                                    route.setFridayUsed(jsonArrayRoutes.getJSONObject(i).getBoolean("isFridayUsed"));
                                                    route.setSaturdayUsed(jsonArrayRoutes.getJSONObject(i).getBoolean("isSaturdayUsed"));
                                                    // Duration, lunch times and capacity are copied as
                                                    // raw strings without any parsing.
                                                    route.setDuration(jsonArrayRoutes.getJSONObject(i).getString("duration"));
                                                    route.setType(jsonArrayRoutes.getJSONObject(i).getString("type"));
                                                    route.setRouteActive(jsonArrayRoutes.getJSONObject(i).getBoolean("active"));
                                                    route.setLunchStartTime(jsonArrayRoutes.getJSONObject(i).getString("lunchStartTime"));
                                                    route.setLunchEndTime(jsonArrayRoutes.getJSONObject(i).getString("lunchEndTime"));
                                                    route.setTrimmed(jsonArrayRoutes.getJSONObject(i).getBoolean("isTrimmed"));
                                                    route.setRouteCapacity(jsonArrayRoutes.getJSONObject(i).getString("routeCapacity"));
                                                    CheckinOutApplication.getAppDatabase().getRouteDao().insert(route);
                                                }
                                                Log.e("Inserted", " >>>>> Routes ");

                                                //Store Picks
                                                JSONArray jsonArray = json.getJSONObject("data").getJSONArray("picks");
                                                // The pick rows are built straight from the JSON by
                                                // Gson into PickTable objects, and the raw List type
                                                // is passed to the DAO unchanged.
                                                List picksList = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<PickTable>>() {
                                                }.getType());

                                                CheckinOutApplication.getAppDatabase().getPickDao().insert(picksList);
                                                Log.e("Inserted", " >>>>> Pick " + picksList.size());

                                                // The schedule id is saved only when schedule data
                                                // was actually stored.
                                                CheckinOutApplication.getPreferenceStore().putString("PREF_SCHEDULE_ID", scheduleId);
                                            }

                                            // Division names and keys are saved after every
                                            // successful import, including schedule mode where
                                            // they hold the constructor's nulls.
                                            CheckinOutApplication.getPreferenceStore().putString("DIVISION_NAMES", divisionNames);
                                            CheckinOutApplication.getPreferenceStore().putString("DIVISION_KEYS", divisionKeys);
                                            // UI objects must be touched on the main thread, so
                                            // closing the dialogs and notifying the listener are
                                            // posted back.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    // The dialogFragment argument may be null, e.g. when
                                                    // the fetch is not launched from a dialog.
                                                    if (dialogFragment != null) {
                                                        dialogFragment.dismiss();
                                                    }
                                                    completionListener.onComplete();
                                                }
                                            });

                                        } catch (final Exception e) {
                                            e.printStackTrace();
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    DialogHelper.showMessageDialog(activity, "ok", "Error", e.getMessage(), new MaterialDialog.ButtonCallback() {
                                                        @Override
                                                        public void onPositive(MaterialDialog dialog) {
                                                            super.onPositive(dialog);
                                                            dialog.dismiss();
                                                            UiHelper.setOrientationLock(activity, false);
                                                        }
                                                    });
                                                }

                                            });

                                        }
                                    }
                                }).start();

                            } catch (final Exception ex) {
                                ex.printStackTrace();
                                progressDialog.dismiss();
                                Toast.makeText(activity, "Error " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                UiHelper.setOrientationLock(activity, false);
                            }

                        } else {
                            // The server's error text comes from data.value, and the progress
                            // dialog stays up until the user presses OK.
                            DialogHelper.showMessageDialog(activity, "Ok", "Error", json.getJSONObject("data").getString("value"), new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    progressDialog.dismiss();
                                    dialog.dismiss();
                                    UiHelper.setOrientationLock(activity, false);
                                }
                            });
                        }
                    } catch (final JSONException | IOException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(activity, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        UiHelper.setOrientationLock(activity, false);
                    }
                } else {
                    // HTTP error statuses end up here; showHttpError shows nothing for codes it
                    // does not list.
                    UiHelper.setOrientationLock(activity, false);
                    progressDialog.dismiss();
                    showHttpError(activity, response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(activity, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                UiHelper.setOrientationLock(activity, false);
            }
        });
    }

    /**
     * The argument is only the label for the message, e.g. "Fetching assets from North, South". A
     * back press hides the dialog, but no cancel listener is set, so the request keeps running.
     */
    void setupProgressDialog(String divisionNames) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Fetching assets from " + (divisionNames));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Only 400, 401, 500, 504 and 508 produce a toast. For 401 the toast is followed by
     * NetworkCallManager.logout.
     */
    public void showHttpError(AppCompatActivity activity, int code) {
        switch (code) {
            case 400:
                Toast.makeText(activity, "Bad Request error", Toast.LENGTH_LONG).show();
                break;
            case 401:
                Toast.makeText(activity, "Token has expired.", Toast.LENGTH_LONG).show();
                NetworkCallManager.logout(activity);
                break;
            case 500:
                Toast.makeText(activity, "Internal sever error", Toast.LENGTH_LONG).show();
                break;
            case 504:
                Toast.makeText(activity, "Gateway Timeout error", Toast.LENGTH_LONG).show();
                break;
            case 508:
                Toast.makeText(activity, "Loop Detected error", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
