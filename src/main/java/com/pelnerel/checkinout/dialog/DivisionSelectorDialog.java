/*
 * Lets the user tick one or more divisions in a spinner whose dropdown rows carry checkboxes, then
 * starts a master-data fetch for the ticked ones. onCreate loads the divisions for the stored
 * customer and seeds checkedDivisions from the records already flagged checked. onCreateView
 * builds the dialog and a DivisionAdapter over that same list. The adapter's collapsed view
 * rebuilds a joined name summary and id string from checkedDivisions on each draw, and each
 * dropdown checkbox toggles its record's flag and its place in checkedDivisions. On Select,
 * buildSelection writes the ticks to the database and joins ids and names, which go to
 * AssetMasterDataFetcher with the stored callback.
 */
package com.pelnerel.checkinout.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.utilities.NetworkUtils;

import java.util.ArrayList;

public class DivisionSelectorDialog extends DialogFragment {

    View rootView;
    Spinner divisionSpinner;
    Button selectButton;
    TextView headerText;
    TextView secondaryText;
    TextView divisionsText;
    public Button cancelButton;
    private LinearLayout divisionLayout;
    /**
     * Records currently ticked; they are the same objects as in allDivisions, and the adapter's
     * listeners, its header summary and buildSelection all read and change this one list.
     */
    private ArrayList<AssetDivisions> checkedDivisions=new ArrayList<>();
    /**
     * Backing list of the adapter, filled in onCreate from the database.
     */
    private ArrayList<AssetDivisions> allDivisions=new ArrayList<>();
    private DivisionScheduleLoader.OnCompleteListener callback;
    boolean showSecondary;
    private DivisionAdapter adapter;
    /**
     * Written by buildSelection and read right after it in the Select handler; names here are
     * joined with ",", unlike the " , " used in the on-screen summary.
     */
    StringBuilder selectedNames=new StringBuilder();
    private boolean showCancel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] ids = CheckinOutApplication.getPreferenceStore().getString("DIVISION_KEYS", "").split(",");
        allDivisions.clear();
        // Loads divisions for the customer id stored under PREF_CUSTOMER; clearing first means the
        // list holds only this query's result.
        allDivisions.addAll(CheckinOutApplication.getAppDatabase().getDivisionDao().getAllSelectedDivison(CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", "")));
        // Must run after allDivisions is filled, since it copies the flagged records out of it.
        updateCheckedDivisions();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_vehicle_data, null);
        this.divisionSpinner = rootView.findViewById(R.id.spinnerData);
        this.selectButton = rootView.findViewById(R.id.buttonSelection);
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        this.headerText = rootView.findViewById(R.id.textView1);
        this.secondaryText = rootView.findViewById(R.id.textView2);
        this.divisionsText = rootView.findViewById(R.id.divisonsText);
        // Shows the stored names until the adapter first builds its header, which sets this view
        // to GONE.
        divisionsText.setText(CheckinOutApplication.getPreferenceStore().getString("DIVISION_NAMES", "-Select divison-"));
        divisionsText.setVisibility(View.VISIBLE);
        if (showSecondary) {
            secondaryText.setVisibility(View.VISIBLE);
        }
        headerText.setVisibility(View.VISIBLE);


        this.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idBuilder is rebuilt from checkedDivisions on each header draw, so an empty
                // builder means nothing was ticked as of the last draw.
                if (adapter.getIdBuilder().toString().length() == 0) {
                    Toast.makeText(getActivity(), "please select atleast one divison.", Toast.LENGTH_SHORT).show();
                } else {
                    // buildSelection also writes the flags to the database and fills
                    // selectedNames, so it has to run before selectedNames is read two lines down.
                    String ids = buildSelection();
                    if (ids.length() > 0) {
                        Log.e("New Add>>", ids);
                        // The network check comes after buildSelection, so the ticks are already
                        // stored even when the fetch is not started.
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            // The fetcher gets this dialog and the callback from newInstance;
                            // ScheduleSelectorDialog instead passes true and a schedule id to
                            // fetchMasterData.
                            new AssetMasterDataFetcher(((AppCompatActivity) getActivity()), ids, selectedNames.toString(), DivisionSelectorDialog.this, callback).fetchMasterData(false, "");

                        } else {
                            Toast.makeText(getActivity(), "Please check your network settings.", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });

        cancelButton = rootView.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        divisionLayout = rootView.findViewById(R.id.vehicleLayout);
        // The adapter is given divisionsText so it can hide it once its own header view takes over
        // the summary.
        this.adapter=new DivisionAdapter(getActivity(),divisionLayout, allDivisions,divisionSpinner,divisionsText);
        this.divisionSpinner.setAdapter(adapter);
        // Position 0 is selected so the collapsed spinner draws the header, which getView returns
        // for any position.
        this.divisionSpinner.setSelection(0);
        if(showCancel){
            cancelButton.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * The flags are set on fields: showSecondary reveals the secondary text and showCancel the
     * cancel button in onCreateView.
     */
    public static DivisionSelectorDialog newInstance(boolean showSecondary,boolean showCancel, DivisionScheduleLoader.OnCompleteListener onCompleteListener) {

        DivisionSelectorDialog fragment = new DivisionSelectorDialog();
        fragment.showSecondary = showSecondary;
        fragment.callback = onCompleteListener;
        fragment.showCancel=showCancel;
        // Kept across a configuration change, so the flags and the callback stay set.
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * The collapsed spinner always shows one cached summary view, while each dropdown row is a
     * freshly inflated checkbox row bound to one AssetDivisions.
     */
    class DivisionAdapter extends ArrayAdapter<AssetDivisions> {
        private Activity activity;
        private TextView summaryText;
        /**
         * Holds the comma-joined ids built by the last refreshHeader call; the Select handler only
         * tests its length.
         */
        public StringBuilder getIdBuilder() {
            return idBuilder;
        }

        StringBuilder nameBuilder=new StringBuilder();
        StringBuilder idBuilder=new StringBuilder();

        private View cachedView;
        Spinner spinner;

        public DivisionAdapter(@NonNull Activity context, LinearLayout divisionLayout, ArrayList<AssetDivisions> divisions, Spinner spinner, TextView divisionText) {
            super(context, R.layout.item_text_status, divisions);
            this.activity = context;
            this.spinner=spinner;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.summaryText=divisionText;
        }

        public View refreshHeader(){
            // The header is inflated once and reused; its checkbox is hidden and arrow shown so it
            // looks like a dropdown, and the outer divisionsText is hidden on this first build.
            if (cachedView == null) {

                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                cachedView = inflater.inflate(R.layout.item_vehicle_data, null);
                CheckBox box = cachedView.findViewById(R.id.checkBox);
                ImageView arrow = cachedView.findViewById(R.id.arrowDown);
                box.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
                summaryText.setVisibility(View.GONE);
            }
            TextView summary = cachedView.findViewById(R.id.locationText);
            summary.setText(CheckinOutApplication.getPreferenceStore().getString("DIVISION_NAMES", "-Select divison-"));
            // Both builders are reset on each call so repeated draws do not append. Example:
            // ticked divisions A (id 3) then B (id 7) give names "A , B" and ids "3,7".
            idBuilder.setLength(0);
            nameBuilder.setLength(0);
            for (AssetDivisions divisions:checkedDivisions
            ) {
                // Records whose flag is off are skipped, so only ticked ones reach the summary and
                // the id string.
                if(divisions.isDivisonChecked()){
                    if(nameBuilder.toString().length()>0) {
                        nameBuilder.append(" , ");
                        idBuilder.append(",");
                    }
                    nameBuilder.append(divisions.getDivisionName());
                    idBuilder.append(divisions.getDivisionId());

                }
            }
            if(nameBuilder.toString().length()>0){
                summary.setText(nameBuilder.toString());
            }else{
                // With nothing ticked the summary shows the placeholder rather than the stored
                // names set above.
                summary.setText("-Select divison-");
            }
            return cachedView;
        }
        /**
         * A new row is inflated on every call; the checkbox tag holds the record and the text's
         * tag holds the checkbox, so the listeners reach both through the view they get.
         */
        public View createItemView(int position, boolean dropdownView){
            final AssetDivisions current = getItem(position);
            View rowView = null;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_vehicle_data, null);
            CheckBox checkBox = rowView.findViewById(R.id.checkBox);
            TextView textView = rowView.findViewById(R.id.locationText);
            checkBox.setChecked(current.isDivisonChecked());
            checkBox.setTag(current);
            textView.setText(current.getDivisionName());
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
                    AssetDivisions current = (AssetDivisions) buttonView.getTag();
                    // The flag is set on the shared record object, so the header and
                    // buildSelection see it; the contains check keeps a re-ticked record from
                    // entering the list twice.
                    current.setDivisonChecked(isChecked);
                    if(isChecked){
                        if(!checkedDivisions.contains(current)) {
                            checkedDivisions.add(current);
                        }
                    }else{
                        checkedDivisions.remove(current);
                    }
                    // Reselecting position 0 keeps the spinner showing the header item.
                    spinner.setSelection(0);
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
            return refreshHeader();
        }
    }

    /**
     * Rebuilds checkedDivisions from the flags in allDivisions, keeping the order of allDivisions.
     */
    public void updateCheckedDivisions() {
        checkedDivisions.clear();
        for (AssetDivisions divisions:allDivisions) {
            if(divisions.isDivisonChecked()){
                checkedDivisions.add(divisions);
            }
        }
    }
    /**
     * Returns ids joined with "," and fills selectedNames the same way; e.g. ids 3 and 7 named A
     * and B give "3,7" and "A,B", and an empty list gives "".
     */
    private String buildSelection(){
        StringBuilder ids=new StringBuilder();
        selectedNames.setLength(0);
        if(checkedDivisions.size()>0){
            // Every stored division flag is reset only when something is ticked; the loop then
            // writes each ticked record back with its flag on.
            CheckinOutApplication.getAppDatabase().getDivisionDao().updateAllDivisionStatusFalse(false);
        }

        for (AssetDivisions divisions:checkedDivisions
             ) {
            if(divisions.isDivisonChecked()){
                CheckinOutApplication.getAppDatabase().getDivisionDao().update(divisions);
                if(ids.toString().length()>0) {
                    ids.append(",");
                    selectedNames.append(",");
                }
                ids.append(divisions.getDivisionId());
                selectedNames.append(divisions.getDivisionName());
            }
        }
        return  ids.toString();
    }

}
