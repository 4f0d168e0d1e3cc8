/*
 * Drives the sheet's filters: a division spinner, then a parking-lot spinner, then the status
 * tabs, and turns the current choice into a record list, counter values and vehicle-name
 * suggestions. loadDivisions fills the division spinner and registers this object as the tab
 * listener. Picking a division loads its lots after a delay, and picking a lot or a tab runs
 * onTabChanged. That method picks a CheckoutDataPresenter query from whether the lot is "All" and
 * from the tab's tag (All, Inactive or a status name), sends the result to the view and refreshes
 * the counts. Loading and list updates do nothing until setView has supplied a view.
 */
package com.pelnerel.checkinout.form;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import com.google.android.material.tabs.TabLayout;
import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.adapter.FilterableArrayAdapter;
import com.pelnerel.checkinout.callback.CheckoutRecordsCallback;
import com.pelnerel.checkinout.database.AppDatabase;
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.VehicleCount;
import com.pelnerel.checkinout.utilities.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TabFilterPresenter implements TabLayout.OnTabSelectedListener {
    CheckoutDataPresenter presenter;
    CheckoutRecordsCallback view;
    AppDatabase database;
    /**
     * Null until the division spinner reports a selection; while null, onTabChanged loads no
     * records and no counts.
     */
    private AssetDivisions selectedDivision;
    /**
     * Null until a lot is chosen; an id of "All" means the lot filter is off.
     */
    private ParkingLots selectedLot;
    /**
     * Rebuilt on each setupSearch; its filter always works from the adapter's full item list.
     */
    private FilterableArrayAdapter<CheckoutRecord> suggestionAdapter;
    private ArrayAdapter<AssetDivisions> divisionAdapter;
    private ArrayAdapter<ParkingLots> parkingAdapter;

    /**
     * Looked up once in the constructor and reused for every counts query.
     */
    String inStatusId;
    String assignedStatusId;
    String outStatusId;


    /**
     * Runs three status lookups synchronously, so the status table must be readable when
     * CheckoutDataPresenter is constructed.
     */
    public TabFilterPresenter(PreferenceStore preferenceStore, AppDatabase database, CheckoutDataPresenter presenter) {
        this.database = database;
        this.presenter = presenter;
        inStatusId = getStatusId("IN");
        assignedStatusId = getStatusId("ASSIGNED");
        outStatusId = getStatusId("OUT");
    }

    public String getStatusId(String statusName) {
        return database.getVehicleStatusDao().getStatusID(statusName);
    }

    public CheckoutRecordsCallback getView() {
        return view;
    }

    /**
     * Shows an indeterminate progress bar and disables the tab layout, then defers the real work
     * by 500 ms; onTabChanged re-enables the tabs when it finishes.
     */
    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        presenter.getSheetModel().getProgressBar().setIndeterminate(true);
        presenter.getSheetModel().getTabLayout().setEnabled(false);
        presenter.getSheetModel().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onTabChanged(tab);
            }
        }, 500);

    }

    /**
     * Rebuilds the suggestion list 300 ms after the record list so it reflects the current
     * division. The branches below form a table. Lot "All" with the All tab shows the division's
     * records. Lot "All" with the Inactive tab shows inactive records. A specific lot with a
     * status tab such as "OUT" filters by lot and the id for "OUT".
     */
    private void onTabChanged(TabLayout.Tab tab) {
        presenter.getSheetModel().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupSearch(presenter.getSheetModel().getAutoVehicleCompleteTextView(), presenter.getSheetModel().getAppCompatActivity());
            }
        }, 300);

        if (selectedLot != null && selectedDivision != null) {
            if (selectedLot.getId().equals("All") && String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.allText))) {
                showAllRecords(selectedDivision);
            } else if (selectedLot.getId().equals("All") && String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.inActiveText))) {
                showInactive(selectedDivision);
            } else if (!selectedLot.getId().equals("All") && !String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.allText)) && !String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.inActiveText))) {
                filterByParkingAndStatus(selectedDivision, selectedLot, String.valueOf(tab.getTag()));
            } else if (selectedLot.getId().equals("All") && !String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.allText)) && !String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.inActiveText))) {
                filterByStatus(selectedDivision, String.valueOf(tab.getTag()));
            } else if (!selectedLot.getId().equals("All") && String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.allText))) {
                showParkingRecords(selectedDivision, selectedLot);
            } else if (!selectedLot.getId().equals("All") && String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.inActiveText))) {
                showParkingInactive(selectedDivision, selectedLot);
            }

            // Counts follow the lot filter: division-wide for "All", otherwise restricted to the
            // chosen lot.
            if (selectedLot.getId().equals("All")) {
                updateCounts(presenter.getActiveVehicleCount(selectedDivision.getDivisionId(), inStatusId, assignedStatusId, outStatusId));
            } else {
                updateCounts(presenter.getVehicleCountByCondition(selectedDivision.getDivisionId(), selectedLot.getId(),inStatusId, assignedStatusId, outStatusId));
            }


        } else if (selectedDivision != null) {
            // No lot chosen yet (lots load 600 ms after a division), so this behaves like lot
            // "All".
            if (String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.allText))) {
                showAllRecords(selectedDivision);
            } else if (String.valueOf(tab.getTag()).equals(presenter.getSheetModel().getAppCompatActivity().getString(R.string.inActiveText))) {
                showInactive(selectedDivision);
            } else {
                filterByStatus(selectedDivision, String.valueOf(tab.getTag()));
            }
            updateCounts(presenter.getActiveVehicleCount(selectedDivision.getDivisionId(),inStatusId, assignedStatusId, outStatusId));
        }
        // Reached on every path, including when nothing is selected, so the tabs never stay
        // disabled.
        presenter.getSheetModel().getTabLayout().setEnabled(true);
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Reruns the current tab's query immediately, without the progress bar or the 500 ms delay of
     * onTabSelected.
     */
    public void refreshTabs() {
        onTabChanged(presenter.getSheetModel().getTabLayout().getTabAt(presenter.getSheetModel().getTabLayout().getSelectedTabPosition()));
    }

    public void filterByStatus(AssetDivisions selectedDivision, String status) {
        // The tab tag is a status name; it is converted to an id because the record queries filter
        // by id.
        String statusId = CheckinOutApplication.getAppDatabase().getVehicleStatusDao().getStatusID(status);
        if (view != null) {
            view.onRecordsLoaded(presenter.getRecordsByStatus(selectedDivision, statusId));
        }
    }

    public void showAllRecords(AssetDivisions selectedDivision) {
        if (view != null) {
            view.onRecordsLoaded(presenter.getCheckOutRecords(selectedDivision));
        }
    }

    public void showParkingRecords(AssetDivisions selectedDivision, ParkingLots selectedLot) {
        if (view != null) {
            view.onRecordsLoaded(presenter.getRecordsByLot(selectedDivision, selectedLot));
        }
    }

    public void filterByParkingAndStatus(AssetDivisions selectedDivision, ParkingLots selectedLot, String status) {
        String statusId = getStatusId(status);
        if (view != null) {
            view.onRecordsLoaded(presenter.getRecordsByLotAndStatus(selectedDivision, selectedLot, statusId));
        }
    }

    public void showInactive(AssetDivisions selectedDivision) {
        if (view != null) {
            view.onRecordsLoaded(presenter.getInactiveRecords(selectedDivision));
        }
    }

    public void showParkingInactive(AssetDivisions selectedDivision, ParkingLots selectedLot) {
        if (view != null) {
            view.onRecordsLoaded(presenter.getInactiveRecordsByLot(selectedDivision, selectedLot));
        }
    }

    /**
     * Clears the list first, then loads the divisions of the stored customer. With none found, the
     * parking spinner is emptied and every counter shows 0. The adapter and listeners are still
     * installed afterwards.
     */
    public void loadDivisions() {
        if (view != null) {
            view.onNoRecords();
            List<AssetDivisions> assetDivisions = database.getDivisionDao().
                    getLiveSelectedDivisionData(true, CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", ""));
            if (assetDivisions == null || assetDivisions.size() == 0) {
                presenter.getSheetModel().getParkingSpinner().setAdapter(null);
                VehicleCount vehicleCount = new VehicleCount();
                vehicleCount.setVehicleAllCount(0);
                vehicleCount.setVehicleInCount(0);
                vehicleCount.setVehicleAssignedCount(0);
                vehicleCount.setVehicleOutCount(0);
                vehicleCount.setVehicleInActiveCount(0);
                updateCounts(vehicleCount);
                view.onRecordsLoaded(null);
            }
            divisionAdapter = new ArrayAdapter<>(Objects.requireNonNull(presenter.getSheetModel().getAppCompatActivity()), android.R.layout.simple_list_item_1, assetDivisions);
            presenter.getSheetModel().getDivisionSpinner().setAdapter(divisionAdapter);
            // Tabs are wired only here, so tab clicks have no effect before divisions are loaded.
            presenter.getSheetModel().getTabLayout().addOnTabSelectedListener(this);
            presenter.getSheetModel().getDivisionSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The division is stored at once, but its lots load 600 ms later; until then
                    // onTabChanged uses the no-lot branch.
                    selectedDivision = (AssetDivisions) adapterView.getItemAtPosition(i);
                    presenter.getSheetModel().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadParkingLots(selectedDivision);
                        }
                    }, 600);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * The lot list always begins with the "All" entry from getParkingLots. Each lot selection
     * stores the lot and reruns the current tab, which updates both the list and the counts.
     */
    public void loadParkingLots(AssetDivisions item) {
        if (view != null) {
            parkingAdapter = new ArrayAdapter<>(Objects.requireNonNull(presenter.getSheetModel().getAppCompatActivity()), android.R.layout.simple_list_item_1, presenter.getParkingLots(item));
            presenter.getSheetModel().getParkingSpinner().setAdapter(parkingAdapter);
            presenter.getSheetModel().getParkingSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedLot = (ParkingLots) adapterView.getItemAtPosition(i);
                    onTabChanged(presenter.getSheetModel().getTabLayout().getTabAt(presenter.getSheetModel().getTabLayout().getSelectedTabPosition()));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Offers every vehicle of the selected division as a suggestion; nothing is set up while no
     * division is chosen. A threshold of 1 starts suggesting after one typed character.
     */
    public void setupSearch(AutoCompleteTextView autoCompleteTextView, AdapterView.OnItemClickListener listener) {
        if (selectedDivision != null) {
            List<CheckoutRecord> checkoutRecords = database.getCheckoutRecordDao().getAllVehicleOnSearchBased(selectedDivision.getDivisionId());
            suggestionAdapter =
                    new FilterableArrayAdapter<>(presenter.sheetModel.getAppCompatActivity(), R.layout.item_suggestion, R.id.text,
                            (ArrayList<CheckoutRecord>) checkoutRecords, new Filter() {
                        @Override

                        protected FilterResults performFiltering(CharSequence charSequence) {
                            Filter.FilterResults results = new Filter.FilterResults();
                            if (charSequence != null) {
                                // Each pass fills a list of its own, as the main thread may still
                                // be copying the list of the previous pass into the adapter.
                                ArrayList<CheckoutRecord> filteredItems = new ArrayList<>();
                                // Matching is a case-insensitive prefix test on the vehicle name,
                                // so "ab" matches "Abc 12" but not "Cab". Records without vehicle
                                // data are never suggested.
                                for (CheckoutRecord checkoutRecord : suggestionAdapter.getAllItems()) {
                                    if (checkoutRecord.getVehiclesData() != null && checkoutRecord.getVehiclesData().getVehicleName().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                        filteredItems.add(checkoutRecord);
                                    }
                                }
                                results.values = filteredItems;
                                results.count = filteredItems.size();
                            } else {
                                // With no constraint, the full list is offered again.
                                results.values = suggestionAdapter.getAllItems();
                                results.count = suggestionAdapter.getAllItems().size();
                            }
                            return results;
                        }

                        @Override
                        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                            // Replaces the adapter's shown items with the filtered list and then
                            // notifies the view of the change.
                            ArrayList<CheckoutRecord> searchResults = (ArrayList<CheckoutRecord>) filterResults.values;
                            suggestionAdapter.clear();
                            suggestionAdapter.addAll(searchResults);
                            suggestionAdapter.notifyDataSetChanged();
                        }
                    });
            autoCompleteTextView.setThreshold(1);
            autoCompleteTextView.setAdapter(suggestionAdapter);
            autoCompleteTextView.setOnItemClickListener(listener);
        }
    }

    /**
     * A null count leaves the counters as they were; otherwise all five text views are
     * overwritten.
     */
    public void updateCounts(VehicleCount vehicleCount) {
        if (vehicleCount == null)
            return;
        presenter.getSheetModel().getAllVehicleTextView().setText(vehicleCount.getVehicleAllCount() + "");
        presenter.getSheetModel().getInVehicleTextView().setText(vehicleCount.getVehicleInCount() + "");
        presenter.getSheetModel().getAssignedVehicleTextView().setText(vehicleCount.getVehicleAssignedCount() + "");
        presenter.getSheetModel().getOutVehicleTextView().setText(vehicleCount.getVehicleOutCount() + "");
        presenter.getSheetModel().getInActiveVehicleTextView().setText(vehicleCount.getVehicleInActiveCount() + "");
    }

    /**
     * Must be called before loadDivisions or loadParkingLots, which do nothing while the view is
     * null.
     */
    public void setView(CheckoutRecordsCallback view) {
        this.view = view;
    }
}
