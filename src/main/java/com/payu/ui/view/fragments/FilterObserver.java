/*
 * Runs each observed query string through the search fragment's list filter.
 */
package com.payu.ui.view.fragments;

import android.widget.Filter;

import androidx.lifecycle.Observer;

import com.payu.ui.model.adapters.FilterAdapter;
import com.payu.ui.model.adapters.FilterableAdapter;

public final class FilterObserver implements Observer<Object> {
    public final SearchFragment owner;

    public FilterObserver(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public void onChanged(Object o) {
        String it = (String) o;
        SearchFragment fragment = this.owner;
        FilterableAdapter filterableAdapter = fragment.getFilterableAdapter();
        Filter filter;
        // The filterable adapter is preferred and the plain filter adapter is the fallback; with
        // neither, the query is dropped.
        if (filterableAdapter != null) {
            filter = filterableAdapter.getFilter();
        } else {
            FilterAdapter filterAdapter = fragment.getFilterAdapter();
            if (filterAdapter == null) {
                return;
            }
            filter = filterAdapter.getFilter();
        }
        // Filter.filter works in the background and publishes its results on the main thread.
        filter.filter(it);
    }
}
