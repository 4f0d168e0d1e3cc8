/*
 * Keeps a single CheckoutRecord in an AndroidViewModel so it outlives configuration changes; it is
 * null until setCheckoutRecord is called.
 */
package com.pelnerel.checkinout.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class CheckInOutViewModel extends AndroidViewModel {

    CheckoutRecord mCheckoutRecord;
    public CheckInOutViewModel(@NonNull Application application) {
        super(application);
    }

    public CheckoutRecord getCheckoutRecord() {
        return mCheckoutRecord;
    }

    public void setCheckoutRecord(CheckoutRecord mCheckoutRecord) {
        this.mCheckoutRecord = mCheckoutRecord;
    }
}
