package com.pelnerel.checkinout.callback;

import androidx.lifecycle.LiveData;

import com.pelnerel.checkinout.model.CheckoutRecord;

import java.util.List;

/**
 * The screen that observes the local checkout records handed to it by CheckoutDataPresenter.
 */
public interface RecordsLiveDataCallback {

    void observeRecords(LiveData<List<CheckoutRecord>> records);
}
