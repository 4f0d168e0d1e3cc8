package com.pelnerel.checkinout.form;

import android.view.View;

import com.pelnerel.checkinout.model.EmbedAsset;

/**
 * Passes the asset stored on the clicked row to the listener.
 */
class AssetClickListener implements View.OnClickListener  {
    final AssetBinderCallback binder;

    AssetClickListener(AssetBinderCallback assetBinderCallback) {
        this.binder = assetBinderCallback;
    }


    @Override
    public void onClick(View v) {
        // The view's tag must be the EmbedAsset set in bind, or this cast fails.
        binder.listener.onAssetSelected((EmbedAsset)v.getTag());
    }
}
