/*
 * Keeps local check-in/out records in step with Firebase while running as a foreground service.
 * onCreate posts a sync notification and starts a thread that loads every vehicle from the Room
 * database. That thread attaches one Firebase value listener per vehicle, on the vehicle's node
 * under the customer code stored in preferences. Each change is handled on its own new thread: the
 * snapshot is mapped to FirebaseVehicleData and skipped if an identical timestamped record is
 * already stored; otherwise it updates or inserts the local record and informs the UpdateListener.
 * Clients bind through LocalBinder to set that listener, a shutdown broadcast stops the service,
 * and onDestroy detaches every listener it recorded.
 */
package com.pelnerel.checkinout.database;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.firebaseauth.ShutDownReceiver;
import com.pelnerel.checkinout.model.CheckoutRecord;
import com.pelnerel.checkinout.model.FirebaseVehicleData;
import com.pelnerel.checkinout.model.Vehicles;
import com.pelnerel.checkinout.utilities.AppConstants;
import com.pelnerel.checkinout.utilities.AppLog;
import com.pelnerel.checkinout.utilities.UiHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseSyncExecutorService extends Service {


    /**
     * Static, so it is shared by all instances. It becomes true only once the starter thread
     * begins, not when onCreate returns, and false in onDestroy or when onCreate throws.
     */
    private static boolean syncRunning = false;
    List<Vehicles> vehicles;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Filled on the starter thread and iterated in onDestroy on the main thread. It is the only
     * record of attached listeners, so without it they could not be removed.
     */
    ConcurrentHashMap<DatabaseReference, ValueEventListener> listenersByReference = new ConcurrentHashMap<>();
    LocalBinder binder = new LocalBinder();
    /**
     * Invoked from the per-snapshot worker threads, never from the main thread. An implementation
     * that touches views must post to the UI thread itself.
     */
    UpdateListener listener;
    private NotificationManager notificationManager;
    BroadcastReceiver shutDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ShutDownReceiver.shutDownAction)) {
                try {
                    // stopForeground(true) also removes the sync notification. onDestroy then runs
                    // and detaches the Firebase listeners.
                    stopSelf();
                    stopForeground(true);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public static boolean isSyncRunning() {
        return syncRunning;
    }

    public UpdateListener getListener() {
        return listener;
    }

    public DatabaseReference getVehicleDataReference(String companyCode, String vehicleId) {
        // Path is Company-Table/<companyCode>/VehiclesData/<vehicleId>. With "C1" and
        // "V9" it gives "Company-Table/C1/VehiclesData/V9". The caller passes the vehicle id as
        // the last segment.
        return CheckinOutApplication.getFirebaseDatabase().getReference("Company-Table" + File.separator + companyCode + File.separator + "VehiclesData" + File.separator + vehicleId);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public @Nullable
    IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = UiHelper.buildSyncNotification(AppConstants.NOTIFICATION_CHANNEL, "DosData Sync...", "", getApplicationContext(), notificationManager);
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            // A service started in the foreground must call startForeground promptly. The
            // notification stays up until the service stops or leaves the foreground.
            startForeground(698745, notificationBuilder.build());
            // The Room read of all vehicles and the listener setup run off the main thread.
            new Thread(new FirebaseListenerStarter(), "ThreadStartForListeningFromFirebase").start();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ShutDownReceiver.shutDownAction);
            intentFilter.setPriority(4);
            registerReceiver(shutDownReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            syncRunning = false;
        }
    }

    @Override
    public void onDestroy() {
        syncRunning = false;
        // Each listener is removed from the exact reference it was added to. Without this,
        // Firebase keeps delivering changes after the service is gone.
        for (DatabaseReference databaseReference : listenersByReference.keySet()) {
            databaseReference.removeEventListener(listenersByReference.get(databaseReference));
        }
        if (shutDownReceiver != null)
            unregisterReceiver(shutDownReceiver);
        AppLog.logError("UnbindFromService");
        super.onDestroy();
    }

    public interface UpdateListener {
        /**
         * Called once per snapshot that was written to the local database, after the write, so the
         * listener can read the new state.
         */
        void updatedItem(final FirebaseVehicleData updatedItem);

    }

    public class LocalBinder extends Binder {
        /**
         * Returns the service object itself, so this binder only works for clients in the same
         * process.
         */
        public DatabaseSyncExecutorService getService() {
            return DatabaseSyncExecutorService.this;
        }
    }

    class FirebaseListenerStarter implements Runnable {
        @Override
        public void run() {
            syncRunning = true;
            // The vehicle list is read once, so a vehicle added later gets no listener until the
            // service is created again.
            vehicles = CheckinOutApplication.getAppDatabase().getVehiclesDao().getAllVehicleList();
            final String customerId = CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", "");
            // Each vehicle gets its own reference and its own listener instance, keyed together in
            // listenersByReference.
            for (final Vehicles vehicle : vehicles) {
                DatabaseReference ref = getVehicleDataReference(customerId, vehicle.getVehicleId());
                ValueEventListener postListener = new ValueEventListener() {
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // On cancellation the error is only logged, and that vehicle receives no
                        // further updates.
                        AppLog.logError(error.getMessage());
                    }

                    @Override
                    public void onDataChange(@NonNull final DataSnapshot snapshot) {
                        try {

                            // Firebase delivers value callbacks on the main thread, so the Room
                            // reads and writes move to a fresh thread. Overlapping snapshots can
                            // therefore be handled in any order.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    FirebaseVehicleData firebaseVehicleData = snapshot.getValue(FirebaseVehicleData.class);
                                    // Snapshots with no data or a missing or empty status id are ignored.
                                    if (firebaseVehicleData != null && firebaseVehicleData.getStatusId() != null && firebaseVehicleData.getStatusId().length() > 0) {
                                        // A value listener also fires once with the current data
                                        // when it is attached. A nonzero count means a record with
                                        // the same vehicle, division and dateTimeOn is already
                                        // stored, so that replay and any repeats are skipped.
                                        boolean isSameRecordExistModifiedOn = CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().isSameRecordExistModifiedOn(firebaseVehicleData.getVehicleId(), firebaseVehicleData.getVehicleDivisionId(), firebaseVehicleData.getDateTimeOn()) != 0;
                                        if (!isSameRecordExistModifiedOn) {
                                            // Past the guard above, only the literal "NO STATUS"
                                            // changes the value. It is replaced by the local
                                            // status id looked up for "IN"; any other status id is
                                            // stored as received.
                                            String statusID = (firebaseVehicleData.getStatusId() == null || firebaseVehicleData.getStatusId().equals("") || firebaseVehicleData.getStatusId().equals("NO STATUS")) ? CheckinOutApplication.getAppDatabase().getVehicleStatusDao().getStatusID("IN") : firebaseVehicleData.getStatusId();
                                            // This match ignores the timestamp: an existing
                                            // vehicle and division pair is updated in place,
                                            // otherwise a new record is inserted.
                                            boolean isSameRecordExist = CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().isSameRecordExist(firebaseVehicleData.getVehicleId(), firebaseVehicleData.getVehicleDivisionId()) != 0;
                                            // The radio's asset condition is written before either
                                            // branch, so it changes even when the record write
                                            // later fails.
                                            CheckinOutApplication.getAppDatabase().getAssetsDao().updateAssetCondition(firebaseVehicleData.getRadioId(), firebaseVehicleData.getRadioConditionId());
                                            // Used when the snapshot's parking lot id is null or
                                            // empty, in both branches. Likewise a null
                                            // isAssociation is stored as true.
                                            String parkingLotId = "All";
                                            if (isSameRecordExist) {
                                                CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().updateStatus(firebaseVehicleData.getRecordId(),
                                                        firebaseVehicleData.getRouteId(), firebaseVehicleData.getPickId(), firebaseVehicleData.getVehicleId(),
                                                        firebaseVehicleData.getVehicleDivisionId(), firebaseVehicleData.getScheduleId(), firebaseVehicleData.getRadioId(),
                                                        firebaseVehicleData.getDriverId(), firebaseVehicleData.getVehicleConditionId(), firebaseVehicleData.getRadioConditionId(),
                                                        firebaseVehicleData.getNote(), firebaseVehicleData.getMileageStart(), firebaseVehicleData.getMileageEnd(),
                                                        firebaseVehicleData.getTimeStatusName(), firebaseVehicleData.getTimeStatusReason(), firebaseVehicleData.getMins(),
                                                        statusID, firebaseVehicleData.getStartTime(), firebaseVehicleData.getEndTime(), firebaseVehicleData.getDateTimeOn(), firebaseVehicleData.getManagerId()
                                                        , (firebaseVehicleData.getParkingLotID() != null && firebaseVehicleData.getParkingLotID().length() != 0 ? firebaseVehicleData.getParkingLotID() : parkingLotId), (firebaseVehicleData.getIsAssociation() != null ? firebaseVehicleData.getIsAssociation() : true));
                                                if (getListener() != null)
                                                    getListener().updatedItem(firebaseVehicleData);
                                            } else {
                                                CheckoutRecord checkInOutRecord = new CheckoutRecord(firebaseVehicleData.getRecordId(), firebaseVehicleData.getRouteId(),
                                                        firebaseVehicleData.getPickId(), firebaseVehicleData.getVehicleId(), firebaseVehicleData.getVehicleDivisionId(), firebaseVehicleData.getScheduleId()
                                                        , firebaseVehicleData.getRadioId(), firebaseVehicleData.getDriverId(), firebaseVehicleData.getVehicleConditionId(), firebaseVehicleData.getRadioConditionId(),
                                                        firebaseVehicleData.getNote(), firebaseVehicleData.getMileageStart(), firebaseVehicleData.getMileageEnd(), firebaseVehicleData.getTimeStatusName(), firebaseVehicleData.getTimeStatusReason(),
                                                        firebaseVehicleData.getMins(), statusID
                                                        , firebaseVehicleData.getStartTime(), firebaseVehicleData.getEndTime(), firebaseVehicleData.getDateTimeOn(), firebaseVehicleData.getManagerId()
                                                        , (firebaseVehicleData.getParkingLotID() != null && firebaseVehicleData.getParkingLotID().length() != 0 ? firebaseVehicleData.getParkingLotID() : parkingLotId), (firebaseVehicleData.getIsAssociation() == null ? true : firebaseVehicleData.getIsAssociation()));
                                                // Inserted with the record id taken from the
                                                // snapshot, so local and remote ids stay the same.
                                                CheckinOutApplication.getAppDatabase().getCheckoutRecordDao().insert(checkInOutRecord);
                                                if (getListener() != null)
                                                    getListener().updatedItem(firebaseVehicleData);
                                            }
                                        }
                                    }
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Recorded before attaching, so onDestroy can still remove the listener even if
                // its first callback has not arrived yet.
                listenersByReference.put(ref, postListener);
                ref.addValueEventListener(postListener);
            }
        }

    }
}
