/*
 * Binds each asset suggestion row: it shows the asset's toString as HTML, stores the asset as the
 * view's tag, and attaches an AssetClickListener that reads that tag back and passes the asset to
 * the stored selection listener.
 */
package com.pelnerel.checkinout.form;

import com.pelnerel.checkinout.CheckOutFormActivity;
import com.pelnerel.checkinout.adapter.FilterableArrayAdapter;
import com.pelnerel.checkinout.model.EmbedAsset;
import com.pelnerel.checkinout.utilities.HtmlTextView;

class AssetBinderCallback implements FilterableArrayAdapter.OnBindItemListener<EmbedAsset>{

    final CheckOutFormActivity.AssetSelectListener listener;

    AssetBinderCallback(CheckOutFormPresenter checkOutFormPresenter, CheckOutFormActivity.AssetSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void bind(HtmlTextView view, int position, EmbedAsset item) {
        view.setHtml(item.toString());
        view.setTag(item);
        view.setOnClickListener(new AssetClickListener(this));
    }

}
