/*
 * Lets the user pick one schedule from a spinner of checkbox rows and starts a master-data fetch
 * for it. onCreate loads all stored schedules, and the ScheduleAdapter's row listeners keep at
 * most one record flagged, unchecking the box held in selectedBox when another is ticked. The
 * collapsed header shows the name behind selectedBox, or the schedule flagged selected in the
 * database when no box exists yet. On Select, a ticked schedule whose id differs from
 * PREF_SCHEDULE_ID causes every record to be written back and AssetMasterDataFetcher to run with
 * that schedule's id and name; otherwise a toast asks for a selection.
 */
package com.pelnerel.checkinout.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.DivisionScheduleLoader;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.model.ScheduleRecord;
import com.pelnerel.checkinout.utilities.NetworkUtils;

import java.util.ArrayList;

public class ScheduleSelectorDialog extends DialogFragment {

    TextView preferenceText;
    Button selectButton;
    Spinner scheduleSpinner;
    Button cancelButton;
    View rootView;
    ArrayList<ScheduleRecord> schedules = new ArrayList<>();
    TextView scheduleText;
    ScheduleAdapter adapter;
    DivisionScheduleLoader.OnCompleteListener callback;
    /**
     * Defaults mean no cancel button and a visible preference text unless newInstance sets them
     * otherwise.
     */
    boolean showCancel = false;
    boolean showPreference = true;
    /**
     * The box last toggled, or the last built row whose record was selected; its tag is the
     * record. The Select handler, the header and the row listeners all read it.
     */
    CheckBox selectedBox = null;

    public static ScheduleSelectorDialog newInstance(boolean showPreferance, boolean showCancel, DivisionScheduleLoader.OnCompleteListener onCompleteListener) {

        ScheduleSelectorDialog fragment = new ScheduleSelectorDialog();
        fragment.showPreference = showPreferance;
        fragment.showCancel = showCancel;
        fragment.callback = onCompleteListener;
        // Kept across a configuration change, so the flags and the callback stay set.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        schedules.clear();
        // Cleared before loading so the list holds only this query's result.
        schedules.addAll(CheckinOutApplication.getAppDatabase().getScheduleDao().getAllSchedule());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_schedule_selector, null);

        TextView headerText = rootView.findViewById(R.id.titleText);
        this.preferenceText = rootView.findViewById(R.id.preferenceTextView);
        this.scheduleSpinner = rootView.findViewById(R.id.spinnerScheduleData);
        this.selectButton = rootView.findViewById(R.id.buttonSelection);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        scheduleText = rootView.findViewById(R.id.scheduleText);
        // The adapter gets scheduleText so it can hide it once its header view shows the summary.
        adapter = new ScheduleAdapter(getActivity(), schedules, scheduleSpinner, scheduleText);
        this.scheduleSpinner.setAdapter(adapter);
        this.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedBox stays null until a row is built for a selected record or a box is
                // toggled.
                if (selectedBox != null) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {

                        ScheduleRecord record = (ScheduleRecord) selectedBox.getTag();
                        // Proceeds only when the box's record is still selected and differs from
                        // the stored schedule id. Example: stored "S1" and ticked pid "S1" shows
                        // the toast; ticked pid "S2" starts the fetch.
                        if (record.isSelected() && !record.getSchedulePid().equals(CheckinOutApplication.getPreferenceStore().getString("PREF_SCHEDULE_ID", ""))) {
                            for (ScheduleRecord data : schedules) {
                                // Every record is written back, not only the chosen one, so the
                                // cleared flags of the others are stored too.
                                CheckinOutApplication.getAppDatabase().getScheduleDao().updateSchedule(data);
                            }
                            new AssetMasterDataFetcher(record.getScheduleName(), ((AppCompatActivity) getActivity()), ScheduleSelectorDialog.this, callback).fetchMasterData(true, record.getSchedulePid());

                        } else {
                            Toast.makeText(getActivity(), "please select atleast one schedule", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please check your network settings.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "please select atleast one schedule", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The cancel listener is attached only when the button is shown.
        if (showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        if (showPreference) {
            preferenceText.setVisibility(View.VISIBLE);
        } else {
            preferenceText.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * The collapsed spinner always shows one cached header view, while each dropdown row is
     * rebuilt on each call and bound to a ScheduleRecord through view tags.
     */
    class ScheduleAdapter extends ArrayAdapter<ScheduleRecord> {
        private Activity activity;
        private TextView selectedText;
        private View cachedView;

        /**
         * Header summary buffer; it holds at most one schedule name.
         */
        StringBuilder selectedNames = new StringBuilder();

        public ScheduleAdapter(@NonNull Activity context, ArrayList<ScheduleRecord> businessRecords, Spinner spinner, TextView scheduleText) {
            super(context, R.layout.item_text_status, businessRecords);
            this.activity = context;

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            selectedText = scheduleText;
        }

        public View buildHeaderView() {
            // The header is inflated once with its checkbox hidden and arrow shown; the first
            // build also hides the outer scheduleText.
            if (cachedView == null) {

                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                cachedView = inflater.inflate(R.layout.item_vehicle_data, null);
                CheckBox box = cachedView.findViewById(R.id.checkBox);
                ImageView arrow = cachedView.findViewById(R.id.arrowDown);
                box.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
                selectedText.setVisibility(View.GONE);
            }
            TextView summary = cachedView.findViewById(R.id.locationText);
            summary.setText(CheckinOutApplication.getPreferenceStore().getString("DIVISION_NAMES", "-Select divison-"));
            selectedNames.setLength(0);
            // The record behind selectedBox wins; the database is asked for the selected schedule
            // only when no box exists, and an unticked box leads to the placeholder below.
            if (selectedBox != null) {
                ScheduleRecord record = (ScheduleRecord) selectedBox.getTag();
                if (record.isSelected()) {
                    selectedNames.append(record.getScheduleName());
                }
            } else {
                ScheduleRecord scheduleRecord=CheckinOutApplication.getAppDatabase().getScheduleDao().getSelectedSchedule(true);
                if (scheduleRecord!=null){
                    selectedNames.append(scheduleRecord.getScheduleName());

                }
            }

            if (selectedNames.toString().length() > 0) {
                summary.setText(selectedNames.toString());
            } else {
                summary.setText("-Select Schedule-");
            }

            return cachedView;
        }

        public View createItemView(int position, boolean dropdownView) {
            final ScheduleRecord record = getItem(position);
            View rowView = null;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_vehicle_data, null);
            CheckBox checkBox = rowView.findViewById(R.id.checkBox);
            TextView textView = rowView.findViewById(R.id.locationText);
            // Building the row of a selected record makes its box selectedBox, so opening the
            // dropdown sets it without a tap.
            if (record != null && record.isSelected()) {
                selectedBox = checkBox;
            }
            if (record != null) {
                checkBox.setChecked(record.isSelected());
            }

            checkBox.setTag(record);
            textView.setText(record.getScheduleName());
            textView.setTag(checkBox);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v.getTag();
                    // Tapping the name toggles the box through performClick, which fires the
                    // change listener below.
                    checkBox.performClick();
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ScheduleRecord currentRecord = (ScheduleRecord) buttonView.getTag();
                    // Only one schedule may be selected: uncheck the previous one without re-entering this listener
                    if (selectedBox != null) {
                        ScheduleRecord previousRecord = (ScheduleRecord) selectedBox.getTag();
                        // Comparing pids means toggling the same box again never unchecks it
                        // through this path.
                        if (!currentRecord.getSchedulePid().equals(previousRecord.getSchedulePid())) {
                            selectedBox.setOnCheckedChangeListener(null);
                            selectedBox.setChecked(false);
                            previousRecord.setSelected(false);
                            selectedBox.setOnCheckedChangeListener(this);
                        }


                    }
                    // The toggled box becomes selectedBox even when it was unticked, so Select
                    // then finds an unselected record and shows the toast.
                    selectedBox = (CheckBox) buttonView;
                    // A selected record whose row was never built has no box to uncheck.
                    for (ScheduleRecord other : schedules) {
                        other.setSelected(false);
                    }
                    // Clearing every record and then setting only the current one leaves at most
                    // one flagged; e.g. unticking the selected row leaves none.
                    currentRecord.setSelected(isChecked);
                    // The header is redrawn directly so its summary follows the tick at once.
                    buildHeaderView();
                }
            });
            return rowView;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, true);
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Position is ignored; the collapsed spinner shows the same header for every item.
            return buildHeaderView();
        }

    }
}
