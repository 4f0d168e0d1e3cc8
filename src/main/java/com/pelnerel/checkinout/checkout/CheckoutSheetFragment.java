/*
 * Shows checkout records as a list with a header row whose column titles sort the rows when
 * tapped. On its first call onCreateView inflates the layout and caches it, gets the presenters
 * from the host MainTabActivity, and picks one of two header rows from a stored preference. On
 * every call it registers this fragment as the tab presenter's view and asks the presenter to
 * refresh the tabs. Records arrive through onRecordsLoaded, which fills or creates the adapter and
 * stops the progress bar spinning. Header taps sort the adapter's filtered list in place using the
 * shared CheckoutSortOptions. onDetach unregisters the view so the next onCreateView must register
 * it again.
 */
package com.pelnerel.checkinout.checkout;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.MainTabActivity;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.adapter.CheckoutRecordAdapter;
import com.pelnerel.checkinout.callback.CheckoutRecordsCallback;
import com.pelnerel.checkinout.checkout.sort.CheckoutSortOptions;
import com.pelnerel.checkinout.form.CheckoutDataPresenter;
import com.pelnerel.checkinout.form.TabFilterPresenter;
import com.pelnerel.checkinout.model.CheckoutRecord;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CheckoutSheetFragment extends Fragment implements CheckoutRecordsCallback, View.OnClickListener {

    /**
     * Stays null until the first non-empty load, so header taps before then sort nothing.
     */
    private CheckoutRecordAdapter adapter;
    TabFilterPresenter sheetPresenter;
    CheckoutDataPresenter checkoutPresenter;
    LinearLayout schedulingBarLayout;
    HorizontalScrollView horizontalScroll, schedulingTrueScroll, schedulingFalseScroll;
    TextView vehicleTextView, driverTextView, mileageTextView;
    TextView vehicleScheduleTextView, driverScheduleTextView, mileageScheduleTextView, parkingScheduleTextView, parkingTextView;
    /**
     * Also passed to the adapter when it is first created; later loads reuse that adapter without
     * passing it again.
     */
    boolean isScheduled;
    private RecyclerView recyclerView;
    LinearLayout noVehicleLayout;
    /**
     * Holds one direction flag per column, so each column's tap order is tracked on its own and
     * kept for as long as this instance lives.
     */
    CheckoutSortOptions sortOptions = new CheckoutSortOptions();

    /**
     * Cached so that later onCreateView calls return the same view tree instead of inflating and
     * wiring it again.
     */
    private View rootView;

    public CheckoutSheetFragment() {
    }

    public static CheckoutSheetFragment newInstance() {
        return new CheckoutSheetFragment();
    }
    @Override
    public void onRecordsLoaded(List<CheckoutRecord> records) {

        // Posts the work to the main thread so the views are changed there whatever thread
        // delivers the records; requireNonNull throws if the fragment has no activity at that
        // moment.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list only shows the empty layout; an existing adapter keeps its
                // previous records in that case.
                if (records != null && records.size() != 0) {
                    noVehicleLayout.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setRecords(records);
                    } else {
                        adapter = new CheckoutRecordAdapter(getActivity(), isScheduled, records);
                        recyclerView.setAdapter(adapter);
                    }

                } else {
                    noVehicleLayout.setVisibility(View.VISIBLE);
                }

                // Reached on both branches, so the bar stops spinning whether or not any records
                // came back.
                checkoutPresenter.getSheetModel().getProgressBar().setIndeterminate(false);
            }
        });
    }

    @Override
    public void onNoRecords() {

    }

    /**
     * Goes back to the presenter's division load, which goes further than refreshSheet's tab
     * refresh.
     */
    public void refresh() {
        sheetPresenter.loadDivisions();
    }

    public void refreshSheet() {
        // Wrapped for the main thread because it is also called from onConfigurationChanged and
        // onCreateView and may touch views.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sheetPresenter.refreshTabs();
            }
        });
    }

    /**
     * Each column flag records the direction last applied: vehicleSortAsc starts true, so the
     * first vehicle tap sorts descending and sets it false, and the second tap sorts ascending.
     * The list from getFilteredRecords is sorted in place, then notifyDataSetChanged redraws every
     * row.
     */
    @Override
    public void onClick(View v) {
        // Each header toggles between descending and ascending order of its column
        switch (v.getId()) {
            // The scheduled and unscheduled header rows share a case, so both rows toggle one
            // shared flag for each column.
            case R.id.vehicleScheduleTextView:
            case R.id.vehicleTextView:
                if (adapter != null) {
                    if (sortOptions.vehicleSortAsc) {
                        Collections.sort(adapter.getFilteredRecords(), sortOptions.getVehicleDescComparator());
                        sortOptions.vehicleSortAsc = false;
                    } else {
                        Collections.sort(adapter.getFilteredRecords(), sortOptions.getVehicleAscComparator());
                        sortOptions.vehicleSortAsc = true;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.driverScheduleTextView:
            case R.id.driverTextView:
                if (adapter != null) {
                    if (sortOptions.driverSortAsc) {
                        Collections.sort(adapter.getFilteredRecords(), sortOptions.getDriverDescComparator());
                        sortOptions.driverSortAsc = false;
                    } else {
                        Collections.sort(adapter.getFilteredRecords(), sortOptions.getDriverAscComparator());
                        sortOptions.driverSortAsc = true;

                    }
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.mileageScheduleTextView:
            case R.id.mileageTextView:
                if (adapter != null) {
                    if (sortOptions.mileageSortAsc) {
                        Collections.sort(adapter.getFilteredRecords(), sortOptions.getMileageDescComparator());
                        sortOptions.mileageSortAsc = false;
                    } else {
                        Collections.sort(adapter.getFilteredRecords(), sortOptions.getMileageAscComparator());
                        sortOptions.mileageSortAsc = true;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            // parkingSortAsc starts false, so unlike the other columns the first parking tap sorts
            // ascending.
            case R.id.parkingScheduleTextView:
            case R.id.parkingTextView:
                if (adapter != null) {
                    if (sortOptions.parkingSortAsc) {
                        Collections.sort(adapter.getFilteredRecords(), sortOptions.getParkingDescComparator());
                        sortOptions.parkingSortAsc = false;
                    } else {
                        Collections.sort(adapter.getFilteredRecords(), sortOptions.getParkingAscComparator());
                        sortOptions.parkingSortAsc = true;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks the presenter to refresh the tabs after a configuration change.
        refreshSheet();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance, its cached rootView, adapter and sort flags, when the activity
            // is recreated.
            setRetainInstance(true);
            getActivity().setTitle("Checkout Sheet");
        } catch (ClassCastException e) {
            throw new ClassCastException("MainTabActivity must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on the first call only; later calls skip all the wiring and reuse the cached views
        // and presenters.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.checkout_sheet, container, false);
            schedulingBarLayout = rootView.findViewById(R.id.schedulingBarLayout);
            // Casts the host activity, so this fragment only works inside MainTabActivity; any
            // other host throws ClassCastException.
            checkoutPresenter = ((MainTabActivity) getActivity()).sheetModel.getSheetPresenter();

            vehicleTextView = rootView.findViewById(R.id.vehicleTextView);
            driverTextView = rootView.findViewById(R.id.driverTextView);
            mileageTextView = rootView.findViewById(R.id.mileageTextView);

            vehicleTextView.setOnClickListener(this);
            driverTextView.setOnClickListener(this);
            mileageTextView.setOnClickListener(this);

            noVehicleLayout = rootView.findViewById(R.id.noVehicleAvailableLayout);
            recyclerView = rootView.findViewById(R.id.recView);

            // Read once here. The header row shown below and the one the scroll listener moves
            // follow the same value.
            isScheduled = CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false);

            schedulingFalseScroll = rootView.findViewById(R.id.schedulingFalseHorizontalView);
            schedulingTrueScroll = rootView.findViewById(R.id.schedulingTrueHorizontalView);
            horizontalScroll = rootView.findViewById(R.id.horizontalScroll);

            driverScheduleTextView = rootView.findViewById(R.id.driverScheduleTextView);
            vehicleScheduleTextView = rootView.findViewById(R.id.vehicleScheduleTextView);
            mileageScheduleTextView = rootView.findViewById(R.id.mileageScheduleTextView);
            parkingScheduleTextView = rootView.findViewById(R.id.parkingScheduleTextView);
            parkingTextView = rootView.findViewById(R.id.parkingTextView);

            driverScheduleTextView.setOnClickListener(this);
            vehicleScheduleTextView.setOnClickListener(this);
            mileageScheduleTextView.setOnClickListener(this);
            parkingScheduleTextView.setOnClickListener(this);
            parkingTextView.setOnClickListener(this);


            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            horizontalScroll.setEnabled(false);
            // Keep the visible header row scrolled in step with the content
            horizontalScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // The header row moved is the one shown, chosen by isScheduled when the view
                    // was built.
                    if (!isScheduled) {
                        schedulingFalseScroll.scrollTo(horizontalScroll.getScrollX(), 0);
                    } else {
                        schedulingTrueScroll.scrollTo(horizontalScroll.getScrollX(), 0);
                    }
                }
            });
            // Shows exactly one of the two header rows; the scheduling bar is hidden in both
            // branches.
            if (!CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false)) {
                schedulingTrueScroll.setVisibility(View.GONE);
                schedulingFalseScroll.setVisibility(View.VISIBLE);
                schedulingBarLayout.setVisibility(View.GONE);

            } else {
                schedulingTrueScroll.setVisibility(View.VISIBLE);
                schedulingFalseScroll.setVisibility(View.GONE);
                schedulingBarLayout.setVisibility(View.GONE);
            }

            sheetPresenter = checkoutPresenter.getTabPresenter();
        }


        // Outside the first-call block because onDetach clears the view, so every new view
        // creation must register it again.
        sheetPresenter.setView(this);

        refreshSheet();
        return rootView;
    }

    @Override
    public void onDetach() {
        // Unregisters before detaching so the presenter keeps no reference to a fragment that has
        // left its activity.
        sheetPresenter.setView(null);
        super.onDetach();
    }


}
