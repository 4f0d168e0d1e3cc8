/*
 * Shows and submits a check-in/check-out form for one vehicle record. onCreate binds the widgets,
 * stores the record from the launch intent in a CheckInOutViewModel, builds a
 * CheckOutFormPresenter and asks it to load the record by id. populateForm then fills the widgets
 * according to the record's current status (OUT, IN or ASSIGNED), locks fields that may not change
 * and installs listeners that keep the selected* fields in step with the spinners and suggestion
 * boxes. submitCheckInOut reads those same fields: validateForm checks them against the transition
 * from the record's status to the chosen status, and a PostDataModel built from them goes back to
 * the presenter. A shutdown broadcast receiver is registered in onResume and unregistered in
 * onStop.
 */
package com.pelnerel.checkinout;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import com.pelnerel.checkinout.firebaseauth.ShutDownReceiver;
import com.pelnerel.checkinout.form.CheckOutFormPresenter;
import com.pelnerel.checkinout.model.AssetConditions;
import com.pelnerel.checkinout.model.Assets;
import com.pelnerel.checkinout.model.CheckInOutViewModel;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.Drivers;
import com.pelnerel.checkinout.model.EmbedAsset;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.VehicleConditions;
import com.pelnerel.checkinout.model.VehicleStatusTable;
import com.pelnerel.checkinout.model.Vehicles;
import com.pelnerel.checkinout.model.checkinoutresponse.PostDataModel;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Most fields are assigned in onCreate and are only safe to use after it has run, including from
 * populateForm and the listeners it installs.
 */
public class CheckOutFormActivity extends AppCompatActivity {

    /**
     * Intent extra key for the CheckoutRecord parcelable that onCreate places in the view model.
     */
    public static String EXTRA_DATA = "KEY_DATA";
    /**
     * The three index keys are read with a default of 0 and passed as the last argument to the
     * presenter's parking lot, vehicle condition and asset condition spinner setup calls.
     */
    public static String EXTRA_DIVISION_INDEX = "KEY_DIVISON_INDEX";
    public static String EXTRA_VEHICLE_STATUS_INDEX = "KEY_VEHICLE_STATUS_INDEX";
    public static String EXTRA_ASSET_STATUS_INDEX = "KEY_ASSET_STATUS_INDEX";
    LinearLayout routeLayout;
    LinearLayout reasonLayout;
    public TextView earlyLateTitleView;
    TextView updateTextView;
    LinearLayout driverLayout;
    LinearLayout timingLayout;
    LinearLayout driverRootLayout;
    public EditText startMileageEdit;
    EditText minuteEditText;
    EditText endMileageEdit;
    EditText reasonEditText;
    TextView showAssetView;
    CheckBox associativeCheckBox;
    TextView vehicleCapacityView;
    TextView personInitialView;
    TextView personNameView;
    TextView commentText;
    CardView commentCardView;
    Spinner timingStatusSpinner;

    /**
     * Callback handed to the presenter's asset suggestion setup; the EmbedAsset it receives
     * carries both the asset and its asset conditions.
     */
    public interface AssetSelectListener {
        void onAssetSelected(EmbedAsset embedAsset);
    }

    // Widget reference
    LinearLayout schedulingBarLayout;
    AutoCompleteTextView routeAutoComplete;
    AutoCompleteTextView pickAutoComplete;
    AutoCompleteTextView vehiclesAutoComplete;
    AutoCompleteTextView assetsAutoComplete;
    AutoCompleteTextView driverAutoComplete;
    EditText notesEdit;
    Spinner parkingZoneSpinner;
    Spinner vehicleStatusSpinner;
    Spinner assetConditionSpinner;
    Spinner conditionSpinner;

    /**
     * Holds the record being edited; populateForm, validateForm, submitCheckInOut and
     * requestCheckoutRecord all read the record through it.
     */
    public CheckInOutViewModel checkInOutViewModel;

    CheckOutFormPresenter formHelper;

    NetworkCallManager networkCallManager;

    /**
     * The selected* fields are written by the listeners installed in populateForm and
     * setupAssetConditions and read by validateForm and submitCheckInOut; null means nothing is
     * chosen.
     */
    public ParkingLots selectedParkingLot;
    public Drivers selectedDriver;
    public Assets selectedAsset;
    public VehicleConditions selectedVehicleCondition;
    public AssetConditions selectedAssetCondition;

    /**
     * Backs vehicleStatusSpinner, and findStatusIndex searches it, so it must be the same list
     * that the spinner's adapter was built from; populateForm replaces it for OUT records.
     */
    List<VehicleStatusTable> vehicleStatusList = new ArrayList<>();

    VehicleStatusTable selectedVehicleStatus;
    public Vehicles selectedVehicle;
    /**
     * Position in the timing spinner: 0 hides and clears minutes and reason, while 1 and 2 show
     * the reason row with the early or late label. validateForm requires minutes whenever it is
     * above 0.
     */
    int timingStatusIndex = 0;

    /**
     * Used by the asset checks in validateForm; reopening the drop-down lets the user pick a valid
     * asset right after the toast.
     */
    public void showRadioRequiredError() {
        Toast.makeText(this, getString(R.string.radioRequired), Toast.LENGTH_SHORT).show();
        assetsAutoComplete.showDropDown();
    }

    /**
     * Stores the record first so every read below sees it. The background step does nothing, so
     * all filling happens in onPostExecute, which runs on the main thread where widgets may be
     * touched. formHelper and the widgets must already exist.
     */
    @SuppressLint("StaticFieldLeak")
    public void populateForm(CheckoutRecord model) {
        checkInOutViewModel.setCheckoutRecord(model);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Shows the vehicle name and capacity only when the record carries vehicle data.
                if (checkInOutViewModel.getCheckoutRecord().getVehiclesData() != null) {

                    vehiclesAutoComplete.setText(checkInOutViewModel.getCheckoutRecord().getVehiclesData().getVehicleName());
                    vehicleCapacityView.setText("Capacity :" + checkInOutViewModel.getCheckoutRecord().getVehiclesData().getCapacity());
                }


                // A vehicle that is already OUT shows its start mileage, leaving the field empty
                // when the stored value is 0.
                if (checkInOutViewModel.getCheckoutRecord().getVehicleStatus() != null && checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) {
                    if (checkInOutViewModel.getCheckoutRecord().getMilageStart().intValue() != 0) {
                        startMileageEdit.setText(String.valueOf(checkInOutViewModel.getCheckoutRecord().getMilageStart()));
                    }


                    // The manager comment card needs a manager id, a non-empty note and a matching
                    // driver row in the local database; for example, an empty note hides the card.
                    if (checkInOutViewModel.getCheckoutRecord().getManagerId() != null && checkInOutViewModel.getCheckoutRecord().getNote() != null) {
                        Drivers driverrecord = CheckinOutApplication
                                .getAppDatabase()
                                .getDriversDao()
                                .getDriver(checkInOutViewModel.getCheckoutRecord().getManagerId());

                        if (driverrecord != null && checkInOutViewModel.getCheckoutRecord().getNote().length() > 0) {
                            commentCardView.setVisibility(View.VISIBLE);
                            personNameView.setText(driverrecord.getFirstName() + " " + driverrecord.getLastName());
                            // The avatar text is the first character of the driver's first name.
                            personInitialView.setText(driverrecord.getFirstName().charAt(0) + "");
                            commentText.setText(checkInOutViewModel.getCheckoutRecord().getNote());
                        } else {
                            commentCardView.setVisibility(View.GONE);
                        }
                    }

                } else if (checkInOutViewModel.getCheckoutRecord().getVehicleStatus() != null && ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) || (checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("ASSIGNED")))) {

                    // For IN or ASSIGNED records, end mileage cannot be typed. Start mileage is
                    // prefilled from the last end reading when that is non-zero, otherwise from
                    // the start reading. For example, start 1200 and end 1350 gives 1350, while
                    // start 1200 and end 0 gives 1200.
                    endMileageEdit.setEnabled(false);

                    if (checkInOutViewModel.getCheckoutRecord().getMilageEnd().intValue() != 0 || checkInOutViewModel.getCheckoutRecord().getMilageStart().intValue() != 0) {

                        startMileageEdit.setText(String.valueOf(checkInOutViewModel.getCheckoutRecord().getMilageEnd() != null && checkInOutViewModel.getCheckoutRecord().getMilageEnd().intValue() != 0 ? checkInOutViewModel.getCheckoutRecord().getMilageEnd() : checkInOutViewModel.getCheckoutRecord().getMilageStart()));
                    }
                    commentCardView.setVisibility(View.GONE);
                }


                // The stored driver is reused unless the record is IN; an IN record clears
                // selectedDriver, so validation then needs a fresh pick from the suggestions.
                if (checkInOutViewModel.getCheckoutRecord().getVehicleStatus() != null && checkInOutViewModel.getCheckoutRecord().getDrivers() != null && !checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) {
                    selectedDriver = checkInOutViewModel.getCheckoutRecord().getDrivers();
                    driverAutoComplete.setText(selectedDriver.getDriverName());
                } else {
                    selectedDriver = null;
                }

                // The vehicle always comes from the record; no listener here changes
                // selectedVehicle.
                selectedVehicle = checkInOutViewModel.getCheckoutRecord().getVehiclesData();
                /*If not created from schedule*/
                if (!CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {
                    // Driver suggestions are installed only when the scheduled preference is
                    // false. A picked driver is shown as "first last" instead of getDriverName().
                    formHelper.setupDriverSuggestions(driverAutoComplete, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedDriver = (Drivers) adapterView.getItemAtPosition(i);
                            driverAutoComplete.setText(selectedDriver.getFirstName() + " " + selectedDriver.getLastName());
                            UiHelper.hideKeyboard(CheckOutFormActivity.this);
                        }
                    });
                }

                // Picking an asset sets selectedAsset and the text to its number. The condition
                // spinner is reloaded except for the "No Radio" entry, which leaves the spinner's
                // current contents in place.
                formHelper.setupAssetSuggestions(assetsAutoComplete, new AssetSelectListener() {
                    @Override
                    public void onAssetSelected(EmbedAsset embedAsset) {
                        assetsAutoComplete.setError(null);
                        UiHelper.hideKeyboard(CheckOutFormActivity.this);
                        selectedAsset = embedAsset.getAsset();
                        assetsAutoComplete.setText(selectedAsset.getAssetNumber());
                        assetsAutoComplete.dismissDropDown();

                        if (!selectedAsset.getAssetNumber().equals("No Radio")) {
                            setupAssetConditions(embedAsset.getAssetConditions());
                        }
                    }
                });

                // Gaining focus opens the asset list and then hands focus to the update view, so
                // the next tap gains focus again and reopens the list.
                assetsAutoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b && !assetsAutoComplete.isPopupShowing()) {
                            assetsAutoComplete.showDropDown();
                            updateTextView.requestFocus();
                        }
                    }
                });


                // Default status list; the OUT branch below replaces it.
                vehicleStatusList = CheckinOutApplication.getAppDatabase().getVehicleStatusDao().getAllVehicleStatusList("");

                // For IN and ASSIGNED records the full list is shown with OUT preselected.
                // findStatusIndex returns 0 when OUT is absent.
                if (checkInOutViewModel.getCheckoutRecord().getVehicleStatus() != null && !checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) {
                    int vehicleStatusIndex = findStatusIndex(vehicleStatusList, "OUT");

                    vehicleStatusSpinner.setAdapter(new ArrayAdapter<VehicleStatusTable>(CheckOutFormActivity.this, android.R.layout.simple_list_item_1, vehicleStatusList));
                    vehicleStatusSpinner.setSelection(vehicleStatusIndex);
                } else if (checkInOutViewModel.getCheckoutRecord().getVehicleStatus() != null && checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) {
                    // For OUT records the list comes from the IN-specific query, and the driver,
                    // vehicle and asset fields are locked. Start mileage is locked only if the
                    // fill above put a value there.
                    vehicleStatusList.clear();
                    vehicleStatusList = CheckinOutApplication.getAppDatabase().getVehicleStatusDao().getAllVehicleStatusListFor("IN");
                    driverAutoComplete.setEnabled(false);
                    int vehicleStatusIndex = findStatusIndex(vehicleStatusList, "OUT");

                    vehicleStatusSpinner.setAdapter(new ArrayAdapter<VehicleStatusTable>(CheckOutFormActivity.this, android.R.layout.simple_list_item_1, vehicleStatusList));
                    vehicleStatusSpinner.setSelection(vehicleStatusIndex);
                    vehiclesAutoComplete.setEnabled(false);
                    assetsAutoComplete.setEnabled(false);
                    if (startMileageEdit.getText().toString().trim().length() > 0) {
                        startMileageEdit.setEnabled(false);
                    }

                } else {
                    // When the record has no status, the list is shown without a preselection.
                    vehicleStatusSpinner.setAdapter(new ArrayAdapter<VehicleStatusTable>(CheckOutFormActivity.this, android.R.layout.simple_list_item_1, vehicleStatusList));
                }

                vehicleStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // This is the only place selectedVehicleStatus is set; validateForm and
                        // submitCheckInOut read it.
                        selectedVehicleStatus = (VehicleStatusTable) adapterView.getItemAtPosition(i);

                        // ASSIGNED hides timing with INVISIBLE, which keeps its space, and resets
                        // the timing spinner to "none", as hiding it for IN does.
                        if (selectedVehicleStatus.getStatusName().equals("ASSIGNED")) {
                            timingLayout.setVisibility(View.INVISIBLE);
                            timingStatusSpinner.setSelection(0);
                        } else if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {
                            // IN to IN and ASSIGNED to IN drop the timing and reason rows. When
                            // the position changes, resetting to 0 makes the timing listener clear
                            // the minutes and reason text.
                            timingLayout.setVisibility(View.GONE);
                            reasonLayout.setVisibility(View.GONE);
                            timingStatusSpinner.setSelection(0);

                        } else if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("ASSIGNED")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {
                            timingLayout.setVisibility(View.GONE);
                            reasonLayout.setVisibility(View.GONE);
                            timingStatusSpinner.setSelection(0);

                        } else {
                            // Any other pair, such as IN to OUT, shows the timing row; the reason
                            // row then follows the timing spinner.
                            timingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // The spinner starts from the record's vehicle condition. Any condition whose id
                // is not "active" (case ignored) turns red and moves the status spinner to IN.
                formHelper.setupVehicleConditionSpinner(conditionSpinner, checkInOutViewModel.getCheckoutRecord().getVehicleConditions(), new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        selectedVehicleCondition = (VehicleConditions) adapterView.getItemAtPosition(i);

                        if (!selectedVehicleCondition.getIdVehicleCondition().toLowerCase().equals("active")) {
                            conditionSpinner.setBackground(getResources().getDrawable(R.drawable.rounded_background_red));

                            // Searches the list currently backing the status spinner; if IN is
                            // missing, position 0 is selected.
                            int index = findStatusIndex(vehicleStatusList, "IN");
                            vehicleStatusSpinner.setSelection(index);

                        } else {
                            conditionSpinner.setBackground(getResources().getDrawable(R.drawable.rectangular_input_bg));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }, getIntent().getIntExtra(EXTRA_VEHICLE_STATUS_INDEX, 0));


                // The asset and its condition are restored unless the record is IN. For IN
                // records, and when there is no asset, the asset text, selection and condition
                // spinner are cleared.
                if ((checkInOutViewModel.getCheckoutRecord().getAssets() != null) && (checkInOutViewModel.getCheckoutRecord().getVehicleStatus() != null) && !checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) {
                    assetsAutoComplete.setText(checkInOutViewModel.getCheckoutRecord().getAssets().getAssetNumber());

                    if (checkInOutViewModel.getCheckoutRecord().getAssetConditions() != null) {
                        selectedAssetCondition = checkInOutViewModel.getCheckoutRecord().getAssetConditions();
                        // Loads the condition spinner before selectedAsset is assigned just below;
                        // the spinner's listener sets selectedAssetCondition again when it fires.
                        setupAssetConditions(selectedAssetCondition);
                    }

                    if (checkInOutViewModel.getCheckoutRecord().getAssets() != null) {
                        selectedAsset = checkInOutViewModel.getCheckoutRecord().getAssets();
                        assetsAutoComplete.setText(checkInOutViewModel.getCheckoutRecord().getAssets().getAssetNumber());
                    }
                } else {
                    assetsAutoComplete.setText("");
                    selectedAsset = null;
                    selectedAssetCondition = null;
                    clearAssetConditions();
                }


                // The record's parking lot is passed as the initial choice; null means none is
                // preselected.
                if (checkInOutViewModel.getCheckoutRecord().getParkingLots() != null) {
                    selectedParkingLot = checkInOutViewModel.getCheckoutRecord().getParkingLots();
                } else {
                    selectedParkingLot = null;
                }

                // The parking spinner is also given the record's division id and the division
                // index extra. Each selection overwrites selectedParkingLot.
                formHelper.setupParkingLotSpinner(parkingZoneSpinner, selectedParkingLot, checkInOutViewModel.getCheckoutRecord().getFkDivisonID(), new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        selectedParkingLot = (ParkingLots) adapterView.getItemAtPosition(i);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }, getIntent().getIntExtra(EXTRA_DIVISION_INDEX, 0));
                timingStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The stored position decides in validateForm whether minutes are
                        // required.
                        timingStatusIndex = i;
                        if (i == 0) {
                            minuteEditText.setText("");
                            reasonEditText.setText("");
                            reasonLayout.setVisibility(View.GONE);
                        } else if (i == 1) {
                            reasonLayout.setVisibility(View.VISIBLE);
                            earlyLateTitleView.setText(getString(R.string.earlyBy));
                        } else if (i == 2) {
                            reasonLayout.setVisibility(View.VISIBLE);
                            earlyLateTitleView.setText(getString(R.string.lateBy));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }.execute();
    }

    //Resets the asset condition spinner to an empty list
    public void clearAssetConditions() {
        // An empty adapter leaves nothing selected; callers such as populateForm clear
        // selectedAssetCondition themselves.
        assetConditionSpinner.setAdapter(new ArrayAdapter<String>(CheckOutFormActivity.this, android.R.layout.simple_list_item_1, new String[]{}));
    }

    /**
     * Uses the id of the record already in the view model, so setCheckoutRecord must run first, as
     * it does in onCreate.
     */
    public void requestCheckoutRecord() {
        formHelper.loadCheckOutRecord(String.valueOf(checkInOutViewModel.getCheckoutRecord().getId()));
    }
    /**
     * Returns the first position whose status name equals value, or 0 when there is no match or
     * the list is empty. For example, [IN, OUT, ASSIGNED] with "OUT" gives 1, and "X" gives 0, the
     * same as a match at position 0.
     */
    public int findStatusIndex(List<VehicleStatusTable> statusList, String value){
        int index = 0;

        for(int i=0; i < statusList.size(); i++){
            if(statusList.get(i).getStatusName().equals(value)){
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * Checks run in order, and the first failure puts an error on its field and returns false.
     * Each check compares the record's status with selectedVehicleStatus, so both must be set. The
     * letter pairs in the comments name status transitions.
     */
    public boolean validateForm() {
        //vehicle status validation
        if (vehiclesAutoComplete.getText().toString().trim().length() == 0) {
            vehiclesAutoComplete.setError(getString(R.string.vehicleValidationMessage));
            return false;
        }

        //I to A
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) && (selectedVehicleStatus.getStatusName().equals("ASSIGNED"))) {
            // Across the checks that follow, a driver is required for every transition except IN
            // to IN, OUT to OUT and OUT to ASSIGNED.
            if (driverAutoComplete.getText().toString().trim().length() == 0) {
                driverAutoComplete.setError(getString(R.string.driverSelectMessage));
                return false;
            }
        }

        //I to O
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) && (selectedVehicleStatus.getStatusName().equals("OUT"))) {
            if (driverAutoComplete.getText().toString().trim().length() == 0) {
                driverAutoComplete.setError(getString(R.string.driverSelectMessage));
                return false;
            }
        }

        //A to A
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("ASSIGNED")) && (selectedVehicleStatus.getStatusName().equals("ASSIGNED"))) {
            if (driverAutoComplete.getText().toString().trim().length() == 0) {
                driverAutoComplete.setError(getString(R.string.driverSelectMessage));
                return false;
            }
        }

        //A to O
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("ASSIGNED")) && (selectedVehicleStatus.getStatusName().equals("OUT"))) {
            if (driverAutoComplete.getText().toString().trim().length() == 0) {
                driverAutoComplete.setError(getString(R.string.driverSelectMessage));
                return false;
            }
        }

        //A to I
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("ASSIGNED")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {
            if (driverAutoComplete.getText().toString().trim().length() == 0) {
                driverAutoComplete.setError(getString(R.string.driverSelectMessage));
                return false;
            }
        }

        //O to I
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {
            if (driverAutoComplete.getText().toString().trim().length() == 0) {
                driverAutoComplete.setError(getString(R.string.driverSelectMessage));
                return false;
            }
        }

        //O to I
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {
            // Checking a vehicle in from OUT needs a non-zero start mileage and, below, a non-zero
            // end mileage.
            if (startMileageEdit.getText().toString().trim().length() == 0 || Long.parseLong((startMileageEdit.getText().toString().trim().equals("") ? "0" : startMileageEdit.getText().toString().trim())) == 0) {
                startMileageEdit.setError(getString(R.string.vehicleStartMilageMessage));
                return false;
            }
        }

        //O to I
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {
            if (endMileageEdit.getText().toString().trim().length() == 0 || Long.parseLong((endMileageEdit.getText().toString().trim().equals("") ? "0" : endMileageEdit.getText().toString().trim())) == 0) {
                endMileageEdit.setError(getString(R.string.vehicleEndMilageMessage));
                return false;
            }
        }


        //I to O
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) && (selectedVehicleStatus.getStatusName().equals("OUT"))) {
            // Sending a vehicle OUT, from IN here and from ASSIGNED next, needs a non-zero start
            // mileage.
            if (startMileageEdit.getText().toString().trim().length() == 0 || Long.parseLong((startMileageEdit.getText().toString().trim().equals("") ? "0" : startMileageEdit.getText().toString().trim())) == 0) {
                startMileageEdit.setError(getString(R.string.vehicleStartMilageMessage));
                return false;
            }
        }

        //A to O
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("ASSIGNED")) && (selectedVehicleStatus.getStatusName().equals("OUT"))) {
            if (startMileageEdit.getText().toString().trim().length() == 0 || Long.parseLong((startMileageEdit.getText().toString().trim().equals("") ? "0" : startMileageEdit.getText().toString().trim())) == 0) {
                startMileageEdit.setError(getString(R.string.vehicleStartMilageMessage));
                return false;
            }
        }

        //I to I (update end miles)
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {
            // For IN to IN, start mileage is required only when end mileage has been typed.
            if (endMileageEdit.getText().toString().trim().length() != 0) {
                if (startMileageEdit.getText().toString().trim().length() == 0 || Long.parseLong(!startMileageEdit.getText().toString().trim().equals("") ? startMileageEdit.getText().toString().trim() : "0") == 0) {
                    startMileageEdit.setError(getString(R.string.vehicleStartMilageMessage));
                    return false;
                }
            }
        }

        //start mileage verification on submit .
        if ((startMileageEdit.getText().toString().trim().length()) > 0 && endMileageEdit.getText().toString().trim().length() > 0) {
            // End mileage may equal start mileage but not be lower. For example, start 1500 and
            // end 1400 fail, while 1500 and 1500 pass.
            if (Long.parseLong(startMileageEdit.getText().toString().trim()) > Long.parseLong(endMileageEdit.getText().toString().trim())) {
                endMileageEdit.setError(getString(R.string.endMileageShouldGreater));
                return false;
            }
        }


        //for early/late value
        if (timingStatusIndex > 0) {
            // With Early or Late chosen, minutes must be present and non-zero.
            if (minuteEditText.getText().toString().trim().length() == 0 || Long.parseLong(minuteEditText.getText().toString().trim()) == 0) {
                minuteEditText.setError(getString(R.string.minuteText));
                return false;
            }
        }


        //asset status validation
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) && (selectedVehicleStatus.getStatusName().equals("OUT"))) {

            // IN to OUT, ASSIGNED to OUT and OUT to IN each need an asset that was picked and
            // whose text is not empty.
            if (selectedAsset == null || assetsAutoComplete.getText().toString().length() == 0) {
                showRadioRequiredError();
                return false;
            }
        }

        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("ASSIGNED")) && (selectedVehicleStatus.getStatusName().equals("OUT"))) {

            if (selectedAsset == null || assetsAutoComplete.getText().toString().length() == 0) {
                showRadioRequiredError();
                return false;
            }
        }

        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {

            if (selectedAsset == null || assetsAutoComplete.getText().toString().length() == 0) {
                showRadioRequiredError();
                return false;
            }
        }


        //I to O
        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("IN")) && (selectedVehicleStatus.getStatusName().equals("OUT"))) {

            // For the same three transitions, the text must still match the picked asset's number.
            // This catches text edited after the pick, for example a picked "R12" whose text now
            // reads "R1".
            if (selectedAsset != null) {
                if (!selectedAsset.getAssetNumber().equals(assetsAutoComplete.getText().toString().trim())) {
                    showRadioRequiredError();
                    return false;
                }
            }
        }

        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("ASSIGNED")) && (selectedVehicleStatus.getStatusName().equals("OUT"))) {

            if (selectedAsset != null) {
                if (!selectedAsset.getAssetNumber().equals(assetsAutoComplete.getText().toString().trim())) {
                    showRadioRequiredError();
                    return false;
                }
            }

        }

        if ((checkInOutViewModel.getCheckoutRecord().getVehicleStatus().getStatusName().equals("OUT")) && (selectedVehicleStatus.getStatusName().equals("IN"))) {

            if (selectedAsset != null) {
                if (!selectedAsset.getAssetNumber().equals(assetsAutoComplete.getText().toString().trim())) {
                    showRadioRequiredError();
                    return false;
                }
            }

        }


        return true;
    }

    /**
     * Loads the asset condition spinner from the given condition, with the asset status index
     * extra as its last argument. Any condition id other than "active" (case ignored) turns the
     * spinner red.
     */
    public void setupAssetConditions(AssetConditions assetConditions) {
        formHelper.setupAssetConditionSpinner(assetConditionSpinner, assetConditions, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedAssetCondition = (AssetConditions) adapterView.getItemAtPosition(i);

                if (!selectedAssetCondition.getIdAssetCondition().toLowerCase().equals("active")) {
                    assetConditionSpinner.setBackground(getResources().getDrawable(R.drawable.rounded_background_red));
                } else {
                    assetConditionSpinner.setBackground(getResources().getDrawable(R.drawable.rectangular_input_bg));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        }, getIntent().getIntExtra(EXTRA_ASSET_STATUS_INDEX, 0));
    }


    /**
     * Nothing is sent unless validateForm passes. One Calendar reading supplies every timestamp,
     * so they match.
     */
    public void submitCheckInOut() {
        UiHelper.hideKeyboard(this);

        if (validateForm()) {
            String startTime = "";
            String endTime = "";

            Calendar calendar = Calendar.getInstance();

            // Checking IN keeps the record's start time and stamps the end time now. Any other
            // status starts the trip now and leaves the end time empty.
            if (selectedVehicleStatus.getStatusName().equals("IN")) {
                startTime = checkInOutViewModel.getCheckoutRecord().getStartTime();
                endTime = UiHelper.formatDate(calendar.getTime());
            } else {
                startTime = UiHelper.formatDate(calendar.getTime());
            }

            // Empty minutes are sent as 0. The asset id is empty when the asset text is empty, and
            // the driver pid and parking lot id are empty when none is selected. Spaces are
            // removed from the timing label.
            PostDataModel dataModel = new PostDataModel(
                    notesEdit.getText().toString().trim(),
                    Integer.parseInt(minuteEditText.getText().toString().trim().length() == 0 ? "0" : minuteEditText.getText().toString().trim()),
                    reasonEditText.getText().toString().trim(),
                    selectedVehicle.getDivisionId(),
                    checkInOutViewModel.getCheckoutRecord().getFkPickID(),
                    assetsAutoComplete.getText().toString().trim().length() == 0 ? "" : selectedAsset.getAssetId(),
                    checkInOutViewModel.getCheckoutRecord().getRecordID(),
                    selectedAssetCondition == null ? "" : selectedAssetCondition.getIdAssetCondition(),
                    "",
                    selectedDriver == null ? "" : selectedDriver.getPid(),
                    selectedVehicleStatus.getIdVehicleStatus(),
                    UiHelper.formatDate(calendar.getTime()),
                    timingStatusSpinner.getSelectedItem().toString().replace(" ",""),
                    startMileageEdit.getText().toString().trim(),
                    startTime,
                    endMileageEdit.getText().toString().trim(),
                    selectedVehicle.getVehicleId(),
                    selectedVehicleCondition.getIdVehicleCondition(),
                    endTime,
                    "",
                    checkInOutViewModel.getCheckoutRecord().getManagerId(),
                    selectedParkingLot != null ? selectedParkingLot.getId() : "",
                    false,
                    "N",
                    true
            );

            // The presenter receives the built model together with this activity.
            formHelper.updateCheckOut(this, dataModel);
        }
    }

    /**
     * The order matters: the layout is set before any lookup, the record goes into the view model
     * before requestCheckoutRecord reads its id, and formHelper exists before the load.
     */
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_in_out_form);

        vehicleCapacityView = findViewById(R.id.vehicleCapacity);

        associativeCheckBox = findViewById(R.id.associativeCheckBox);
        // The checkbox is always hidden in this form.
        associativeCheckBox.setVisibility(View.GONE);

        checkInOutViewModel = ViewModelProviders.of(this).get(CheckInOutViewModel.class);
        checkInOutViewModel.setCheckoutRecord(getIntent().getParcelableExtra(EXTRA_DATA));
        networkCallManager = new NetworkCallManager();

        // Get toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        // Get all widgets
        showAssetView = findViewById(R.id.showAssetView);
        updateTextView = findViewById(R.id.updateTextView);
        personInitialView = findViewById(R.id.personNameFirst);
        personNameView = findViewById(R.id.personName);
        commentText = findViewById(R.id.commentText);
        commentCardView = findViewById(R.id.commentCardView);
        minuteEditText = findViewById(R.id.minuteEdiText);
        schedulingBarLayout = findViewById(R.id.schedulingBarLayout);
        routeAutoComplete = findViewById(R.id.routeAutoComplete);
        pickAutoComplete = findViewById(R.id.pickAutoComplete);
        vehiclesAutoComplete = findViewById(R.id.auto_et_vehicles);
        driverRootLayout = findViewById(R.id.driverRootLayout);
        startMileageEdit = findViewById(R.id.et_StartMileage);
        endMileageEdit = findViewById(R.id.et_EndMileage);
        reasonEditText = findViewById(R.id.reasonEditext);
        timingStatusSpinner = findViewById(R.id.timingStatusSpinner);
        driverAutoComplete = findViewById(R.id.auto_et_driver);
        notesEdit = findViewById(R.id.et_notes);
        assetsAutoComplete = findViewById(R.id.auto_et_assets);
        parkingZoneSpinner = findViewById(R.id.spin_parkingZone);
        vehicleStatusSpinner = findViewById(R.id.spin_vehicleStatus);
        assetConditionSpinner = findViewById(R.id.spin_AssetCondition);
        conditionSpinner = findViewById(R.id.spin_condition);
        routeLayout = findViewById(R.id.routeLinearLayout);
        reasonLayout = findViewById(R.id.reasonLinearLayout);
        earlyLateTitleView = findViewById(R.id.earlyLateTitleTextView);
        driverLayout = findViewById(R.id.driverLinearLayout);
        timingLayout = findViewById(R.id.timingLinearLayout);
        // Setup helper class
        formHelper = new CheckOutFormPresenter(this, CheckinOutApplication.getPreferenceStore(), CheckinOutApplication.getAppDatabase(), networkCallManager);


        /**
         When not opened from a schedule, resize the driver rows
         and let the update view submit the form
         */
        if (!CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {


            // Outside scheduled mode, the driver row gets a fixed height from the dimension
            // resource, and the update view becomes the submit button. In scheduled mode no submit
            // click listener is set here.
            int dpValue = getResources().getDimensionPixelSize(R.dimen._42sdp);

            LinearLayout.LayoutParams driverParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpValue);
            driverRootLayout.setLayoutParams(driverParams);

            LinearLayout.LayoutParams driverLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            driverLayout.setLayoutParams(driverLayoutParams);


            updateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitCheckInOut();
                }
            });

        }

        // Opens the asset list on demand. The last step of onCreate asks the presenter to load the
        // record.
        showAssetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assetsAutoComplete != null) {
                    assetsAutoComplete.showDropDown();
                }
            }
        });

        // Load the check in/out record.
        requestCheckoutRecord();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_checkout_form, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item finishes the activity, and the item is still passed to the superclass.
        if (item.getItemId() == R.id.action_close) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reacts only to the shutdown action. Setting UI_NOTIFIED in the result extras, which
     * getResultExtras(true) creates if absent, tells later receivers of the ordered broadcast that
     * a screen handled it, and then the session-expired screen is shown.
     */
    BroadcastReceiver shutDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            if (intent.getAction().equals(ShutDownReceiver.shutDownAction)) {

                final Bundle result = getResultExtras(true);

                result.putBoolean("UI_NOTIFIED", true);

                UiHelper.showSessionExpired(CheckOutFormActivity.this);

            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        Log.e("resume", "register");

        // Registered with priority 3, so in an ordered broadcast it runs before receivers of lower
        // priority.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ShutDownReceiver.shutDownAction);
        filter.setPriority(3);
        registerReceiver(shutDownReceiver, filter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "unregisterReceiver");
        // Unregisters the receiver registered in onResume, so the form only reacts to shutdown
        // while it is started.
        unregisterReceiver(shutDownReceiver);

    }
}
