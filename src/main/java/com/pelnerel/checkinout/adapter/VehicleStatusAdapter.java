/*
 * Shows checkout records as coloured rows in a RecyclerView and filters them by driver name, route
 * number or vehicle name. allRecords holds every record and visibleRecords holds the rows
 * currently shown. The filter builds a new list and swaps it into visibleRecords, while
 * updateRecords refills allRecords in place and shows all of it again. For each row, bind chooses
 * the background colour and which labels appear from the record's vehicle condition and status. A
 * click on a row passes the record's position in the shown list to the fragment, then passes the
 * record to the listener.
 */
package com.pelnerel.checkinout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.checkout.VehicleStatusFragment;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.Route;
import com.pelnerel.checkinout.model.Vehicles;

import java.util.ArrayList;
import java.util.List;

public class VehicleStatusAdapter extends RecyclerView.Adapter<VehicleStatusAdapter.RecordViewHolder> implements Filterable {
    /**
     * Called on row clicks after the fragment. When it is null, onClick skips both the fragment
     * call and the listener call, so clicks do nothing.
     */
    protected RecordsLoadListener listener;
    VehicleStatusFragment fragment;
    /**
     * The list that getItemCount and onBindViewHolder read. It is either allRecords itself or a
     * list that the filter built.
     */
    private List<CheckoutRecord> visibleRecords;
    /**
     * The same list object the constructor received, so updateRecords clears and refills the
     * caller's list. It is also the lock shared by filtering and updateRecords.
     */
    private List<CheckoutRecord> allRecords;
    private Context context;


    /**
     * Both fields start as the passed list, so every record shows until a filter runs.
     */
    public VehicleStatusAdapter(Context context, VehicleStatusFragment fragment, List<CheckoutRecord> allRecords, RecordsLoadListener listener) {
        this.visibleRecords = allRecords;
        this.fragment = fragment;
        this.allRecords = allRecords;
        this.context =context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        holder.bind(visibleRecords.get(position));
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout parameters of row_item take effect.
        View v = inflater.inflate(R.layout.row_item, parent, false);
        return new RecordViewHolder(v);

    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter with no state of its own. Both methods read and write the
        // adapter's fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<CheckoutRecord> results;
                if (charString.isEmpty()) {

                    // An empty query returns allRecords itself, not a copy. After publishResults,
                    // visibleRecords and allRecords are the same list again.
                    results = allRecords;
                } else {

                    List<CheckoutRecord> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test. The else-if chain adds a row
                    // at most once even when several fields match, and rows with a null driver,
                    // route or vehicle object skip that field. updateRecords refills allRecords on
                    // the UI thread under the same lock.
                    synchronized (allRecords) {
                        for (CheckoutRecord row : allRecords) {

                            // match on driver name, route number or vehicle name
                            if (row.getDrivers()!=null&&row.getDrivers().getDriverName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                            else if (row.getRoute()!=null&&row.getRoute().getRouteNumber().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                            else if (row.getVehiclesData()!=null && row.getVehiclesData().getVehicleName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                    }

                    // Filter runs performFiltering on a worker thread, so visibleRecords is
                    // assigned only in publishResults, on the UI thread.
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list and redraws every row. No per-item change events are
                // sent.
                visibleRecords = (ArrayList<CheckoutRecord>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        // Counts only the rows left by the last filter or the last updateRecords.
        return visibleRecords.size();
    }

    /**
     * Holds the views of one row. bind sets their text and visibility from a record, and onClick
     * reads that record back from the tag that bind stores.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView vehicleNameText;
        private TextView statusText;
        private TextView assignedToText;
        private TextView scheduleTimeText;
        private TextView parkingText;
        private RelativeLayout rowLayout;
        LinearLayout clickItem;
        TextView timingStatusText;
        TextView capacityText;
        TextView routeText;


        public RecordViewHolder(View v) {
            super(v);
            vehicleNameText = v.findViewById(R.id.tv_vehicle);
            statusText = v.findViewById(R.id.tv_Status);
            assignedToText = v.findViewById(R.id.tv_assignedTo);
            rowLayout = v.findViewById(R.id.relativeLayout);
            parkingText = v.findViewById(R.id.parkingText);
            scheduleTimeText = v.findViewById(R.id.scheduleTime);
            clickItem  = v.findViewById(R.id.clickItem);
            timingStatusText = v.findViewById(R.id.timingStatus);
            capacityText= v.findViewById(R.id.capacityTextView);
            routeText = v.findViewById(R.id.routeTextView);
            // Only the clickItem area gets this listener.
            clickItem.setOnClickListener(this);
        }

       /**
        * With no vehicle, the label is blanked and set to INVISIBLE rather than GONE, so it keeps
        * its space in the row.
        */
       public void setCapacity(TextView textView,Vehicles vehicles){
            if(vehicles!=null){
                textView.setText(vehicles.getCapacity() );
                textView.setVisibility(View.VISIBLE);
            }else {
                textView.setText("");
                textView.setVisibility(View.INVISIBLE);
            }
       }



        /**
         * The vehicle name and capacity are set first. The remaining labels are only touched when
         * the record has a vehicle status.
         */
        public void bind(CheckoutRecord record) {
            // onClick reads this tag to learn which record the row shows.
            clickItem.setTag(record);
            // The default is GONE. The branches below switch it to INVISIBLE or VISIBLE, so only
            // rows with a null status, or an active row whose status is not IN, ASSIGNED or OUT,
            // keep it collapsed.
            timingStatusText.setVisibility(View.GONE);
            if (record.getVehiclesData() != null) {
                vehicleNameText.setText(record.getVehiclesData().getVehicleName());
            }
            setCapacity(capacityText ,record.getVehiclesData());
            if (record.getVehicleStatus() != null) {
                statusText.setText(record.getVehicleStatus().getStatusName());
                // Takes the inactive path when a condition is present and its id is anything other
                // than "ACTIVE". A null condition goes on to the status switch. For example, a
                // condition with id "ACTIVE" and status "OUT" gets the orange OUT layout.
                if (record.getVehicleConditions() != null
                        &&(record.getVehicleConditions()==null ||!record.getVehicleConditions().getIdVehicleCondition().equals("ACTIVE"))) {
                    scheduleTimeText.setVisibility(View.INVISIBLE);
                    // For an inactive vehicle, the status label shows the inActive string instead
                    // of the status name, and assignedToText shows the condition name.
                    statusText.setText(context.getString(R.string.inActiveText));
                    rowLayout.setBackgroundColor(context.getResources().getColor(R.color.colorSecondaryText));
                    if (record.getParkingLots() != null) {
                        parkingText.setText(record.getParkingLots().getName());
                        parkingText.setVisibility(View.VISIBLE);
                    }
                    if(record.getVehicleConditions()!=null){
                        assignedToText.setVisibility(View.VISIBLE);
                        assignedToText.setText(record.getVehicleConditions().getVehicleConditionName());
                    }
                    timingStatusText.setVisibility(View.INVISIBLE);
                    scheduleTimeText.setVisibility(View.INVISIBLE);
                    scheduleTimeText.setText("");
                    routeText.setVisibility(View.INVISIBLE);
                    routeText.setText("");

                    // For an inactive vehicle that is still ASSIGNED and has a driver, the driver
                    // name replaces the condition name written just above.
                    if(record.getVehicleStatus().getStatusName().equals( "ASSIGNED")&&record.getDrivers()!=null){
                        assignedToText.setVisibility(View.VISIBLE);
                        assignedToText.setText(record.getDrivers().getDriverName());
                    }
                } else {

                    // Status names are matched exactly and with case. Any other name leaves
                    // statusText as set above and changes nothing else in this block.
                    switch (record.getVehicleStatus().getStatusName()) {
                        case "IN":
                            rowLayout.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                            assignedToText.setVisibility(View.INVISIBLE);
                            timingStatusText.setVisibility(View.INVISIBLE);

                            //set Parking Status
                            if (record.getParkingLots() != null) {
                                parkingText.setText(record.getParkingLots().getName());
                                parkingText.setVisibility(View.VISIBLE);
                            } else {
                                parkingText.setVisibility(View.INVISIBLE);
                            }

                            scheduleTimeText.setVisibility(View.INVISIBLE);
                            scheduleTimeText.setText("");
                            routeText.setVisibility(View.INVISIBLE);
                            routeText.setText("");
                            // IN rows hide the driver, schedule, timing and route. They show only
                            // the parking lot, when one is known.
                            statusText.setText(record.getVehicleStatus().getStatusName());
                            break;

                        case "ASSIGNED":
                            rowLayout.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));

                            //set Parking Status
                            if (record.getParkingLots() != null) {
                                parkingText.setText(record.getParkingLots().getName());
                                parkingText.setVisibility(View.VISIBLE);
                            } else {
                                parkingText.setVisibility(View.INVISIBLE);
                            }
                            timingStatusText.setVisibility(View.INVISIBLE);
                            // ASSIGNED and OUT make the schedule label visible before filling it.
                            // setRouteTime does not change visibility, so a null route leaves the
                            // label visible and empty.
                            scheduleTimeText.setVisibility(View.VISIBLE);
                            setRouteTime(scheduleTimeText, record.getRoute());
                            setRoute(routeText, record.getRoute());
                            assignedToText.setVisibility(View.VISIBLE);
                            if (record.getDrivers() != null) {
                                assignedToText.setText(record.getDrivers().getDriverName());
                            } else {
                                assignedToText.setText("");
                            }
                            break;

                        case "OUT":
                            rowLayout.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                            parkingText.setVisibility(View.INVISIBLE);
                            if (record.getDrivers() != null) {
                                assignedToText.setVisibility(View.VISIBLE);
                                assignedToText.setText(record.getDrivers().getDriverName());
                            } else {
                                assignedToText.setVisibility(View.INVISIBLE);
                                assignedToText.setText("");
                            }
                            scheduleTimeText.setVisibility(View.VISIBLE);

                            setRouteTime(scheduleTimeText, record.getRoute());
                            setRoute(routeText, record.getRoute());
                            // The timing label appears only when the time status name is non-empty
                            // and the minutes are non-zero. For example, "Late" with 12 minutes
                            // shows "Late(12 min)", while any name with 0 minutes hides the label.
                            if (record.getTimeStatusName() == null || record.getTimeStatusName().length() == 0 || record.getMinutes() == 0) {
                                statusText.setText(record.getVehicleStatus().getStatusName());
                                timingStatusText.setVisibility(View.INVISIBLE);
                            }else {
                                statusText.setText(record.getVehicleStatus().getStatusName());

                                timingStatusText.setText(record.getTimeStatusName()+"(" + record.getMinutes() +" min)");
                                timingStatusText.setVisibility(View.VISIBLE);
                                // "late" and "early" are matched without case and get the yellow
                                // label with black text. Any other name gets a transparent
                                // background with white text.
                                if (record.getTimeStatusName().toLowerCase().equals("late")||record.getTimeStatusName().toLowerCase().equals("early")){
                                    timingStatusText.setBackground(context.getResources().getDrawable(R.drawable.status_label_yellow));
                                    timingStatusText.setTextColor(context.getResources().getColor(R.color.black));
                                }else{
                                    timingStatusText.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                                    timingStatusText.setTextColor(context.getResources().getColor(R.color.white));
                                }
                            }
                            break;
                    }
                }
            }
        }

        /**
         * For example, route number "12" shows "Route : 12". A null route blanks the label and
         * hides it, but keeps its space.
         */
        public void setRoute(TextView textView, Route route){
            if(route!=null){
                textView.setText("Route : " + route.getRouteNumber() );
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setText("");
                textView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Shows the start and end times joined by " - ", or empty text for a null route. The
         * caller sets the visibility.
         */
        public void setRouteTime(TextView textView, Route route){
            if(route!=null){
                textView.setText(route.getStaratTime() +" - " +route.getRouteEndTime());
            }else{
                textView.setText("");
            }
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.clickItem:
                    if (listener != null) {
                        CheckoutRecord record = (CheckoutRecord) v.getTag();
                        // The row's position in the filtered list, or -1 if the record is no longer
                        // in it. indexOf compares with equals.
                        int position = visibleRecords.indexOf(record);
                        // The fragment receives the position first. The listener then receives the
                        // record and the row's vehicle-name TextView.
                        fragment.onRecordClick(position);
                        listener.onRecordClick(record, vehicleNameText);
                    }
                    break;
                case  R.id.parkingText:
                    CheckoutRecord record = (CheckoutRecord) v.getTag();
                    break;
            }
        }
    }

    /**
     * The View argument is the vehicle-name TextView of the clicked row, as onClick passes it.
     */
    public interface RecordsLoadListener {
        void onRecordClick(CheckoutRecord record, View imageView);
    }


    /**
     * Replaces the contents in place, so allRecords keeps its identity, and shows all of them: a
     * list that a filter swapped in still holds the old records.
     */
    public void updateRecords(List<CheckoutRecord> mRecords) {
        synchronized (allRecords) {
            // mRecords must be a different list from allRecords. clear runs first, so passing the
            // adapter's own list would leave nothing to add back.
            allRecords.clear();
            visibleRecords = allRecords;
            allRecords.addAll(mRecords);
        }
        notifyDataSetChanged();

    }


}
