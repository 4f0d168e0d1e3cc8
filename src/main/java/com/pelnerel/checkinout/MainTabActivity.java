/*
 * Main screen that lists checkout records in status tabs and delegates most state and UI work to
 * the SheetModel ViewModel. onCreate binds views, fetches AWS keys when none are stored, applies
 * the orientation layout and hands the activity to SheetModel as its callback. observeRecords sets
 * up tabs, fragments and the listening service on the first record emission and only refreshes on
 * later ones. The stored PREF_IS_SCHEDULED_KEY flag chooses both the options menu and the form
 * activity a record opens. A receiver registered between onStart and onStop reacts to the shutdown
 * broadcast by unbinding the SheetModel service connection and showing the session-expired screen.
 */
package com.pelnerel.checkinout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelnerel.checkinout.adapter.VehicleStatusAdapter;
import com.pelnerel.checkinout.dialog.AboutDialogFragment;
import com.pelnerel.checkinout.firebaseauth.ShutDownReceiver;
import com.pelnerel.checkinout.callback.RecordsLiveDataCallback;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.SheetModel;
import com.pelnerel.checkinout.utilities.HtmlTextView;
import com.pelnerel.checkinout.utilities.DialogHelper;
import com.pelnerel.checkinout.utilities.UiHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the record click listener, the search dropdown's item listener and the LiveData callback
 * given to SheetModel.
 */
public class MainTabActivity extends AppCompatActivity implements VehicleStatusAdapter.RecordsLoadListener, AdapterView.OnItemClickListener, RecordsLiveDataCallback {

    Spinner divisionSpinner;
    Spinner parkingSpinner;
    public HtmlTextView scheduleNameView;
    LinearLayout topLayout, filterLayout;
    ProgressBar progressBar;
    AutoCompleteTextView searchEdit;

    TabLayout statusTabs;
    /**
     * Obtained through ViewModelProviders, so it survives configuration changes; it is also the
     * ServiceConnection passed to unbindService.
     */
    public SheetModel sheetModel;


    /**
     * Observing with this activity as lifecycle owner ties updates to its lifecycle; every
     * emission first replaces the model's record list.
     */
    @Override
    public void observeRecords(LiveData<List<CheckoutRecord>> records) {
        records.observe(this, new Observer<List<CheckoutRecord>>() {
            @Override
            public void onChanged(@Nullable List<CheckoutRecord> checkoutRecords) {
                sheetModel.setLIST_CHECKOUT_RECORD(checkoutRecords);
                // The first emission builds the tabs and fragments and starts the listening
                // service, then sets tabsAdded so later emissions only refresh.
                if (!sheetModel.isTabsAdded()) {
                    UiHelper.setupTabs(statusTabs, MainTabActivity.this);
                    sheetModel.initializeFragments(progressBar, searchEdit, divisionSpinner, parkingSpinner, statusTabs);
                    sheetModel.startListeningService();
                    sheetModel.setTabsAdded(true);
                } else {
                    // After an update the service is restarted and the whole UI is redrawn once,
                    // and the flag is cleared so the next emission takes the lighter refresh.
                    if (sheetModel.isComeFromUpdation()) {
                        sheetModel.startListeningService();
                        sheetModel.setComeFromUpdation(false);
                        sheetModel.updateAllUI();

                    } else {
                        sheetModel.updateUiInterface();
                    }
                }
            }
        });
    }

    /**
     * Both form activities receive the record under the same CheckOutFormActivity.EXTRA_DATA key;
     * the scheduling form is used when the stored flag is true.
     */
    @Override
    public void onRecordClick(CheckoutRecord record, View view) {
        Intent intent;
        if (CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {
            intent = new Intent(this, CheckInOutFormSchedulingActivity.class);
        } else {
            intent = new Intent(this, CheckOutFormActivity.class);

        }
        intent.putExtra(CheckOutFormActivity.EXTRA_DATA, record);
        startActivity(intent);
    }

    /**
     * getWritableDatabase opens the database if needed and yields its file path; the copy goes to
     * CheckinOut.sqlite at the external storage root. The backup File is returned even when no
     * copy was made.
     */
    public File copyDatabaseToStorage() throws IOException {

        String currentDBPath = CheckinOutApplication.getAppDatabase().getOpenHelper().getWritableDatabase().getPath();
        String backupDBPath = "CheckinOut.sqlite";
        File currentDB = new File(currentDBPath);
        File backupDB = new File(Environment.getExternalStorageDirectory(), backupDBPath);

        // copy only when the database file exists
        if (currentDB.exists()) {

            try (FileInputStream src = new FileInputStream(currentDB);
                 FileOutputStream dst = new FileOutputStream(backupDB)) {
                // Copies the whole source channel from position 0; try-with-resources closes both
                // streams even if the transfer throws.
                dst.getChannel().transferFrom(src.getChannel(), 0, src.getChannel().size());
            }
        }
        return backupDB;
    }

    /**
     * Same routing as onRecordClick, available for callers outside the listener interface.
     */
    public void openCheckoutForm(CheckoutRecord record, View view) {
        Intent intent;
        if (CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {
            intent = new Intent(this, CheckInOutFormSchedulingActivity.class);
        } else {
            intent = new Intent(this, CheckOutFormActivity.class);

        }
        intent.putExtra(CheckOutFormActivity.EXTRA_DATA, record);
        startActivity(intent);
    }

    /**
     * Orientations other than portrait or landscape leave the text size and layout unchanged.
     */
    public void applyOrientation(Configuration config) {
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            scheduleNameView.setTextSize(getResources().getDimensionPixelSize(R.dimen._5sdp));
            applyPortraitLayout();
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scheduleNameView.setTextSize(getResources().getDimensionPixelSize(R.dimen._6sdp));
            applyLandscapeLayout();
        }
    }

    /**
     * Weights 1.9 and 1.1 add up to the weight sum of 3, so filters get about 63% of the row width
     * and tabs about 37%.
     */
    public void applyLandscapeLayout() {
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        topLayout.setWeightSum(3);
        filterLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.9f));
        statusTabs.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.1f));
    }

    /**
     * A weight sum of 0 makes LinearLayout fall back to the children's own weights; here the
     * filters and tabs are stacked at full width with a 3 px top margin on the filters.
     */
    public void applyPortraitLayout() {
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        topLayout.setWeightSum(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        params.setMargins(0, 3, 0, 0);
        filterLayout.setLayoutParams(params);
        statusTabs.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs when the activity handles the configuration change itself instead of being recreated,
     * so the layout is reapplied by hand.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // Keeps the soft keyboard hidden when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sheetModel = ViewModelProviders.of(this).get(SheetModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        divisionSpinner = findViewById(R.id.divisionSpinner);
        parkingSpinner = findViewById(R.id.parkingSpinner);
        scheduleNameView = findViewById(R.id.scheduleName);
        topLayout = findViewById(R.id.topLayout);
        filterLayout = findViewById(R.id.filterLayout);
        progressBar = findViewById(R.id.progressBarLoadingRecite);
        FrameLayout containerFrame = findViewById(R.id.containerFrame);
        FloatingActionButton fabButton = findViewById(R.id.fab);
        searchEdit = findViewById(R.id.searchEdiText);
        statusTabs = findViewById(R.id.vehicleStatusTabs);

        // fetch the AWS keys when no access key is stored yet
        if (CheckinOutApplication.getPreferenceStore().getString("access_key", "").isEmpty()) {
            Log.e("Aws Api","Api is hit");
            Call<ResponseBody> api_call = CheckinOutApplication.getRetrofit().create(AssetTrackingApi.class).getAwsConfiguration(CheckinOutApplication.getPreferenceStore().getString("TOKEN", ""));
            api_call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful()) {
                                String jsonData = null;
                                try {
                                    jsonData = Objects.requireNonNull(response.body()).string();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                                    // optJSONObject and optString give null and "" for missing
                                    // fields instead of throwing.
                                    CheckinOutApplication.getPreferenceStore().putString("secret_key", jsonObjectData.optString("secretKey"));
                                    CheckinOutApplication.getPreferenceStore().putString("access_key", jsonObjectData.optString("accessKey"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Status 500 shows a fixed "Internal server error." text; any
                                // other failure code is shown as its number, for example 404 shows
                                // "404".
                                if (response.code() != 500) {
                                    DialogHelper.showErrorDialog(MainTabActivity.this, "Ok", getString(R.string.errorHtmlText), getString(R.string.redColorCode), response.code() + "", new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            dialog.dismiss();
                                        }
                                    });
                                } else {

                                    DialogHelper.showErrorDialog(MainTabActivity.this, "Ok", getString(R.string.errorHtmlText), getString(R.string.redColorCode), "Internal server error.", new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    });

                }

                @Override
                public void onFailure(Call<ResponseBody> call, final Throwable t) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainTabActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

        // Must follow the findViewById calls, because the layout methods use topLayout,
        // filterLayout, statusTabs and scheduleNameView.
        applyOrientation(getResources().getConfiguration());
        // Passes this activity as both arguments; the model uses them for its view and record
        // callbacks.
        sheetModel.setSheetView(this, this);
    }

    /**
     * The menu resource follows the stored scheduling flag, and each menu creation also triggers
     * the presenter to load data into scheduleNameView.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        if (CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {
            inflater.inflate(R.menu.main_menu_scheduling, menu);
        } else {
            inflater.inflate(R.menu.menu_main_tab, menu);
        }
        sheetModel.getSheetPresenter().loadData(this, scheduleNameView);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // unbindService throws IllegalArgumentException when the connection is not bound, so the
        // exception is caught instead of aborting onDestroy.
        try {
            unbindService(sheetModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckoutRecord record = (CheckoutRecord) parent.getItemAtPosition(position);
        // Suggestions without vehicle data are ignored; otherwise the search text is cleared
        // before the form opens.
        if (record.getVehiclesData() != null) {
            searchEdit.setText("");
            onRecordClick(record, view);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        switch (id) {
            // The icon animates toward the other mode and the flag flips. The fragment switch runs
            // 500 ms later on the model's handler and reads isGrid at that moment.
            case R.id.action_list_to_grid:
                if (!sheetModel.isGrid()) {
                    item.setIcon(AnimatedVectorDrawableCompat.create(this, R.drawable.avd_grid_to_list));

                    ((Animatable) item.getIcon()).start();
                    sheetModel.setGrid(true);
                } else {
                    item.setIcon(AnimatedVectorDrawableCompat.create(this, R.drawable.avd_list_to_grid));
                    ((Animatable) item.getIcon()).start();
                    sheetModel.setGrid(false);
                }
                sheetModel.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sheetModel.switchFragment(sheetModel.isGrid);
                    }
                }, 500);
                break;
            case R.id.actionCheckForUpdate:
                sheetModel.updateDetailDialog();
                break;
            case R.id.actionPreference:
                sheetModel.openPreferenceSettings();
                break;

            case R.id.actionChangeDivision:
                sheetModel.showDivisionSelector();
                break;
            case R.id.actionAbout:
                AboutDialogFragment aboutDialogFragment = new AboutDialogFragment();
                aboutDialogFragment.show(getSupportFragmentManager(), AboutDialogFragment.class.getSimpleName());
                break;
            case R.id.actionChangeSchedule:
                sheetModel.showSchedulerSelector();
                break;
            case R.id.action_LogOut:
                sheetModel.showLogoutDialog();
                break;

        }
        // Every item is reported as handled, including ids not matched above.
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request 101 copies the database only when the first requested permission was
            // granted; a denial or an empty result does nothing.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        copyDatabaseToStorage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    /**
     * Reacts only to the shutdown action. Setting UI_NOTIFIED in the result extras tells
     * lower-priority receivers of the ordered broadcast that this screen already handled it.
     */
    BroadcastReceiver shutDownReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ShutDownReceiver.shutDownAction)) {
                try {
                    unbindService(sheetModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getResultExtras(true).putBoolean("UI_NOTIFIED", true);
                UiHelper.showSessionExpired(MainTabActivity.this);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "register");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ShutDownReceiver.shutDownAction);
        // Priority 2 places this receiver ahead of lower-priority receivers of the ordered
        // broadcast.
        filter.setPriority(2);
        // Registered here and unregistered in onStop, so shutdown is handled only while the
        // activity is started.
        registerReceiver(shutDownReceiver, filter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "unregisterReceiver");
        try {
            // Catches the exception unregisterReceiver throws when the receiver is not registered.
            unregisterReceiver(shutDownReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
