/*
 * Shows checkout records as a grid of vehicle cards with 6 columns in landscape and 4 in portrait.
 * The first onCreateView inflates the layout, registers this fragment with the tab presenter from
 * MainTabActivity and starts a division load. Later calls reuse the cached view and only register
 * again or refresh the tabs when needed. Loaded records reach onRecordsLoaded, which creates or
 * updates the adapter and rebuilds the grid layout only when the orientation differs from the last
 * one applied.
 */
package com.pelnerel.checkinout.checkout;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnerel.checkinout.MainTabActivity;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.adapter.VehicleStatusAdapter;
import com.pelnerel.checkinout.callback.CheckoutRecordsCallback;
import com.pelnerel.checkinout.form.CheckoutDataPresenter;
import com.pelnerel.checkinout.form.TabFilterPresenter;
import com.pelnerel.checkinout.model.CheckoutRecord;

import java.util.List;
import java.util.Objects;

public class VehicleStatusFragment extends Fragment implements CheckoutRecordsCallback  {

    private VehicleStatusAdapter vehicleAdapter;
    TabFilterPresenter vehiclePresenter;
    CheckoutDataPresenter checkoutPresenter;
    /**
     * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, so the first non-empty load
     * always installs a layout manager.
     */
    private int orientation;

    LinearLayout noVehicleLayout;
    GridLayoutManager gridLayoutManager;

    private RecyclerView recyclerView;
    private View rootView;

    public VehicleStatusFragment() {
    }

    public static VehicleStatusFragment newInstance() {
        return new VehicleStatusFragment();
    }

    @Override
    public void onRecordsLoaded(final List<CheckoutRecord> records) {
        // A null or empty list only shows the empty layout; the adapter and grid keep their
        // previous state.
        if (records != null && records.size() != 0) {
            noVehicleLayout.setVisibility(View.GONE);

            if (vehicleAdapter == null) {
                vehicleAdapter = new VehicleStatusAdapter(getActivity(), this, records, (MainTabActivity) getActivity());
                recyclerView.setAdapter(vehicleAdapter);
            } else {
                vehicleAdapter.updateRecords(records);
            }

            // Rebuild the grid only when the orientation has changed
            int newOrientation = getResources().getConfiguration().orientation;
            // For example, when a device turns from portrait to landscape, the grid goes from 4 to
            // 6 columns, and reloads in the same orientation keep the existing manager.
            if (orientation != newOrientation) {
                if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gridLayoutManager = new GridLayoutManager(getActivity(), 6, GridLayoutManager.VERTICAL, false);
                } else {
                    gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
                }
                recyclerView.setLayoutManager(gridLayoutManager);
                orientation = newOrientation;
            }

        } else {
            noVehicleLayout.setVisibility(View.VISIBLE);
        }
        // Reached on both branches, so the progress bar stops spinning either way.
        checkoutPresenter.getSheetModel().getProgressBar().setIndeterminate(false);
    }

    @Override
    public void onNoRecords() {

    }

    public void onRecordClick(int position) {
    }

    public void refresh() {
        vehiclePresenter.loadDivisions();
    }

    public void updateVehicles() {

        // Runs the tab refresh on the main thread; requireNonNull throws if the fragment is
        // detached.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vehiclePresenter.refreshTabs();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateVehicles();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call builds everything and starts a full division load, and later calls keep
        // the cached view.
        if (rootView == null) {
            checkoutPresenter = ((MainTabActivity) Objects.requireNonNull(getActivity())).sheetModel.getSheetPresenter();
            rootView = inflater.inflate(R.layout.vehicle_status_grid, container, false);

            noVehicleLayout = rootView.findViewById(R.id.noVehicleAvailableLayout);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            vehiclePresenter = checkoutPresenter.getTabPresenter();
            vehiclePresenter.setView(this);
            vehiclePresenter.loadDivisions();
        } else {
            // onDetach cleared the view, so this registers the fragment again and refreshes the
            // tabs to get fresh records.
            if (vehiclePresenter.getView() == null) {
                vehiclePresenter.setView(this);
                updateVehicles();
            } else {
                // The view is still set but no adapter exists, meaning no non-empty load has
                // arrived yet, so it refreshes again.
                if (vehicleAdapter == null) {
                    updateVehicles();
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        // Unregisters so the presenter holds no reference to the detached fragment.
        vehiclePresenter.setView(null);
        super.onDetach();
    }
}
