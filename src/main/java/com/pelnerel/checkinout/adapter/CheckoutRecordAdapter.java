/*
 * Binds vehicle checkout records to RecyclerView rows, using either a schedule row layout (route,
 * pick, time and an association checkbox) or a plainer row layout, chosen for the whole adapter by
 * the scheduled flag given at construction. onCreateViewHolder inflates that layout and paints
 * alternating row backgrounds from the view type, and onBindViewHolder fills each field from the
 * record, styling the status by vehicle status and vehicle condition. getFilter matches a query
 * against driver name, route number and vehicle name on the filter's worker thread, and
 * publishResults swaps the visible list on the UI thread; setRecords refills the master list under
 * a lock on that same list. Taps on a row or its text fields open the checkout form through the
 * hosting MainTabActivity, and the history controls start VehicleHistoryActivity with the record
 * tagged on the tapped view.
 */
package com.pelnerel.checkinout.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnerel.checkinout.MainTabActivity;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.history.VehicleHistoryActivity;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.Route;
import com.pelnerel.checkinout.utilities.HtmlTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two lists: allRecords, the master list that setRecords refills in place, and
 * visibleRecords, the rows actually shown, which is either that same list object or a filtered
 * copy built by getFilter.
 */
public class CheckoutRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * When true every row uses item_schedule with ScheduleViewHolder, otherwise
     * item_without_schedule with WithoutScheduleViewHolder. onCreateViewHolder and
     * onBindViewHolder both branch on it, so it has to stay the same once rows exist or the holder
     * casts in onBindViewHolder would not match.
     */
    boolean scheduled;

    /**
     * Also serves as the lock shared by setRecords and performFiltering, which is why this
     * reference is only assigned in the constructor and refilled in place rather than replaced.
     */
    private List<CheckoutRecord> allRecords;

    /**
     * Starts as the very same object as allRecords, so in-place refills by setRecords show up in
     * it directly; after a non-empty filter pass it is a separate list that only the next filter
     * pass replaces.
     */
    private List<CheckoutRecord> visibleRecords;

    /**
     * Used for colours and strings, for starting VehicleHistoryActivity, and cast to
     * MainTabActivity when a row is tapped, so it must be that activity.
     */
    private Context context;

    /**
     * The caller's list is kept as is, not copied; setRecords later clears and refills that same
     * list object.
     */
    public CheckoutRecordAdapter(Context context, boolean scheduled, List<CheckoutRecord> records) {
        this.context = context;
        this.scheduled = scheduled;
        this.allRecords = records;
        this.visibleRecords = records;
    }

    /**
     * Hands back the rows currently shown, cast to ArrayList; this works because filter passes
     * produce an ArrayList and, for an empty query, the constructor's list, which therefore has to
     * be an ArrayList too.
     */
    public ArrayList<CheckoutRecord> getFilteredRecords() {
        return (ArrayList<CheckoutRecord>) this.visibleRecords;
    }

    /**
     * Called once per created view from onCreateViewHolder, with viewType from getItemViewType:
     * type 0 (odd positions) gets colorWhite and type 1 (even positions) gets colorRow.
     */
    public void setRowBackground(int viewType, View view) {
        // Set background color for alternate row
        if (viewType == 0) {
            view.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.colorRow));
        }

    }

    /**
     * A null route clears the text, which is how IN and inactive rows blank the time column;
     * otherwise, for example, a start of "08:00" and an end of "09:30" give "08:00 - 09:30".
     */
    public void setRouteTime(TextView scheduleTimeText, Route route) {
        // Set route time range to the view
        if (route != null) {
            scheduleTimeText.setText(route.getStaratTime() + " - " + route.getRouteEndTime());
        } else {
            scheduleTimeText.setText("");
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; it reads allRecords while filtering and writes
        // visibleRecords only in publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                List<CheckoutRecord> filtered;
                // An empty query skips copying and hands back allRecords itself, so the visible
                // list becomes the master list again and follows later setRecords refills.
                if (query.isEmpty()) {
                    filtered = allRecords;
                } else {
                    List<CheckoutRecord> result = new ArrayList<>();
                    // setRecords refills allRecords on the UI thread under the same lock.
                    synchronized (allRecords) {
                        // Matching is a case-insensitive substring test, and the else-if chain
                        // stops at the first field that matches, so each record is added at most
                        // once. For example, the query "bus" keeps a record whose vehicle name is
                        // "School Bus 12" even when its driver and route do not match. A null
                        // driver, route or vehicle just moves on to the next field.
                        for (CheckoutRecord record : allRecords) {
                            if (record.getDrivers() != null && record.getDrivers().getDriverName().toLowerCase().contains(query.toLowerCase())) {
                                result.add(record);
                            } else if (record.getRoute() != null && record.getRoute().getRouteNumber().toLowerCase().contains(query.toLowerCase())) {
                                result.add(record);
                            } else if (record.getVehiclesData() != null && record.getVehiclesData().getVehicleName().toLowerCase().contains(query.toLowerCase())) {
                                result.add(record);
                            }
                        }
                    }
                    filtered = result;
                }
                // This runs on the filter's worker thread, so the list is only returned here;
                // publishResults makes it visibleRecords on the UI thread before notifying.
                FilterResults fr = new FilterResults();
                // The list is carried in FilterResults.values and cast back to ArrayList in
                // publishResults.
                fr.values = filtered;
                return fr;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the reference here on the UI thread, right before
                // notifyDataSetChanged, keeps getItemCount and onBindViewHolder reading one
                // consistent list.
                visibleRecords = (ArrayList<CheckoutRecord>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the visible list, not allRecords, so every position handed to onBindViewHolder
        // and to the click handlers indexes visibleRecords.
        return visibleRecords.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give type 1 and odd positions type 0; for example position 0 is type 1
        // and painted colorRow, position 3 is type 0 and painted colorWhite. The background is set
        // only when a view is created, so the two types stop RecyclerView from reusing a row of
        // one shade at a position of the other parity.
        return position % 2 == 0 ? 1 : 0;
    }

    /**
     * Refills allRecords in place under its own lock, so a filter pass on the worker thread never
     * iterates it halfway through a change. The shown rows pick up new data here only while
     * visibleRecords is the same object as allRecords; after a non-empty filter the filter has to
     * run again.
     */
    public void setRecords(List<CheckoutRecord> records) {
        synchronized (this.allRecords) {
            this.allRecords.clear();
            this.allRecords.addAll(records);
        }
        // Runs outside the lock and notifies observers on the calling thread, which for
        // RecyclerView has to be the main thread.
        this.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Override onBindViewHolder to set data to the view
        CheckoutRecord record = visibleRecords.get(position);
        // Font sizes put into the two size attributes of the two-line status HTML: textSize for
        // the status name line and heightSize for the timing line below it.
        Integer heightSize = 5;
        Integer textSize = 6;
        // The cast below relies on onCreateViewHolder having built holders with the same flag.
        if (scheduled) {
            ScheduleViewHolder viewHolder = (ScheduleViewHolder) holder;

            // Set route number to route text view
            if (record.getRoute() != null) {
                // Route, pick, vehicle, capacity, mileage and asset texts are written first; the
                // status branches below may overwrite some of them, since IN and inactive rows
                // replace route and pick with "-".
                viewHolder.routeText.setText(record.getRoute().getRouteNumber());
            } else {
                viewHolder.routeText.setText("");
            }

            // Set pick number to pick text view
            if (record.getPickTable() != null) {
                viewHolder.pickText.setText(record.getPickTable().getPickNumber());
            } else {
                viewHolder.pickText.setText("");
            }

            // Clear driver name in driver text view
            viewHolder.scheduleDriverText.setText("");

            // The driver text was just cleared, so on a recycled holder only OUT and ASSIGNED
            // rows, and inactive ASSIGNED rows with a driver, end up showing a name.
            if (record.getVehiclesData() != null) {
                // Set vehicle name to vehicle text view
                viewHolder.scheduleVehicleText.setText(record.getVehiclesData().getVehicleName());
                // set capacity of vehicle
                viewHolder.scheduleCapacityText.setText(record.getVehiclesData().getCapacity());
            } else {
                viewHolder.scheduleVehicleText.setText("");
                viewHolder.scheduleCapacityText.setText("");
            }

            // A start of 0 shows "-". Otherwise, for example, start 1200 with end 0 gives "1200 -
            // ", and start 1200 with end 1250 gives "1200 - 1250".
            if (record.getMilageStart() == 0) {
                viewHolder.scheduleMileageText.setText("-");
            } else {
                // Set mileage of vehicle
                viewHolder.scheduleMileageText.setText(String.valueOf(record.getMilageStart() == 0 ? "" : record.getMilageStart() + " - " + (record.getMilageEnd() == 0 ? "" : record.getMilageEnd())));
            }
            // The asset number goes in the radio column; the IN branch below clears it again.
            if(record.getAssets() != null) {
                // Set asset no of vehicle
                viewHolder.scheduleRadioText.setText(record.getAssets().getAssetNumber());
            } else {
                viewHolder.scheduleRadioText.setText("");
            }

            // Set vehicle status(IN/OUT) to status text view
            if (record.getVehicleStatus() != null) {
                // check vehicle condition active or not
                if (record.getVehicleConditions() == null || (record.getVehicleConditions() != null && record.getVehicleConditions().getIdVehicleCondition().equals("ACTIVE"))) {
                    // Only IN, OUT and ASSIGNED are handled. Any other status name leaves the
                    // status, parking, time and checkbox views as the recycled holder had them.
                    switch (record.getVehicleStatus().getStatusName()) {
                        // IN rows count as checked, show "-" for route and pick over the values
                        // written above, show the parking lot, blank the time range and colour the
                        // status green.
                        case "IN":
                            // Vehicle type is IN
                            // Clear route, pick, time and radio
                            viewHolder.associativeCheckBox.setChecked(true);
                            viewHolder.scheduleStatusText.setTextColor(context.getResources().getColor(R.color.colorGreen));
                            // Clears the asset number written above, so IN rows show none.
                            viewHolder.scheduleRadioText.setText("");

                            // set route if vehicle is IN
                            viewHolder.routeText.setText("-");

                            // set pick if vehicle is IN
                            viewHolder.pickText.setText("-");

                            // Set parking lot name
                            if (record.getParkingLots() != null) {
                                viewHolder.scheduleParkingText.setText(record.getParkingLots().getName());
                            } else {
                                viewHolder.scheduleParkingText.setText("");
                            }

                            // clear route time range if vehicle is IN
                            setRouteTime(viewHolder.scheduleTimeText, null);
                            // The two-line HTML status needs a non-empty time status name and
                            // non-zero minutes; for example status "IN" with time status "Late"
                            // and 15 minutes renders "IN" over "Late(15 min)". Otherwise only the
                            // plain status name is shown, in the green set above.
                            if(record.getTimeStatusName() != null && record.getTimeStatusName().length() != 0 && record.getMinutes()!=0) {
                                viewHolder.scheduleStatusText.setHtml(String.format(
                                        "<font size ='%s'color='%s'>%s</font><br/><font size ='%s'color='%s'>%s</font>",
                                        textSize,context.getString(R.string.greenColorCode), record.getVehicleStatus().getStatusName(),
                                        heightSize,context.getString(R.string.blackColorCode),record.getTimeStatusName() + "("+ record.getMinutes() +" min)"));
                            }else {
                                viewHolder.scheduleStatusText.setText(record.getVehicleStatus().getStatusName());
                            }

                            break;
                        // OUT rows take the checkbox from the record's association flag, show the
                        // driver and the route's time range, blank the parking lot, and colour the
                        // status orange.
                        case "OUT":
                            // Vehicle type is OUT
                            viewHolder.associativeCheckBox.setChecked(record.getAssociation());
                            // Set driver name to driver text view
                            if (record.getDrivers() != null) {
                                viewHolder.scheduleDriverText.setText(record.getDrivers().getDriverName());
                            } else {
                                viewHolder.scheduleDriverText.setText("");
                            }

                            // OUT rows never show a parking lot, so any name left by a recycled IN
                            // or ASSIGNED row is cleared here.
                            viewHolder.scheduleParkingText.setText("");
                            // on assigned if out then displaying route time range
                            setRouteTime(viewHolder.scheduleTimeText, record.getRoute());

                            // set orange color to the status text view
                            viewHolder.scheduleStatusText.setTextColor(context.getResources().getColor(R.color.Orange));
                            // Same rule as the IN case: the timing line is added only with a
                            // non-empty time status name and non-zero minutes, and the status line
                            // uses the orange colour code.
                            if(record.getTimeStatusName() != null && record.getTimeStatusName().length() != 0 && record.getMinutes()!=0) {
                                viewHolder.scheduleStatusText.setHtml(String.format(
                                        "<font size ='%s'color='%s'>%s</font><br/><font size ='%s'color='%s'>%s</font>",
                                        textSize, context.getString(R.string.orangeColorCode), record.getVehicleStatus().getStatusName(),
                                        heightSize, context.getString(R.string.blackColorCode), record.getTimeStatusName() + "(" + record.getMinutes() + " min)"));
                            } else {
                                viewHolder.scheduleStatusText.setText(record.getVehicleStatus().getStatusName());
                            }

                            break;

                        // ASSIGNED rows show driver, route time range and parking lot with a plain
                        // yellow status; no timing line is built for this status.
                        case "ASSIGNED":
                            // Vehicle type is ASSIGNED
                            // Vehicle is assigned to a driver

                            // Set check box according to vehicle association value
                            viewHolder.associativeCheckBox.setChecked(record.getAssociation());

                            // Set driver name to driver text view
                            if (record.getDrivers() != null) {
                                viewHolder.scheduleDriverText.setText(record.getDrivers().getDriverName());
                            } else {
                                viewHolder.scheduleDriverText.setText("");
                            }

                            // on assigned displaying route time range
                            setRouteTime(viewHolder.scheduleTimeText, record.getRoute());

                            // Set parking lot name
                            if (record.getParkingLots() != null) {
                                viewHolder.scheduleParkingText.setText(record.getParkingLots().getName());
                            } else {
                                viewHolder.scheduleParkingText.setText("");
                            }

                            viewHolder.scheduleStatusText.setTextColor(context.getResources().getColor(R.color.colorYellow));
                            viewHolder.scheduleStatusText.setText(record.getVehicleStatus().getStatusName());
                            break;
                    }
                } else {
                    // if Vehicle Condition is INACTIVE
                    // Clear route and pick
                    viewHolder.associativeCheckBox.setChecked(true);
                    // Inactive branch, reached when a condition is present and its id is not
                    // "ACTIVE". Whatever the status, the checkbox is checked, route and pick show
                    // "-", the time range is blank, and the status uses the secondary text colour.
                    viewHolder.scheduleStatusText.setTextColor(context.getResources().getColor(R.color.colorSecondaryText));
                    // set route if vehicle is INACTIVE
                    viewHolder.routeText.setText("-");

                    // set pick if vehicle is INACTIVE
                    viewHolder.pickText.setText("-");

                    // clear route time range if vehicle is INACTIVE
                    setRouteTime(viewHolder.scheduleTimeText, null);

                    if (record.getParkingLots() != null) {
                        viewHolder.scheduleParkingText.setText(record.getParkingLots().getName());
                    } else {
                        viewHolder.scheduleParkingText.setText("");
                    }
                    // Unlike the active branches, the timing line here needs minutes above zero
                    // rather than just non-zero, and ASSIGNED never gets it; for example, minutes
                    // of -5 leave only the status name.
                    if (record.getTimeStatusName() != null && record.getTimeStatusName().length() != 0 && !record.getVehicleStatus().getStatusName().equals("ASSIGNED")) {
                        if (record.getMinutes() > 0) {
                            viewHolder.scheduleStatusText.setHtml(String.format(
                                    "<font size ='%s'color='%s'>%s</font><br/><font size ='%s'color='%s'>%s</font>",
                                    textSize, context.getString(R.string.inActiveColor), record.getVehicleStatus().getStatusName(),
                                    heightSize, context.getString(R.string.blackColorCode), record.getTimeStatusName() + "(" + record.getMinutes() + " min)"));
                        } else {
                            viewHolder.scheduleStatusText.setText(record.getVehicleStatus().getStatusName());
                        }
                    } else {
                        viewHolder.scheduleStatusText.setText(record.getVehicleStatus().getStatusName());
                    }

                    // Only an inactive ASSIGNED row with a driver gets a name here; the driver
                    // text was cleared before the status branches, so other inactive rows show
                    // none.
                    if (record.getVehicleStatus().getStatusName().equals("ASSIGNED")) {
                        if (record.getDrivers() != null) {
                            viewHolder.scheduleDriverText.setVisibility(View.VISIBLE);
                            viewHolder.scheduleDriverText.setText(record.getDrivers().getDriverName());
                        }
                    }
                }
            }

            // Attach record to historyButton, historyImageButton and linearMasterLayout
            viewHolder.historyButton.setTag(record);

            // The tags hold the record bound last, so the history click handlers below read it
            // from the tapped view instead of a captured position.
            viewHolder.historyImageButton.setTag(record);

            viewHolder.linearMasterLayout.setTag(record);

            // A fresh listener is attached on every bind and looks the record up by the holder's
            // current adapter position, so after inserts or removals it opens the record now at
            // that row rather than the one bound earlier.
            viewHolder.linearMasterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // opening checkout form of the clicked vehicle record; a row tapped before
                    // the list is laid out again after a change has no position and opens nothing
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((MainTabActivity) context).openCheckoutForm(visibleRecords.get(holder.getAdapterPosition()), view);
                    }
                }
            });

            // historyButton and historyImageButton do the same thing: start VehicleHistoryActivity
            // with the tagged record under the "KEY_RECORD" extra.
            viewHolder.historyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening vehicle history on HistoryButton Click
                    CheckoutRecord dataObject = (CheckoutRecord) view.getTag();
                    Intent vehicleHistoryIntent = new Intent(context, VehicleHistoryActivity.class);
                    vehicleHistoryIntent.putExtra("KEY_RECORD", dataObject);
                    context.startActivity(vehicleHistoryIntent);


                }
            });

            viewHolder.historyImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening vehicle history on HistoryImageButton Click
                    CheckoutRecord dataObject = (CheckoutRecord) view.getTag();
                    Intent vehicleHistoryIntent = new Intent(context, VehicleHistoryActivity.class);
                    vehicleHistoryIntent.putExtra("KEY_RECORD", dataObject);
                    context.startActivity(vehicleHistoryIntent);
                }
            });
        } else {
            // Non-schedule layout: it has no route, pick, time or checkbox, so the status branches
            // only touch driver, status, parking and radio fields.
            WithoutScheduleViewHolder viewHolder = (WithoutScheduleViewHolder) holder;

            // Clear driver name in driver text view
             viewHolder.driverText.setText("");
            // Set vehicle name to vehicle text view
            if (record.getVehiclesData() != null) {
                viewHolder.vehicleText.setText(record.getVehiclesData().getVehicleName());
                // set capacity of vehicle
                viewHolder.capacityText.setText(record.getVehiclesData().getCapacity());
            } else {
                viewHolder.vehicleText.setText("");
                viewHolder.capacityText.setText("");
            }

            // Same mileage rule as the schedule row: a start of 0 shows "-", otherwise "start -
            // end" with an end of 0 left empty.
            if (record.getMilageStart() == 0) {
                viewHolder.mileageText.setText("-");
            } else {
                // Set mileage of vehicle
                viewHolder.mileageText.setText(String.valueOf(record.getMilageStart() == 0 ? "" : record.getMilageStart() + " - " + (record.getMilageEnd() == 0 ? "" : record.getMilageEnd())));
            }

            if(record.getAssets() != null) {
                // Set asset no of vehicle
                viewHolder.radioText.setText(record.getAssets().getAssetNumber());
            } else {
                viewHolder.radioText.setText("");
            }

            // Set vehicle status(IN/OUT) to status text view
            if (record.getVehicleStatus() != null) {

                // check vehicle condition active or not
                if (record.getVehicleConditions() == null || (record.getVehicleConditions() != null && record.getVehicleConditions().getIdVehicleCondition().equals("ACTIVE"))) {

                    // No default case: any status name other than IN, OUT or ASSIGNED leaves the
                    // status colour and text and the parking text as the recycled holder had them.
                    switch (record.getVehicleStatus().getStatusName()) {
                        // IN clears the asset number, shows the parking lot and colours the status
                        // green.
                        case "IN":
                            // Vehicle type is IN
                            // Clear radio

                            viewHolder.radioText.setText("");
                            viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorGreen));
                            // Set parking lot name
                            if (record.getParkingLots() != null) {
                                viewHolder.parkingText.setText(record.getParkingLots().getName());
                            } else {
                                viewHolder.parkingText.setText("");
                            }

                            // The two-line HTML status needs a non-empty time status name and
                            // non-zero minutes; otherwise only the plain status name is shown.
                            if(record.getTimeStatusName() != null && record.getTimeStatusName().length() != 0 && record.getMinutes()!=0) {
                                viewHolder.statusText.setHtml(String.format(
                                        "<font size ='%s'color='%s'>%s</font><br/><font size ='%s'color='%s'>%s</font>",textSize,context.getString(R.string.greenColorCode), record.getVehicleStatus().getStatusName(),heightSize,context.getString(R.string.blackColorCode),record.getTimeStatusName() + "("+ record.getMinutes() +" min)"));
                            }else {
                                viewHolder.statusText.setText(record.getVehicleStatus().getStatusName());
                            }
                            break;
                        // OUT shows a driver only when one is present, relying on the driver text
                        // cleared earlier in this bind, colours the status orange and blanks the
                        // parking lot.
                        case "OUT":
                            // Vehicle type is OUT
                            // Set driver name to driver text view
                            if (record.getDrivers() != null) {
                                viewHolder.driverText.setText(record.getDrivers().getDriverName());
                            }
                            // set orange color to the status text view
                            viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.Orange));

                            if(record.getTimeStatusName() != null && record.getTimeStatusName().length() != 0 && record.getMinutes()!=0) {
                                viewHolder.statusText.setHtml(String.format(
                                        "<font size ='%s'color='%s'>%s</font><br/><font size ='%s'color='%s'>%s</font>",textSize,context.getString(R.string.orangeColorCode), record.getVehicleStatus().getStatusName(),heightSize,context.getString(R.string.blackColorCode),record.getTimeStatusName() + "("+ record.getMinutes() +" min)"));
                            }else {
                                viewHolder.statusText.setText(record.getVehicleStatus().getStatusName());
                            }
                            viewHolder.parkingText.setText("");
                            break;

                        // ASSIGNED shows the driver when present, a plain yellow status and the
                        // parking lot, with no timing line.
                        case "ASSIGNED":
                            // Set driver name to driver text view
                            if (record.getDrivers() != null) {
                                viewHolder.driverText.setText(record.getDrivers().getDriverName());
                            }
                            viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorYellow));
                            viewHolder.statusText.setText(record.getVehicleStatus().getStatusName());

                            // Set parking lot name
                            if (record.getParkingLots() != null) {
                                viewHolder.parkingText.setText(record.getParkingLots().getName());
                            } else {
                                viewHolder.parkingText.setText("");
                            }

                            break;
                    }

                } else {
                    // Vehicle condition is INACTIVE
                    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorSecondaryText));
                    // Set parking lot name
                    if (record.getParkingLots() != null) {
                        viewHolder.parkingText.setText(record.getParkingLots().getName());
                    } else {
                        viewHolder.parkingText.setText("");
                    }

                    // Same inactive rule as the schedule row: the timing line needs minutes above
                    // zero and a status other than ASSIGNED.
                    if (record.getTimeStatusName() != null && record.getTimeStatusName().length() != 0 && !record.getVehicleStatus().getStatusName().equals("ASSIGNED")) {
                        if (record.getMinutes() > 0) {
                            viewHolder.statusText.setHtml(String.format(
                                    "<font size ='%s'color='%s'>%s</font><br/><font size ='%s'color='%s'>%s</font>",
                                    textSize, context.getString(R.string.inActiveColor), record.getVehicleStatus().getStatusName(),
                                    heightSize, context.getString(R.string.blackColorCode), record.getTimeStatusName() + "(" + record.getMinutes() + " min)"));
                        } else {
                            viewHolder.statusText.setText(record.getVehicleStatus().getStatusName());
                        }
                    } else {
                        viewHolder.statusText.setText(record.getVehicleStatus().getStatusName());
                    }

                    // Only an inactive ASSIGNED row with a driver shows a name; it also makes the
                    // driver text visible.
                    if (record.getVehicleStatus().getStatusName().equals("ASSIGNED")) {
                        if (record.getDrivers() != null) {
                            viewHolder.driverText.setVisibility(View.VISIBLE);
                            viewHolder.driverText.setText(record.getDrivers().getDriverName());
                        }
                    }
                }
            }
            // Attach record to historyImage, historyImageButton and itemLayout
            viewHolder.historyImage.setTag(record);

            // Tags let the two history click handlers below read the record bound last from the
            // tapped view.
            viewHolder.historyImageButton.setTag(record);

            viewHolder.itemLayout.setTag(record);

            // Looks the record up by current adapter position at tap time, like the schedule row,
            // and passes it with the tapped view to MainTabActivity.openCheckoutForm.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // opening checkout form of the clicked vehicle record; a row tapped before
                    // the list is laid out again after a change has no position and opens nothing
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((MainTabActivity) context).openCheckoutForm(visibleRecords.get(holder.getAdapterPosition()), view);
                    }
                }
            });

            // historyImage and historyImageButton both start VehicleHistoryActivity with the
            // tagged record under "KEY_RECORD".
            viewHolder.historyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening vehicle history on historyImage Click
                    CheckoutRecord dataObject1 = (CheckoutRecord) view.getTag();
                    Intent vehicleHistoryIntent = new Intent(context, VehicleHistoryActivity.class);
                    vehicleHistoryIntent.putExtra("KEY_RECORD", dataObject1);
                    context.startActivity(vehicleHistoryIntent);
                }
            });

            viewHolder.historyImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening vehicle history on historyImageButton Click
                    CheckoutRecord dataObject2 = (CheckoutRecord) view.getTag();
                    Intent vehicleHistoryIntent = new Intent(context, VehicleHistoryActivity.class);
                    vehicleHistoryIntent.putExtra("KEY_RECORD", dataObject2);
                    context.startActivity(vehicleHistoryIntent);
                }
            });
        }
    }

    /**
     * viewType only picks the row background; the layout and holder type depend on scheduled
     * alone.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (scheduled) {
            // inflate the scheduled item layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
            setRowBackground(viewType, view);
            return new ScheduleViewHolder(view);
        } else {
            // inflate the item layout without schedule
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_without_schedule, parent, false);
            setRowBackground(viewType, view);
            return new WithoutScheduleViewHolder(view);
        }
    }

    /**
     * Holder for item_without_schedule. Its onClick forwards taps on the status, driver, vehicle,
     * parking, mileage and radio texts to itemLayout, so tapping those fields opens the checkout
     * form through the listener set in onBindViewHolder; capacityText and the history controls are
     * not forwarded.
     */
    class WithoutScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        HtmlTextView statusText;
        private TextView driverText;
        private TextView vehicleText;
        private TextView capacityText;
        private TextView parkingText;
        private TextView mileageText;
        private TextView radioText;
        private LinearLayout itemLayout;
        FrameLayout historyImage;
        ImageButton historyImageButton;

        WithoutScheduleViewHolder(@NonNull View itemView) {
            // getting each view in to the ViewHolder class
            super(itemView);
            // findViewById returns null when an id is missing from the inflated layout, and the
            // setOnClickListener calls below would then fail, so every id here must exist in
            // item_without_schedule.
            statusText = itemView.findViewById(R.id.statusTextView);
            driverText = itemView.findViewById(R.id.driverTextView);
            vehicleText = itemView.findViewById(R.id.vehicleTextView);
            capacityText = itemView.findViewById(R.id.capacityTextView);
            parkingText = itemView.findViewById(R.id.parkingTextView);
            mileageText = itemView.findViewById(R.id.mileageTextView);
            radioText = itemView.findViewById(R.id.radioTextView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            historyImage = itemView.findViewById(R.id.showHistoryImage);
            historyImageButton = itemView.findViewById(R.id.showHistoryImageButton);

            // Set onClickListener for each view to handle the click Event
            statusText.setOnClickListener(this);
            driverText.setOnClickListener(this);
            vehicleText.setOnClickListener(this);
            parkingText.setOnClickListener(this);
            mileageText.setOnClickListener(this);
            radioText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // performClick runs the listener onBindViewHolder attached to itemLayout, which opens
            // the checkout form for the row's current position.
            itemLayout.performClick();
        }
    }

    /**
     * Holder for item_schedule. Its onClick forwards taps on the route, pick, status, driver,
     * vehicle, mileage, radio, time and parking texts to linearMasterLayout; the checkbox,
     * capacity text and history controls are not forwarded.
     */
    class ScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox associativeCheckBox;
        private TextView routeText;
        private TextView pickText;
        HtmlTextView scheduleStatusText;
        private TextView scheduleDriverText;
        private TextView scheduleVehicleText;
        private TextView scheduleCapacityText;
        private TextView scheduleMileageText;
        private TextView scheduleRadioText;
        private LinearLayout linearMasterLayout;
        private TextView scheduleTimeText;
        private TextView scheduleParkingText;
        FrameLayout historyButton;
        ImageButton historyImageButton;

        ScheduleViewHolder(@NonNull View itemView) {
            // getting each view in to the ViewHolder class
            super(itemView);
            // Every id here must exist in item_schedule, since a missing one gives null and the
            // listener calls below would then fail.
            associativeCheckBox = itemView.findViewById(R.id.associativeCheckBox);
            routeText = itemView.findViewById(R.id.routeTextView);
            pickText = itemView.findViewById(R.id.pickTextView);
            scheduleStatusText = itemView.findViewById(R.id.statusScheduleTextView);
            scheduleDriverText = itemView.findViewById(R.id.driverScheduleTextView);
            scheduleVehicleText = itemView.findViewById(R.id.vehicleScheduleTextView);
            scheduleCapacityText = itemView.findViewById(R.id.capacityScheduleTextView);
            scheduleMileageText = itemView.findViewById(R.id.mileageScheduleTextView);
            scheduleRadioText = itemView.findViewById(R.id.radioScheduleTextView);
            linearMasterLayout = itemView.findViewById(R.id.linearMasterLayout);
            scheduleTimeText = itemView.findViewById(R.id.scheduleTimeTextView);
            scheduleParkingText = itemView.findViewById(R.id.parkingScheduleTextView);
            historyButton = itemView.findViewById(R.id.showHistoryButton);
            historyImageButton = itemView.findViewById(R.id.showHistoryImageButton);

            routeText.setOnClickListener(this);
            pickText.setOnClickListener(this);
            scheduleStatusText.setOnClickListener(this);
            scheduleDriverText.setOnClickListener(this);
            scheduleVehicleText.setOnClickListener(this);
            scheduleMileageText.setOnClickListener(this);
            scheduleRadioText.setOnClickListener(this);
            scheduleTimeText.setOnClickListener(this);
            scheduleParkingText.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Runs the listener bound to linearMasterLayout in onBindViewHolder, so a tap on any
            // forwarded field opens the same checkout form as a tap on the row.
            linearMasterLayout.performClick();
        }

    }

}
