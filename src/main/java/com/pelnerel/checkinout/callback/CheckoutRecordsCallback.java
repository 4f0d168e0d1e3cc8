package com.pelnerel.checkinout.callback;

import com.pelnerel.checkinout.model.CheckoutRecord;

import java.util.List;

/**
 * A records view fed by TabFilterPresenter: the filtered records, or a notice that none match.
 */
public interface CheckoutRecordsCallback {

    /**
     * records may be null, and may be delivered from any thread.
     */
    void onRecordsLoaded(List<CheckoutRecord> records);

    void onNoRecords();
}
