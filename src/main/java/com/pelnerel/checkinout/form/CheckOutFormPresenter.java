/*
 * Backs the check-out form by loading the stored record from the app database and passing it to
 * the activity, filling suggestion boxes and spinners from database queries or caller-supplied DOS
 * lists, and submitting updates. Submitting is a chain. updateCheckOut shows a progress dialog,
 * keeps the post data and requests the server time into dateTimeLive. dateTimeObserver then posts
 * the data only if the device date passes the check. The post result arrives in checkInOutResult,
 * whose observer dismisses the dialog, shows a toast and closes the activity a second later. Each
 * suggestion adapter filters the items from its getAllItems and republishes the matches.
 */
package com.pelnerel.checkinout.form;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelnerel.checkinout.CheckOutFormActivity;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.adapter.FilterableArrayAdapter;
import com.pelnerel.checkinout.database.AppDatabase;
import com.pelnerel.checkinout.model.AssetConditions;
import com.pelnerel.checkinout.model.Assets;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.DateTimeResponse;
import com.pelnerel.checkinout.model.DosDriverData;
import com.pelnerel.checkinout.model.DosPickData;
import com.pelnerel.checkinout.model.DosResponse;
import com.pelnerel.checkinout.model.Drivers;
import com.pelnerel.checkinout.model.EmbedAsset;
import com.pelnerel.checkinout.model.ParkingLots;
import com.pelnerel.checkinout.model.PickTable;
import com.pelnerel.checkinout.model.Route;
import com.pelnerel.checkinout.model.VehicleConditions;
import com.pelnerel.checkinout.model.checkinoutresponse.PostDataModel;
import com.pelnerel.checkinout.model.checkinoutresponse.ResponseCheckInOut;
import com.pelnerel.checkinout.utilities.DialogHelper;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter itself observes the stored record LiveData, so onChanged below receives each
 * record emission.
 */
public class CheckOutFormPresenter implements Observer<CheckoutRecord> {
    AppDatabase database;
    ArrayAdapter<VehicleConditions> vehicleConditionAdapter;
    ArrayAdapter<AssetConditions> assetConditionAdapter;
    ArrayAdapter <ParkingLots> parkingLotAdapter;
    FilterableArrayAdapter <Drivers> driverAdapter;
    FilterableArrayAdapter <EmbedAsset> assetAdapter;
    FilterableArrayAdapter <Route> routeAdapter;
    FilterableArrayAdapter <PickTable> pickAdapter;
    FilterableArrayAdapter <DosDriverData> dosDriverAdapter;
    FilterableArrayAdapter <DosPickData> dosPickAdapter;
    CheckOutFormActivity activity;
    /**
     * Shared between updateCheckOut, which observes it, and the network manager, which is handed
     * it to deliver the post result.
     */
    MutableLiveData<ResponseCheckInOut> checkInOutResult;
    /**
     * Replaced with a fresh LiveData on every fetchDosData call.
     */
    MutableLiveData<DosResponse> dosResponse;
    MutableLiveData<DateTimeResponse> dateTimeLive=null;
    /**
     * Stays null until loadCheckOutRecord runs, which is why updateCheckOut checks it before
     * removing the observer.
     */
    LiveData<CheckoutRecord> checkoutRecordLive;
    /**
     * Held between updateCheckOut and dateTimeObserver, because the post happens only after the
     * server time arrives.
     */
    PostDataModel postData;
    NetworkCallManager networkCallManager;

    /**
     * Only checkInOutResult and dateTimeLive are created here. dosResponse and checkoutRecordLive
     * remain null until their methods run.
     */
    public CheckOutFormPresenter(CheckOutFormActivity activity, PreferenceStore preferenceStore, AppDatabase database, NetworkCallManager networkCallManager) {
        this.activity=activity;
        this.database = database;
        this.networkCallManager = networkCallManager;
        checkInOutResult = new MutableLiveData<>();
        dateTimeLive = new MutableLiveData<>();
    }
    /**
     * Set by updateCheckOut and read by both observers. It is null before the first update, which
     * is why dateTimeObserver checks for null before dismissing.
     */
    private ProgressDialog progressDialog;
    // Posts the update only if checkDeviceDate accepts the server time
    Observer<DateTimeResponse> dateTimeObserver=new Observer<DateTimeResponse>() {
        @Override
        public void onChanged(@Nullable DateTimeResponse response) {
            // With no response there is no time to compare, so nothing is posted and only the
            // dialog is closed.
            if(response!=null) {
                boolean isSameDate= networkCallManager.checkDeviceDate(activity, response);
                if(isSameDate)
                networkCallManager.postCheckInOut(activity, postData, progressDialog, checkInOutResult);
                else if (progressDialog!=null){
                    progressDialog.dismiss();
                }
            }
            else {

                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
            }
        }
    };

    /**
     * Does nothing, with no dialog and no post, when checkNetwork reports no connection. postData
     * is stored before the time fetch starts so that dateTimeObserver can read it when the
     * response comes.
     */
    public void updateCheckOut(final AppCompatActivity activity, PostDataModel postData) {
        if (networkCallManager.checkNetwork(activity)) {

            progressDialog = DialogHelper.showProgressDialog(activity,"Updating..");

            this.postData=postData;

            // observeForever is not tied to a lifecycle, so this guard keeps repeated updates from
            // stacking extra result observers. The first one registered stays attached.
            if(!checkInOutResult.hasActiveObservers()){
                checkInOutResult.observeForever(new Observer<ResponseCheckInOut>() {
                    @Override
                    public void onChanged(@Nullable ResponseCheckInOut supportStatusResponse) {
                        // Reads the progressDialog field when the result arrives, so it closes the
                        // dialog opened by the latest update.
                        progressDialog.dismiss();

                        Toast.makeText(activity, "Vehicle update successfully", Toast.LENGTH_SHORT).show();
                        // A no-argument Handler uses the current thread's Looper. LiveData
                        // delivers onChanged on the main thread, so the runnable also runs there.
                        Handler handler = new Handler();
                        Runnable delayrunnable = new Runnable() {
                            @Override
                            public void run() {
                                // finishAfterTransition exists only from API level 21 (LOLLIPOP),
                                // so older devices fall back to a plain finish.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    activity.finishAfterTransition();
                                } else
                                    activity.finish();


                            }
                        };
                        // The one-second (1000 ms) delay gives the toast time to appear before the
                        // screen closes.
                        handler.postDelayed(delayrunnable, 1000);

                    }
                });
            }

            // Ties the time observer to the activity's lifecycle. LiveData ignores a repeat
            // registration of the same observer with the same owner.
            dateTimeLive.observe(activity,dateTimeObserver);
            // Stops this presenter from receiving further record emissions, so the form is not
            // refilled from the database once the update has been sent.
            if(checkoutRecordLive!=null){
                checkoutRecordLive.removeObserver(this);
            }
            // The fetch result is placed into dateTimeLive, which triggers dateTimeObserver and,
            // if the dates match, the post.
            networkCallManager.fetchServerDateTime(activity,0,dateTimeLive);

        }
    }

    /**
     * Each call creates a new LiveData, so an observer passed on an earlier call stays on the old
     * instance and does not receive this response. Delivery follows the activity's lifecycle.
     */
    public void fetchDosData(String dosId, Observer<DosResponse> dosIdObserver) {
        dosResponse= new MutableLiveData<>();
        dosResponse.observe(activity,dosIdObserver);
        networkCallManager.fetchDosDetail(activity,dosResponse,dosId);

    }

    public void loadCheckOutRecord (String recordId){
        // The DAO returns LiveData, so this presenter is called back with the record on each
        // emission while the activity is active.
        checkoutRecordLive = database.getCheckoutRecordDao().getCheckOutRecordDetail(recordId);
        checkoutRecordLive.observe(activity,this);
    }

    @Override
    public void onChanged(@Nullable CheckoutRecord checkoutRecord) {
        // A null emission, such as when no record matches the id, leaves the form as it is.
        if (checkoutRecord!=null){
            activity.populateForm(checkoutRecord);
        }
    }


    /**
     * Offers only assets whose status id matches the one stored for "OUT". The DAO queries run on
     * the calling thread. The cast requires the DAO to return an ArrayList, or a
     * ClassCastException is thrown.
     */
    public void setupAssetSuggestions(final AutoCompleteTextView auto, final CheckOutFormActivity.AssetSelectListener listener){
        String statusId = database.getVehicleStatusDao().getStatusID("OUT");
        List<EmbedAsset> allAssets = database.getAssetsDao().getAllAssets(statusId);
        assetAdapter = new FilterableArrayAdapter<>(activity, R.layout.item_suggestion, R.id.text, (ArrayList<EmbedAsset>) allAssets, new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns every item. Otherwise matching is a case-insensitive
                // substring test on id, name or number. For example, "ab" matches an asset number
                // "XAB12".
                if (constraint != null) {
                    ArrayList<EmbedAsset> filteredItems = new ArrayList<>();
                    for (EmbedAsset item : assetAdapter.getAllItems()){
                        Assets assets = item.getAsset();
                        if ( assets.getAssetId().toLowerCase().contains(constraint.toString().toLowerCase())
                                || assets.getAssetName().toLowerCase().contains(constraint.toString().toLowerCase())
                                || assets.getAssetNumber().toLowerCase().contains(constraint.toString().toLowerCase())
                                ){
                            filteredItems.add(item);
                        }

                    }
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();

                } else {

                   filterResults.values = assetAdapter.getAllItems();
                    filterResults.count = assetAdapter.getAllItems().size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                ArrayList<EmbedAsset> newsList = (ArrayList<EmbedAsset>) results.values;
                // Replaces the shown list with the matches. notifyDataSetChanged then redraws the
                // dropdown.
                assetAdapter.clear();
                assetAdapter.addAll(newsList);
                assetAdapter.notifyDataSetChanged();
            }
        }, new AssetBinderCallback(this, listener) );
        // Suggestions start after one typed character.
        auto.setThreshold(1);
        auto.setAdapter(assetAdapter);
    }

    /**
     * A defaultSelect of 0 means the position is chosen by id. It looks for the selected
     * condition's id, or "active" when none is given, compared case-insensitively. If the ids are
     * ["Damaged","Active"] and no condition is selected, the compare value "active" matches at
     * index 1. If nothing matches, the position stays 0. A nonzero defaultSelect is used as the
     * position directly.
     */
    public void setupAssetConditionSpinner(Spinner spinner, AssetConditions assetConditionSelected, AdapterView.OnItemSelectedListener listener, int defaultSelect) {
            List<AssetConditions> dataList = database.getAssetConditionsDao().getAllCondition();
            int defSelect = defaultSelect;
        if (defaultSelect == 0) {

            String compare = "active";
            if(assetConditionSelected!=null)
                compare = assetConditionSelected.getIdAssetCondition().toLowerCase();
            for (int i=0;i<dataList.size();i++){
                if (dataList.get(i).getIdAssetCondition().toLowerCase().equals(compare)){
                    defSelect=i;
                    break;
                }
            }

        }
        assetConditionAdapter = new ArrayAdapter<AssetConditions>(activity, android.R.layout.simple_list_item_1, dataList);
        spinner.setAdapter(assetConditionAdapter);
        // The listener is attached before setSelection, so it can be told about the initial
        // selection.
        spinner.setOnItemSelectedListener(listener);
        spinner.setSelection(defSelect);
    }

    /**
     * Lists drivers from getAllDriver(true). Name and first name must start with the typed text,
     * while the Pno may contain it anywhere. For example, "jo" matches the name "John Smith" but
     * not "Mary Jo", and "12" matches the Pno "A1234".
     */
    public void setupDriverSuggestions(AutoCompleteTextView auto, AdapterView.OnItemClickListener vehicleSelectListener) {
        List<Drivers> allCondition = database.getDriversDao().getAllDriver(true);
        driverAdapter = new FilterableArrayAdapter<>(activity, R.layout.item_suggestion, R.id.text, (ArrayList<Drivers>) allCondition, new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ArrayList<Drivers> filteredItems = new ArrayList<>();
                    for (Drivers item : driverAdapter.getAllItems())
                        if (item.getDriverName().toLowerCase().startsWith(constraint.toString().toLowerCase()) ||
                                item.getFirstName().toLowerCase().startsWith(constraint.toString().toLowerCase()) ||
                                item.getPno().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredItems.add(item);
                        }
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();

                } else {

                    filterResults.values = driverAdapter.getAllItems();
                    filterResults.count = driverAdapter.getAllItems().size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                ArrayList<Drivers> newsList = (ArrayList<Drivers>) results.values;
                driverAdapter.clear();
                driverAdapter.addAll(newsList);
                driverAdapter.notifyDataSetChanged();
            }
        });
        auto.setThreshold(1);
        auto.setAdapter(driverAdapter);
        auto.setOnItemClickListener(vehicleSelectListener);



    }

    /**
     * Drivers come from the caller's DOS list instead of the database, and the list must be an
     * ArrayList for the cast. AutoCompleteTextView applies a threshold of 1 for any value of 0 or
     * less.
     */
    public void setupDosDriverSuggestions(List<DosDriverData> dosDrivers, AutoCompleteTextView auto, AdapterView.OnItemClickListener vehicleSelectListener) {
        dosDriverAdapter = new FilterableArrayAdapter<>(activity, R.layout.item_suggestion, R.id.text, (ArrayList<DosDriverData>) dosDrivers, new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ArrayList<DosDriverData> filteredItems = new ArrayList<>();
                    for (DosDriverData item : dosDriverAdapter.getAllItems())
                        if (item!=null &&item.toString()!=null && item.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredItems.add(item);
                        }
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();

                } else {

                    filterResults.values = dosDriverAdapter.getAllItems();
                    filterResults.count = dosDriverAdapter.getAllItems().size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                ArrayList<DosDriverData> newsList = (ArrayList<DosDriverData>) results.values;
                dosDriverAdapter.clear();
                dosDriverAdapter.addAll(newsList);
                dosDriverAdapter.notifyDataSetChanged();
            }
        });
        auto.setThreshold(0);
        auto.setAdapter(dosDriverAdapter);
        auto.setOnItemClickListener(vehicleSelectListener);

    }


    /**
     * Lots are limited to the given type. With defaultSelect 0 and no selected lot, the spinner
     * stays on the first lot. Otherwise the selected lot's id is found case-insensitively, and if
     * it is absent the position stays 0.
     */
    public void setupParkingLotSpinner(Spinner spinner, ParkingLots parkingLotSelected,String type, AdapterView.OnItemSelectedListener listener, int defaultSelect) {
        List<ParkingLots> dataList = database.getParkingLotDao().getAllParkingLot(type);
        int defSelect = defaultSelect;
        if (defaultSelect ==0) {

            if(parkingLotSelected!=null)
                for (int i=0;i<dataList.size();i++){
                    if (dataList.get(i).getId().toLowerCase().equals(parkingLotSelected.getId().toLowerCase())){
                        defSelect=i;
                        break;
                    }
                }

        }
        parkingLotAdapter = new ArrayAdapter<ParkingLots>(activity, android.R.layout.simple_list_item_1, dataList);
        spinner.setAdapter(parkingLotAdapter);
        spinner.setOnItemSelectedListener(listener);
        spinner.setSelection(defSelect);
    }

    /**
     * Pick numbers match when they contain the typed text, ignoring case. For example, "7a"
     * matches "P-07A".
     */
    public void setupPickSuggestions(AutoCompleteTextView auto, AdapterView.OnItemClickListener vehicleSelectListener) {
        List<PickTable> pickList = database.getPickDao().getAllPickList();
        pickAdapter = new FilterableArrayAdapter<>(activity, R.layout.item_suggestion, R.id.text, (ArrayList<PickTable>) pickList, new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ArrayList<PickTable> filteredItems = new ArrayList<>();
                    for (PickTable item : pickAdapter.getAllItems())
                        if (item.getPickNumber().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredItems.add(item);
                        }
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();

                } else {

                    filterResults.values = pickAdapter.getAllItems();
                    filterResults.count = pickAdapter.getAllItems().size();
                }
                return filterResults;
            }



            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                ArrayList<PickTable> newsList = (ArrayList<PickTable>) results.values;
                pickAdapter.clear();
                pickAdapter.addAll(newsList);
                pickAdapter.notifyDataSetChanged();
            }
        });
        auto.setThreshold(1);
        auto.setAdapter(pickAdapter);
        auto.setOnItemClickListener(vehicleSelectListener);

    }

    /**
     * Uses the caller's DOS pick list, which must be an ArrayList. Items match on a
     * case-insensitive substring of getName.
     */
    public void setupDosPickSuggestions(List<DosPickData> dosPicks ,AutoCompleteTextView auto, AdapterView.OnItemClickListener vehicleSelectListener) {

        dosPickAdapter = new FilterableArrayAdapter<>(activity, R.layout.item_suggestion, R.id.text, (ArrayList<DosPickData>) dosPicks, new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ArrayList<DosPickData> filteredItems = new ArrayList<>();
                    for (DosPickData item : dosPickAdapter.getAllItems())
                        if (item.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredItems.add(item);
                        }
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();

                } else {

                    filterResults.values = dosPickAdapter.getAllItems();
                    filterResults.count = dosPickAdapter.getAllItems().size();
                }
                return filterResults;
            }



            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                ArrayList<DosPickData> newsList = (ArrayList<DosPickData>) results.values;
                dosPickAdapter.clear();
                dosPickAdapter.addAll(newsList);
                dosPickAdapter.notifyDataSetChanged();
            }
        });
        auto.setThreshold(0);
        auto.setAdapter(dosPickAdapter);
        auto.setOnItemClickListener(vehicleSelectListener);
    }

    /**
     * Unlike the other filters, the route match is case-sensitive. The typed text must appear
     * exactly within the route number, so "12" matches "A120".
     */
    public void setupRouteSuggestions(AutoCompleteTextView auto, AdapterView.OnItemClickListener vehicleSelectListener) {
        List<Route> routeList = database.getRouteDao().getAllRouteList();
        routeAdapter = new FilterableArrayAdapter<>(activity, R.layout.item_suggestion, R.id.text, (ArrayList<Route>) routeList, new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ArrayList<Route> filteredItems = new ArrayList<>();
                    for (Route item : routeAdapter.getAllItems())
                        if (item.getRouteNumber().contains(constraint.toString())) {
                            filteredItems.add(item);
                        }
                    filterResults.values = filteredItems;
                    filterResults.count = filteredItems.size();

                } else {

                    filterResults.values = routeAdapter.getAllItems();
                    filterResults.count = routeAdapter.getAllItems().size();
                }
                return filterResults;
            }



            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Now we have to inform the adapter about the new list filtered
                ArrayList<Route> newsList = (ArrayList<Route>) results.values;
                routeAdapter.clear();
                routeAdapter.addAll(newsList);
                routeAdapter.notifyDataSetChanged();
            }
        });
        auto.setThreshold(1);
        auto.setAdapter(routeAdapter);
        auto.setOnItemClickListener(vehicleSelectListener);

    }

    /**
     * Works like setupAssetConditionSpinner. The selected vehicle condition's id, or "active" when
     * none is given, picks the position only when defaultSelect is 0, and the position falls back
     * to 0 if no id matches.
     */
    public void setupVehicleConditionSpinner(Spinner spinner, VehicleConditions conditionSelected, AdapterView.OnItemSelectedListener listener, int defaultSelect) {
        List<VehicleConditions> dataList = database.getVehicleConditionsDao().getAllCondition();
        int defSelect = defaultSelect;
        if (defaultSelect ==0) {

            String compare = "active";
            if(conditionSelected!=null)
            compare = conditionSelected.getIdVehicleCondition().toLowerCase();
            for (int i=0;i<dataList.size();i++){
                if (dataList.get(i).getIdVehicleCondition().toLowerCase().equals(compare)){
                    defSelect=i;
                    break;
                }
            }

        }
        vehicleConditionAdapter = new ArrayAdapter<VehicleConditions>(activity, android.R.layout.simple_list_item_1, dataList);
        spinner.setAdapter(vehicleConditionAdapter);
        spinner.setOnItemSelectedListener(listener);
        spinner.setSelection(defSelect);
    }


}
