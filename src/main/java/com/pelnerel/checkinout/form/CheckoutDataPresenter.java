/*
 * Loads the vehicle checkout records behind the sheet and keeps the local database in step with
 * the server. An expired login logs the user out. In scheduled mode the server date is fetched
 * first so the header can show the schedule name and date. On first use, asset data is requested
 * from the network into populateLiveData, which this presenter observes. onChanged then writes
 * each vehicle into the checkout table on a worker thread, sets PREF_IS_DATA_INSERTED, and hands
 * the table's live data to the view. The remaining methods wrap checkout DAO queries for the
 * TabFilterPresenter that this class creates.
 */
package com.pelnerel.checkinout.form;

import android.app.ProgressDialog;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.callback.RecordsLiveDataCallback;
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.DateTimeResponse;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.ScheduleRecord;
import com.pelnerel.checkinout.model.SheetModel;
import com.pelnerel.checkinout.model.VehicleCount;
import com.pelnerel.checkinout.model.populateresponse.PopulateResponse;
import com.pelnerel.checkinout.model.populateresponse.VehiclesData;
import com.pelnerel.checkinout.utilities.DialogHelper;
import com.pelnerel.checkinout.utilities.HtmlTextView;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class CheckoutDataPresenter implements Observer<PopulateResponse> {

    RecordsLiveDataCallback checkoutView;
    SheetModel sheetModel;
    /**
     * Set only when a network populate starts, so it stays null on the already-synced path;
     * onChanged checks for null before dismissing it.
     */
    ProgressDialog progressDialog;
    NetworkCallManager networkCallManager;
    /**
     * Observed with observeForever from the constructor, so onChanged runs for every value posted
     * here whether or not an activity is started.
     */
    private MutableLiveData<PopulateResponse> populateLiveData;
    /**
     * Unlike populateLiveData, this one is observed against the activity lifecycle in loadHeader.
     */
    private MutableLiveData<DateTimeResponse> dateTimeLiveData;

    TabFilterPresenter tabPresenter;

    /**
     * populateLiveData must exist and be observed before loadData can post to it. The
     * TabFilterPresenter built here looks up the IN, ASSIGNED and OUT status ids in its own
     * constructor, so the database has to be usable when this presenter is created.
     */
    public CheckoutDataPresenter(RecordsLiveDataCallback checkoutView, SheetModel sheetModel) {
        this.checkoutView = checkoutView;
        this.sheetModel = sheetModel;
        networkCallManager = new NetworkCallManager();
        populateLiveData = new MutableLiveData<>();
        populateLiveData.observeForever(this);
        tabPresenter = new TabFilterPresenter(CheckinOutApplication.getPreferenceStore(), CheckinOutApplication.getAppDatabase(), this);
        dateTimeLiveData = new MutableLiveData<>();
    }

    /**
     * Chooses one of four outcomes: logout, header-first (scheduled), network sync (first run) or
     * direct observation of stored records.
     */
    public void loadData(AppCompatActivity activity, final HtmlTextView textView) {
        if (UiHelper.isLoginExpired()) {
            NetworkCallManager.logout(activity);
        } else {
            // In scheduled mode the data load waits for the server date; the header observer
            // repeats the inserted-or-not choice once the date arrives.
            if (CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {
                loadHeader(textView);
            } else {
                // The flag stays false until onChanged has written every vehicle, so a failed or
                // empty sync leads to another network attempt on the next call.
                if (!CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_DATA_INSERTED", false)) {
                    progressDialog = DialogHelper.showProgressDialog(activity, "DosData syncing..");
                    networkCallManager.populateAssetData(activity, progressDialog, populateLiveData);
                } else {
                    // Data is already local, so the view watches the DAO's live query and the
                    // network is skipped.
                    checkoutView.observeRecords(CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getCheckOutLiveData());
                }
            }
        }
    }

    public void loadHeader(final HtmlTextView textView) {
        // Attaches at most one active observer, so repeated calls don't stack observers; the fetch
        // below still runs on every call and re-triggers it.
        if (!dateTimeLiveData.hasActiveObservers()) {
            dateTimeLiveData.observe(sheetModel.getAppCompatActivity(), new Observer<DateTimeResponse>() {
                @Override
                public void onChanged(@Nullable DateTimeResponse dateTimeResponse) {
                    if (dateTimeResponse != null) {
                        ScheduleRecord schedule = CheckinOutApplication.getAppDatabase().getScheduleDao().getSelectedSchedule(CheckinOutApplication.getPreferenceStore().getString("PREF_SCHEDULE_ID", ""));
                        // Builds two font runs: the schedule name at size 6 in the orange colour,
                        // then " | " and the date at size 5 in black. The date is the first
                        // space-separated token of the server value, so "A B" shows as " | A".
                        textView.setHtml(String.format("<font size ='%s'color='%s'>%s</font><font size ='%s'color='%s'>%s</font>", 6,
                                sheetModel.getAppCompatActivity().getString(R.string.orangeColorCode), schedule.getScheduleName(), 5, sheetModel.getAppCompatActivity().getString(R.string.blackColorCode), " | " + dateTimeResponse.getCurrentDateTime().split(" ")[0]) + " ");
                        textView.setVisibility(View.VISIBLE);
                        // Same choice as the non-scheduled branch of loadData, made only after the
                        // header is shown.
                        if (!CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_DATA_INSERTED", false)) {
                            progressDialog = DialogHelper.showProgressDialog(sheetModel.getAppCompatActivity(), "DosData syncing..");
                                networkCallManager.populateAssetData(sheetModel.getAppCompatActivity(), progressDialog, populateLiveData);
                        } else {
                            checkoutView.observeRecords(CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getCheckOutLiveData());
                        }
                    }
                }
            });
        }
        networkCallManager.fetchServerDateTime(sheetModel.getAppCompatActivity(),0,dateTimeLiveData);
    }

    @Override
    public void onChanged(@Nullable final PopulateResponse populateResponse) {
        // A null response or a null vehicle list skips the database work; the dialog is closed and
        // the inserted flag stays false. The response's data object itself is assumed non-null.
        if (populateResponse != null && populateResponse.getData().getVehiclesData() != null) {
            // The loop runs many DAO queries and writes, so it runs on a separate thread; UI work
            // is posted back through the sheet's handler afterwards.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (VehiclesData vehiclesData : populateResponse.getData().getVehiclesData()) {
                        // A row with the same vehicle, division and dateOn means this vehicle is
                        // already stored as sent, so it is skipped entirely.
                        boolean vehicleRecordExists = CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().isSameRecordExistModifiedOn(vehiclesData.getVehicleId(), vehiclesData.getVehicleDivisionId(), vehiclesData.getDateOn()) != 0;
                        if (!vehicleRecordExists) {
                            // A row with the same vehicle and division but a different dateOn is
                            // updated in place; otherwise a new row is inserted.
                            boolean vehicleRecordExist = CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().isSameRecordExist(vehiclesData.getVehicleId(), vehiclesData.getVehicleDivisionId()) != 0;
                            // A null, empty or "NO STATUS" last status falls back to the id that
                            // the status table holds for "IN"; any other value is used as given.
                            String statusId = (vehiclesData.getLastStatusId() == null || (vehiclesData.getLastStatusId().equals("") || vehiclesData.getLastStatusId().equals("NO STATUS")) ? CheckinOutApplication.getAppDatabase().getVehicleStatusDao().getStatusID("IN") : vehiclesData.getLastStatusId());
                            // The argument order must match updateStatus's parameters. The
                            // defaults are the same as in the insert branch: null strings become
                            // "", null mileage becomes 0, an empty condition becomes ACTIVE, an
                            // empty lot becomes "All". getMin is passed as is.
                            if (vehicleRecordExist) {
                                CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().
                                        updateStatus(
                                                vehiclesData.getRecordId() == null ? "" : vehiclesData.getRecordId(),
                                                vehiclesData.getRouteId() == null ? "" : vehiclesData.getRouteId(),
                                                vehiclesData.getPickId() == null ? "" : vehiclesData.getPickId(),
                                                vehiclesData.getVehicleId() == null ? "" : vehiclesData.getVehicleId(),
                                                vehiclesData.getVehicleDivisionId() == null ? "" : vehiclesData.getVehicleDivisionId(),
                                                vehiclesData.getScheduleId() == null ? "" : vehiclesData.getScheduleId(),
                                                vehiclesData.getRadioId() == null ? "" : vehiclesData.getRadioId(),
                                                vehiclesData.getDriverId() == null ? "" : vehiclesData.getDriverId(),
                                                vehiclesData.getVehicleConditionId() == null || vehiclesData.getVehicleConditionId().equals("") ? CheckoutRecord.Condition.ACTIVE + "" : vehiclesData.getVehicleConditionId(),
                                                vehiclesData.getRadioConditionId() == null ? "" : vehiclesData.getRadioConditionId(),
                                                vehiclesData.getNote() == null ? "" : vehiclesData.getNote(),
                                                vehiclesData.getMilleageStart() == null ? 0 : vehiclesData.getMilleageStart(),
                                                vehiclesData.getMilleageEnd() == null ? 0 : vehiclesData.getMilleageEnd(),
                                                vehiclesData.getTimeStatusName() == null ? "" : vehiclesData.getTimeStatusName(),
                                                vehiclesData.getTimeStatusReason() == null ? "" : vehiclesData.getTimeStatusReason(),
                                                vehiclesData.getMin(),
                                                statusId,
                                                vehiclesData.getStartTime() == null ? "" : vehiclesData.getStartTime(),
                                                vehiclesData.getEndTime() == null ? "" : vehiclesData.getEndTime(),
                                                vehiclesData.getDateOn() == null ? "" : vehiclesData.getDateOn(),
                                                vehiclesData.getManagerId() == null ? "" : vehiclesData.getManagerId(),
                                                vehiclesData.getParkingLotID() == null || vehiclesData.getParkingLotID().length() == 0 ? "All" : vehiclesData.getParkingLotID(),
                                                vehiclesData.isAssociation());

                            } else {
                                // Same field mapping and defaults as the update branch, so a
                                // vehicle's first insert and its later updates store the same
                                // shape of row.
                                CheckoutRecord checkoutRecord = new CheckoutRecord(vehiclesData.getRecordId() == null ? "" : vehiclesData.getRecordId(),
                                        vehiclesData.getRouteId() == null ? "" : vehiclesData.getRouteId(),
                                        vehiclesData.getPickId() == null ? "" : vehiclesData.getPickId(),
                                        vehiclesData.getVehicleId() == null ? "" : vehiclesData.getVehicleId(),
                                        vehiclesData.getVehicleDivisionId() == null ? "" : vehiclesData.getVehicleDivisionId(),
                                        vehiclesData.getScheduleId() == null ? "" : vehiclesData.getScheduleId(),
                                        vehiclesData.getRadioId() == null ? "" : vehiclesData.getRadioId(),
                                        vehiclesData.getDriverId() == null ? "" : vehiclesData.getDriverId(),
                                        vehiclesData.getVehicleConditionId() == null || vehiclesData.getVehicleConditionId().equals("") ? CheckoutRecord.Condition.ACTIVE + "" : vehiclesData.getVehicleConditionId(),
                                        vehiclesData.getRadioConditionId() == null ? "" : vehiclesData.getRadioConditionId(),
                                        vehiclesData.getNote() == null ? "" : vehiclesData.getNote(),
                                        vehiclesData.getMilleageStart() == null ? 0 : vehiclesData.getMilleageStart(),
                                        vehiclesData.getMilleageEnd() == null ? 0 : vehiclesData.getMilleageEnd(),
                                        vehiclesData.getTimeStatusName() == null ? "" : vehiclesData.getTimeStatusName(),
                                        vehiclesData.getTimeStatusReason() == null ? "" : vehiclesData.getTimeStatusReason(),
                                        vehiclesData.getMin(),
                                        statusId,
                                        vehiclesData.getStartTime() == null ? "" : vehiclesData.getStartTime(),
                                        vehiclesData.getEndTime() == null ? "" : vehiclesData.getEndTime(),
                                        vehiclesData.getDateOn() == null ? "" : vehiclesData.getDateOn(),
                                        vehiclesData.getManagerId() == null ? "" : vehiclesData.getManagerId(),
                                        vehiclesData.getParkingLotID() == null || vehiclesData.getParkingLotID().length() == 0 ? "All" : vehiclesData.getParkingLotID(),
                                        vehiclesData.isAssociation());
                                CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().insert(checkoutRecord);
                            }
                        }
                    }
                    // Posted once, after the whole loop, so the flag is set and the view attached
                    // only when every vehicle has been handled.
                    sheetModel.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            // With this flag set, later calls to loadData and loadHeader skip the
                            // network and observe the table directly.
                            CheckinOutApplication.getPreferenceStore().putBoolean("PREF_IS_DATA_INSERTED", true);
                            checkoutView.observeRecords(CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getCheckOutLiveData());
                        }
                    });
                }
            }).start();
        } else {
            // No usable data arrived, so only the waiting dialog is closed.
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    /**
     * Prepends a synthetic entry whose id and name are both "All"; TabFilterPresenter reads that
     * id as "no lot filter". A division with two lots yields three entries, with "All" first.
     */
    public List<ParkingLots> getParkingLots(AssetDivisions item) {
        List<ParkingLots> parkingLots = new ArrayList<>();
        ParkingLots dummyLot = new ParkingLots();
        dummyLot.setName("All");
        dummyLot.setId("All");
        parkingLots.add(dummyLot);
        parkingLots.addAll(CheckinOutApplication.getAppDatabase().getParkingLotDao().getAllParkingLot(item.getDivisionId()));
        return parkingLots;
    }

    /**
     * The literal "ACTIVE" is passed as the condition value the DAO query works with; the lot is
     * given by its id.
     */
    public List<CheckoutRecord> getInactiveRecordsByLot(AssetDivisions selectedDivision, ParkingLots selectedLot) {
        return CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getAllInActiveDivisionParkingBased(selectedDivision.getDivisionId(), selectedLot.getId(), "ACTIVE");
    }

    /**
     * Division-wide form of getInactiveRecordsByLot, again passing "ACTIVE" as the condition
     * value.
     */
    public List<CheckoutRecord> getInactiveRecords(AssetDivisions selectedDivision) {
        return CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getAllInActiveDivisionBased(selectedDivision.getDivisionId(), "ACTIVE");
    }

    /**
     * Every record of the division, with no lot or status filter.
     */
    public List<CheckoutRecord> getCheckOutRecords(AssetDivisions selectedDivision) {
        return CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getCheckOutListDivisonBased(selectedDivision.getDivisionId());
    }

    public SheetModel getSheetModel() {
        return sheetModel;
    }

    /**
     * status is a status id, not a name; TabFilterPresenter resolves tab names to ids before
     * calling.
     */
    public List<CheckoutRecord> getRecordsByLotAndStatus(AssetDivisions selectedDivision, ParkingLots selectedLot, String status) {
        return CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getAllCheckOutDataOnStatusBased(selectedDivision.getDivisionId(), selectedLot.getId(), status);
    }

    public List<CheckoutRecord> getRecordsByLot(AssetDivisions selectedDivision, ParkingLots selectedLot) {
        return CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getCheckOutListDivisonAndParkingBased(selectedDivision.getDivisionId(), selectedLot.getId());
    }

    /**
     * statusId must already be an id from the status table.
     */
    public List<CheckoutRecord> getRecordsByStatus(AssetDivisions selectedDivision, String statusId) {
        return CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getCheckOutListDivisonAndStatusBased(selectedDivision.getDivisionId(), statusId);
    }

    /**
     * Counts across the whole division with the condition fixed to "ACTIVE"; used when the lot
     * filter is "All" or no lot is chosen.
     */
    public VehicleCount getActiveVehicleCount(String divisionId, String inStatusId, String assignedStatusId, String outStatusId) {
        return CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getVehicleCount(divisionId, inStatusId, assignedStatusId, outStatusId, "ACTIVE");
    }

    /**
     * Same counts narrowed to one lot id; the lot is passed last to the DAO overload.
     */
    public VehicleCount getVehicleCountByCondition(String divisionId, String lotId, String inStatusId, String assignedStatusId, String outStatusId) {
        return CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().getVehicleCount(divisionId, inStatusId, assignedStatusId, outStatusId, "ACTIVE", lotId);
    }

    public TabFilterPresenter getTabPresenter() {
        return tabPresenter;
    }
}
