/*
 * Downloads selection data from the server, stores either schedules or divisions in the local
 * database, and then opens the matching selector dialog. A call first checks connectivity and
 * shows a progress dialog, then enqueues getSelectionData with the stored token. On a SUCCESS
 * response the schedulingStatus flag picks the branch: schedules are bulk-inserted via Gson, or
 * one AssetDivisions row is inserted per division. After parsing, the flag is saved to
 * PREF_IS_SCHEDULED_KEY, where MainTabActivity reads it, and either ScheduleSelectorDialog or
 * DivisionSelectorDialog is added with the caller's listener.
 */
package com.pelnerel.checkinout;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.dialog.ScheduleSelectorDialog;
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.ScheduleRecord;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.NetworkConnectivityChecker;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DivisionScheduleLoader {
    /**
     * Created on the first getInstance call and reused afterwards, so schedulingEnabled carries
     * over from one load to the next.
     */
    public static DivisionScheduleLoader instance;
    private NetworkConnectivityChecker networkChecker;

    /**
     * Set only from a successful response; the post-response steps read it even when no success
     * branch ran, so they then use the value from an earlier call (false on the first).
     */
    private boolean schedulingEnabled;

    private DivisionScheduleLoader() {
    }

    public static DivisionScheduleLoader getInstance(Context context) {
        if (instance == null) {
            instance = new DivisionScheduleLoader();
        }
        return instance;
    }

    /**
     * cancelable and showSettings are not used here and are passed unchanged to the selector
     * dialog's newInstance together with callback.
     */
    public void loadDivisionsOrSchedules(final AppCompatActivity activity, final boolean cancelable,
                                         final boolean showSettings, final OnCompleteListener callback) {
        try {
            networkChecker = new NetworkConnectivityChecker(activity);
            // With no connection the method shows a toast and returns before any dialog or
            // request, so no selector opens.
            if(!networkChecker.isConnected()){
                Toast.makeText(activity,"Please check your internet connection and try again!",Toast.LENGTH_LONG).show();
                return;
            }
            final ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Please wait! ");
            // Back can cancel the spinner, but touching outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            try {
                String key = "DIVISION_KEYS";
                String[] divisions = (CheckinOutApplication.getPreferenceStore().getString(key, "")).split(",");

            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            // The token is read under the key held in the pref_token string resource; an absent
            // token is sent as an empty string.
            Call<ResponseBody> api_call = CheckinOutApplication.getRetrofit().create(AssetTrackingApi.class).getSelectionData(CheckinOutApplication.getPreferenceStore().getString(activity.getString(R.string.pref_token), ""));
            // On Android, Retrofit delivers these callbacks on the main thread, which is why
            // toasts and fragment transactions can run directly inside them.
            api_call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            int responseType = jsonObject.getInt("responseType");
                            NetworkCallManager.ResponseType serverResponse = NetworkCallManager.resolveResponseType(activity, responseType, jsonObject.getString("message"));
                            // Only a response resolved to SUCCESS reaches the parsing branches;
                            // other types skip straight to the dialog step below.
                            if (serverResponse == NetworkCallManager.ResponseType.SUCCESS) {
                                System.out.println(jsonObject.toString());
                                schedulingEnabled = jsonObject.getJSONObject("data").getBoolean("schedulingStatus");
                                if (schedulingEnabled) {
                                    JSONArray scheduleArray = jsonObject.getJSONObject("data").getJSONArray("schedules");
                                    // The anonymous TypeToken keeps the generic
                                    // ArrayList<ScheduleRecord> type so Gson builds ScheduleRecord
                                    // elements rather than maps.
                                    ArrayList<ScheduleRecord> scheduleList = new Gson().fromJson(scheduleArray.toString(), new TypeToken<ArrayList<ScheduleRecord>>() {
                                    }.getType());
                                    CheckinOutApplication.getAppDatabase().getScheduleDao().insertSchedule(scheduleList);
                                    Log.e("Schedule Inserted", " >>>>>");

                                } else {
                                    JSONArray divisions = jsonObject.getJSONObject("data").getJSONArray("vehicleDivisions");
                                    // Each division is inserted on its own, tagged with the
                                    // customer stored under PREF_CUSTOMER.
                                    for (int i = 0; i < divisions.length(); i++) {
                                        AssetDivisions div = new AssetDivisions();
                                        div.setDivisionId(divisions.getJSONObject(i).getString("divisionId"));
                                        div.setDivisionName(divisions.getJSONObject(i).getString("divisionName"));
                                        div.setDivisonAssetsTypeId(divisions.getJSONObject(i).getInt("assetTypeId"));
                                        div.setCustomer(CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", ""));
                                        CheckinOutApplication.getAppDatabase().getDivisionDao().insert(div);
                                    }
                                    Log.e("Divisions Inserted", " >>>>>");
                                }

                            }
                        } else {
                            // A null body only shows a toast; execution then continues to the
                            // dialog step.
                            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException | IOException exception) {
                        exception.printStackTrace();
                        dialog.dismiss();
                        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    CheckinOutApplication.getPreferenceStore().putBoolean("PREF_IS_SCHEDULED_KEY", schedulingEnabled);
                    DialogFragment dialogFragment;
                    if (schedulingEnabled) {
                        dialogFragment = ScheduleSelectorDialog.newInstance(cancelable, showSettings, callback);
                        // commitAllowingStateLoss lets the dialog be added even if the response
                        // arrives after the activity saved its state.
                        activity.getSupportFragmentManager().beginTransaction().add(dialogFragment, dialogFragment.getClass().getSimpleName()).commitAllowingStateLoss();
                    } else {
                        dialogFragment = DivisionSelectorDialog.newInstance(cancelable, showSettings, callback);
                        activity.getSupportFragmentManager().beginTransaction().add(dialogFragment, dialogFragment.getClass().getSimpleName()).commitAllowingStateLoss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only dismisses the spinner and logs; no selector opens and
                    // the listener is never reached.
                    dialog.dismiss();
                    Log.e("Error>", String.valueOf(t.getMessage()));
                }
            });
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handed through to the selector dialogs; this class never calls onComplete itself.
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}
