/*
 * Lists one vehicle's history rows. onCreate takes the record from the intent, derives the vehicle
 * id and display name, registers the activity as observer of its own MutableLiveData, and passes
 * that LiveData to fetchHistoryDetail. Each response set on it reaches onChanged, which hands the
 * rows to the nested adapter and toggles the empty text. With no vehicle id, no request is made
 * and only the empty text shows.
 */
package com.pelnerel.checkinout.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.history.HistoryData;
import com.pelnerel.checkinout.model.history.HistoryResponse;
import com.pelnerel.checkinout.utilities.NetworkCallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's history of the vehicle in the "KEY_RECORD" extra, as a list. NetworkCallManager shows
 * the progress and any FAIL/ERROR answer; this screen only lists what arrives.
 */
public class VehicleHistoryActivity extends AppCompatActivity implements Observer<HistoryResponse> {

    private static final String EXTRA_RECORD = "KEY_RECORD";

    /**
     * Shared with NetworkCallManager through fetchHistoryDetail; this activity observes it.
     */
    private final MutableLiveData<HistoryResponse> historyLiveData = new MutableLiveData<>();
    private final HistoryAdapter adapter = new HistoryAdapter();
    private TextView emptyTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_history);

        TextView headerTextView = findViewById(R.id.historyHeaderTextView);
        emptyTextView = findViewById(R.id.historyEmptyTextView);
        RecyclerView recyclerView = findViewById(R.id.historyRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        CheckoutRecord record = getIntent().getParcelableExtra(EXTRA_RECORD);
        String vehicleId = vehicleIdOf(record);
        String vehicleName = vehicleNameOf(record, vehicleId);
        setTitle(vehicleName);
        // When both the id and the name are empty, this reads "History of  for today".
        headerTextView.setText("History of " + vehicleName + " for today");

        // Tied to this activity's lifecycle, so onChanged runs only while it is started and the
        // observer is removed when it is destroyed.
        historyLiveData.observe(this, this);
        if (vehicleId.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            new NetworkCallManager().fetchHistoryDetail(this, vehicleId, historyLiveData);
        }
    }

    // null means the request failed; an empty or missing list shows the empty text.
    @Override
    public void onChanged(@Nullable HistoryResponse response) {
        // A null response and a null list both become an empty list, so the adapter never receives
        // null.
        List<HistoryData> rows = response != null && response.getData() != null
                ? response.getData() : new ArrayList<HistoryData>();
        adapter.setRows(rows);
        emptyTextView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // The server's history path takes the vehicle id (CheckoutRecord.fkVehicleID = Vehicles.vehicleId).
    private static String vehicleIdOf(CheckoutRecord record) {
        if (record == null) {
            return "";
        }
        // fkVehicleID is preferred and an empty one falls through; for example, fkVehicleID ""
        // with a vehiclesData id of "V7" gives "V7".
        if (record.getFkVehicleID() != null && !record.getFkVehicleID().isEmpty()) {
            return record.getFkVehicleID();
        }
        if (record.getVehiclesData() != null && record.getVehiclesData().getVehicleId() != null) {
            return record.getVehiclesData().getVehicleId();
        }
        return "";
    }

    private static String vehicleNameOf(CheckoutRecord record, String vehicleId) {
        if (record != null && record.getVehiclesData() != null
                && record.getVehiclesData().getVehicleName() != null
                && !record.getVehiclesData().getVehicleName().isEmpty()) {
            return record.getVehiclesData().getVehicleName();
        }
        // Falls back to the id, which may itself be empty.
        return vehicleId;
    }

    /**
     * Turns null into empty text so the labels never show "null".
     */
    private static String textOf(String value) {
        return value == null ? "" : value;
    }

    static class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowHolder> {

        /**
         * Owned by the adapter; setRows copies into it, so later changes to the caller's list do
         * not reach the view.
         */
        private final List<HistoryData> rows = new ArrayList<>();

        void setRows(List<HistoryData> newRows) {
            rows.clear();
            rows.addAll(newRows);
            // Redraws every row, since the whole list may have changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent still
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_history, parent, false);
            return new RowHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            HistoryData row = rows.get(position);
            // An open trip has no end time yet.
            String end = textOf(row.getEndDateTime());
            // A start of "08:00" with no end shows "08:00"; with an end of "10:30" it shows "08:00
            // - 10:30".
            holder.timeTextView.setText(textOf(row.getStartDateTime()) + (end.isEmpty() ? "" : " - " + end));
            holder.driverTextView.setText("Driver: " + textOf(row.getDriverName()));
            holder.statusTextView.setText("Status: " + textOf(row.getLastStatus()));
            // The two mileage values are appended as the getters return them, with no formatting.
            holder.mileageTextView.setText("Mileage: " + row.getMileageStart() + " - " + row.getMileageEnd());
            String notes = textOf(row.getOutNote());
            if (!textOf(row.getInNote()).isEmpty()) {
                // An out note "Fuel low" and an in note "OK" give "Fuel low / OK"; an in note
                // alone gives just "OK".
                notes = notes.isEmpty() ? row.getInNote() : notes + " / " + row.getInNote();
            }
            holder.notesTextView.setText("Notes: " + notes);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        /**
         * Keeps the row's views, found once, so binding does not search the layout again.
         */
        static class RowHolder extends RecyclerView.ViewHolder {
            final TextView timeTextView;
            final TextView driverTextView;
            final TextView statusTextView;
            final TextView mileageTextView;
            final TextView notesTextView;

            RowHolder(View itemView) {
                super(itemView);
                timeTextView = itemView.findViewById(R.id.historyTimeTextView);
                driverTextView = itemView.findViewById(R.id.historyDriverTextView);
                statusTextView = itemView.findViewById(R.id.historyStatusTextView);
                mileageTextView = itemView.findViewById(R.id.historyMileageTextView);
                notesTextView = itemView.findViewById(R.id.historyNotesTextView);
            }
        }
    }
}
