/*
 * Runs the scheduling variant of the check-in/out form, adding route, pick and an "association"
 * checkbox that links driver, route and pick through a remote lookup. onCreate shows the
 * scheduling bar, wires the checkbox and submit button, then calls populateFromRecord to restore
 * values from the checkout record and install the suggestion adapters. Choosing a suggestion goes
 * through onSuggestionClicked, which records the triggering field in lastSearchType, builds
 * searchQuery and posts a lookup one second later. responseObserver then fills or clears the other
 * fields, comparing against lastResponse. submitCheckInOut packs the shared selections into a
 * PostDataModel for formHelper.updateCheckOut.
 */
package com.pelnerel.checkinout;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.pelnerel.checkinout.model.DosDriverData;
import com.pelnerel.checkinout.model.DosPickData;
import com.pelnerel.checkinout.model.DosResponse;
import com.pelnerel.checkinout.model.Drivers;
import com.pelnerel.checkinout.model.PickTable;
import com.pelnerel.checkinout.model.Route;
import com.pelnerel.checkinout.model.checkinoutresponse.PostDataModel;
import com.pelnerel.checkinout.utilities.PreferenceStore;
import com.pelnerel.checkinout.utilities.UiHelper;

import java.util.Calendar;

public class CheckInOutFormSchedulingActivity extends CheckOutFormActivity {

    /**
     * Created without a Looper while the activity is constructed on the main thread, so the
     * delayed lookups posted below run on the main thread and may touch views directly.
     */
    Handler handler = new Handler();
    /**
     * The delayed runnables read this field when they run, not when posted. A second selection
     * within the 1000 ms delay therefore changes the query used by a lookup that is already
     * pending.
     */
    String searchQuery = "";
    TextView routeTimeView, routeCapacityView;
    Route selectedRoute;
    PickTable selectedPickTable;
    /**
     * Set only at the end of responseObserver and only when the response and its data are
     * non-null, so the getData() calls on it in the observer's conditions have data to read.
     */
    DosResponse lastResponse = null;
    // Field that triggered the last lookup: 0 = driver, 1 = route, 2 = pick
    int lastSearchType = -1;
    /**
     * Reacts to each lookup result for the route, driver and pick fields in turn. A field is
     * cleared only when this result has nothing for it and the previous result (lastResponse) had
     * filled it.
     */
    Observer<DosResponse> responseObserver = new Observer<DosResponse>() {
        @Override
        public void onChanged(@Nullable DosResponse response) {
            if (response != null && response.getData() != null) {

                // A non-empty route id is resolved against the local route DAO. An id with no
                // local row clears the route and shows "N/A" timing and capacity.
                if (response.getData().getRouteId().length() > 0) {
                    selectedRoute = CheckinOutApplication.getAppDatabase().getRouteDao().getRoute(response.getData().getRouteId());
                    if (selectedRoute != null) {
                        routeAutoComplete.setText(selectedRoute.toString());
                        updateRouteInfo(selectedRoute.getStaratTime() + " - " + selectedRoute.getRouteEndTime(), selectedRoute.getRouteCapacity());
                    } else {
                        selectedRoute = null;
                        routeAutoComplete.setText("");
                        updateRouteInfo("", "");
                    }
                } else {
                    // No route in this result: a driver-triggered (0) or pick-triggered (2) lookup
                    // clears a route left by a previous result that carried a route id and drivers
                    // or picks respectively. A route-triggered lookup keeps the route the user
                    // chose.
                    if (lastSearchType == 0 && lastResponse != null && lastResponse.getData().getRouteId().length() > 0 && lastResponse.getData().getDrivers() != null && lastResponse.getData().getDrivers().size() != 0) {
                        selectedRoute = null;
                        routeAutoComplete.setText("");
                        updateRouteInfo("", "");
                    }
                    if (lastSearchType == 2 && lastResponse != null && lastResponse.getData().getRouteId().length() > 0 && lastResponse.getData().getPicks() != null && lastResponse.getData().getPicks().size() != 0) {
                        selectedRoute = null;
                        routeAutoComplete.setText("");
                        updateRouteInfo("", "");
                    }
                }

                // Driver handling happens only with association on. Several drivers replace the
                // driver adapter with the result's list and open it. With association off, the
                // driver field is left exactly as it is.
                if (associativeCheckBox.isChecked() && response.getData().getDrivers() != null && response.getData().getDrivers().size() > 1) {
                    formHelper.setupDosDriverSuggestions(response.getData().getDrivers(), driverAutoComplete, driverItemClickListener);
                    driverAutoComplete.showDropDown();
                } else if (associativeCheckBox.isChecked()) {
                    // A single driver is selected directly, copying its id and name into a new
                    // Drivers so selectedDriver has the same type as a locally chosen driver.
                    if (response.getData().getDrivers() != null && response.getData().getDrivers().size() == 1) {
                        Drivers tempDriver = new Drivers();
                        tempDriver.setPid(response.getData().getDrivers().get(0).getId());
                        tempDriver.setDriverName(response.getData().getDrivers().get(0).getName());
                        selectedDriver = tempDriver;
                        driverAutoComplete.setText(response.getData().getDrivers().get(0).getName());
                    } else {
                        // No driver in this result: route-triggered (1) or pick-triggered (2)
                        // lookups clear a driver that a previous result had supplied.
                        if (lastSearchType == 1 && lastResponse != null && lastResponse.getData().getRouteId().length() > 0 && lastResponse.getData().getDrivers() != null && lastResponse.getData().getDrivers().size() != 0) {
                            selectedDriver = null;
                            driverAutoComplete.setText("");
                        }

                        if (lastSearchType == 2 && lastResponse != null && lastResponse.getData().getRouteId().length() > 0 && lastResponse.getData().getPicks() != null && lastResponse.getData().getPicks().size() != 0) {
                            selectedDriver = null;
                            driverAutoComplete.setText("");
                        }
                    }
                    // Restores the general driver suggestions after a single-driver or empty
                    // result, replacing any result-specific list installed earlier.
                    formHelper.setupDriverSuggestions(driverAutoComplete, driverItemClickListener);
                    driverAutoComplete.dismissDropDown();
                }

                // Pick handling does not depend on the checkbox. Several picks show the result's
                // list, one pick is selected directly, and none may clear a previously supplied
                // pick.
                if (response.getData().getPicks() != null && response.getData().getPicks().size() > 1) {
                    formHelper.setupDosPickSuggestions(response.getData().getPicks(), pickAutoComplete, pickItemClickListener);
                    pickAutoComplete.showDropDown();
                } else {
                    if (response.getData().getPicks() != null && response.getData().getPicks().size() == 1) {
                        PickTable tempPick = new PickTable();
                        tempPick.setPickId(response.getData().getPicks().get(0).getId());
                        tempPick.setPickNumber(response.getData().getPicks().get(0).getName());
                        selectedPickTable = tempPick;
                        pickAutoComplete.setText(tempPick.getPickNumber());
                    } else {
                        // Driver-triggered (0) or route-triggered (1) lookups clear a pick left by
                        // a previous result that carried a route id with drivers or picks.
                        if (lastSearchType == 0 && lastResponse != null && lastResponse.getData().getRouteId().length() > 0 && lastResponse.getData().getDrivers() != null && lastResponse.getData().getDrivers().size() != 0) {
                            selectedPickTable = null;
                            pickAutoComplete.setText("");
                        }

                        if (lastSearchType == 1 && lastResponse != null && lastResponse.getData().getRouteId().length() > 0 && lastResponse.getData().getPicks() != null && lastResponse.getData().getPicks().size() != 0) {
                            selectedPickTable = null;
                            pickAutoComplete.setText("");
                        }
                    }
                    formHelper.setupPickSuggestions(pickAutoComplete, pickItemClickListener);
                    pickAutoComplete.dismissDropDown();
                }
                // Stored only after all fields are processed, so every condition above compares
                // against the previous result rather than this one.
                lastResponse = response;
                // The route field never receives result-specific suggestions, so its dropdown is
                // closed after each result.
                routeAutoComplete.dismissDropDown();
            }
        }


    };

    /**
     * The three listeners differ only in the field they pass; onSuggestionClicked branches on that
     * field's view id.
     */
    AdapterView.OnItemClickListener driverItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onSuggestionClicked(driverAutoComplete, parent, position);
        }
    };

    AdapterView.OnItemClickListener routeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onSuggestionClicked(routeAutoComplete, parent, position);
        }
    };

    AdapterView.OnItemClickListener pickItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onSuggestionClicked(pickAutoComplete, parent, position);
        }
    };


    /**
     * Runs the parent's validateForm and then isFormValid, which always returns true in this
     * class. Nothing is sent unless validateForm passes.
     */
    @Override
    public void submitCheckInOut() {
        UiHelper.hideKeyboard(this);
        if (validateForm() && isFormValid()) {
            PostDataModel postData = null;
            PreferenceStore preferenceStore = CheckinOutApplication.getPreferenceStore();
            // The schedule id comes from preferences and is sent as an empty string when none is
            // stored.
            String scheduleId = preferenceStore.getString("PREF_SCHEDULE_ID", "");
            Calendar calendar = Calendar.getInstance();
            String startTime = "";
            String endTime = "";
            // For an "IN" record the trip start comes from the stored checkout and ends now. Any
            // other status starts now with an empty end. One Calendar instant is used for both
            // times and the record timestamp.
            if (selectedVehicleStatus.getStatusName().equals("IN")) {
                startTime = this.checkInOutViewModel.getCheckoutRecord().getStartTime();
                endTime = UiHelper.formatDate(calendar.getTime());
            } else {
                startTime = UiHelper.formatDate(calendar.getTime());
                endTime = "";
            }
            // An empty minute field is sent as 0; any other text must parse as an integer or
            // parseInt throws. The asset id is read only when the asset text is non-empty, so
            // selectedAsset must be set then. The timing label loses its spaces, e.g. "On Time"
            // becomes "OnTime".
            postData = new PostDataModel(notesEdit.getText().toString().trim(), Integer.parseInt(minuteEditText.getText().toString().trim().length() == 0 ? "0" : minuteEditText.getText().toString().trim()), reasonEditText.getText().toString().trim(), selectedVehicle.getDivisionId(),
                    selectedPickTable == null ? "" : selectedPickTable.getPickId(), assetsAutoComplete.getText().toString().trim().length() == 0 ? "" : selectedAsset.getAssetId(), checkInOutViewModel.getCheckoutRecord().getRecordID(), selectedAssetCondition == null ? "" : selectedAssetCondition.getIdAssetCondition(),
                    selectedRoute == null ? "" : selectedRoute.getRouteId(), this.selectedDriver == null ? "" : selectedDriver.getPid(), selectedVehicleStatus.getIdVehicleStatus(), UiHelper.formatDate(calendar.getTime()),
                    timingStatusSpinner.getSelectedItem().toString().replace(" ", ""), startMileageEdit.getText().toString().trim(), startTime, endMileageEdit.getText().toString().trim(), selectedVehicle.getVehicleId(), selectedVehicleCondition.getIdVehicleCondition(),
                    endTime, scheduleId, checkInOutViewModel.getCheckoutRecord().getManagerId(), selectedParkingLot != null ? selectedParkingLot.getId() : "", false, "N", associativeCheckBox.isChecked());
            formHelper.updateCheckOut(this, postData);
        }
    }


    /**
     * Uses views and checkInOutViewModel from the parent class, so the parent's onCreate must run
     * first.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        schedulingBarLayout.setVisibility(View.VISIBLE);

        routeTimeView = findViewById(R.id.routeTime);
        routeCapacityView = findViewById(R.id.routeCapacity);
        associativeCheckBox.setVisibility(View.VISIBLE);
        // The saved association state is applied before the listener is attached, so restoring it
        // does not clear fields or show a toast.
        associativeCheckBox.setChecked(checkInOutViewModel.getCheckoutRecord().getAssociation());
        // Any toggle clears driver, route and pick, because values linked under one mode are not
        // kept when switching to the other.
        associativeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                driverAutoComplete.setText("");
                selectedDriver = null;
                routeAutoComplete.setText("");
                selectedRoute = null;
                pickAutoComplete.setText("");
                selectedPickTable = null;
                if (isChecked)
                    Toast.makeText(CheckInOutFormSchedulingActivity.this, getString(R.string.breakAssociationBreakTrue), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(CheckInOutFormSchedulingActivity.this, getString(R.string.breakAssociationBreakFalse), Toast.LENGTH_LONG).show();
            }
        });

        // Replaces any click listener set earlier on this view, so submitting uses this class's
        // submitCheckInOut.
        updateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.hideKeyboard(CheckInOutFormSchedulingActivity.this);
                submitCheckInOut();
            }
        });
        // Runs after the checkbox listener is attached. For an "IN" record it may check the box,
        // which fires that listener, clearing driver, route and pick and showing the toast.
        populateFromRecord();
    }

    /**
     * Items can be local rows or lookup-result entries, depending on which adapter the field
     * currently holds, so driver and pick clicks are converted to the local types. Route items are
     * cast directly because the route field only ever gets setupRouteSuggestions.
     */
    public void onSuggestionClicked(AutoCompleteTextView autoComplete, AdapterView adapterView, int position) {
        UiHelper.hideKeyboard(this);
        switch (autoComplete.getId()) {
            case R.id.auto_et_driver:
                lastSearchType = 0;
                if (adapterView.getItemAtPosition(position) instanceof Drivers) {
                    selectedDriver = (Drivers) adapterView.getItemAtPosition(position);
                } else {
                    DosDriverData dosDriverData = (DosDriverData) adapterView.getItemAtPosition(position);
                    Drivers drivers = new Drivers();
                    drivers.setDriverName(dosDriverData.getName());
                    drivers.setPid(dosDriverData.getId());
                    selectedDriver = drivers;
                }
                // Builds the lookup query from the driver id, e.g. pid 42 gives "driverId=42". The
                // driver lookup is posted only with association on, while pick and route lookups
                // always are.
                searchQuery = "driverId=" + selectedDriver.getPid();
                if (associativeCheckBox.isChecked()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            formHelper.fetchDosData(searchQuery, responseObserver);
                        }
                    }, 1000);
                }
                break;
            case R.id.pickAutoComplete:
                lastSearchType = 2;
                if (adapterView.getItemAtPosition(position) instanceof PickTable) {
                    selectedPickTable = (PickTable) adapterView.getItemAtPosition(position);
                } else {
                    DosPickData dosPickData = (DosPickData) adapterView.getItemAtPosition(position);
                    PickTable pickTable = new PickTable();
                    pickTable.setPickNumber(dosPickData.getName());
                    pickTable.setPickId(dosPickData.getId());
                    selectedPickTable = pickTable;
                }
                searchQuery = "pickId=" + selectedPickTable.getPickId();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        formHelper.fetchDosData(searchQuery, responseObserver);
                    }
                }, 1000);
                break;
            case R.id.routeAutoComplete:
                lastSearchType = 1;
                selectedRoute = (Route) adapterView.getItemAtPosition(position);
                searchQuery = "routeId=" + selectedRoute.getRouteId();
                // Route timing and capacity are shown at once from the chosen row, before the
                // lookup result arrives.
                updateRouteInfo((selectedRoute.getStaratTime() + " - " + selectedRoute.getRouteEndTime()), selectedRoute.getRouteCapacity());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        formHelper.fetchDosData(searchQuery, responseObserver);
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }


    /**
     * Both labels are always made visible. A null or empty value shows "N/A", otherwise the value
     * is prefixed, e.g. "08:00 - 09:30" gives "Timing: 08:00 - 09:30".
     */
    public void updateRouteInfo(String routeTime, String routeCapacity) {
        if (routeTime != null && !routeTime.equals("")) {
            routeTimeView.setVisibility(View.VISIBLE);
            routeTimeView.setText("Timing: " + routeTime);
        } else {
            routeTimeView.setVisibility(View.VISIBLE);
            routeTimeView.setText("Timing: N/A");
        }
        if (routeCapacity != null && !routeCapacity.equals("")) {
            routeCapacityView.setVisibility(View.VISIBLE);
            routeCapacityView.setText("Capacity: " + routeCapacity);
        } else {
            routeCapacityView.setVisibility(View.VISIBLE);
            routeCapacityView.setText("Capacity: N/A");
        }
    }

    /**
     * Route and pick are restored from the record only when its status is not "IN". Fields and
     * selections are filled together so submitCheckInOut sends the same ids the user sees.
     */
    public void populateFromRecord() {

        if (checkInOutViewModel.getCheckoutRecord().getRoute() != null && !checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) {
            routeAutoComplete.setText(checkInOutViewModel.getCheckoutRecord().getRoute().getRouteNumber());
            selectedRoute = checkInOutViewModel.getCheckoutRecord().getRoute();
            updateRouteInfo((selectedRoute.getStaratTime() + " - " + selectedRoute.getRouteEndTime()), selectedRoute.getRouteCapacity());
        }

        if (checkInOutViewModel.getCheckoutRecord().getPickTable() != null && !checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) {
            pickAutoComplete.setText(checkInOutViewModel.getCheckoutRecord().getPickTable().getPickNumber());
            selectedPickTable = checkInOutViewModel.getCheckoutRecord().getPickTable();
        }

        // Installs the general suggestion adapters and this class's click listeners. The observer
        // later swaps in result-specific lists.
        formHelper.setupDriverSuggestions(driverAutoComplete, driverItemClickListener);
        formHelper.setupRouteSuggestions(routeAutoComplete, routeItemClickListener);
        formHelper.setupPickSuggestions(pickAutoComplete, pickItemClickListener);

        // With an "OUT" record, association, route and pick are locked and only the driver stays
        // editable.
        if (checkInOutViewModel.getCheckoutRecord().getVehicleStatus() != null && checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) {
            associativeCheckBox.setEnabled(false);
            routeAutoComplete.setEnabled(false);
            pickAutoComplete.setEnabled(false);
        }

        if (checkInOutViewModel.getCheckoutRecord().getVehicleStatus() != null && checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) {
            associativeCheckBox.setChecked(true);
        }
    }

    /**
     * Extra validation hook combined with validateForm in submitCheckInOut; this class adds no
     * checks of its own.
     */
    public boolean isFormValid() {
        return true;
    }
}
