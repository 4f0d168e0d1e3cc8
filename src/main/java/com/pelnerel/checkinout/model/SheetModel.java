/*
 * Holds the state behind the main tabbed check-in/out screen, which is kept in a ViewModel so it
 * survives activity re-creation. The host activity calls setSheetView and then
 * initializeFragments, which wire up the presenter, a Handler, the views and two LiveData
 * observers. A menu action records a choice in selection and asks for an app-update check. The
 * update observer then starts the update screen or moves on to the server date check. That check,
 * or the schedule dialog, ends by stopping the sync service, marking data as not inserted and
 * reloading through the presenter. The sync service is started and bound here, and the activity's
 * fragments refresh after a one-second delay.
 */
package com.pelnerel.checkinout.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.DivisionScheduleLoader;
import com.pelnerel.checkinout.MainTabActivity;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.checkout.CheckoutSheetFragment;
import com.pelnerel.checkinout.checkout.VehicleStatusFragment;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;
import com.pelnerel.checkinout.dialog.AppUpdationDialogActivity;
import com.pelnerel.checkinout.dialog.AssetMasterDataFetcher;
import com.pelnerel.checkinout.dialog.DivisionSelectorDialog;
import com.pelnerel.checkinout.dialog.ScheduleSelectorDialog;
import com.pelnerel.checkinout.form.CheckoutDataPresenter;
import com.pelnerel.checkinout.callback.RecordsLiveDataCallback;
import com.pelnerel.checkinout.preference.PrefrenceActivity;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.NetworkUtils;
import com.pelnerel.checkinout.utilities.UiHelper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Acts as the Observer of the server date-time result and as the ServiceConnection for the sync
 * service, so both callbacks land in this one object.
 */
public class SheetModel extends ViewModel implements Observer<DateTimeResponse>, ServiceConnection
{
    TabLayout mTabLayout;
    Runnable mRunnable;
    Handler mHandler;
    /**
     * The last list of checkout records handed over through the setter; it is kept here so that it
     * outlives the activity.
     */
    List<CheckoutRecord> LIST_CHECKOUT_RECORD;
    Spinner mParkingSpinner;
    NetworkCallManager mNetworkCallManager = new NetworkCallManager();
    ProgressBar mProgressBar;
    AutoCompleteTextView mAutoVehicleCompleteTextView;
    Spinner mDivisionSpinner;
    CheckoutDataPresenter mSheetPresenter;
    RecordsLiveDataCallback mSheetView;
    /**
     * Set only by setSheetView; almost every method uses it as Context, LifecycleOwner or
     * FragmentManager host, so that call must come first.
     */
    MainTabActivity mAppCompatActivity;
    CheckinOutApplication mCheckinOutApplication;
    /**
     * Receives the server date-time result that fetchServerDateTime posts; onChanged below handles
     * it and then resets it to null.
     */
    MutableLiveData<DateTimeResponse> mMutableLiveData = new MutableLiveData<>();
    CheckoutSheetFragment mCheckOutSheetFragment;
    VehicleStatusFragment mVehicleStatusFragment;
    /**
     * Reset to false by setSheetView on every new activity and set to true by the caller through
     * setTabsAdded.
     */
    boolean isTabsAdded = false;
    /**
     * Set to true by each onComplete path before data is reloaded, so that code reading
     * isComeFromUpdation can tell a reload after division or schedule changes.
     */
    boolean isComeFromUpdation = false;
    /**
     * Carries the result of the app-update check: true means an update is available, false means
     * carry on, and null means already handled.
     */
    MutableLiveData<Boolean> mCheckAppUpdateLiveData = new MutableLiveData<>();
    public boolean isGrid = true;
    /**
     * Records which action started the update check: 0 for the division selector, 1 for the
     * update-detail dialog, 3 for the schedule selector. The update observer switches on it.
     */
    int selection = 0;

    /**
     * Filled in only in onServiceConnected, so it stays null until a bind made by
     * startListeningService succeeds.
     */
    DatabaseSyncExecutorService mDatabaseSyncExecutorService;

    /**
     * Needs mAppCompatActivity, so it is valid only after setSheetView; the outcome arrives
     * asynchronously through mCheckAppUpdateLiveData.
     */
    public void checkAppUpdate()
    {
        mNetworkCallManager.checkAppUpdate(mAppCompatActivity, CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", ""), mCheckAppUpdateLiveData);
    }

    /**
     * Tabs hold custom views with a countTextView each, and the order is 0 all, 1 in, 2 assigned,
     * 3 out, 4 inactive. getTabAt returns null before the tabs are added, so these getters need
     * the tabs to be present.
     */
    public TextView getAllVehicleTextView()
    {
        TabLayout.Tab tab = getTabLayout().getTabAt(0);
        return tab.getCustomView().findViewById(R.id.countTextView);
    }

    public MainTabActivity getAppCompatActivity()
    {
        return mAppCompatActivity;
    }

    /**
     * Reads the count label of tab index 2, the assigned tab.
     */
    public TextView getAssignedVehicleTextView()
    {
        TabLayout.Tab tab = getTabLayout().getTabAt(2);
        return tab.getCustomView().findViewById(R.id.countTextView);
    }

    public AutoCompleteTextView getAutoVehicleCompleteTextView()
    {
        return mAutoVehicleCompleteTextView;
    }

    public CheckoutSheetFragment getCheckOutSheetFragment()
    {
        return mCheckOutSheetFragment;
    }

    public Spinner getDivisionSpinner()
    {
        return mDivisionSpinner;
    }

    public Handler getHandler()
    {
        return mHandler;
    }

    /**
     * Reads the count label of tab index 4, the inactive tab.
     */
    public TextView getInActiveVehicleTextView()
    {
        TabLayout.Tab tab = getTabLayout().getTabAt(4);
        return tab.getCustomView().findViewById(R.id.countTextView);
    }

    /**
     * Reads the count label of tab index 1, the in tab.
     */
    public TextView getInVehicleTextView()
    {
        TabLayout.Tab tab = getTabLayout().getTabAt(1);
        return tab.getCustomView().findViewById(R.id.countTextView);
    }

    public List<CheckoutRecord> getLIST_CHECKOUT_RECORD()
    {
        return LIST_CHECKOUT_RECORD;
    }

    /**
     * Reads the count label of tab index 3, the out tab.
     */
    public TextView getOutVehicleTextView()
    {
        TabLayout.Tab tab = getTabLayout().getTabAt(3);
        return tab.getCustomView().findViewById(R.id.countTextView);
    }

    public Spinner getParkingSpinner()
    {
        return mParkingSpinner;
    }

    public ProgressBar getProgressBar()
    {
        return mProgressBar;
    }

    public CheckoutDataPresenter getSheetPresenter()
    {
        return mSheetPresenter;
    }

    public RecordsLiveDataCallback getSheetView()
    {
        return mSheetView;
    }

    public TabLayout getTabLayout()
    {
        return mTabLayout;
    }

    public VehicleStatusFragment getVehicleStatusFragment()
    {
        return mVehicleStatusFragment;
    }

    /**
     * Call this after setSheetView, because the update observer is registered with
     * mAppCompatActivity as its lifecycle owner. Each call creates new fragment instances and then
     * shows the vehicle status one.
     */
    public void initializeFragments(ProgressBar progressBar,
                                    AutoCompleteTextView autoVehicleCompleteTextView,
                                    Spinner divisionSpinner, Spinner parkingSpinner, TabLayout tabLayout)
    {
        this.mProgressBar = progressBar;
        this.mAutoVehicleCompleteTextView = autoVehicleCompleteTextView;
        this.mDivisionSpinner = divisionSpinner;
        this.mParkingSpinner = parkingSpinner;
        this.mTabLayout = tabLayout;
        mVehicleStatusFragment = VehicleStatusFragment.newInstance();
        mCheckOutSheetFragment = CheckoutSheetFragment.newInstance();
        // The observer is tied to the activity's lifecycle, so it is dropped when the activity is
        // destroyed and is added again on the next initializeFragments.
        mCheckAppUpdateLiveData.observe(mAppCompatActivity, mCheckUpdateObserver);
        switchFragment(true);
    }

    public boolean isComeFromUpdation()
    {
        return isComeFromUpdation;
    }

    public boolean isGrid()
    {
        return isGrid;
    }

    public boolean isTabsAdded()
    {
        return isTabsAdded;
    }

    /**
     * Handles the server date-time result. A null value is ignored, which is what the reset at the
     * end of this method produces.
     */
    @Override
    public void onChanged(@Nullable DateTimeResponse dateTimeResponse)
    {
        if (dateTimeResponse != null)
        {
            // If the device date check fails, neither case runs, but the value is still cleared
            // below.
            boolean canProceed = mNetworkCallManager.checkDeviceDate(mAppCompatActivity, dateTimeResponse);
            if (canProceed)
            {
                // Status 0 opens the division picker and status 1 refreshes asset master data for
                // the stored divisions. Any other status does nothing.
                switch (dateTimeResponse.getCallBackStatus())
                {
                    case 0:
                    {
                        DialogFragment newFragment = DivisionSelectorDialog.newInstance(false, true, new DivisionScheduleLoader.OnCompleteListener()
                        {
                            @Override
                            public void onComplete()
                            {
                                // Clearing the flag, stopping the sync service, marking the
                                // updation and then loading data through the presenter forces a
                                // reload against the newly chosen division.
                                CheckinOutApplication.getPreferenceStore().putBoolean("PREF_IS_DATA_INSERTED", false);
                                stopListingService();
                                setComeFromUpdation(true);
                                getSheetPresenter().loadData(mAppCompatActivity, mAppCompatActivity.scheduleNameView);
                            }
                        });
                        newFragment.show(mAppCompatActivity.getSupportFragmentManager(), newFragment.getClass().getSimpleName());
                        break;
                    }
                    case 1:
                    {
                        // Reads the stored division keys and names with empty defaults; the
                        // onComplete below runs the same reload steps as the division case.
                        AssetMasterDataFetcher assetFetcher = new AssetMasterDataFetcher(mAppCompatActivity,
                                CheckinOutApplication.getPreferenceStore().getString("DIVISION_KEYS", ""),
                                CheckinOutApplication.getPreferenceStore().getString("DIVISION_NAMES", ""), null, new DivisionScheduleLoader.OnCompleteListener()
                        {
                            @Override
                            public void onComplete()
                            {
                                setComeFromUpdation(true);
                                CheckinOutApplication.getPreferenceStore().putBoolean("PREF_IS_DATA_INSERTED", false);
                                stopListingService();
                                getSheetPresenter().loadData(mAppCompatActivity, mAppCompatActivity.scheduleNameView);
                            }
                        });
                        // When a schedule is flagged in preferences, its stored id is passed
                        // along; otherwise the fetch is unscheduled and the id is empty.
                        if (CheckinOutApplication.getPreferenceStore().getBoolean("PREF_IS_SCHEDULED_KEY", false))
                        {
                            assetFetcher.fetchMasterData(true, CheckinOutApplication.getPreferenceStore().getString("PREF_SCHEDULE_ID", ""));
                        } else
                        {
                            assetFetcher.fetchMasterData(false, "");
                        }
                        break;
                    }
                }

            }
            // Handled once: an activity created again observes this LiveData anew.
            mMutableLiveData.setValue(null);
        }
    }

    /**
     * The cast works only for the service's own local binder, which is what a bind to
     * DatabaseSyncExecutorService in the same process returns.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder)
    {
        mDatabaseSyncExecutorService = ((DatabaseSyncExecutorService.LocalBinder) iBinder).getService();
        mDatabaseSyncExecutorService.setListener(new DatabaseSyncExecutorService.UpdateListener()
        {
            @Override
            public void updatedItem(FirebaseVehicleData firebaseVehicleData)
            {
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {

    }

    public void openPreferenceSettings()
    {
        Intent intent = new Intent(mAppCompatActivity, PrefrenceActivity.class);
        mAppCompatActivity.startActivity(intent);
    }

    /**
     * Removes only the runnable stored last in mRunnable; both update methods overwrite that field
     * each time they post.
     */
    public void removeUpdateRunnable()
    {
        if (getHandler() != null && mRunnable != null)
        {
            getHandler().removeCallbacks(mRunnable);
        }
    }

    public void setComeFromUpdation(boolean comeFromUpdation)
    {
        isComeFromUpdation = comeFromUpdation;
    }

    public void setGrid(boolean grid)
    {
        isGrid = grid;
    }

    public void setLIST_CHECKOUT_RECORD(List<CheckoutRecord> LIST_CHECKOUT_RECORD)
    {
        this.LIST_CHECKOUT_RECORD = LIST_CHECKOUT_RECORD;
    }

    /**
     * Called for each new activity. It replaces the presenter, the Handler and the activity
     * reference, so nothing keeps pointing at a destroyed activity.
     */
    public void setSheetView(RecordsLiveDataCallback sheetView, MainTabActivity appCompatActivity)
    {
        mCheckinOutApplication = (CheckinOutApplication) appCompatActivity.getApplicationContext();
        mSheetPresenter = new CheckoutDataPresenter(sheetView, this);
        this.mAppCompatActivity = appCompatActivity;
        this.mSheetView = sheetView;
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // the main thread for the later UI refresh posts to touch views.
        mHandler = new Handler();
        // A new activity has none of the tabs and fragments yet.
        isTabsAdded = false;
        // Observing with the activity as owner means the observer is removed automatically when
        // the activity is destroyed.
        mMutableLiveData.observe(appCompatActivity, this);
    }

    public void setTabsAdded(boolean tabsAdded)
    {
        isTabsAdded = tabsAdded;
    }

    /**
     * Division selection first goes through the update check; with no update pending, the observer
     * fetches server time with mode 0.
     */
    public void showDivisionSelector()
    {
        selection = 0;
        checkAppUpdate();
    }

    public void showLogoutDialog()
    {
        // The dialog cannot be dismissed from outside, so the user must pick one of the two
        // buttons.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mAppCompatActivity);
        dialogBuilder.title("Logout");
        dialogBuilder.content("Are you sure to logout?");
        dialogBuilder.positiveText("Logout");
        dialogBuilder.negativeText("cancel");
        dialogBuilder.cancelable(false);
        dialogBuilder.positiveColorRes(R.color.green_btn);
        dialogBuilder.negativeColorRes(R.color.android_red_dark);
        dialogBuilder.callback(new MaterialDialog.ButtonCallback()
        {
            @Override
            public void onNegative(MaterialDialog dialog)
            {
                super.onNegative(dialog);
                dialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog)
            {
                super.onPositive(dialog);
                dialog.dismiss();
                // The sync service is stopped and unbound before logout so that it does not keep
                // running for the logged-out session.
                stopListingService();
                NetworkCallManager.logout(mAppCompatActivity);
            }
        });
        dialogBuilder.show();
    }

    /**
     * Schedule selection also goes through the update check; with mode 3, the observer opens the
     * schedule dialog directly, without a server time fetch.
     */
    public void showSchedulerSelector()
    {
        selection = 3;
        checkAppUpdate();
    }

    /**
     * The Callable is invoked directly through call(), so the running-service check runs on the
     * calling thread. Starting the service is then posted to the UI thread.
     */
    public void startListeningService()
    {

        try
        {


            Callable<Object> mCallable = Executors.callable(new Runnable()
            {
                @Override
                public void run()
                {

                    // If the service is not running, it is started and then bound. If it is
                    // already running, it is only bound, so that onServiceConnected still receives
                    // it.
                    if (!UiHelper.isSyncServiceRunning(mAppCompatActivity))
                    {
                        mAppCompatActivity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Intent mServiceIntent = new Intent(mCheckinOutApplication, DatabaseSyncExecutorService.class);
                                // From Android O, background starts must use
                                // startForegroundService, and the service then has to call
                                // startForeground soon after.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                {
                                    mAppCompatActivity.startForegroundService(mServiceIntent);
                                } else
                                {
                                    mAppCompatActivity.startService(mServiceIntent);
                                }
                                try
                                {
                                    Intent intent = new Intent(mAppCompatActivity, DatabaseSyncExecutorService.class);
                                    // BIND_AUTO_CREATE, combined with the start above, keeps the
                                    // service alive until it is both stopped and unbound.
                                    mAppCompatActivity.bindService(intent, SheetModel.this, Context.BIND_AUTO_CREATE);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else
                    {
                        Intent intent = new Intent(mAppCompatActivity, DatabaseSyncExecutorService.class);
                        mAppCompatActivity.bindService(intent, SheetModel.this, Context.BIND_AUTO_CREATE);
                    }
                }
            });


            try
            {
                mCallable.call();
            } catch (Exception e)
            {
                e.printStackTrace();
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * A started service that also has a BIND_AUTO_CREATE binding keeps running until it is
     * unbound, even after stopService, so the binding is dropped too.
     */
    public void stopListingService()
    {
        try
        {
            // unbindService throws IllegalArgumentException when there is no binding. The catch
            // therefore also covers calls made before any bind, such as a logout right after
            // launch.
            Intent serviceIntent = new Intent(mCheckinOutApplication, DatabaseSyncExecutorService.class);
            mAppCompatActivity.stopService(serviceIntent);
            mAppCompatActivity.unbindService(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * true shows the vehicle status fragment and false the checkout sheet. Nothing happens if
     * initializeFragments has not yet created them.
     */
    public void switchFragment(boolean isPrimary)
    {
        Fragment fragment;
        if (isPrimary)
        {
            fragment = mVehicleStatusFragment;
        } else
        {
            fragment = mCheckOutSheetFragment;
        }

        if (fragment != null)
        {
            // replace removes the fragment that is currently shown. The fragment's simple class
            // name is its tag.
            mAppCompatActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.containerFrame, fragment, fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Waits one second and then calls refresh on whichever fragments are visible. A fragment that
     * is not on screen is skipped and will need its own refresh when shown.
     */
    public void updateAllUI()
    {
        mRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (SheetModel.this.getVehicleStatusFragment() != null && SheetModel.this.getVehicleStatusFragment().isVisible())
                {
                    SheetModel.this.getVehicleStatusFragment().refresh();
                }
                if (SheetModel.this.getCheckOutSheetFragment() != null && SheetModel.this.getCheckOutSheetFragment().isVisible())
                {
                    SheetModel.this.getCheckOutSheetFragment().refresh();
                }

            }
        };
        // getHandler is null until setSheetView has run, so this needs that call first.
        getHandler().postDelayed(mRunnable, 1000);
    }

    /**
     * Turns the app-update result into the next step, chosen by selection.
     */
    Observer<Boolean> mCheckUpdateObserver = new Observer<Boolean>()
    {
        @Override
        public void onChanged(@Nullable Boolean aBoolean)
        {
            // true opens the update screen and passes the stored customer name as
            // KEY_COMPANY_NAME, so the division or schedule step is not taken.
            if (aBoolean != null && aBoolean)
            {
                Intent intent = new Intent(mAppCompatActivity, AppUpdationDialogActivity.class);
                intent.putExtra("KEY_COMPANY_NAME", CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", ""));
                mAppCompatActivity.startActivity(intent);
            } else if (aBoolean != null && !aBoolean)
            {
                // Every path that continues needs the network. Without it, only a toast is shown
                // and the chosen action is dropped.
                if (NetworkUtils.isNetworkAvailable(mAppCompatActivity))
                {
                    // Mode 0 comes from showDivisionSelector and mode 1 from updateDetailDialog;
                    // both go through the server time check into mMutableLiveData. Mode 3 skips
                    // that check. Any other value does nothing.
                    switch (selection)
                    {
                        case 0:
                            mNetworkCallManager.fetchServerDateTime(mAppCompatActivity, 0, mMutableLiveData);
                            break;
                        case 1:
                            mNetworkCallManager.fetchServerDateTime(mAppCompatActivity, 1, mMutableLiveData);
                            break;
                        case 3:
                            DialogFragment newFragment = ScheduleSelectorDialog.newInstance(false, true, new DivisionScheduleLoader.OnCompleteListener()
                            {
                                @Override
                                public void onComplete()
                                {
                                    CheckinOutApplication.getPreferenceStore().putBoolean("PREF_IS_DATA_INSERTED", false);
                                    stopListingService();
                                    setComeFromUpdation(true);
                                    getSheetPresenter().loadData(mAppCompatActivity, mAppCompatActivity.scheduleNameView);
                                }
                            });
                            newFragment.show(mAppCompatActivity.getSupportFragmentManager(), newFragment.getClass().getSimpleName());
                    }
                } else
                {
                    Toast.makeText(mAppCompatActivity, "Please check your network settings.", Toast.LENGTH_SHORT).show();
                }
            }
            // Clearing only non-null values avoids an endless loop, because setting null triggers
            // this observer again with null.
            if (aBoolean != null)
            {
                // Handled once: a recreated activity observes this LiveData anew.
                mCheckAppUpdateLiveData.setValue(null);
            }
        }
    };

    /**
     * Sets mode 1 before the dialog appears. Choosing Yes runs the update check, which with no
     * update pending fetches server time with mode 1 and leads to the asset master data refresh.
     */
    public void updateDetailDialog()
    {
        selection = 1;
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mAppCompatActivity);
        dialogBuilder.title("Check updates");
        dialogBuilder.content(mAppCompatActivity.getString(R.string.updateText));
        dialogBuilder.positiveText("Yes");
        dialogBuilder.negativeText("cancel");
        dialogBuilder.cancelable(false);
        dialogBuilder.positiveColorRes(R.color.green_btn);
        dialogBuilder.negativeColorRes(R.color.android_red_dark);
        dialogBuilder.callback(new MaterialDialog.ButtonCallback()
        {
            @Override
            public void onNegative(MaterialDialog dialog)
            {
                super.onNegative(dialog);
                dialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog)
            {
                super.onPositive(dialog);
                dialog.dismiss();
                checkAppUpdate();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Works like updateAllUI but calls updateVehicles and refreshSheet rather than refresh, again
     * only on visible fragments and after one second.
     */
    public void updateUiInterface()
    {
        mRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (SheetModel.this.getVehicleStatusFragment() != null && SheetModel.this.getVehicleStatusFragment().isVisible())
                {
                    SheetModel.this.getVehicleStatusFragment().updateVehicles();
                }
                if (SheetModel.this.getCheckOutSheetFragment() != null && SheetModel.this.getCheckOutSheetFragment().isVisible())
                {
                    SheetModel.this.getCheckOutSheetFragment().refreshSheet();
                }

            }
        };
        getHandler().postDelayed(mRunnable, 1000);
    }
}
