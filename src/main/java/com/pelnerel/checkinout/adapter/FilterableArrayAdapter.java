package com.pelnerel.checkinout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.utilities.HtmlTextView;

import java.util.ArrayList;

/**
 * Array adapter whose filtering comes from the Filter passed in. allItems is only exposed through
 * its getter; each filter pass builds a result list of its own.
 */
public class FilterableArrayAdapter<T> extends ArrayAdapter<T> {

    ArrayList<T> allItems;

    Filter filter;

    OnBindItemListener<T> binder;

    public FilterableArrayAdapter(Context context, int resource, int textViewResourceId,
                                  ArrayList<T> objects, Filter filter) {
        super(context, resource, textViewResourceId, objects);
        this.filter = filter;
        // This is a copy, so later changes to the list passed in do not reach allItems.
        allItems = new ArrayList<T>(objects);
    }

    public FilterableArrayAdapter(
            Context context,
            int resource,
            int textViewResourceId,
            ArrayList<T> objects,
            Filter filter,
            OnBindItemListener<T> binder) {
        super(context, resource, textViewResourceId, objects);
        this.filter = filter;
        this.binder = binder;
        allItems = new ArrayList<T>(objects);
    }

    public ArrayList<T> getAllItems() {
        return this.allItems;
    }

    @Override
    public Filter getFilter() {
        return  this.filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The default ArrayAdapter binding runs first, so anything the binder sets on the text
        // view replaces the default text.
        View view = super.getView(position, convertView, parent);
        if (null != this.binder) {
            // use binder to set item attributes
            HtmlTextView itemTextView = view.findViewById(R.id.text);
            this.binder.bind(itemTextView, position, getItem(position));

        }
        return view;
    }

    /**
     * Called for each row after default binding, with the row position and the item at that
     * position.
     */
    public interface OnBindItemListener<T>{
        void bind(HtmlTextView textView, int position, T item);
    }

}
